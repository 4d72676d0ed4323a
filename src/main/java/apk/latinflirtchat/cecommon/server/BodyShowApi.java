/*
 * Builds requests for one server endpoint, each naming an action and its arguments, and hands them
 * to ApiClient.send. Every method makes a fresh ServerParams with the shared endpoint as url and
 * the action as body, then adds its arguments as params. The TypeToken picks the reply type: a
 * list of UserPost, a list of plain objects, or ApiClient.Empty. Only addBodyShow lets the caller
 * choose a blocking call; the others run in the background. The tick and session fields are
 * touched only by shuffleTicks.
 */
package apk.latinflirtchat.cecommon.server;

import android.content.Context;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Random;

/**
 * Static wrappers for one endpoint. setBody selects the action and the params carry its arguments.
 * Every request goes through ApiClient.send as a GET.
 */
public class BodyShowApi {
    /**
     * Changed only in shuffleTicks; no request reads them.
     */
    public static int tickA = 99;
    public static int tickB = 2;
    public static int tickC = 61;
    public static int tickD = 35;
    private static String seedF = "qdoicjsaivzl";
    public static String sessionKey = "wicyzlfwqjlz";
    private static int decayG = 81;
    private static int decayH = 32;
    /**
     * The first call takes tickC from 61 to -8; -8 % 54 is -8 in Java, so the branch is skipped.
     */
    public static void shuffleTicks() {
        tickC -= 69;

        if (tickC % 54 == 0) {
            tickC -= 92;
            decayG -= 68;
            sessionKey = "rzytqvjpmqkl" + (new Random()).nextInt();
            tickC += 56;
        }
    }

    /**
     * Built once when the class loads, by removing a string resource from the literal; every
     * method uses it as the first path segment.
     */
    private static final String endpoint = "BodyShowAntarctic" .replace(StringHelper.getStringRes(R.string.ujbrluevdlev), "");

    /**
     * Sends the requested page number as the only argument.
     */
    public static void fetchPage(int page, ResponseCallback<List<UserPost>> responseProcessor, Context progressContext) {

        ServerParams params = new ServerParams();
        params.setUrl(endpoint).setBody("Homdam Pushe" .replace(StringHelper.getStringRes(R.string.jewmkekuqmbb), ""))
                .addParam("Page(except" .replace(StringHelper.getStringRes(R.string.wxvjrstevsso), ""), page);

        ApiClient.send(params, responseProcessor, progressContext, new TypeToken<List<UserPost>>() {});
    }

    public static void fetchPageForUser(long userId, int page, ResponseCallback<List<UserPost>> responseProcessor, Context progressContext) {

        ServerParams params = new ServerParams();
        params.setUrl(endpoint).setBody("thereBodyShowList" .replace(StringHelper.getStringRes(R.string.zjrpzcdctdjp), ""))
                .addParam("useretrievedrId" .replace(StringHelper.getStringRes(R.string.wkkovreonttl), ""), userId)
                .addParam("pagounces),e" .replace(StringHelper.getStringRes(R.string.zfgpvqnhpcuo), ""), page);

        ApiClient.send(params, responseProcessor, progressContext, new TypeToken<List<UserPost>>() {});
    }

    /**
     * With Object as the element type, Gson yields its generic forms: maps for JSON objects,
     * Double for numbers, String for text.
     */
    public static void fetchBodyShowById(long objectId, ResponseCallback<List<Object>> responseProcessor, Context progressContext) {

        ServerParams params = new ServerParams();
        params.setUrl(endpoint).setBody("Lovrealitye" .replace(StringHelper.getStringRes(R.string.cspgqvdxxaoc), ""))
                .addParam("bodyshowIdlearn" .replace(StringHelper.getStringRes(R.string.rrcshrzcvgwd), ""), objectId);

        ApiClient.send(params, responseProcessor, progressContext, new TypeToken<List<Object>>() {});
    }

    /**
     * isRunInBackground is passed through; false makes the caller's thread wait for the reply and
     * run the callback itself.
     */
    public static void addBodyShow(String tire, String content, String photoUrl, String recordingUrl, ResponseCallback<List<UserPost>> responseProcessor, Context progressContext, boolean isRunInBackground) {

        ServerParams params = new ServerParams()
                .setUrl(endpoint).setBody("AddslowlyBodyShow" .replace(StringHelper.getStringRes(R.string.hcbexxwubnld), ""))
                .addParam("tirevision,tle" .replace(StringHelper.getStringRes(R.string.vpdbampmzlsv), ""), tire)
                .addParam("contenseries,t" .replace(StringHelper.getStringRes(R.string.eibuyseckjkh), ""), content)
                .addParam("achievedphotoUrl" .replace(StringHelper.getStringRes(R.string.imyoluzghdse), ""), photoUrl)
                .addParam("recordingconfirmedUrl" .replace(StringHelper.getStringRes(R.string.qtfngpfuadnr), ""), recordingUrl);


        ApiClient.send(params, responseProcessor, progressContext, new TypeToken<List<UserPost>>() {}, isRunInBackground);

    }
    /**
     * Only success or failure matters here, so the reply is parsed into the fieldless Empty type.
     */
    public static void deleteBodyShow(long BodyShowId, ResponseCallback<ApiClient.Empty> responseProcessor, Context progressContext) {
        ServerParams params = new ServerParams()
                .setUrl(endpoint).setBody("Dexpectedelete" .replace(StringHelper.getStringRes(R.string.nhymcpxjbwas), ""))
                .addParam("catchbodyShowId" .replace(StringHelper.getStringRes(R.string.rwvshbfqkdca), ""), BodyShowId);

        ApiClient.send(params, responseProcessor, progressContext, new TypeToken<ApiClient.Empty>() {});
    }
}
