/*
 * Voice-recording panel that inflates its own content, exposes a subtitle line, and creates the
 * AudioRecorder whose file path callers use only when that path is first asked for. The animation
 * settings are stored through setters, and getRecordingLength returns the length field, which
 * starts at zero.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.CacheFiles;
import apk.latinflirtchat.cecommon.utils.AudioRecorder;

/**
 * Container filled from its own layout. Every constructor inflates it, so the child views exist as
 * soon as any constructor returns.
 */
public class RecordingVoiceView extends RelativeLayout {
    private AudioRecorder recorder;
    private TextView subTitleView;
    private long startTime = 0;
    private long recordingLength = 0;
    private boolean isRecording = false;
    private boolean isCancelled = false;
    private int recordingAnimBackgroundRes;
    private boolean needRecordingAnim;

    public RecordingVoiceView(Context context) {
        super(context);
        initView(context);
    }

    public RecordingVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordingVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Attaches the layout's views directly to this RelativeLayout as their parent, rather than
     * adding a separate root.
     */
    private void initView(Context context) {
        inflate(context, R.layout.waaprfexayec, this);
        // Looked up once here, so setSubTitleText depends on the inflated layout containing this
        // id.
        subTitleView = (TextView) findViewById(R.id.ce_recording_voice_sub_title);
    }

    public long getRecordingLength() {
        return recordingLength;
    }

    public String getRecordingPath() {
        // As in RecordingVoiceLayout, one recorder is made when first needed, with a random file
        // name.
        if (recorder == null) {
            recorder = new AudioRecorder(getContext(), CacheFiles.randomFileName());
        }
        // Repeated calls return the same path, because the recorder made on the first call is
        // kept.
        return recorder.getFilePath();
    }

    public void setIsNeedRecordingAnim(boolean isNeed) {
        needRecordingAnim = isNeed;
    }

    public void setRecordingAnimBackgroundRes(int backgroundRes) {
        recordingAnimBackgroundRes = backgroundRes;
    }

    public void setSubTitleText(String text) {
        subTitleView.setText(text);
    }
}
