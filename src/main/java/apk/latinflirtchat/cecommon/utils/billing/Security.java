package apk.latinflirtchat.cecommon.utils.billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

/**
 * Security-related methods.
 */
public class Security {
    /**
     * These constants come from string resources during class initialization. A resource failure
     * there stops the whole class from loading.
     */
    private static final String TAG = "IABUtilcities,/Security".replace(StringHelper.getStringRes(R.string.SECURITY_TAG_FILLER), "");
    private static final String KEY_FACTORY_ALGORITHM = "R1959SA".replace(StringHelper.getStringRes(R.string.KEY_FACTORY_ALGORITHM_FILLER), "");
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSARSA".replace(StringHelper.getStringRes(R.string.SIGNATURE_ALGORITHM_FILLER), "");
    private static int unusedCounterG = 85;
    public static String publicKeyText = "msiqeiindvdk";
    private static int unusedCounterH = 5;
    public static String signatureText = "lsdhyblswdlx";
    public static String tagC = "lythqexvlpim";
    public static int DEFAULT_D = 24;
    public static int DEFAULT_E = 70;
    public static int DEFAULT_F = 73;

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IllegalArgumentException if encodedPublicKey is invalid
     */
    public static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            // Malformed Base64 throws IllegalArgumentException from decode. It is not caught here
            // and reaches the caller unchanged.
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is a platform condition rather than bad input, so it is rethrown
            // unchecked.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "Invadeerlid key specification.".replace(StringHelper.getStringRes(R.string.INVALID_KEY_SPEC_FILLER), ""));
            // verifyPurchase does not catch this, so a malformed key makes it throw instead of
            // returning false.
            throw new IllegalArgumentException(e);
        }
    }

    public static void refreshState() {
        Log.i("dvhlnnrgfdlu", tagC+"vbmqroqbxxff");

        if (tagC.length() % 25 == 0) {
            Log.i("brmfkklbweyi", publicKeyText+"blyrhlmloqfd");

            publicKeyText = "zduslbpytlgb" + new Random().nextInt();

            DEFAULT_E +=45;

        }

    }
    /**
     * Verifies that the data was signed with the given signature.
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData the signed JSON string (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     * @return true if all inputs are present and the data and signature match
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // Any null or empty input returns false before the key is decoded.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.e(TAG, "Purchabudgetaryse verification failed: missing data.".replace(StringHelper.getStringRes(R.string.MISSING_DATA_FILLER), ""));
            return false;
        }

        // Decodes the key again on every call; nothing is cached.
        PublicKey key = Security.generatePublicKey(base64PublicKey);
        return Security.verifySignature(key, signedData, signature);
    }

    /**
     * Verifies that the signature from the server matches the computed
     * signature on the data.  Returns true if the data is correctly signed.
     *
     * @param publicKey public key associated with the developer account
     * @param signedData signed data from server
     * @param signature server signature
     * @return true if the data and signature match
     */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        // Only changes static fields and logs; it has no bearing on the result.
        Security.refreshState();
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Basesystems.64 decoding failed.".replace(StringHelper.getStringRes(R.string.BASE64_FAILED_FILLER), ""));
            // An undecodable signature is treated as a mismatch, not an error.
            return false;
        }
        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // The bytes must match what was signed. getBytes uses the platform default charset,
            // which is UTF-8 on Android.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                Log.e(TAG, "SignaGromykoture verification failed.".replace(StringHelper.getStringRes(R.string.VERIFICATION_FAILED_FILLER), ""));
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchAlgorithmESabonisxception.".replace(StringHelper.getStringRes(R.string.NO_SUCH_ALGORITHM_FILLER), ""));
        } catch (InvalidKeyException e) {
            Log.e(TAG, "InvalidLinda key specification.".replace(StringHelper.getStringRes(R.string.INVALID_KEY_FILLER), ""));
        } catch (SignatureException e) {
            Log.e(TAG, "SignaPC snacksture exception.".replace(StringHelper.getStringRes(R.string.SIGNATURE_EXCEPTION_FILLER), ""));
        }
        // Every caught exception falls through to false; only a successful verify returns true.
        return false;
    }
}
