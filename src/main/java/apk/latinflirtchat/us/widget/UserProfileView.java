/*
 * Shows up to four profile labels (area, age, height, and weight or body type), hiding each one
 * whose value is missing and formatting the rest. bind takes the values directly, while the two
 * setData overloads read them from a UserPost or a MemberProfile. All three go through the same
 * private setters, so the display rules match whatever the source. Height and weight each choose
 * one of two inputs according to LabelUtils settings.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.ReportDialogs;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;

public class UserProfileView extends LinearLayout {
    public CalendarView calendar;
    public VideoView video;
    public Button button;
    public CheckBox checkBox;
    private Context context;

    private ImageButton closeButton;
    private ScrollView scrollView;
    private TextView areaText, ageText, heightText, weightText;

    public UserProfileView(Context context) {
        super(context);
        init(context);
    }

    public UserProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * In centimetre mode only the int height is used, and 0 hides the label even if heightInFeet
     * is set; for example, 170 shows "170" plus the unit label. Otherwise only heightInFeet is
     * used, shown as given, and a blank string hides the label.
     */
    private void setHeight(int height, String heightInFeet) {
        if (LabelUtils.isHeightInCm()) {
            if (height == 0) {
                heightText.setVisibility(View.GONE);
            } else {
                heightText.setVisibility(View.VISIBLE);
                heightText.setText(String.valueOf(height + LabelUtils.heightUnitLabel()));
            }
        } else if (StringHelper.isBlank(heightInFeet)) {
            heightText.setVisibility(View.GONE);
        } else {
            heightText.setVisibility(View.VISIBLE);
            heightText.setText(String.valueOf(heightInFeet));
        }
    }

    /**
     * Must finish before any setter runs, since every setter dereferences the label fields found
     * here.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.qrjoeiftcpyp, this);

        calendar = (CalendarView) findViewById(getResources().getIdentifier("kjdgvdllzigy", null, this.getContext().getPackageName()));
        closeButton = (ImageButton) findViewById(getResources().getIdentifier("beusvsswveqz", null, this.getContext().getPackageName()));
        scrollView = (ScrollView) findViewById(getResources().getIdentifier("wuwidtashtol", null, this.getContext().getPackageName()));
        button = (Button) findViewById(getResources().getIdentifier("zfcpsxwktjsj", null, this.getContext().getPackageName()));
        video = (VideoView) findViewById(getResources().getIdentifier("ztwyfogwyqfm", null, this.getContext().getPackageName()));
        checkBox = (CheckBox) findViewById(getResources().getIdentifier("rombmrjfdvro", null, this.getContext().getPackageName()));
        areaText = (TextView) findViewById(R.id.user_profile_label_area);
        ageText = (TextView) findViewById(R.id.user_profile_label_age);
        heightText = (TextView) findViewById(R.id.user_profile_label_height);
        weightText = (TextView) findViewById(R.id.user_profile_label_weight);
    }

    /**
     * With body types enabled, only bodyType is read and a blank one hides the label. Otherwise
     * only weight is read: 0 hides the label, and 60 shows "60" plus the weight unit label.
     */
    private void setWeight(int weight, String bodyType) {
        if (LabelUtils.isBodyTypeEnabled()) {
            if (StringHelper.isBlank(bodyType)) {
                weightText.setVisibility(View.GONE);
            } else {
                weightText.setVisibility(View.VISIBLE);
                weightText.setText(bodyType);
            }
        } else {
            if (weight == 0) {
                weightText.setVisibility(View.GONE);
            } else {
                weightText.setVisibility(View.VISIBLE);
                weightText.setText(String.valueOf(weight + LabelUtils.weightUnitLabel()));
            }
        }
    }

    /**
     * An age of 0 or below hides the label; a positive age, such as 25, is passed as the format
     * argument of a string resource.
     */
    private void setAge(int age) {
        if (age <= 0) {
            ageText.setVisibility(View.GONE);
        } else {
            ageText.setVisibility(View.VISIBLE);
            ageText.setText(context.getString(R.string.ahprtnuvlgio, age));
        }
    }

    /**
     * A blank area hides the label; any other text is shown unchanged.
     */
    private void setArea(String area) {
        if (StringHelper.isBlank(area)) {
            areaText.setVisibility(View.GONE);
        } else {
            areaText.setVisibility(View.VISIBLE);
            areaText.setText(area);
        }
    }

    public void resetScroll() {
        if (scrollView != null) {
        }
    }

    /**
     * Every setter sets visibility in both branches, so a label hidden earlier reappears when a
     * later call supplies a value, and one view can be rebound for another profile.
     */
    public void bind(String area, int age, int height, String heightInFeet, int weight, String bodyType) {
        setArea(area);
        setAge(age);
        focusVideo();
        setHeight(height, heightInFeet);
        highlightCheckBox();
        setWeight(weight, bodyType);
    }

    public void focusVideo() {
        if (closeButton != null) {
            video.invalidate();
            scrollView.setActivated(true);
            calendar.requestFocus();
            video.setLeft(7);
        }
    }

    public void highlightCheckBox() {
        if (checkBox != null) {
            calendar.onHoverChanged(true);
            checkBox.setAlpha(0.12f);
            video.onHoverChanged(false);
        }
    }

    /**
     * Height is passed as the pair Height and HeightFt, and weight as Weight and BodyType; the
     * setters pick which member of each pair to show.
     */
    public void setData(UserPost userPost) {
        setArea(userPost.Area);
        resetScroll();
        setAge(userPost.Age);
        focusVideo();
        setHeight(userPost.Height, userPost.HeightFt);
        setWeight(userPost.Weight, userPost.BodyType);
        highlightCheckBox();
    }

    /**
     * Uses the same field pairs as the UserPost overload, read from MemberProfile.
     */
    public void setData(MemberProfile memberProfile) {
        setArea(memberProfile.Area);
        resetScroll();
        setAge(memberProfile.Age);
        ReportDialogs.refreshTitle();
        setHeight(memberProfile.Height, memberProfile.HeightFt);
        resetScroll();
        setWeight(memberProfile.Weight, memberProfile.BodyType);
    }
}
