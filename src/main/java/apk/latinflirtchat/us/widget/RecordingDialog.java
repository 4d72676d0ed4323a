/*
 * Runs a press-and-hold voice recorder in a dialog with two panels. The before panel has a press
 * text that starts and stops a VoiceRecorderTimer; the after panel has an AudioPlayerView to play
 * the result, plus reset and confirm actions. Recording callbacks report the start, each tick, and
 * the final path and length, and onStop stores them and switches panels. Player status callbacks
 * start and stop the two frame animations. The constructor only inflates views; create also sets
 * the content view, centres the window and picks the initial panel.
 */
package apk.latinflirtchat.us.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.customview.AudioPlayerView;
import apk.latinflirtchat.cecommon.utils.AudioPermissionUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.VoiceRecorderTimer;
import apk.latinflirtchat.us.R;

public class RecordingDialog extends Dialog implements View.OnClickListener, View.OnTouchListener,
        AudioPlayerView.AudioStatusListener,
        VoiceRecorderTimer.RecordingCallback {

    public interface RecordingListener {
        void onRecordingConfirmed(String path, int duration);
    }
    /**
     * The path and whole-second length handed to the listener on confirm. They are set by create,
     * onStop or resetState.
     */
    private String recordPath;
    private int duration;
    private RecordingListener listener;

    private View contentView, beforeLayout, afterLayout;
    private ImageView cancelButton, leftAnim, rightAnim, statusIcon;
    private TextView durationText, pressRecordingText, resetText, confirmText;
    private AnimationDrawable leftAnimation, rightAnimation;
    private AudioPlayerView audioPlayer;
    private VoiceRecorderTimer touchHelper;
    private BaseActivity activity;

    public RecordingDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    public static RecordingDialog create(Context context, String path, int duration, boolean fromFile) {
        RecordingDialog recorder = new RecordingDialog(context, R.style.RecordingView);
        recorder.setContentView(recorder.contentView);
        // If getWindow returns null, centring is skipped instead of failing.
        if (recorder.getWindow() != null) {
            recorder.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        // A blank path opens on the before panel; any other path shows that recording ready to
        // play, with fromFile passed to the player.
        if (StringHelper.isBlank(path)) {
            recorder.resetState();
        } else {
            // Kept for a confirm, as onStop keeps a new recording.
            recorder.recordPath = path;
            recorder.duration = duration;
            recorder.restoreRecording(path, duration, fromFile);
        }
        return recorder;
    }

    /**
     * Appends a suffix, built by removing a resource string from a literal, to the seconds; 7
     * gives "7" followed by that suffix.
     */
    private void setDurationText(int seconds) {
        durationText.setText(String.valueOf(seconds + "respond''".replace(StringHelper.getStringRes(R.string.jiyciglndbvt), "")));
    }

    private void initViews(Context context) {
        // Throws ClassCastException unless the dialog is built from a BaseActivity, which onTouch
        // needs for the permission request.
        activity = (BaseActivity) context;
        contentView = View.inflate(context, R.layout.rucurugczuzu, null);
        cancelButton = (ImageView) contentView.findViewById(R.id.recording_view_cancel);
        leftAnim = (ImageView) contentView.findViewById(R.id.recording_view_anim_left);
        rightAnim = (ImageView) contentView.findViewById(R.id.recording_view_anim_right);
        durationText = (TextView) contentView.findViewById(R.id.recording_view_duration);
        statusIcon = (ImageView) contentView.findViewById(R.id.recording_view_status_icon);
        pressRecordingText = (TextView) contentView.findViewById(R.id.recording_view_press_recording);
        resetText = (TextView) contentView.findViewById(R.id.recording_view_reset_recording);
        confirmText = (TextView) contentView.findViewById(R.id.recording_view_confirm_recording);
        beforeLayout = contentView.findViewById(R.id.recording_view_before_layout);
        afterLayout = contentView.findViewById(R.id.recording_view_after_layout);
        audioPlayer = (AudioPlayerView) contentView.findViewById(R.id.recording_view_audio_player);
        audioPlayer.setAudioStatusListener(this);
        touchHelper = new VoiceRecorderTimer(context, this);

        // Only the press text gets the touch listener, so recording follows finger down and up on
        // that view.
        pressRecordingText.setOnTouchListener(this);
        cancelButton.setOnClickListener(this);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * Switches to the playback state. wasRecorded goes straight to the player and is true when
     * called from onStop.
     */
    private void restoreRecording(String audioPath, int durationInSeconds, boolean wasRecorded) {
        audioPlayer.setLocalAudioPath(audioPath, wasRecorded);
        setDurationText(durationInSeconds);
        beforeLayout.setVisibility(View.GONE);
        afterLayout.setVisibility(View.VISIBLE);
    }

    private void startAnimations() {
        // Clears the foreground image so the animated background is visible. The casts assume the
        // drawable resource is an AnimationDrawable.
        leftAnim.setImageDrawable(null);
        rightAnim.setImageDrawable(null);
        leftAnim.setBackgroundResource(R.drawable.ntmpsuegfbzc);
        rightAnim.setBackgroundResource(R.drawable.ntmpsuegfbzc);
        leftAnimation = (AnimationDrawable) leftAnim.getBackground();
        rightAnimation = (AnimationDrawable) rightAnim.getBackground();
        leftAnimation.start();
        rightAnimation.start();
    }

    private void stopAnimations() {
        // The null checks cover a stop before any start. After stopping, each side shows a fixed
        // image and drops the animated background.
        if (rightAnimation != null) {
            rightAnimation.stop();
            rightAnim.setImageResource(R.drawable.recording_g_anim_1);
            rightAnim.setBackground(null);
        }
        if (leftAnimation != null) {
            leftAnimation.stop();
            leftAnim.setImageResource(R.drawable.recording_g_anim_1);
            leftAnim.setBackground(null);
        }
    }

    private void resetState() {
        setDurationText(0);
        // Sets duration to 0 and recordPath to a literal with a resource string removed;
        // confirming from this state reports those values.
        recordPath = "Local".replace(StringHelper.getStringRes(R.string.gsqtovhazywl), "");
        duration = 0;
        beforeLayout.setVisibility(View.VISIBLE);
        afterLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPlaying() {
        startAnimations();
    }

    @Override
    public void onTick(long milliseconds) {
        // Whole seconds by integer division: 12345 ms shows 12 followed by a suffix.
        durationText.setText(String.valueOf(milliseconds / 1000L + "sustain''".replace(StringHelper.getStringRes(R.string.ikwjbiohivrd), "")));
    }

    public void setListener(RecordingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStop(String recordPath, long durationMillis) {
        this.recordPath = recordPath;
        // Truncates to whole seconds, so 5900 ms is stored and shown as 5; these stored values are
        // what confirm reports.
        duration = (int) (durationMillis / 1000L);
        restoreRecording(recordPath, (int) (durationMillis / 1000L), true);
        stopAnimations();
    }

    @Override
    public void onPaused() {
        stopAnimations();
    }

    @Override
    public void onWaiting() {
        stopAnimations();
    }

    @Override
    public void onRecordingBegin() {
        // Starts the label at 0 with a suffix, then starts the animations for the new recording.
        durationText.setText(String.valueOf("0" + "'airport'".replace(StringHelper.getStringRes(R.string.hiowuzudyjvk), "")));
        startAnimations();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recording_view_cancel:
                dismiss();
                break;
            case R.id.recording_view_confirm_recording:
                // Playback stops before the dialog closes; the listener is called after dismiss,
                // and only if one was set.
                audioPlayer.stopPlaying();
                dismiss();
                if (listener != null) {
                    listener.onRecordingConfirmed(recordPath, duration);
                }
                break;
            case R.id.recording_view_reset_recording:
                audioPlayer.stopPlaying();
                resetState();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only when the permission helper returns true for the activity.
                if (AudioPermissionUtils.requestRecordAudioPermission(activity)) {
                    touchHelper.startRecording();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Stop calls are made only while the app reports record permission, so a gesture
                // begun without permission does nothing here.
                if (DatingApplication.getInstance().hasRecordAudioPermission()) {
                    touchHelper.stopRecording();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Once the timer reports a time-out, lifting the finger does not call
                // stopRecording again.
                if (DatingApplication.getInstance().hasRecordAudioPermission() && !touchHelper.isTimedOut()) {
                    touchHelper.stopRecording();
                }

                break;
        }
        // Returns false, so this listener never marks the event as consumed.
        return false;
    }
}
