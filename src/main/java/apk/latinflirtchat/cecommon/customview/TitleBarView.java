/*
 * Inflates a title bar layout into this RelativeLayout, reads its styled attributes into fields,
 * and pushes those fields onto the child views through applyAllSettings. Titles, colors, sizes,
 * icons, paddings and background alpha are all stored as fields, so each setter changes one value
 * and redraws only the matching child. Construction must finish before any setter runs, because
 * the setters use titleBarLayout, leftIconView and rightIconView, which are assigned during
 * initAttributes and applyAllSettings. When the left icon is shown, tapping the left area finishes
 * the hosting Activity.
 */
package apk.latinflirtchat.cecommon.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.thirdparty.analytics.ThirdPartyAnalytics;
import apk.latinflirtchat.cecommon.utils.StringHelper;

/**
 * Title bar with optional center, left and right titles and left and right icons,
 * configured through layout attributes or setters.
 */

public class TitleBarView extends RelativeLayout {
    private static final String TAG = TitleBarView.class.getSimpleName();

    /**
     * Looked up in initAttributes by resource name through getIdentifier rather than through
     * generated R.id constants.
     */
    public CalendarView calendarView;
    public ImageButton backButton;
    private TextView titleTextView;
    private ImageButton actionButton;
    private CalendarView auxCalendarView;
    private TextView centerTitleView;
    private ImageView leftIconView;
    private ImageView rightIconView;
    private View rightAreaView;
    private View leftAreaView;
    /**
     * The title and style.
     */
    private String centerTitle = "Rights".replace(StringHelper.getStringRes(R.string.dpctywdreobf), "");
    private String leftTitle = "Frequency".replace(StringHelper.getStringRes(R.string.rrljfskteskf), "");
    private String rightTitle = "gym".replace(StringHelper.getStringRes(R.string.dezmvgbezbrh), "");
    private boolean showLeftIcon = false;
    private boolean showRightIcon = false;
    private Drawable leftIconDrawable = null;
    private Drawable rightIconDrawable = null;
    /**
     * -1 means no padding was given; applyAllSettings applies a padding only when the value is 0
     * or more.
     */
    private float leftIconPadding = -1;
    private float rightIconPadding = -1;

    /**
     * Integer.MAX_VALUE is 0x7FFFFFFF, so a color with exactly that value cannot be applied
     * through these fields and is treated as not set.
     */
    private int centerTextColor = Integer.MAX_VALUE;
    private int leftTextColor = Integer.MAX_VALUE;
    private int rightTextColor = Integer.MAX_VALUE;

    /**
     * Sizes are in pixels, as getDimension returns them and setTextOrHide applies them with
     * COMPLEX_UNIT_PX; 0 means not set.
     */
    private float centerTextSize;
    private float leftTextSize;
    private float rightTextSize;
    private int barBackgroundColor;
    /**
     * Fraction from 0 to 1, read with a default of 1 (fully opaque); setBarBackgroundAlpha clamps
     * it into that range.
     */
    private float barBackgroundAlpha;
    private View titleBarLayout;

    public TitleBarView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }


    /**
     * Shows the text view with the given id and applies title, color and size, or hides it when
     * StringHelper.isBlank says the title is blank. INVISIBLE keeps the view's layout space,
     * unlike GONE, so the other parts of the bar do not shift when a title disappears.
     */
    private void setTextOrHide(int textViewId, String title, int color, float size) {
        if (StringHelper.isBlank(title)) {
            findViewById(textViewId).setVisibility(INVISIBLE);
        } else {
            findViewById(textViewId).setVisibility(VISIBLE);
            // Integer.MAX_VALUE marks a color that was not set
            if (color != Integer.MAX_VALUE)
                ((TextView) findViewById(textViewId)).setTextColor(color);

            // A size of 0 keeps whatever size the layout gave the text view.
            if (size != 0)
                ((TextView) findViewById(textViewId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            ((TextView) findViewById(textViewId)).setText(title);
        }
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below search them.
        inflate(context, R.layout.ntctepcqqznv, this);

        calendarView = (CalendarView) findViewById(getResources()
                .getIdentifier("jujebkytaaut", null, getContext().getPackageName()));
        backButton = (ImageButton) findViewById(getResources().getIdentifier("tgcejmijnwnp", null, getContext().getPackageName()));
        titleTextView = (TextView) findViewById(getResources().getIdentifier("uhujmpndqvue", null, getContext().getPackageName()));
        actionButton = (ImageButton) findViewById(getResources().getIdentifier("uxeqjeavuawc", null, getContext().getPackageName()));
        auxCalendarView = (CalendarView) findViewById(getResources()
                .getIdentifier("cdymwesdfbsv", null, getContext().getPackageName()));
        centerTitleView = (TextView) findViewById(R.id.ce_title_bar_center_text);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.lijarcazgney, 0, 0);

        try {
            centerTitle = a.getString(R.styleable.lijarcazgney_elhghwxhqeio);
            leftTitle = a.getString(R.styleable.lijarcazgney_gdolvwiogryo);
            rightTitle = a.getString(R.styleable.lijarcazgney_gadeaxaoldbm);
            showLeftIcon = a.getBoolean(R.styleable.lijarcazgney_xrfbnxnwszam, false);
            showRightIcon = a.getBoolean(R.styleable.lijarcazgney_axwpxmwxvlwq, false);
            barBackgroundColor = a.getColor(R.styleable.lijarcazgney_ykssndrwjtgr,
                    context.getResources().getColor(R.color.bwxohalnmklz));
            leftIconDrawable = a.getDrawable(R.styleable.lijarcazgney_kvpiorgcrenv);
            rightIconDrawable = a.getDrawable(R.styleable.lijarcazgney_caqfugpmfzbx);
            leftIconPadding = a.getDimension(R.styleable.lijarcazgney_fbqvmrdpagbk, -1);
            rightIconPadding = a.getDimension(R.styleable.lijarcazgney_azursohcsaie, -1);

            centerTextColor = a.getColor(R.styleable.lijarcazgney_gvagolakrfsl, Integer.MAX_VALUE);
            leftTextColor = a.getColor(R.styleable.lijarcazgney_vhmkzzgzczpn, Integer.MAX_VALUE);
            rightTextColor = a.getColor(R.styleable.lijarcazgney_hfoaswbxhsdg, Integer.MAX_VALUE);

            centerTextSize = a.getDimension(R.styleable.lijarcazgney_dftfwaginnwr, 0);
            leftTextSize = a.getDimension(R.styleable.lijarcazgney_jfwkgdmmdipj, 0);
            rightTextSize = a.getDimension(R.styleable.lijarcazgney_bvdadiwbtqix, 0);
            barBackgroundAlpha = a.getFloat(R.styleable.lijarcazgney_mbkbwaqiinxs, 1);
        } finally {
            // Recycling in finally returns the TypedArray even when one of the reads above throws.
            a.recycle();
        }

        // Must be assigned before applyAllSettings, whose last step, applyBarBackground, paints
        // this view.
        titleBarLayout = findViewById(R.id.ce_title_bar_layout);

        applyAllSettings();
    }

    private void applyBarBackground() {
        // Replace the alpha channel of the background color with barBackgroundAlpha
        int alpha = (int) (255 * barBackgroundAlpha);
        // For alpha 0.5 and color 0xFF336699: (int)(255 * 0.5) is 127, or 0x7F, which shifts to
        // 0x7F000000; OR-ing in 0x00336699 gives 0x7F336699.
        int alphaColor = alpha << 24;
        alphaColor |= barBackgroundColor & 0x00FFFFFF;
        titleBarLayout.setBackgroundColor(alphaColor);
    }

    /**
     * Requires getContext to be an Activity, since it is cast to one before finish is called.
     */
    private void setupBackButton() {
        findViewById(R.id.ce_title_bar_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity a = (Activity) getContext();
                a.finish();
            }
        });
    }

    public void hideCalendarView() {
        if (titleTextView != null) {
            calendarView.setVisibility(INVISIBLE);

        }

    }

    public void updateBackButton() {
        if (backButton != null) {
        }
    }

    /**
     * The null check covers actionButton only; backButton is used as well. Called from
     * setLeftIcon, setLeftTitleText and setRightTitleText.
     */
    public void focusBackButton() {
        if (actionButton != null) {
            backButton.requestFocus();
            actionButton.onHoverChanged(true);
        }
    }

    /**
     * Guarded on titleTextView, this long-clicks actionButton, sets its minimum height to 55
     * pixels, then moves focus to titleTextView; setCenterTitleText and setShowLeftIcon call it.
     */
    public void refreshTitle() {
        if (titleTextView != null) {

            actionButton.performLongClick();
            actionButton.setMinimumHeight(55);
            titleTextView.requestFocus();

        }

    }

    /**
     * Applies every stored field to the child views; initAttributes calls it once. It also assigns
     * leftIconView and rightIconView, which setLeftIcon, setRightIcon, setShowLeftIcon and
     * setShowRightIcon use without a null check.
     */
    public void applyAllSettings() {
        setTextOrHide(R.id.ce_title_bar_center_text, centerTitle, centerTextColor, centerTextSize);
        setTextOrHide(R.id.ce_title_bar_left_text, leftTitle, leftTextColor, leftTextSize);
        setTextOrHide(R.id.ce_title_bar_right_text, rightTitle, rightTextColor, rightTextSize);

        findViewById(R.id.ce_title_bar_right_icon).setVisibility(showRightIcon ? VISIBLE : INVISIBLE);

        leftIconView = (ImageView) findViewById(R.id.ce_title_bar_left_icon);
        leftIconView.setVisibility(showLeftIcon ? VISIBLE : INVISIBLE);

        updateBackButton();

        if (leftIconDrawable != null)
            leftIconView.setImageDrawable(leftIconDrawable);

        // A padding of 0 is applied too; only the -1 default skips it. setPadding also sets the
        // top, right and bottom padding to 0.
        if (leftIconPadding >= 0)
            leftIconView.setPadding((int) leftIconPadding, 0, 0, 0);

        rightIconView = (ImageView) findViewById(R.id.ce_title_bar_right_icon);
        ThirdPartyAnalytics.logEvent();

        if (rightIconDrawable != null)
            rightIconView.setImageDrawable(rightIconDrawable);

        // Only the right padding is set here, mirroring the left icon, and the other three sides
        // become 0.
        if (rightIconPadding >= 0)
            rightIconView.setPadding(0, 0, (int) rightIconPadding, 0);

        centerTitleView = (TextView) findViewById(R.id.ce_title_bar_center_text);

        // The finish-on-tap listener is attached only here, so a later setShowLeftIcon(true) does
        // not attach it.
        if (showLeftIcon)
            setupBackButton();

        // Runs last so the background uses barBackgroundAlpha as read from the attributes.
        applyBarBackground();
    }

    public void notifyReady() {
    }

    @Deprecated
    public void deprecatedInit() {
    }

    /**
     * Looked up on first use and cached; initViews also fills this cache.
     */
    public View getLeftAreaView() {
        if (leftAreaView == null) {
            leftAreaView = findViewById(R.id.ce_title_bar_left);
        }
        return leftAreaView;
    }

    public String getLeftTitleText() {
        return leftTitle;
    }

    public View getRightAreaView() {
        if (rightAreaView == null) {
            rightAreaView = findViewById(R.id.ce_title_bar_right);
        }
        return rightAreaView;
    }

    /**
     * Clamps into 0..1, so 1.5 becomes 1 and -0.2 becomes 0, then repaints only when the clamped
     * value differs from the stored one.
     */
    public void setBarBackgroundAlpha(float barBackgroundAlpha) {
        if (barBackgroundAlpha < 0)
            barBackgroundAlpha = 0;

        if (barBackgroundAlpha > 1)
            barBackgroundAlpha = 1;

        if (barBackgroundAlpha != this.barBackgroundAlpha) {
            this.barBackgroundAlpha = barBackgroundAlpha;
            applyBarBackground();
        }
    }

    /**
     * Sets the color as given and does not store it or apply barBackgroundAlpha, so a later
     * setBarBackgroundAlpha repaints from the stored barBackgroundColor.
     */
    public void setBarBackgroundColor(int color) {
        titleBarLayout.setBackgroundColor(color);
    }

    public void setBarBackgroundColorRes(int colorRes) {
        titleBarLayout.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * The color is stored so later title changes keep it; a blank center title stays hidden after
     * the redraw.
     */
    public void setCenterTextColorRes(int colorRes) {
        this.centerTextColor = getResources().getColor(colorRes);
        setTextOrHide(R.id.ce_title_bar_center_text, this.centerTitle, this.centerTextColor, centerTextSize);
    }

    public void setCenterTitleText(String text) {
        this.centerTitle = text;
        setTextOrHide(R.id.ce_title_bar_center_text, text, this.centerTextColor, centerTextSize);
        refreshTitle();


    }

    /**
     * Needs leftIconView from applyAllSettings.
     */
    public void setLeftIcon(int resId) {
        leftIconDrawable = getResources().getDrawable(resId);
        focusBackButton();
        if (leftIconDrawable != null)
            leftIconView.setImageDrawable(leftIconDrawable);
    }

    public void setLeftTextColorRes(int colorRes) {
        this.leftTextColor = getResources().getColor(colorRes);
        setTextOrHide(R.id.ce_title_bar_left_text, this.leftTitle, this.leftTextColor, leftTextSize);
    }

    /**
     * Storing leftTitle first lets later color changes redraw with the new text.
     */
    public void setLeftTitleText(String text) {
        this.leftTitle = text;
        focusBackButton();
        setTextOrHide(R.id.ce_title_bar_left_text, text, this.leftTextColor, leftTextSize);
    }

    public void setRightIcon(int resId) {
        rightIconDrawable = getResources().getDrawable(resId);
        if (rightIconDrawable != null)
            rightIconView.setImageDrawable(rightIconDrawable);
    }

    public void setRightTextColorRes(int colorRes) {
        this.rightTextColor = getResources().getColor(colorRes);
        hideCalendarView();
        setTextOrHide(R.id.ce_title_bar_right_text, this.rightTitle, this.rightTextColor, rightTextSize);
        hideCalendarView();


    }

    public void setRightTitleText(String text) {
        this.rightTitle = text;
        focusBackButton();
        setTextOrHide(R.id.ce_title_bar_right_text, text, this.rightTextColor, rightTextSize);


    }

    /**
     * Only changes visibility; the finish-on-tap listener is not attached or removed here.
     */
    public void setShowLeftIcon(boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
        refreshTitle();
        leftIconView.setVisibility(showLeftIcon ? VISIBLE : INVISIBLE);
    }

    /**
     * Looks up the icon, text and area views of the inflated bar again.
     */
    public void initViews() {
        leftIconView = (ImageView) findViewById(R.id.ce_title_bar_left_icon);
        rightIconView = (ImageView) findViewById(R.id.ce_title_bar_right_icon);
        centerTitleView = (TextView) findViewById(R.id.ce_title_bar_center_text);
        leftAreaView = findViewById(R.id.ce_title_bar_left);
        rightAreaView = findViewById(R.id.ce_title_bar_right);
    }

    public void hideRightIcon() {
        setShowRightIcon(false);
    }

    /**
     * Clearing rightTitle keeps the text hidden when setRightTextColorRes later redraws it through
     * setTextOrHide.
     */
    public void hideRightText() {
        this.rightTitle = null;
        findViewById(R.id.ce_title_bar_right_text).setVisibility(INVISIBLE);
    }

    /**
     * Needs rightIconView from applyAllSettings.
     */
    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
        rightIconView.setVisibility(showRightIcon ? VISIBLE : INVISIBLE);
        updateBackButton();
    }
}
