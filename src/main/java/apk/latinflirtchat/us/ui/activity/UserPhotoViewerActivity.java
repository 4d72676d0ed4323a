/*
 * ViewPhotosActivity subclass that supplies its own drawables and colors, and routes
 * openUserDetail to the intent from ActivityIntents.getChatIntent for that user id.
 */
package apk.latinflirtchat.us.ui.activity;

import android.os.Bundle;

import apk.latinflirtchat.cecommon.ui.activity.photo.ViewPhotosActivity;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;

public class UserPhotoViewerActivity extends ViewPhotosActivity {

    @Override
    protected void openUserDetail(long userId) {
        startActivity(ActivityIntents.getChatIntent(this, userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These setters run before super.onCreate, so their values are already set when the base
        // onCreate runs.
        setLeftDrawables(R.drawable.view_photo_left_1, R.drawable.view_photo_left_2);
        setColors(R.color.white, R.color.vatxylzfnhri);
        setIconDrawable(R.drawable.pooadnwrcuyc);
        super.onCreate(savedInstanceState);

    }
}
