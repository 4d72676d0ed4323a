/*
 * Two-method result contract for asynchronous server calls; onFailure may get null request and
 * response when the error is local, as in CloudUploader's catch block.
 */
package apk.latinflirtchat.cecommon.server;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public interface ResponseCallback<T> {
    public void onSuccess(T value);

    public void onFailure(Request request, Response response, Exception error);
}
