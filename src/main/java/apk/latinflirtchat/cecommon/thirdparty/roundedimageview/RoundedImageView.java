/*
 * Subclass of the library's RoundedImageView that adds only the context and attribute constructor,
 * so layouts can inflate it under this package's class name.
 */
package apk.latinflirtchat.cecommon.thirdparty.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view: the makeramen RoundedImageView, under the name its layouts and
 * callers use.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
