/*
 * Shows or hides the soft keyboard for one EditText through the InputMethodManager system service.
 * Showing makes the field focusable and focused first, because showSoftInput acts on the view that
 * holds focus; hiding clears focus and passes the field's window token.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Random;

public class KeyboardUtils {
    private static int bumpFieldE = 97;
    public static int focusCounterA = 37;
    public static int focusCounterB = 54;
    private static String fieldF = "hpvchpknfyfo";
    private static String fieldG = "nusrhhlckbim";
    public static int focusCounterC = 68;
    private static String fieldH = "ninlbuhpjqwa";
    private static int fieldI = 50;
    public static String fieldD = "fwbljpejzwrr";

    /**
     * Gives fieldG a random-number suffix and adds 33 to bumpFieldE; the other counters change
     * only when the new length is a multiple of 49.
     */
    public static void bumpFieldG() {
        bumpFieldE += 33;
        fieldG = "fpvrdxnvbdfe" + new Random().nextInt();
        if (fieldG.length() % 49 == 0) {
            bumpFieldE += 56;
            focusCounterA -= 87;
            bumpFieldE += 48;
        }
    }

    public static void hideKeyboard(Context ctx, EditText field) {
        field.clearFocus();
        ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(field.getWindowToken(), 0);
    }

    public static void showKeyboard(Context ctx, EditText field) {
        field.setFocusable(true);
        bumpFieldG();
        field.setFocusableInTouchMode(true);
        bumpFieldG();
        field.requestFocus();
        ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, 0);
    }
}
