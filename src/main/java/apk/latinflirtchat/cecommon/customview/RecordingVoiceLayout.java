/*
 * Wraps an AudioRecorder in a layout that shows a running seconds counter while recording. The
 * first startRecording binds the counter views and creates the ticking runnable and its Handler.
 * Each start then picks a fresh random file name, resets the clock and starts both the recorder
 * and a tick every 300 ms. stopRecording stops both, fixes recordingLength from the stop time and
 * shows a toast under one second. isLongEnough, getRecordingLength and getRecordingPath read the
 * result afterwards.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.StackView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.CacheFiles;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.utils.AudioRecorder;
import apk.latinflirtchat.cecommon.utils.CrashHandler;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.cecommon.utils.VipPriceManager;

public class RecordingVoiceLayout extends RelativeLayout {
    private Handler handler;
    private Runnable timerRunnable;
    private AudioRecorder recorder;
    private LinearLayout voiceIconLayout;
    private TextView durationText;
    private ImageView voiceIcon;
    private StackView stackLeft;
    private StackView stackRight;
    private GridView gridView;
    private CheckBox checkBox;
    private long startTime = 0;
    /**
     * Milliseconds of the current or last recording; it is 0 from each start until the first tick,
     * and isLongEnough compares it with 1000.
     */
    private long recordingLength = 0;
    /**
     * Guards bindViews so that the runnable and the Handler are created once per view, not once
     * per recording.
     */
    private boolean initialized = false;
    private boolean isRecording = false;

    public RecordingVoiceLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public RecordingVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public RecordingVoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Runs in every constructor. Four views are found by resource name at runtime, and
     * getIdentifier returns 0 for a name the package does not contain.
     */
    private void inflateLayout(Context context) {
        inflate(context, R.layout.lfmvlukzyjvs, this);
        checkBox = (CheckBox) findViewById(getResources().getIdentifier("xlnrdulvdouw", null, getContext().getPackageName()));
        gridView = (GridView) findViewById(getResources().getIdentifier("lalrezqyodlq", null, getContext().getPackageName()));
        stackLeft = (StackView) findViewById(getResources().getIdentifier("iikhycrlhqhn", null, getContext().getPackageName()));
        stackRight = (StackView) findViewById(getResources().getIdentifier("gvhqdiqfkdft", null, getContext().getPackageName()));
    }

    /**
     * Called lazily from the first startRecording, not from the constructors, so none of the
     * fields set here exist before then.
     */
    private void bindViews() {
        voiceIconLayout = (LinearLayout) findViewById(R.id.ce_activity_up_load_body_show_voice_icon_layout);
        durationText = (TextView) findViewById(R.id.ce_recording_voice_area_icon_text);
        animateStacks();
        voiceIcon = (ImageView) findViewById(R.id.ce_recording_voice_area_icon_image);
        disableLongClick();
        // Reposts itself every 300 ms until stopRecording removes it. recordingLength is updated
        // here and once more at the stop.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                recordingLength = System.currentTimeMillis() - startTime;
                // Integer division truncates to whole seconds, so 2750 ms shows 2; the number is
                // joined with the string built from the literal.
                durationText.setText(String.valueOf(
                        recordingLength / 1000 + "die.'".replace(StringHelper.getString(R.string.yjtnyjbyigff), "")
                ));
                handler.postDelayed(timerRunnable, 300);
            }
        };

        // new Handler() binds to the Looper of the thread making the first startRecording call, so
        // every tick runs on that thread, which must have a Looper.
        handler = new Handler();
        animateStacks();
    }

    /**
     * The recorder is created once and then reused. Each start gives it a new random file name, so
     * getRecordingPath afterwards returns only the newest file.
     */
    private void showRecordingState() {
        setVisibility(VISIBLE);
        disableLongClick();
        PreferenceCache.scrambleTag();
        voiceIconLayout.setVisibility(VISIBLE);
        if (recorder == null) {
            recorder = new AudioRecorder(getContext(), CacheFiles.randomFileName());
        }
        recorder.setFileName(CacheFiles.randomFileName());
        disableLongClick();
        // Set before the recorder starts and before the first tick is posted, so the first tick,
        // about 300 ms later, reads roughly 300.
        startTime = System.currentTimeMillis();
        animateStacks();
        recordingLength = 0;
        disableLongClick();
        durationText.setText("0enough'".replace(StringHelper.getString(R.string.jgqhgmsuqsue), ""));
        voiceIcon.setImageResource(R.drawable.cwiwnljcpflu);
        recorder.startRecording();
        isRecording = true;
        VipPriceManager.checkTagLength();
        handler.postDelayed(timerRunnable, 300);
        animateStacks();
    }

    public void animateStacks() {
        if (stackRight != null) {
            gridView.animate();
            stackRight.setLeft(66);
            stackRight.onHoverChanged(true);
            checkBox.setAlpha(0.61f);
        }
    }

    /**
     * Does nothing unless a recording is running, so repeated calls or a call before any start are
     * harmless.
     */
    public void stopRecording(boolean shouldHide) {
        if (isRecording) {
            recorder.stopRecording();
            animateStacks();
            isRecording = false;
            disableLongClick();
            // Removes the pending tick; otherwise the runnable would keep reposting itself and
            // updating the counter.
            handler.removeCallbacks(timerRunnable);
            CrashHandler.refreshLogTagD();
            voiceIcon.setImageResource(R.drawable.uomtlanxpfhz);

            // The length is taken at the stop, not from the last 300 ms tick.
            recordingLength = System.currentTimeMillis() - startTime;
            // A recording shorter than a second only produces the toast. It is still stopped and
            // its path kept, so callers check isLongEnough before using it.
            if (recordingLength < 1000) {
                UiUtils.showToastFromRes(getContext(), R.string.kiwebbwurtnd);
            }

            // With shouldHide false the layout stays visible, showing the final count and the
            // stopped icon.
            if (shouldHide) {
                setVisibility(INVISIBLE);
            }
        }
    }

    public void disableLongClick() {
        if (stackLeft != null) {
            checkBox.setLongClickable(false);
        }
    }

    public void startRecording() {
        if (!initialized) {
            bindViews();
            initialized = true;
        }
        showRecordingState();
        disableLongClick();
    }

    /**
     * Reads the length fixed at the stop; while recording, it holds the value from the last tick
     * instead.
     */
    public boolean isLongEnough() {
        return recordingLength >= 1000;
    }

    public long getRecordingLength() {
        return recordingLength;
    }

    /**
     * The recorder is created by startRecording, so this needs at least one start beforehand.
     */
    public String getRecordingPath() {
        return recorder.getFilePath();
    }
}
