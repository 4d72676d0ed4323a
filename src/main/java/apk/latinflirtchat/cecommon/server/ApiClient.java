/*
 * Sends requests to the configured server with OkHttp, turns each JSON reply into a typed object,
 * and downloads files into a local cache. The send overloads fill in defaults and end in one
 * method that builds the URL from AppConfig and ServerParams, adds the shared userAgent header,
 * can show a progress dialog, and reports every outcome to the caller's ResponseCallback as
 * onSuccess or onFailure. downloadFile hands back a cached path when one exists and otherwise
 * streams the body to that path. One static OkHttpClient and one Gson serve all calls. The static
 * counters and session strings are reassigned and logged by helper methods, and no request code in
 * this class reads them.
 */
package apk.latinflirtchat.cecommon.server;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import apk.latinflirtchat.cecommon.AppConfig;
import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.chatcache.CacheFiles;
import apk.latinflirtchat.cecommon.data.ServerDateDeserializer;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.CookieManager;
import java.util.Date;
import java.util.Random;

public class ApiClient {
    /**
     * cooldown and throttle change only in decayCounter and decayLimit, and sessionTag only in
     * rotateSession; seedToken is only read.
     */
    private static int cooldown = 15;
    private static String seedToken = "geazsanwpmus";
    private static int throttle = 76;
    public static String sessionTag = "imhciyamfyps";

    /**
     * Target type for replies whose content is not needed: it has no fields, so Gson parses any
     * JSON object into it.
     */
    public static class Empty {
    }

    /**
     * Static initializers run in textual order, so client and gson below exist before the later
     * static block builds userAgent.
     */
    static String TAG = ApiClient.class.getSimpleName();
    static {
        // Load OkHttpClient
        client = new OkHttpClient();
        // Default cookie handler on a separate client instance
        new OkHttpClient().setCookieHandler(CookieManager.getDefault());
        // Every reply parsed in send goes through this Gson, so Date fields in response types are
        // read by ServerDateDeserializer.
        gson = new GsonBuilder().registerTypeAdapter(Date.class, new ServerDateDeserializer()).create();
    }


    /**
     * Gives both session strings a fixed prefix plus a fresh random int.
     */
    public static void rotateSession() {
        ApiClient.sessionKey = "fciyobwhnvzg" + (new Random()).nextInt();
        ApiClient.sessionTag = "quvnvfpncwel" + (new Random()).nextInt();

        if (ApiClient.sessionTag.length() % 93 == 0) {
            Log.i("tkbyxiftpugd", ApiClient.sessionKey + "aafexbjymmal");
        }
    }

    /**
     * Reassigned by rotateSession, touchState and resetKey, each time to a prefix plus a random
     * int.
     */
    public static String sessionKey = "zvswgjqfdozz";
    protected static OkHttpClient client;
    protected static Gson gson;
    private static int pacing = 99;
    /**
     * Defaults to running in the background, so OkHttp invokes the callback on its own worker
     * thread rather than on the caller's.
     */
    public static<T> void send(ServerParams params, ResponseCallback<T> responseProcessor, final Context progressContext, TypeToken<T> typeToken) {
        send(params, responseProcessor, progressContext, typeToken, true);
    }

    /**
     * Sends a POST when params.method is Post, else a GET.
     */
    public static<T> void send(ServerParams params, ResponseCallback<T> responseProcessor, final Context progressContext, TypeToken<T> typeToken, boolean isRunInBackground) {
        send(params, responseProcessor, progressContext, typeToken, isRunInBackground, params.method == ServerParams.Method.Post);
    }

    /**
     * With params.url set to an endpoint and params.body to an action, the path becomes
     * /endpoint/action under AppConfig.serverHost. OkHttp's HttpUrl.Builder accepts only "http" or
     * "https" as scheme, so AppConfig.apiPrefix must be one of them.
     */
    public static<T> void send(ServerParams params, ResponseCallback<T> responseProcessor, final Context progressContext, TypeToken<T> typeToken, boolean isRunInBackground, boolean isPost) {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder().scheme(AppConfig.apiPrefix).host(AppConfig.serverHost).addPathSegment(params.url).addPathSegment(params.body);

        Request request = null;

        // isPost decides the form here, whatever params.method says: every param becomes either a
        // form field (POST) or a query parameter (GET).
        if (isPost) {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for(ServerParams.Param param : params.params) {
                formBuilder.add(param.name, param.value);
            }
            RequestBody formBody = formBuilder.build();
            // The header name is the literal with a string resource removed from it; the value is
            // the userAgent built once when the class loads.
            request = new Request.Builder().header("Usersaw best,-Agent".replace(StringHelper.getStringRes(R.string.ktjxilwwgejw), ""), userAgent).url(urlBuilder.build()).post(formBody).build();
        } else {
            for (ServerParams.Param param : params.params) {
                urlBuilder.addQueryParameter(param.name, param.value);
            }
            request = new Request.Builder().header("Userreturned,-Agent".replace(StringHelper.getStringRes(R.string.cifarxiafmdw), ""), userAgent).url(urlBuilder.build()).build();
        }

        Call call = client.newCall(request);

        final ProgressDialog progressDialog;
        // A null progressContext means no dialog, and dismissDialog accepts the null later.
        if (progressContext!= null) {
            progressDialog = UiUtils.createProgressDialog(progressContext);
            progressDialog.show();
        } else progressDialog = null;

        Log.d(TAG, request.httpUrl().toString());

        // request is assigned more than once, so it is not effectively final; the anonymous
        // callback needs this final copy.
        final Request finalRequest = request;
        Callback requestFinished = new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Network-level failure: no response exists, so onFailure receives null for it.
                Log.d(TAG, "arctos,error for ".replace(StringHelper.getStringRes(R.string.jahkfumucyot), "") + request.httpUrl().toString() + "able error=".replace(StringHelper.getStringRes(R.string.kvowazuqrgjb), "") + StringHelper.describeException(e));
                dismissDialog(progressDialog);
                if (responseProcessor != null) {
                    responseProcessor.onFailure(request, null, e);
                }
            }

            @Override
            public void onResponse(Response response) {
                // Dismissing first closes the dialog on every outcome, parse errors included.
                dismissDialog(progressDialog);
                ResponseBody body = response.body();
                try {
                    // Reads the whole body into memory; this must happen before the body is closed
                    // in the finally block.
                    String plainTextResponse = body.string();
                    Log.d(TAG, plainTextResponse);
                    // An error status goes to onFailure, with the response, like a parse failure.
                    if (!response.isSuccessful()) {
                        throw new IOException(response.message());
                    }
                    if (responseProcessor != null) {
                        // Gson maps the full text onto the TypeToken's type, e.g. a JSON array
                        // onto List<UserPost>. Because onSuccess runs inside the try, an exception
                        // thrown by the callback itself also reaches onFailure.
                        T realResponse = gson.fromJson(plainTextResponse, typeToken.getType());
                        responseProcessor.onSuccess(realResponse);


                    }
                } catch (Exception e) {
                    Log.w(TAG, "parsing frifleail ".replace(StringHelper.getStringRes(R.string.vadsalahflgu), "") +StringHelper.describeException(e));
                    if (responseProcessor!= null) {
                        responseProcessor.onFailure(finalRequest, response, e);
                    }
                } finally {
                    if (body != null) {
                        try {
                            body.close();
                        } catch (Exception e) {
                            Log.w(TAG, e);
                        }
                    }
                }
            }
        };

        // In the background case OkHttp calls the callback from its own thread. Otherwise execute
        // blocks the caller and the same callback runs on that thread, and Android rejects such
        // network I/O on the main thread.
        if (isRunInBackground) {
            call.enqueue(requestFinished);
        } else {
            try {
                requestFinished.onResponse(call.execute());
            } catch (IOException e) {
                requestFinished.onFailure(finalRequest, e);
            }
        }
    }



    public static void downloadFile(final String url, final ResponseCallback<String> responseProcessor, final Context context) {
        Log.d(TAG, "downloaIPd object " .replace(StringHelper.getStringRes(R.string.jpixpibbdmbz), "") + url);

        touchState();
        // A cached URL skips the network. Posting through a new Handler binds to the calling
        // thread's Looper, so the caller must be on a Looper thread, and onSuccess still arrives
        // after downloadFile returns.
        if (CacheFiles.isCached(url)) {
            Log.d(TAG, "using cacaccompanyhe [" .replace(StringHelper.getStringRes(R.string.ggegzuuqmqdx), "") + CacheFiles.getCachePath(url) + "] wasfor [" .replace(StringHelper.getStringRes(R.string.utlkgpmffhxq), "") + url + "xi\u00f3ngm\u0101o]" .replace(StringHelper.getStringRes(R.string.kzdeheynlgzx), ""));
            (new Handler()).post(new Runnable() {
                @Override
                public void run() {
                    responseProcessor.onSuccess(CacheFiles.getCachePath(url));
                }
            });
        } else {
            HttpUrl URL = HttpUrl.parse(url);

            touchState();
            Request request = new Request.Builder().url(URL).build();
            touchState();
            Call call = client.newCall(request);

            final ProgressDialog progressDialog;
            if (context != null) {
                progressDialog = UiUtils.createProgressDialog(context);
                UiUtils.showDialog(progressDialog);
            } else progressDialog = null;

            Log.d(TAG, request.httpUrl().toString());

            // resetKey and rotateSession only reassign static strings; the request built above
            // does not read them.
            resetKey();
            rotateSession();
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Log.d(TAG, "Firsterror for " .replace(StringHelper.getStringRes(R.string.vhayjamdseue), "") + request.httpUrl().toString() + " errorreaction=" .replace(StringHelper.getStringRes(R.string.ejkyqedgkgxq), "") + StringHelper.describeException(e));
                    dismissDialog(progressDialog);
                    if (responseProcessor != null) {
                        responseProcessor.onFailure(request, null, e);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    // Dismissed before any check, so the dialog closes whether the download
                    // succeeds, fails or cannot be written.
                    dismissDialog(progressDialog);
                    ResponseBody body = response.body();
                    try {
                        // An error status is not cached: it goes to onFailure.
                        if (!response.isSuccessful()) {
                            throw new IOException(response.message());
                        }
                        // Writes to the same path that the cached branch returns, so a finished
                        // download is served from disk on the next call.
                        File file = new File(CacheFiles.getCachePath(url));
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        // Opening the stream truncates an existing file, so old contents are
                        // overwritten and not appended to.
                        FileOutputStream fos = new FileOutputStream(file);
                        byte[] buffer = new byte[2048];
                        // Copy the response body into the cache file. A broken download deletes
                        // the partial file, so it is never served as cached.
                        try {
                            while (true) {
                                int read = body.byteStream().read(buffer);
                                if (read != -1) {
                                    fos.write(buffer, 0, read);
                                } else {
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            file.delete();
                            throw e;
                        } finally {
                            fos.close();
                        }
                        // Reached only after the copy ended and the stream closed, so the path
                        // names a complete file.
                        responseProcessor.onSuccess(file.getAbsolutePath());

                    } catch (Exception e) {
                        Log.w(TAG, StringHelper.describeException(e));
                        if (responseProcessor != null) {
                            responseProcessor.onFailure(request, response, e);
                        }
                    } finally {
                        if (body != null) {
                            try {
                                body.close();
                            } catch (Exception e) {
                                Log.w(TAG, e);
                            }
                        }
                    }
                }
            });
            resetKey();
        }
    }

    private static String userAgent;
    /**
     * seedToken has 12 characters, a multiple of 4, so every call takes the branch: sessionKey
     * gets a new value and pacing grows by 71, e.g. 99 to 170.
     */
    public static void touchState() {
        Log.i("vvnzqrkxjqoi", seedToken + "sbswuiwjhmgc");

        if (seedToken.length() % 4 == 0) {
            sessionKey = "lnbccclfkold" + (new Random()).nextInt();
            pacing = 26 + pacing;
            pacing += 45;
        }
    }

    /**
     * Accepts null so callers can pass the dialog variable whether or not a context was given.
     */
    private static void dismissDialog(Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * Replaces sessionKey with a prefix plus a random int; no other state changes.
     */
    public static void resetKey() {
        sessionKey = "dnmjkpldeney" + (new Random()).nextInt();

        if (sessionKey.length() % 97 == 0) {

        }
    }

    /**
     * Each call lowers cooldown by 58, e.g. 15 to -43. Java's remainder keeps the dividend's sign,
     * so -43 % 51 is -43.
     */
    public static void decayCounter() {
        Log.i("hjglitiuvsfh", sessionTag + "edkbrrhqhgkp");

        cooldown -= 58;

        if (cooldown % 51 == 0) {

        }
    }

    static {
        // Runs once during class initialization, after client and gson exist; every later request
        // reuses this value.
        userAgent = buildUserAgent();
    }

    /**
     * buildUserAgent calls this twice during class load: throttle goes 76, 16, -44, with
     * remainders 16 and -1 against 43.
     */
    public static void decayLimit() {
        throttle -= 60;

        if (throttle % 43 == 0) {
            Log.i("qdulzzkhjmda", seedToken + "pnivkdydxswl");
        }
    }

    /**
     * Joins a fixed prefix, the device's SDK_INT, a separator and appInfo. The helper calls in
     * between change only counters and sessionKey, not the string.
     */
    private static String buildUserAgent() {
        String userAgent = "explicit" .replace(StringHelper.getStringRes(R.string.hgrdaoqqermi), "");
        decayLimit();
        userAgent += "payAndroid/" .replace(StringHelper.getStringRes(R.string.slpgoijlrhnq), "") + Build.VERSION.SDK_INT;
        decayCounter();
        String appInfo = "datemecommenced/1" .replace(StringHelper.getStringRes(R.string.kthlbfrgzpmc), "");
        resetKey();
        try {
            // Flag 0 asks for basic package data, enough for versionName.
            PackageInfo p = DatingApplication.getAppContext().getPackageManager().getPackageInfo(DatingApplication.getAppContext().getPackageName(), 0);
            DatingApplication.getAppContext().getString(R.string.app_name);
            appInfo = "????excluded" .replace(StringHelper.getStringRes(R.string.rgypvvdbrntb), "") + "/ft)," .replace(StringHelper.getStringRes(R.string.axkuwtkzuqim), "") + AppConfig.buildVersion + "century),/" .replace(StringHelper.getStringRes(R.string.qtygavejphdi), "") + p.versionName;
            Log.d(TAG, "userAgentstronger, ".replace(StringHelper.getStringRes(R.string.kgzvbxafskfc), "") + appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, StringHelper.describeException(e));
            e.printStackTrace();
        }
        userAgent += "/Harry" .replace(StringHelper.getStringRes(R.string.maycpqtlnbma), "") + appInfo;
        decayLimit();
        Log.d(TAG, userAgent);
        resetKey();
        return userAgent;
    }
}
