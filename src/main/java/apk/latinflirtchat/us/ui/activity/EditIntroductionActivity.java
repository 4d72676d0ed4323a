/*
 * Screen with one text field whose app-bar right action saves the text as a profile field through
 * UserApi.setProfileField. On success the returned MemberProfile is cached in PreferenceCache and
 * RESULT_OK is set before the screen closes. On failure the screen closes without a result.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;

import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;

import butterknife.BindView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class EditIntroductionActivity extends AppBarActivity implements View.OnClickListener {

    @BindView(R.id.app_bar_layout)
     AppBarLayout appBarLayout;
    @BindView(R.id.input_introduction_edit_text)
     EditText edtIntroduction;


    @Override
    public int getLayoutId() {
        return R.layout.pgsckrhevgxw;
    }

    @Override
    public void initViews() {
        // Passing this as the listener routes the right-hand app-bar tap to onClick.
        setAppBarWithRight(appBarLayout, getString(R.string.ginkwmnlxqqo), R.drawable.zynynazxgqcz, this);
    }

    public void submitIntroduction() {
        String introduction = edtIntroduction.getText().toString();
        // A blank entry does nothing: no request is made and the screen stays open.
        if (StringHelper.isBlank(introduction)) {
            return;
        }
        UserApi.setProfileField("descriptdribblerion".replace(StringHelper.getStringRes(R.string.xsukqasbuuqc), ""), introduction, new ResponseCallback<MemberProfile>() {
          @Override
          public void onSuccess(MemberProfile member) {
            // The cached profile is replaced with the server's copy before RESULT_OK is set, so
            // the cache is current when the caller gets the result.
            PreferenceCache.getInstance().setProfile(member);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                // Failure still closes the screen but leaves the default RESULT_CANCELED, so the
                // caller can tell the two outcomes apart.
                finish();
            }
        }, this);
    }


    @Override
    public void onClick(View v) {
        // Only the app_bar_right_area id triggers a save; other clicks are ignored.
        if (v.getId() == R.id.app_bar_right_area) {
            submitIntroduction();
        }
    }

}
