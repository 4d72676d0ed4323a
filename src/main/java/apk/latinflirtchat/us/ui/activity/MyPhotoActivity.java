/*
 * Shows either the user's posted photos or their private photos in a three-column grid. The choice
 * is an int extra that the two factory methods set: 0 for posts and 1 for private photos.
 * initViews reads that mode and installs a shared PhotoGridAdapter, then setupTitle picks the
 * title and fetches page 1 of the matching list; the callbacks pass the data to the adapter on the
 * UI thread. The app bar's right area opens a publish or upload screen with request code 1001 or
 * 1002, and onActivityResult reloads the matching list when that screen returns.
 */
package apk.latinflirtchat.us.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apk.latinflirtchat.cecommon.data.Photo;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.server.BodyShowApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.ui.activity.photo.PrivatePhotoUploadActivity;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;
import apk.latinflirtchat.us.ui.adapter.PhotoGridAdapter;

import butterknife.BindView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.List;

public class MyPhotoActivity extends AppBarActivity implements View.OnClickListener {

    /**
     * The two factory methods and initViews must all use this same key for the mode extra.
     */
    private static final String extraKey = "phoBYto".replace(StringHelper.getStringRes(R.string.cyniwdpofpvq),"");
    /**
     * Mode 0 makes the screen show the user's posts.
     */
    public static Intent createMyPhotosIntent(Context context) {
        Intent intent = new Intent(context, MyPhotoActivity.class);
        intent.putExtra(extraKey, 0);
        return intent;
    }

    /**
     * Mode 1 makes the screen show the user's private photos.
     */
    public static Intent createPrivatePhotosIntent(Context context) {
        Intent intent = new Intent(context, MyPhotoActivity.class);
        intent.putExtra(extraKey, 1);
        return intent;
    }

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.my_photo_recycler_view)
    RecyclerView rePhotoList;

    /**
     * Created in initViews before setupTitle starts any fetch, because both fetch callbacks write
     * to it.
     */
    private PhotoGridAdapter photoAdapter;

    /**
     * Read from the intent; with any value other than 0 or 1, the default title below stays and no
     * list is loaded.
     */
    private int mode;

    private void setupTitle() {

        // This title is only used when mode matches neither case in the switch.
        String title = getString(R.string.kbzxmrmnuroy)
                .replace("yBryant;tllggrpprcf".replace(StringHelper.getStringRes(R.string.xuxufclwrnju),""),"parts".replace(StringHelper.getStringRes(R.string.jrsfrlrcwtpf),""))
                .replace("xxglpzbdrsfalsekp".replace(StringHelper.getStringRes(R.string.zjdqgxlrkjqr),""),"youth".replace(StringHelper.getStringRes(R.string.mzvudhrypygv),""))
                .replace("enbfbORbkihbnq".replace(StringHelper.getStringRes(R.string.fmqlwrcdczrk),""),"protocols".replace(StringHelper.getStringRes(R.string.hkskvmwwleaw),""));
        // The same right icon is used in both modes; only what onClick opens changes.
        int rightIcon = R.drawable.iknmnerhkjvz;

        switch (mode) {
            case 0:
                title = getString(R.string.kbzxmrmnuroy)
                        .replace("Gildaytllggrpprcf".replace(StringHelper.getStringRes(R.string.vqpwzjhfnuzn),""),"expected".replace(StringHelper.getStringRes(R.string.nhymcpxjbwas),""))
                        .replace("xxgl(ANILCA),pzbdrskp".replace(StringHelper.getStringRes(R.string.myquyjmsgydg),""),"1956,".replace(StringHelper.getStringRes(R.string.upavlijxpbde),""))
                        .replace("enbfperiod,bbkihbnq".replace(StringHelper.getStringRes(R.string.knqjgjinfncc),""),"(UNDP),".replace(StringHelper.getStringRes(R.string.qzpbzumnkklb),""));
                // Loading starts from setupTitle, so the title and the data both follow the same
                // mode value.
                loadPhotoList();
                break;
            case 1:
                title = getString(R.string.edmsryuqqhkt)
                        .replace("ythuce2012.ehlzzy".replace(StringHelper.getStringRes(R.string.zfpevaqglkcs),""),"Module".replace(StringHelper.getStringRes(R.string.axxcssqlgscj),""))
                        .replace("siReuterskuiioxmnjh".replace(StringHelper.getStringRes(R.string.qrnvyvbfqmus),""),"19".replace(StringHelper.getStringRes(R.string.pxdefwnhxvds),""))
                        .replace("bolfgoaliattflkx".replace(StringHelper.getStringRes(R.string.swheqiftybfg),""),"phrase".replace(StringHelper.getStringRes(R.string.vzyjhtdenzgs),""));
                loadPrivatePhotoList();
                break;
        }

        setAppBarWithRight(appBarLayout,title, rightIcon, this);
    }

    private void loadPhotoList() {
        // Only page 1 of the signed-in user's posts is requested, using the id from
        // UserProfileHelper.
        BodyShowApi.fetchPageForUser(UserProfileHelper.getUserId(), 1, new ResponseCallback<List<UserPost>>() {
            @Override
            public void onSuccess(final List<UserPost> feedItems) {
                MyPhotoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter gets the posts through its feed setter and then redraws the
                        // whole grid.
                        photoAdapter.setFeedItems(feedItems);
                        photoAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {

            }
        }, this);
    }

    private void loadPrivatePhotoList() {
        UserApi.fetchPrivatePhotos(UserProfileHelper.getUserId(), 1, new ResponseCallback<List<Photo>>() {
            @Override
            public void onSuccess(final List<Photo> photos) {
                MyPhotoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Private photos go through a separate setter from the posts, then the
                        // whole grid redraws.
                        photoAdapter.setPhotoItems(photos);
                        photoAdapter.notifyDataSetChanged();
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
        return R.layout.dabkkqydmnyj;
    }

    @Override
    public void initViews() {
        // An intent without the extra falls back to 0, which shows the posts.
        mode = getIntent().getIntExtra(extraKey, 0);
        // The span count of 3 here matches the 3 given to the spacing decoration, with 10dp gaps.
        rePhotoList.setLayoutManager(new GridLayoutManager(this, 3));
        rePhotoList.addItemDecoration(new com.diycoder.library.decoration.GridSpacingItemDecoration(3, UiUtils.dpToPx(10.0F), false));
        photoAdapter = new PhotoGridAdapter(this);
        rePhotoList.setAdapter(photoAdapter);

        // Must run after the adapter is attached, because it starts the fetch whose callback uses
        // photoAdapter.
        this.setupTitle();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads on any return from the child screen,
        // including a cancel.
        switch (requestCode) {
            case 1001:
                loadPhotoList();
                break;
            case 1002:
                loadPrivatePhotoList();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_bar_right_area:
                // Mode 0 opens the publish screen with code 1001; any other mode opens the private
                // upload screen with code 1002, matching the reloads in onActivityResult.
                if (mode == 0) {
                    Intent intent = new Intent(this, PhotoPublishActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(this, PrivatePhotoUploadActivity.class);
                    startActivityForResult(intent, 1002);
                }
                break;
        }
    }
}
