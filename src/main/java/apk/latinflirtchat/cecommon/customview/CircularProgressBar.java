/*
 * Sets up a ProgressBar whose indeterminate drawable is a CircularProgressDrawable from the
 * castorflex library, configured from XML attributes that fall back to resource defaults. The one-
 * and two-argument constructors delegate to the three-argument one, which does all the work; in
 * the layout editor it reads no attributes at all.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import apk.latinflirtchat.cecommon.R;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        // R.attr.nqqnsggwqsfo is passed as the default style attribute, so a theme can supply
        // values that the layout omits.
        this(context, attrs, R.attr.nqqnsggwqsfo);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In edit mode the drawable comes from a builder given only the context and true, with no
        // styled attributes or resource defaults read.
        if (isInEditMode()) {
            setIndeterminateDrawable(new CircularProgressDrawable.Builder(context, true).build());
        } else {
            Resources res = context.getResources();
            // Obtain attributes
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.aschihmuhdog,
                    defStyleAttr, 0);
            final int color = typedArray.getColor(R.styleable.aschihmuhdog_dikwdpeaxfjy,
                    res.getColor(R.color.nrkonpziqwur));
            final float strokeWidth = typedArray.getDimension(R.styleable.aschihmuhdog_vncyiotqmhfa,
                    res.getDimension(R.dimen.mrqcajbrtwdh));
            // Both speed defaults are stored as strings and parsed here, so a resource that is not
            // a valid float throws NumberFormatException.
            final float sweepSpeed = typedArray.getFloat(R.styleable.aschihmuhdog_fbdglhelncor,
                    Float.parseFloat(res.getString(R.string.cpb_default_sweep_speed)));
            final float rotationSpeed = typedArray.getFloat(R.styleable.aschihmuhdog_lmplnfqqrxss,
                    Float.parseFloat(res.getString(R.string.cpb_default_rotation_speed)));
            final int colorsId = typedArray.getResourceId(R.styleable.aschihmuhdog_xwgdqglkndyi, 0);
            final int minSweepAngle = typedArray.getInteger(R.styleable.aschihmuhdog_goewsybumezk,
                    res.getInteger(R.integer.bumdtoukiuja));
            final int maxSweepAngle = typedArray.getInteger(R.styleable.aschihmuhdog_asdbnbmcpyrb,
                    res.getInteger(R.integer.ptufixollker));
            // Every value has already been copied into a local, since the TypedArray must not be
            // read after recycle.
            typedArray.recycle();

            int[] colors = null;
            if (colorsId != 0) {
                colors = res.getIntArray(colorsId);
            }

            CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(context)
                    .sweepSpeed(sweepSpeed)
                    .rotationSpeed(rotationSpeed)
                    .strokeWidth(strokeWidth)
                    .minSweepAngle(minSweepAngle)
                    .maxSweepAngle(maxSweepAngle);

            // The colour array replaces the single colour only when it has entries. For example,
            // colorsId 0 leaves colors null, and an array resource with no entries also falls back
            // to color.
            if (colors != null && colors.length > 0) {
                builder.colors(colors);
            } else {
                builder.color(color);
            }

            setIndeterminateDrawable(builder.build());
        }
    }
}
