/*
 * Builds a full-width popup with two action items whose clicks both go to the caller's listener,
 * plus a cancel item that only dismisses. The popup is focusable and outside-touchable and wraps
 * its height. It also closes when a touch is released above the top of its inner panel.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;

public class VipPopupWindow extends PopupWindow {
    private View contentView;
    private TextView commentView;
    private TextView buyVipView;
    private TextView cancelView;

    public VipPopupWindow(Context context, final View.OnClickListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.tgynkymknghx, null);
        commentView = (TextView) contentView.findViewById(R.id.f_popup_window_comment);
        buyVipView = (TextView) contentView.findViewById(R.id.f_popup_window_buy_vip);
        cancelView = (TextView) contentView.findViewById(R.id.f_popup_window_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both views share one listener, so it has to tell them apart, for example by view id.
        commentView.setOnClickListener(listener);
        buyVipView.setOnClickListener(listener);
        setOutsideTouchable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the content is consumed. Only a release whose y lies above the
                // panel's top dismisses; for example, with top 400, a release at y 120 closes the
                // popup and a release at y 500 does not.
                int top = contentView.findViewById(R.id.f_popup_window).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.popup_window_anim_style);
    }
}
