/*
 * Fetches a list of member profiles from the server, passing 12, and shows each member's photo,
 * gender icon and age in a four-column grid. The list is kept in users, which stays null until the
 * fetch succeeds, and the adapter is installed only then, on the UI thread. The greeting button
 * sends a batch request with the same 12 and closes the screen whether or not the request
 * succeeds. The app bar's right area also closes the screen.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.ApiClient;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.List;

public class BatchSayHiActivity extends AppBarActivity implements View.OnClickListener {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.batch_say_hi_list_view)
    RecyclerView recyclerView;

    /**
     * Written by the fetch callback and read directly by the adapter; null until the first
     * successful fetch.
     */
    private List<MemberProfile> users;

    /**
     * Has no list of its own and reads the activity's users field each time it is asked for a
     * count or a row.
     */
    class BatchSayHiAdapter extends RecyclerView.Adapter<BatchSayHiHolder> {

        @Override
        public int getItemCount() {
            // The null check returns an empty count until the fetch has filled users.
            return users == null ? 0 : users.size();
        }

        @Override
        public BatchSayHiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(BatchSayHiActivity.this, R.layout.gxohuvnhdhah, null);
            return new BatchSayHiHolder(view);
        }

        @Override
        public void onBindViewHolder(BatchSayHiHolder holder, int position) {
            // users is non-null here because an adapter is created only after the fetch callback
            // assigns it.
            MemberProfile member = users.get(position);
            ImageLoader.getInstance().displayImage(member.IconUrl, holder.ivHead, DisplayOptions.defaultPhotoOptions);
            // Only the Male value gets the first drawable; every other Gender value, including an
            // unknown one, gets the second.
            holder.ivGender.setImageResource(member.Gender == CoreEnums.Gender.Male.val() ? R.drawable.iasezuzcqyae : R.drawable.wclfkjryyzjs);
            // The age number is formatted into a string resource, so the wording around it comes
            // from the resources.
            holder.tvAge.setText(getString(R.string.ahprtnuvlgio, member.Age));
        }
    }

    class BatchSayHiHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.batch_say_hi_user_age)
        TextView tvAge;
        @BindView(R.id.batch_say_hi_user_head)
        ImageView ivHead;
        @BindView(R.id.batch_say_hi_user_gender)
        ImageView ivGender;

        BatchSayHiHolder(View itemView) {
            super(itemView);
            // Runs the generated holder binding, which fills tvAge, ivHead and ivGender from this
            // cell's view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The activity's generated binding routes clicks on the button to this method.
     */
    @OnClick(R.id.batch_say_hi_button)
    void batchSayHi() {
        // Both callbacks call finish, so the screen closes after the request whatever its outcome.
        UserApi.batchSayHi(12, new ResponseCallback<ApiClient.Empty>() {
            @Override
            public void onSuccess(ApiClient.Empty object) {
                finish();
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                finish();
            }
        }, this);
    }

    private void loadBatchUsers() {
        // users is assigned on the callback's thread, but the adapter is set through runOnUiThread
        // because views may only be touched on the UI thread.
        UserApi.fetchBatchSayHi(12, new ResponseCallback<List<MemberProfile>>() {
            @Override
            public void onSuccess(List<MemberProfile> object) {
                users = object;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is installed on each success, which makes the grid draw
                        // the new list in full.
                        recyclerView.setAdapter(new BatchSayHiAdapter());
                    }
                });
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {

            }
        }, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xvjnxwvgxcmp;
    }

    @Override
    public void initViews() {
        // The title comes from a string resource with three text replacements, each pattern and
        // replacement being a literal with a string resource's text removed; the right icon's
        // clicks come to onClick.
        setAppBarWithRight(appBarLayout, getString(R.string.pinohwtljbnx)
                .replace("qsdguuDr.inchvn".replace(StringHelper.getStringRes(R.string.iaexihweeear),""),"curb".replace(StringHelper.getStringRes(R.string.nkdvdqdypbzc),""))
                .replace("2004.ytoleaxazaop".replace(StringHelper.getStringRes(R.string.bwpsgdrpyxxz),""),"expected".replace(StringHelper.getStringRes(R.string.nhymcpxjbwas),""))
                .replace("extfvhugwwispawnz".replace(StringHelper.getStringRes(R.string.mxtxqdxpvytz),""),"went.".replace(StringHelper.getStringRes(R.string.snhtvjcebiaw),"")),
                R.drawable.sezvzcmxdrmr, this);
        // The span count of 4 here matches the 4 given to the spacing decoration on the next line.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new com.diycoder.library.decoration.GridSpacingItemDecoration(4, UiUtils.dpToPx(this, 7.0F), false));
        // Loading starts last, after the layout manager is set, so the callback's adapter lands on
        // a configured list.
        loadBatchUsers();
    }

    @Override
    public void onClick(View v) {
        // Only the app bar's right area is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.app_bar_right_area:
                finish();
                break;
        }
    }
}
