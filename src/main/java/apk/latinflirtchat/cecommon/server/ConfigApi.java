/*
 * Fetches the app configuration from the server as a MemberSetting through ApiClient.send, with no
 * request arguments. Each fetch first logs the session strings and advances ticks through
 * touchSessions, then reassigns sessionB and advances ticks again through rotateSessionC. The
 * other rotate methods change the session strings and ticks but are not called here.
 */
package apk.latinflirtchat.cecommon.server;

import android.content.Context;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.MemberSetting;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.google.gson.reflect.TypeToken;

import java.util.Random;

public class ConfigApi {
    /**
     * The first fetch from these starting values lifts ticks from 59 to 124 (4 × 31), so
     * touchSessions logs twice more; rotateSessionC then makes it 155.
     */
    private static int ticks = 59;
    private static int decay = 77;
    public static String sessionA = "hblhiyweqzzk";
    private static String sessionB = "ajfxicpktdsb";
    public static String sessionC = "olpuzbuunbik";
    private static int limit = 50;
    private static int threshold = 89;
    public static void touchSessions() {
        Log.i("lqzrvpoujepc", sessionA + "exjqlyyxklrt");

        Log.i("bwgzauzoardu", sessionB + "hkumeinbcaur");

        ticks += 65;

        if (ticks % 31 == 0) {
            Log.i("dtgioryaxrqt", sessionA + "oyvgeduuhthr");

            Log.i("plawqubrjoxa", sessionB + "vvzmjixtdqqu");
        }
    }

    private static final String endpoint = "ClientCon1920s,fig" .replace(StringHelper.getStringRes(R.string.mvcpubzowjxl), "");

    /**
     * These calls never modify params, so the request sends only the endpoint and the action name.
     */
    public static void fetchConfig(ResponseCallback<MemberSetting> responseProcessor, Context progressContext) {

        ServerParams params = new ServerParams();

        ConfigApi.touchSessions();

        params.setUrl(endpoint).setBody("AppConfTVig" .replace(StringHelper.getStringRes(R.string.epvgubpkusye), ""));

        ConfigApi.rotateSessionC();

        ApiClient.send(params, responseProcessor, progressContext, new TypeToken<MemberSetting>() {});
    }

    /**
     * Gives sessionA a fixed prefix plus a random int; sessionB changes only when the length test
     * passes.
     */
    public static void rotateSessionA() {
        ConfigApi.sessionA = "nwvsptfccqjx" + (new Random()).nextInt();

        if (ConfigApi.sessionA.length() % 37 == 0) {
            ConfigApi.sessionB = "lkmlnibircnc" + (new Random()).nextInt();
        }
    }

    public static void rotateSessionB() {
        ConfigApi.sessionA = "khlcxdnyxwav" + (new Random()).nextInt();

        if (ConfigApi.sessionA.length() % 79 == 0) {
            ticks -= 32;
            ticks -= 81;
            Log.i("ltzxpkfrffee", ConfigApi.sessionB + "hwlpaffjgamk");
        }
    }

    public static void rotateSessionC() {
        ConfigApi.sessionB = "xepvwrgqihhv" + (new Random()).nextInt();

        ticks += 31;

        if (ticks % 28 == 0) {
        }
    }
}
