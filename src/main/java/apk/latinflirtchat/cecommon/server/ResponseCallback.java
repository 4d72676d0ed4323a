package apk.latinflirtchat.cecommon.server;

import com.squareup.okhttp.u_2;
import com.squareup.okhttp.w;

public interface ResponseCallback<T> {
    public void onSuccess(T value);

    /**
     * request, response and error may all be null. CloudUploader passes nulls for request and
     * response when a local step fails.
     */
    public void onFailure(u_2 request, w response, Exception error);
}
