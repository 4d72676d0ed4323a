/*
 * Lets the user pick profile labels from two flow layouts, character and body type, and saves them
 * to the server. initViews fills both layouts from the LabelUtils option lists. It links their
 * select listeners so that each one's maximum shrinks as the other fills, and it preselects the
 * labels already on the cached user info. Selections are held as index sets into characterLabels
 * and bodyTypeLabels, so those lists must keep the same order as the adapters' data. Tapping the
 * title bar's right area collects the labels and sends them, or finishes at once when none are
 * chosen.
 */
package apk.latinflirtchat.cecommon.ui.base;

import android.view.View;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.customview.flowlayout.FlowAdapter;
import apk.latinflirtchat.cecommon.customview.flowlayout.FlowItemView;
import apk.latinflirtchat.cecommon.customview.flowlayout.FlowLayout;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.KeyValuePair;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LabelSelectActivity extends BaseActivity implements View.OnClickListener, FlowLayout.OnTagClickListener {
    private static final String TAG = "LabelSelectActiviHCIty".replace(StringHelper.getStringRes(R.string.ojjewnanpewc), "");
    private FlowLayout characterLayout;
    private FlowLayout bodyTypeLayout;
    private TextView maxSelectTipView;
    /**
     * Label texts in display order; the positions in each layout's selected set index into these
     * lists.
     */
    private List<String> characterLabels, bodyTypeLabels;

    @Override
    protected int getLayoutResId() {
        return R.layout.divogcdfgwod;
    }

    @Override
    protected void initViews() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_bar_view);
        characterLayout = (FlowLayout) findViewById(R.id.labels_character_layout);
        bodyTypeLayout = (FlowLayout) findViewById(R.id.labels_body_type_layout);
        maxSelectTipView = (TextView) findViewById(R.id.label_select_act_max_select_tip_view);

        // The title bar's right area works as the save action; see onClick.
        titleBarView.getRightAreaView().setOnClickListener(this);

        // Only the keys of the option pairs are kept, and each key is both shown as the tag text
        // and sent as the label value.
        characterLabels = KeyValuePair.extractKeys(LabelUtils.buildCharacterLabelOptions());
        bodyTypeLabels = KeyValuePair.extractKeys(LabelUtils.buildBodyLabelOptions());

        characterLayout.setAdapter(new FlowAdapter<String>(characterLabels) {
            @Override
            public View getView(FlowItemView parent, int position, String dataInfo) {
                TextView textView = (TextView) View.inflate(LabelSelectActivity.this,
                        R.layout.iphxbarrgcbi, null);
                textView.setText(dataInfo);
                return textView;
            }
        });
        // Both layouts share a combined limit of six selected labels
        characterLayout.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectList) {
                // Example: with four character labels chosen, body type may hold at most 6 - 4 =
                // 2.
                bodyTypeLayout.setMaxSelectCount(6-characterLayout.getSelectedList().size());
            }
        });

        bodyTypeLayout.setAdapter(new FlowAdapter<String>(bodyTypeLabels) {
            @Override
            public View getView(FlowItemView parent, int position, String dataInfo) {
                TextView textView = (TextView) View.inflate(LabelSelectActivity.this,
                        R.layout.iphxbarrgcbi, null);
                textView.setText(dataInfo);
                return textView;
            }
        });
        bodyTypeLayout.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectList) {
                characterLayout.setMaxSelectCount(6-bodyTypeLayout.getSelectedList().size());
            }
        });

        bodyTypeLayout.setOnTagClickListener(this);
        characterLayout.setOnTagClickListener(this);

        // Restores the saved labels. Each one is matched against the character list first and
        // against body type only otherwise. A label found in neither list is dropped.
        String[] userLabels = UserProfileHelper.getUserInfo().Labels;
        if (userLabels != null && userLabels.length > 0) {
            Set<Integer> characterSet = new HashSet<Integer>(), bodyTypeSet = new HashSet<Integer>();
            for (String itemLabel : userLabels) {
                if (characterLabels.contains(itemLabel)) {
                    characterSet.add(characterLabels.indexOf(itemLabel));
                } else if (bodyTypeLabels.contains(itemLabel)) {
                    bodyTypeSet.add(bodyTypeLabels.indexOf(itemLabel));
                }
            }
            characterLayout.getAdapter().setSelectedList(characterSet);
            bodyTypeLayout.getAdapter().setSelectedList(bodyTypeSet);
            // The limits are set after both selected sets are in place, so each reads the other's
            // restored count. Example: 2 character and 3 body type labels give limits of 6 - 3 = 3
            // for character and 6 - 2 = 4 for body type.
            characterLayout.setMaxSelectCount(6-bodyTypeLayout.getSelectedList().size());
            bodyTypeLayout.setMaxSelectCount(6-characterLayout.getSelectedList().size());
        }

    }

    /**
     * Maps the selected indices back to label text, character labels first and body type after.
     * Within each group the order follows the iteration order of getSelectedList.
     */
    private List<String> getSelectedLabels() {
        List<String> result = new ArrayList<>();
        List<Integer> characterLabelIds = new ArrayList<>(characterLayout.getSelectedList());
        List<Integer> bodyTypeLabelIds = new ArrayList<>(bodyTypeLayout.getSelectedList());
        for (Integer index : characterLabelIds) {
            result.add(characterLabels.get(index));
        }
        for (Integer index : bodyTypeLabelIds) {
            result.add(bodyTypeLabels.get(index));
        }
        return result;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowItemView parent) {
        // Shows the maximum tip once the two layouts together hold six or more labels, and hides
        // it again below that.
        if (characterLayout.getSelectedList().size()+bodyTypeLayout.getSelectedList().size() >= 6) {
            maxSelectTipView.setVisibility(View.VISIBLE);
        } else {
            maxSelectTipView.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        List<String> labels = getSelectedLabels();
        // With nothing selected the activity closes without a server call, so an empty label list
        // is never sent.
        if (labels.isEmpty()) {
            finish();
        } else {
            UserApi.setProfileLabels(labels, new ResponseCallback<MemberProfile>() {
                @Override
                public void onSuccess(MemberProfile data) {
                    // The returned profile replaces the cached one before the activity closes. On
                    // failure nothing happens and the activity stays open.
                    PreferenceCache.getInstance().setProfile(data);
                    finish();
                }
                @Override
                public void onFailure(Request request, Response response, Exception e) {
                }
            }, this);
        }
    }
}
