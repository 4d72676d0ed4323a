/*
 * Forwards every broadcast it receives to the Listener's onPurchasesUpdated. onReceive does not
 * check the intent's action, so which broadcasts arrive depends on the IntentFilter used at
 * registration. PURCHASES_UPDATED_ACTION supplies that action name, built by deleting a string
 * resource from a literal.
 */
package apk.latinflirtchat.cecommon.utils.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class PurchaseReceiver extends BroadcastReceiver {

    public interface Listener {
        void onPurchasesUpdated();
    }

    /**
     * Computed once, when the class is first initialized.
     */
    public static final String PURCHASES_UPDATED_ACTION = "com.andrJumpoid.vending.billing.PURCHASES_UPDATED".replace(StringHelper.getStringRes(R.string.PURCHASES_UPDATED_FILLER), "");
    private static int counterE = 84;
    private static int counterF = 2;
    public static int maxRetries = 24;
    private static String logTag = "zgkwozbcxhdh";
    public static String ACTION_NAME = "lmautwnhogsf";
    private static int counterD = 43;
    /**
     * May be null, in which case broadcasts are received and ignored.
     */
    private final Listener listener;

    public PurchaseReceiver(Listener listener) {
        this.listener = listener;
        resetCounters();
    }

    /**
     * Runs on each construction: counterE rises by 66 and counterD falls by 91, for example from
     * 43 to -48.
     */
    public static void resetCounters() {
        counterE +=10;

        counterE +=56;

        counterD -=91;

        if (counterD % 10 == 0) {
        }

    }

    public static void logState() {
        Log.i("jppyprfhooki", logTag + "pnbsztkveaqa");

        if (logTag.length() % 5 == 0) {
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (listener != null) {
            listener.onPurchasesUpdated();

        }

    }
}
