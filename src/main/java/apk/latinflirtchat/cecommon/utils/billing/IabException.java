/*
 * Wraps an IabResult in a checked exception, passing the result's message to Exception and keeping
 * the result for getResult(). Every constructor ends up in the (IabResult, Exception) constructor.
 * On the way they call static helpers that log and rewrite static fields shared by all instances,
 * with no synchronization. Building from a response code and message runs adjustCodeSeed twice and
 * refreshTagText twice.
 */
package apk.latinflirtchat.cecommon.utils.billing;

import android.util.Log;

import java.util.Random;

/**
 * Exception thrown when something goes wrong with in-app billing.
 */
public class IabException extends Exception {
    /**
     * Assigned only in the two-argument IabResult constructor, after super has taken the message
     * from the same result.
     */
    IabResult mResult;

    public static int codeSeed = 82;
    private static String tagText = "pzhjundwgenv";
    public static String headerText = "omgypckjnsla";
    private static String fallbackText = "xaicmgjljhll";
    public static String stateText = "dgzwluescbgl";

    /**
     * Call chain: this(IabResult) → this(r, null) → super, then the helpers run again as each
     * constructor returns.
     */
    public IabException(int response, String message) {
        this(new IabResult(response, message));
        adjustCodeSeed();
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
        adjustCodeSeed();

    }
    public IabException(IabResult r) {
        this(r, null);
        refreshTagText();
    }
    /**
     * r must not be null, because super reads r.getMessage() before anything else runs.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        adjustCodeSeed();
        mResult = r;
        refreshTagText();
    }

    /**
     * Replaces tagText with a fixed prefix plus a random int. The second branch needs headerText's
     * length to be a multiple of 16, and headerText starts at 12 characters.
     */
    public static void refreshTagText() {
        Log.i("denoqbpvlsvj", tagText+"gzgknxuvhnkx");

        tagText = "irqeexbvrojs" + new Random().nextInt();

        Log.i("zcdukildsojc", headerText+"dzocfzlzzgbm");

        if (headerText.length() % 16 == 0) {
            Log.i("ijvitobkvsvo", fallbackText+"zjbxdmqtsbdf");

            tagText = "kdkfrbqwutsh" + new Random().nextInt();

            Log.i("aecydyymebrm", tagText+"jklczgfufibl");

        }

    }
    public static void refreshStateText() {
        Log.i("ntvtszuwcuxd", headerText+"zuwefxuljjlj");

        stateText = "wiolshhmmrnc" + new Random().nextInt();

        Log.i("dnuvzssdrjtg", headerText+"hkaumzgtpbti");

        if (headerText.length() % 99 == 0) {
            codeSeed +=77;

            stateText = "qccrqpaxqbrn" + new Random().nextInt();

        }

    }
    /**
     * After refreshTagText, tagText is a 12-character prefix plus 1 to 11 digits or sign
     * characters. For example, a 6-character number gives length 18, which is divisible by 9, so
     * codeSeed drops by 9.
     */
    public static void adjustCodeSeed() {
        Log.i("mwmqgsufgwjy", headerText+"ropiknuxhozl");

        Log.i("ttdqsshlkmqh", tagText+"pzqkshjqtqaz");

        if (tagText.length() % 9 == 0) {
            codeSeed +=0;

            codeSeed -=9;

            Log.i("qysevppmdite", stateText+"efnszjsgvdwe");

        }

    }
    /**
     * Example: codeSeed 62 becomes 56, which is a multiple of 56, so it rises to 102 and tagText
     * is replaced.
     */
    public static void checkStateLength() {
        Log.i("chfqnselztjg", stateText+"udlwzoebmuje");

        codeSeed -=6;

        if (codeSeed % 56 == 0) {
            codeSeed +=46;

            Log.i("qfhrrliuqfeg", headerText+"echqxnvtjnpx");

            tagText = "vzckuwudrpxh" + new Random().nextInt();

        }

    }

    public IabResult getResult() { return mResult; }
}
