package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import apk.latinflirtchat.cecommon.AppResources;
import apk.latinflirtchat.cecommon.customview.progressbar.CircularProgressDrawable;

/**
 * Indeterminate ProgressBar whose drawable is built from styled attributes. Each attribute falls
 * back to a resource default.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, AppResources.AttrIds.nqqnsggwqsfo);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the drawable is built without reading any attributes.
        if (isInEditMode()) {
            setIndeterminateDrawable(new CircularProgressDrawable.Builder(context, true).build());
        } else {
            Resources res = context.getResources();
            // Obtain attributes
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.aschihmuhdog,
                    defStyleAttr, 0);
            final int color = typedArray.getColor(AppResources.StyleableIds.aschihmuhdog_dikwdpeaxfjy,
                    res.getColor(AppResources.ColorIds.nrkonpziqwur));
            final float strokeWidth = typedArray.getDimension(AppResources.StyleableIds.aschihmuhdog_vncyiotqmhfa,
                    res.getDimension(AppResources.DimenIds.mrqcajbrtwdh));
            // The speed defaults come from string resources. They must parse as floats, or
            // construction throws NumberFormatException.
            final float sweepSpeed = typedArray.getFloat(AppResources.StyleableIds.aschihmuhdog_fbdglhelncor,
                    Float.parseFloat(res.getString(AppResources.StringIds.cpb_default_sweep_speed)));
            final float rotationSpeed = typedArray.getFloat(AppResources.StyleableIds.aschihmuhdog_lmplnfqqrxss,
                    Float.parseFloat(res.getString(AppResources.StringIds.cpb_default_rotation_speed)));
            final int colorsId = typedArray.getResourceId(AppResources.StyleableIds.aschihmuhdog_xwgdqglkndyi, 0);
            final int minSweepAngle = typedArray.getInteger(AppResources.StyleableIds.aschihmuhdog_goewsybumezk,
                    res.getInteger(AppResources.IntegerIds.bumdtoukiuja));
            final int maxSweepAngle = typedArray.getInteger(AppResources.StyleableIds.aschihmuhdog_asdbnbmcpyrb,
                    res.getInteger(AppResources.IntegerIds.ptufixollker));
            // Every attribute is read before recycling. The TypedArray must not be used after this
            // call.
            typedArray.recycle();

            int[] colors = null;
            // A colorsId of 0 means no color array was given.
            if (colorsId != 0) {
                colors = res.getIntArray(colorsId);
            }

            CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(context)
                    .sweepSpeed(sweepSpeed)
                    .rotationSpeed(rotationSpeed)
                    .strokeWidth(strokeWidth)
                    .minSweepAngle(minSweepAngle)
                    .maxSweepAngle(maxSweepAngle);

            // A non-empty color array takes precedence over the single color. An empty array falls
            // back to the single color.
            if (colors != null && colors.length > 0) {
                builder.colors(colors);
            } else {
                builder.color(color);
            }

            setIndeterminateDrawable(builder.build());
        }
    }
}
