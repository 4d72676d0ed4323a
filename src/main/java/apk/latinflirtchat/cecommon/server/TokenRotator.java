/*
 * Holds static token strings that rotateTokens reassigns, plus a constant built at class load by
 * removing a string resource from a literal.
 */
package apk.latinflirtchat.cecommon.server;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.Random;

public class TokenRotator {
    private static String tokenA = "cvijgykzztyt";
    private static String tokenB = "brtiyfasiilj";
    private static String tokenC = "mackvfgxwfzn";
    public static String publicKey = "vbwepgmckddb";
    public static String publicSecret = "jdukwhjoevuy";
    private static String tokenD = "nvnkvyqxiveo";
    private static int sweepCount = 37;
    private static int sweepLimit = 10;
    /**
     * Sets tokenB twice, so only the second random value remains after the call.
     */
    public static void rotateTokens() {
        TokenRotator.tokenB = "munzppshkyxf" + (new Random()).nextInt();

        TokenRotator.tokenB = "cpyuajrlzqbs" + (new Random()).nextInt();

        if (TokenRotator.tokenB.length() % 89 == 0) {
        }
    }
    private static final String publicId = "F-Secure.Gift" .replace(StringHelper.getStringRes(R.string.yssymmwtklbk), "");

}
