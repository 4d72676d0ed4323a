package apk.latinflirtchat.cecommon.customview.progressbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The indeterminate circular drawable of CircularProgressBar. Its builder hands each setting on
 * to the castorflex circular progress drawable, which does the drawing and the animation.
 */
public final class CircularProgressDrawable {

    private CircularProgressDrawable() {
    }

    public static class Builder {
        private final fr.castorflex.android.circularprogressbar.CircularProgressDrawable.Builder builder;

        public Builder(Context context) {
            builder = new fr.castorflex.android.circularprogressbar.CircularProgressDrawable.Builder(context);
        }

        /**
         * editMode is true when the drawable is built for the layout editor.
         */
        public Builder(Context context, boolean editMode) {
            builder = new fr.castorflex.android.circularprogressbar.CircularProgressDrawable.Builder(context, editMode);
        }

        public Builder color(int color) {
            builder.color(color);
            return this;
        }

        public Builder colors(int[] colors) {
            builder.colors(colors);
            return this;
        }

        public Builder sweepSpeed(float sweepSpeed) {
            builder.sweepSpeed(sweepSpeed);
            return this;
        }

        public Builder rotationSpeed(float rotationSpeed) {
            builder.rotationSpeed(rotationSpeed);
            return this;
        }

        public Builder minSweepAngle(int minSweepAngle) {
            builder.minSweepAngle(minSweepAngle);
            return this;
        }

        public Builder maxSweepAngle(int maxSweepAngle) {
            builder.maxSweepAngle(maxSweepAngle);
            return this;
        }

        public Builder strokeWidth(float strokeWidth) {
            builder.strokeWidth(strokeWidth);
            return this;
        }

        public Drawable build() {
            return builder.build();
        }
    }
}
