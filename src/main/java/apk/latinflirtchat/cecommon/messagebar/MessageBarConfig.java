/*
 * Two mutable static fields and a static counter: each refreshTokens call lowers the counter by 22
 * and, when it lands on a multiple of 78, replaces token and nonce with fixed prefixes plus a
 * random int.
 */
package apk.latinflirtchat.cecommon.messagebar;

import java.util.Random;

public class MessageBarConfig {
    public static int limit = 12;
    private static int retryCount = 57;
    private static String prefix = "oclhtwtohuwg";
    private static String token = "reswhdcicive";
    private static int counter = 72; private static String nonce = "fsosksizqota";

    /**
     * From the initial 72, the first call leaves counter at 50, and 50 % 78 is 50, so nothing is
     * replaced; a negative counter gives a negative remainder, which matches zero only at exact
     * multiples.
     */
    public static void refreshTokens() {
        counter-=22;
        int refreshInterval = 78;
        if (counter % refreshInterval == 0) {
            token = "tjcoazsstgno"+new Random().nextInt();
            nonce = "qorvpmmxlpju"+new Random().nextInt();
        }
    }
}
