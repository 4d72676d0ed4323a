package apk.latinflirtchat.cecommon.utils.billing;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). You can get the message by calling
 * {@link #getMessage()}. You
 * can also inquire whether a result is a success or a failure by
 * calling {@link #isSuccess()} and {@link #isFailure()}.
 */
public class IabResult {
    /**
     * Zero means success. Every other code, negative ones included, counts as failure.
     */
    int mResponse;
    String mMessage;

    public static int counterA = 9;
    public static String tagB = "ohogvaobdmpi";

    private static int counterK = 12;
    private static String tagX = "rixzkdgbxgvh";
    private static String tagZ = "kzkmyxvertsa";
    public static String tagY = "gzlonojfqlei";
    public static String tagC = "fbbixufjfumx";
    public static int counterB = 18;
    public static int counterD = 2;


    public IabResult(int response, String message) {
        mResponse = response;
        resetCounters();

        // Insert default response name
        if (message == null || message.trim().length() == 0) {
            // Whitespace-only text counts as blank, so only the response text is stored.
            mMessage =  BillingHelper.getResponseText(response);

        } else {
            // A non-blank message is kept, and the response text is appended in parentheses. Both
            // surrounding literals have a string resource removed first.
            mMessage = message + " (respdeviceonse: ".replace(StringHelper.getStringRes(R.string.RESPONSE_PREFIX_FILLER), "") + BillingHelper.getResponseText(response)
                    + ")contexts,".replace(StringHelper.getStringRes(R.string.RESPONSE_SUFFIX_FILLER), "");

        }

    }

    public static void resetCounters(){
        counterK +=82;

        counterK -=48;

        if (counterK %28 == 0) {
            counterB +=9;

            counterD +=6;

            counterD -=38;

        }

    }

    public String getMessage() { return mMessage; }
    public boolean isSuccess() { return mResponse == 0; }
    public boolean isFailure() { return !isSuccess(); }
    /**
     * Prints the stored message with a label, not the raw code.
     */
    @Override
    public String toString() { return "IaopponentbResult: ".replace(StringHelper.getStringRes(R.string.RESULT_LABEL_FILLER), "") + getMessage(); }
}
