// Stand-in for the devlight NavigationTabBar library (not served): a row of icon tabs, one selected, optionally tied to a ViewPager.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends View {
    private final List<Model> models = new ArrayList<>();
    private int modelIndex = -1;
    private ViewPager viewPager;
    private OnTabBarSelectedIndexListener listener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable icon;

        Model(Builder builder) {
            icon = builder.icon;
        }

        public static class Builder {
            private final Drawable icon;

            /**
             * The color is ignored here; the library's builder keeps it as the tab's color.
             */
            public Builder(Drawable icon, int color) {
                this.icon = icon;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }

    public void setModels(List<Model> models) {
        this.models.clear();
        this.models.addAll(models);
        invalidate();
    }

    public void setModelIndex(int index) {
        if (index < 0 || index >= models.size()) return;
        Model model = models.get(index);
        if (listener != null) listener.onStartTabSelected(model, index);
        modelIndex = index;
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, true);
        invalidate();
        if (listener != null) listener.onEndTabSelected(model, index);
    }

    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != modelIndex) setModelIndex(position);
            }
        });
        setModelIndex(index);
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed at 0 in this stub, unlike the library, which returns the badge margin it computes from
     * the bar's size.
     */
    public float getBadgeMargin() {
        return 0F;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !models.isEmpty() && getWidth() > 0) {
            setModelIndex((int) (event.getX() * models.size() / getWidth()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (models.isEmpty()) return;
        int cell = getWidth() / models.size();
        int size = Math.min(cell, getHeight()) / 2;
        for (int i = 0; i < models.size(); i++) {
            Drawable icon = models.get(i).icon;
            if (icon == null) continue;
            int left = i * cell + (cell - size) / 2;
            int top = (getHeight() - size) / 2;
            icon.setBounds(left, top, left + size, top + size);
            icon.setAlpha(i == modelIndex ? 255 : 128);
            icon.draw(canvas);
        }
    }
}
