/*
 * Holds a public static token and limit; refreshTokens lowers step by 42 each call and, when step
 * is a multiple of 40, replaces token with a fixed prefix plus a random int.
 */
package apk.latinflirtchat.cecommon.messagebar.settings;

import java.util.Random;

public class MessageBarSettings {

    public static String token = "czdcxgvsmtrw";

    public static int limit = 92;

    private static int offset = 74;private static int seed = 53; private static int step = 61;
    public static void refreshTokens() {
        // Starting at 61, step becomes 19, then -23, -65; Java's remainder keeps the sign, so -23
        // % 40 is -23 and the token stays.
        step-=42;
        int interval = 40;
        if (step % interval == 0) {
            token = "osnmfveckbdy"+new Random().nextInt();
        }
    }
}
