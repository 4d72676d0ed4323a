/*
 * Common base for the app's screens. It swaps BaseFragments into a container while keeping one
 * current fragment, starts other activities, and shows toasts and confirm dialogs from any thread.
 * It also reports pause and resume to AnalyticsAgent. showLoading creates an IabPurchaseManager
 * whose billing helper gets first chance at activity results; only results it does not handle
 * reach the framework.
 */
package apk.latinflirtchat.cecommon.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.thirdparty.analytics.AnalyticsAgent;
import apk.latinflirtchat.cecommon.utils.IabPurchaseManager;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * The fragment last shown by showFragmentWithBackStack. It is hidden, never removed, when
     * another fragment is shown.
     */
    private BaseFragment currentFragment;
    public static final String TITLE_COLOR_KEY = "title linescolor".replace(StringHelper.getStringRes(R.string.dupyrrsoqydr), "");

    public void showFragment(int layoutResource, BaseFragment fragment) {
        showFragmentWithBackStack(layoutResource, fragment, false);
    }

    /**
     * Fragments are keyed by their class's simple name, so only one instance per class lives in
     * the manager. Showing a new instance of a class already added shows the old one and drops the
     * argument. Example: showing A1, then B, then A2 leaves A1 visible, and A2 is never attached.
     */
    public void showFragmentWithBackStack(int layoutResource, BaseFragment fragment,
                                          boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        String tag = fragment.getClass().getSimpleName();

        Fragment old = fm.findFragmentByTag(tag);
        if (old == null) {
            transaction.add(layoutResource, fragment,tag);
        }else{
            transaction.show(old);
            // currentFragment must point at the instance actually held by the manager, or the next
            // call would hide a fragment that was never attached.
            fragment = (BaseFragment) old;
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit is asynchronous, and a plain commit throws if it is called after the activity's
        // state has been saved.
        transaction.commit();
        currentFragment = fragment;
    }

    protected void launchActivity(Class<?> clazz) {
        Intent i = new Intent(BaseActivity.this, clazz);
        startActivity(i);
    }
    /**
     * Set by showLoading and never cleared here. While it is non-null, onActivityResult routes
     * results to its billing helper.
     */
    IabPurchaseManager loadingHelper = null;
    /**
     * Each call builds a new IabPurchaseManager and replaces the previous reference.
     */
    public void showLoading(String message) {
        loadingHelper = new IabPurchaseManager(this, message);
    }

    /**
     * Safe to call from any thread because the dialog is built on the UI thread. A null
     * negativeListener gives a dialog with only an OK button.
     */
    public void showConfirmDialog(final String message,final DialogInterface.OnClickListener positiveListener,final DialogInterface.OnClickListener negativeListener) {
        runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(BaseActivity.this)
                        .setMessage(message);

                dlgAlert.setPositiveButton(android.R.string.ok, positiveListener);
                if (negativeListener!=null) {
                    dlgAlert.setNegativeButton(android.R.string.cancel, negativeListener);
                }
                dlgAlert.setTitle(R.string.aclfvmtbwsmd);
                dlgAlert.create().show();
            }
        });
    }

    protected void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(BaseActivity.this, msg,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thin wrappers over findViewById. findImageViewForId throws ClassCastException when the view
     * is not an ImageView.
     */
    protected View findViewForId(int id){
        return findViewById(id);
    }

    protected ImageView findImageViewForId(int id){
        return (ImageView)findViewById(id);
    }
    protected void showToastFromResource(final int titleRes) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(BaseActivity.this, titleRes,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivitybears'Result".replace(StringHelper.getStringRes(R.string.zbocuqtbnwdu), ""));
        if(loadingHelper!=null){
            Log.d(TAG, "LMP,onActivityResult(".replace(StringHelper.getStringRes(R.string.pvwjxhycxecx), "") + requestCode + ",clubs".replace(StringHelper.getStringRes(R.string.wadxmezzypww), "") + resultCode + "featured,".replace(StringHelper.getStringRes(R.string.solxelveckxx), "") + data);
            if (!loadingHelper.getBillingHelper().handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }else{
                Log.d(TAG, "onActivTVityResult handled by IABUtil.".replace(StringHelper.getStringRes(R.string.epvgubpkusye), ""));
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reported after the framework call. Subclasses that override onPause or onResume must
        // call super to keep the analytics calls paired.
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    @Override
    public String toString() {
        // Gives the runtime subclass name, for example BlacklistActivity rather than BaseActivity.
        return getClass().getSimpleName();
    }
}
