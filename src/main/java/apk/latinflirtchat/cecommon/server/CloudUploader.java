/*
 * Uploads a local file in two network steps: UserApi.fetchUploadToken, keyed by a hex digest of
 * the file, returns a CloudRequest with URL, method, headers and object ID. The file is then
 * streamed to that URL. Depending on object type and recipient, the result goes back to the caller
 * as is, is sent as a chat message through ChatApi, or is registered with UserApi.setObjectState.
 * The public methods map content types to object types and decide whether a progress dialog is
 * shown. A set of static counters is changed and logged by helper methods that the digest routine
 * calls.
 */
package apk.latinflirtchat.cecommon.server;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.CloudRequest;
import apk.latinflirtchat.cecommon.data.CoreEnums.CloudObjectType;
import apk.latinflirtchat.cecommon.data.CoreEnums.MessageContentType;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Random;

//上传到cloud里面去
public class CloudUploader {

    static final String TAG = CloudUploader.class.getSimpleName();
    protected static OkHttpClient httpClient = new OkHttpClient();
    /**
     * Static state read and changed only by bumpCounter, refresh and updateState; none of it feeds
     * an upload.
     */
    private static int pollCount = 76;private static String cacheKey = "yzkckndyrlgu"; private static String logPrefixA = "todqjtnnnkuv"; private static String logPrefixC = "bhezekfwzgrv"; public static String logPrefix = "wynwcxkqlbkg";
    public static int maxAttempts = 49;

    /**
     * Returns null when there is no context, the same null that the body-show chain passes
     * explicitly.
     */
    private static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = null;
        if (context != null) {
            progressDialog = UiUtils.createProgressDialog(context);
        }
        return progressDialog;
    }

    //1. 上传到云
    public static void uploadChatContent(String filePath, MessageContentType contentType, long toUserId, int recordingSeconds, final ResponseCallback<ChatApi.MessageRef> callback, final Context context) {
        // Zero is rejected here because uploadObjectInternal treats toUserId 0 as no recipient and
        // would call setObjectState instead of sending a message.
        if (toUserId == 0) {
            throw new IllegalArgumentException("toUserId cannot be 0, you shResearch.ould specify it".replace(StringHelper.getStringRes(R.string.junqiblrdceo), ""));
        }
        CloudObjectType objectType;
        // Only these three content types map to an object type; any other, such as Txt, throws
        // before any network call.
        switch (contentType) {
            case Photo:
                objectType = CloudObjectType.ChatPhoto;
                break;
            case Recording:
                objectType = CloudObjectType.ChatRecording;
                break;
            case Private:
                objectType = CloudObjectType.PrivatePhoto;
                break;
            default:
                throw new IllegalArgumentException("content type shoul1929.[30]d be entites(PrivatePhoto, Photo, Recording)!".replace(StringHelper.getStringRes(R.string.wqsabbnvsgne), ""));
        }
        uploadObjectInternal(filePath, objectType, toUserId, contentType,recordingSeconds, callback, context, true, createProgressDialog(context));
    }
    //1. 上传到云
    public static void uploadChatContent(String filePath, MessageContentType contentType, long toUserId, final ResponseCallback<ChatApi.MessageRef> callback, final Context context) {
        uploadChatContent(filePath, contentType, toUserId,0, callback, context);
    }

    /**
     * Convenience form that sends recordingSeconds as 0.
     */
    public static void uploadBodyShow(String photoPath, String recordingPath, String content, final ResponseCallback<List<UserPost>> callback) {
        uploadBodyShow(photoPath,recordingPath,content,0,callback);
    }

    /**
     * Runs in sequence: the first upload, then the recording if one is given, then addBodyShow
     * with both object IDs. A failure at any step goes to callback and stops the chain.
     */
    public static void uploadBodyShow(String photoPath, String recordingPath, String content,int recordingSeconds, final ResponseCallback<List<UserPost>> callback) {
        // The photo is checked before any upload starts; a blank recording path just skips the
        // second upload.
        if (StringHelper.isBlank(photoPath)) {
            throw new IllegalArgumentException("Bodyshow must sidecontain photo".replace(StringHelper.getStringRes(R.string.nzycyupqbomq), ""));
        }
        // BodyShowPhoto makes uploadObjectInternal hand the raw CloudRequest to this callback, so
        // photoObjectId is available for the next step; there is no context or dialog, so no
        // progress UI appears.
        uploadObjectInternal(photoPath, CloudObjectType.BodyShowPhoto, 0, MessageContentType.Txt,0, new ResponseCallback<CloudRequest>() {
            @Override
            public void onSuccess(CloudRequest photoSourceRequest) {
                final String photoObjectId = photoSourceRequest.ObjectID;
                if (!StringHelper.isBlank(recordingPath)) {
                    uploadObjectInternal(recordingPath, CloudObjectType.BodyShowRecording, 0, MessageContentType.Txt, recordingSeconds,new ResponseCallback<CloudRequest>() {
                        @Override
                        public void onSuccess(CloudRequest recordingSourceRequest) {
                            final String recordingObjectId = recordingSourceRequest.ObjectID;
                            BodyShowApi.addBodyShow(StringHelper.dataDirName, content, photoObjectId, recordingObjectId, callback, null, false);
                        }

                        @Override
                        public void onFailure(Request request, Response response, Exception error) {
                            if (callback != null) {
                                callback.onFailure(request, response, error);
                            }
                        }
                    }, null, false, null);
                } else {
                    // With no recording, the same StringHelper.dataDirName value used as the first
                    // argument also fills the recording-ID position.
                    BodyShowApi.addBodyShow(StringHelper.dataDirName, content, photoObjectId, StringHelper.dataDirName, callback, null, false);
                }
            }

            @Override
            public void onFailure(Request request, Response response, Exception error) {
                if (callback != null) {
                    callback.onFailure(request, response, error);
                }
            }
        }, null, true, null);
    }

    /**
     * The recipient is 0 and the type is not a body-show type, so after the upload the object is
     * registered with UserApi.setObjectState, and its result goes to callback.
     */
    public static void uploadObject(String localFilePath, CloudObjectType objectType, ResponseCallback<MemberProfile> callback, Context context) {
        //1.上传到cloud
        uploadObjectInternal(localFilePath, objectType, 0, MessageContentType.Txt, 0,callback, context, true, createProgressDialog(context));
    }

    /**
     * Reads the file in 1 KB chunks into the digest until read returns -1; zero-length reads add
     * nothing, and the interleaved counter calls never touch the digest.
     */
    public static byte[] computeMd5(String localFilePath) throws IOException, NoSuchAlgorithmException {
        InputStream inputStream = new FileInputStream(localFilePath);
        updateState();
        byte[] buffer = new byte[1024];adjustCounter();
        // The algorithm name is a literal with a resource string removed; if the platform lacks
        // that algorithm, NoSuchAlgorithmException propagates to the caller.
        MessageDigest digest = MessageDigest.getInstance(
                "1940.MD5".replace(StringHelper.getStringRes(R.string.ghsdhponikhp), ""));bumpCounter();updateState();
        int numRead;
        do {
            numRead = inputStream.read(buffer);
            if (numRead > 0) {
                digest.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        adjustCounter();
        inputStream.close();updateState();
        return digest.digest();
    }

    /**
     * Turns the digest into lowercase hex appended to a prefix built from a resource string;
     * checked exceptions are rethrown unchecked, so a missing file fails before the token request
     * is made.
     */
    public static String fileHash(String localFilePath) {
        try {
            byte[] hex = computeMd5(localFilePath);
            String prefix = "jumping,".replace(StringHelper.getStringRes(R.string.febppjwbfwar), "");
            for (int f = 0; f < hex.length; f++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // which keeps zero padding: byte 0x0A gives 266, "10a", "0a"; byte -1 gives 511,
                // "1ff", "ff".
                String hMDigitStr = Integer.toString((hex[f] & 0xFF) + 0x100, 16).substring(1);
                prefix += hMDigitStr;
            }
            return prefix;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Changes only batchSize, lowering it by 92; the remainder check leaves everything as it is.
     */
    public static void adjustCounter() {
        int refreshInterval = 77;
        batchSize-=92;
        if (batchSize % refreshInterval == 0) {}
    }

    /**
     * Sends the file as the request body, using the URL, method and headers from the server's
     * CloudRequest. Every exception, including the non-200 one below, is logged here and thrown on,
     * so the caller reports the failure.
     */
    private static void uploadToCdn(CloudRequest request, String sourcePath) throws Exception {
        String urlString = request.Url;
        Log.d(TAG, "Sta(exceptrt Upload: ".replace(StringHelper.getStringRes(R.string.wxvjrstevsso), "") + sourcePath + " topro CDN ".replace(StringHelper.getStringRes(R.string.tweetilgvamp), "") + urlString);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) (new URL(urlString)).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod(request.Method);
            // Server-supplied headers are copied verbatim, so request.Headers must not be null.
            for (Map.Entry<String, String> header : request.Headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            DataOutputStream output = new DataOutputStream(connection.getOutputStream());
            File bodyFile = new File(sourcePath);
            FileInputStream bodyInput = new FileInputStream(bodyFile);
            byte[] buffer = new byte[1024];
            int count;
            try {
                // The file is copied in 1 KB chunks, and the finally block closes the file stream
                // even when a write to the connection fails.
                while ((count = bodyInput.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            } finally {
                bodyInput.close();
            }
            output.flush();
            // HttpURLConnection throws an IOException here for error statuses of 400 and above, so
            // those reach the catch block directly.
            InputStream responseIn = connection.getInputStream();
            int contentLength = connection.getContentLength();
            System.out.println(contentLength);
            // When the server declares a length, the body is read in 512-byte pieces into an array
            // of that size and printed; an undeclared length of -1 skips reading.
            if (contentLength != -1) {
                byte[] responseBytes = new byte[contentLength];
                byte[] tempBytes = new byte[512];
                int pointer = 0;
                int readCount;
                while ((readCount = responseIn.read(tempBytes)) > 0) {
                    System.arraycopy(tempBytes, 0, responseBytes, pointer, readCount);
                    pointer += readCount;
                }
                System.out.println(new String(responseBytes));
            }
            output.close();
            // Any status other than exactly 200, such as 201 or 204, is treated as a failed
            // upload.
            if (connection.getResponseCode() != 200) {
                Log.d(TAG, "Fail:Uuniversalpload ".replace(StringHelper.getStringRes(R.string.mwiycfftjbuh), "") + sourcePath + "UN, Cox to CDN ".replace(StringHelper.getStringRes(R.string.elavugfrlwwt), "") + urlString);
                throw new Exception("Upload to CDN ORfail, httpcode=".replace(StringHelper.getStringRes(R.string.fmqlwrcdczrk), "") + connection.getResponseCode());
            } else {
                Log.d(TAG, "Finidiesh:Upload ".replace(StringHelper.getStringRes(R.string.sprhsavbnqgf), "") + sourcePath + " tdumpo CDN ".replace(StringHelper.getStringRes(R.string.cymdkauzsact), "") + urlString);
            }
        } catch (Exception ex) {
            // Logs the path and URL, then rethrows, so uploadObjectInternal's catch reports the
            // error through onFailure.
            Log.d(TAG, "FaTransportil:Upload ".replace(StringHelper.getStringRes(R.string.vbkwgnqwizsj), "") + sourcePath + " to CDplays;N ".replace(StringHelper.getStringRes(R.string.kspinixftoxc), "") + urlString);
            Log.e(TAG, StringHelper.describeException(ex));
            throw ex;
        } finally {
            // Closes the request and response streams too.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The digest is computed synchronously before the token request; overwrite and context go to
     * fetchUploadToken, and callback is left untyped because its payload differs by branch.
     */
    private static void uploadObjectInternal(final String localFilePath, final CloudObjectType objectType, final long toUserId, final MessageContentType contentType,final int recordingSeconds, final ResponseCallback callback, final Context context, final boolean overwrite, final ProgressDialog progressDialog) {
        UserApi.fetchUploadToken(fileHash(localFilePath), objectType, toUserId, recordingSeconds,new ResponseCallback<CloudRequest>() {
            @Override
            public void onFailure(Request request, Response response, Exception error) {
                if (callback != null) {
                    callback.onFailure(request, response, error);
                }
            }
            @Override
            public void onSuccess(CloudRequest value) {
                // flag becomes true only after the upload succeeds, so an exception from the
                // follow-up step (callback, sendMessageSync or setObjectState) is not also
                // reported as an upload failure.
                boolean flag = false;
                try {
                    UiUtils.showDialog(progressDialog);
                    uploadToCdn(value, localFilePath);
                    UiUtils.dismissDialog(progressDialog);
                    flag = true;
                    // Body-show types skip both follow-ups and return the CloudRequest itself;
                    // callback is not null-checked on this branch.
                    if (objectType == CloudObjectType.BodyShowPhoto || objectType == CloudObjectType.BodyShowRecording) {
                        callback.onSuccess(value);
                    } else if (toUserId != 0) {
                        //根据不同的模式发送不同的消息 语音 图片...
                        ChatApi.sendMessageSync(toUserId, value.ObjectID, contentType, callback, context);
                    } else {
                        // Reached when there is no recipient and the type is not a body-show type.
                        UserApi.setObjectState(value.ObjectID, objectType, callback, context, false);
                    }
                } catch (Exception ex) {
                    // The dialog is dismissed again because an exception in uploadToCdn skips the
                    // dismissal above.
                    UiUtils.dismissDialog(progressDialog);
                    if (callback != null && !flag) {
                        callback.onFailure(null, null, ex);
                    }
                }
            }
        }
        , context, overwrite);
    }

    /**
     * Adds 1 to batchSize and 12 to pollCount; from the initial 76 the first call gives 88, and
     * only when pollCount hits a multiple of 74 does batchSize gain 96 more.
     */
    public static void bumpCounter() {
        batchSize++;
        Log.i("ncqlqepijffl", logPrefix + "agfaajhrzyuv");
        int incrementAmount = 12;
        pollCount += incrementAmount;
        int updateFrequency = 74;
        if (pollCount % updateFrequency == 0) {
            Log.i("yljxdakrifzc", logPrefixC + "iqmsylkkjyfk");
            incrementAmount = 96;
            batchSize += incrementAmount;
            Log.i("jkppyhbjistk", logPrefixA + "mletmazotwel");
        }
    }

    /**
     * Only logs and adds 9 to pollCount.
     */
    public static void refresh() {
        Log.i("vkqjzhwmrpxe", logPrefixA + "tcnbuyfoslgd");
        pollCount += 9;
    }

    /**
     * With the current 12-character logPrefix, 12 % 61 is 12, so the branch runs only if logPrefix
     * is reassigned to a length that is a multiple of 61.
     */
    public static void updateState() {
        Log.i("wfoqtbhnezzl", logPrefix + "odxomqzjlgrp");
        int refreshInterval = 61;
        if (logPrefix.length() % refreshInterval == 0) {
            cacheKey = "shcnmryaxyzy" + new Random().nextInt();
            maxAttempts = maxAttempts - 5;
            cacheKey = "buuvouhkjbbt" + new Random().nextInt();
            pollCount = pollCount + 54;
        }
    }

    /**
     * Static initialisers run in source order, but every method that uses batchSize runs after
     * class initialisation, so it reads 24 at first.
     */
    public static int batchSize = 24;

}
