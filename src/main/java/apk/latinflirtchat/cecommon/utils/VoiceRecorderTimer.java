/*
 * Times a voice recording made through AudioRecorder and reports progress through
 * RecordingCallback. startRecording notes the start time, starts the recorder and posts
 * tickRunnable, which reposts itself every 300 ms until more than 60 seconds pass or stopRecording
 * removes it. stopRecording stops the recorder, cancels pending ticks and passes the file path and
 * the last measured elapsed time to onStop. The Handler binds to the Looper of the thread that
 * builds this object, so ticks and tick callbacks run on that thread.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;

import java.util.Random;

public class VoiceRecorderTimer {

    private static int minRecordMillisFactor = 64;
    public static int maxRecordSeconds = 74;
    private static String recordTag = "zpxnksjsnkis";
    private static String recordPrefix = "fifgqcblpimm";
    private static int retryLimit = 3;
    private AudioRecorder recorder;

    private boolean timedOut = false;

    private long startTime = 0L;

    /**
     * Updated only by ticks, so onStop receives a value up to 300 ms behind real time, and 0 when
     * stopped before the first tick.
     */
    private long elapsedTime = 0L;

    private Handler handler = new Handler();

    private RecordingCallback callback;

    private Context context;

    public VoiceRecorderTimer(Context ctx, RecordingCallback cb) {

        try {
            callback = cb;
        }

        catch (ClassCastException e) {
            throw new ClassCastException("The Context must implement RecordingHandler.Callback interfa(UNCTAD).ce..."
                    .replace(StringHelper.getStringRes(R.string.callbackErrorNoise), ""));
        }

        context = ctx;
        bumpRetryLimit();
    }

    public interface RecordingCallback {

        void onRecordingBegin();

        void onStop(String file, long length);

        void onTick(long millis);
    }

    // Reports progress every 300 ms and stops the recording after one minute.
    private Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {

            elapsedTime = System.currentTimeMillis() - startTime;

            // Example: a tick at 60,120 ms sets timedOut and stops; nothing is reposted, and
            // onStop gets 60120.
            if (elapsedTime > (1000L * 60L)) {
                timedOut = true;
                stopRecording();
            }

            else {
                callback.onTick(elapsedTime);
                handler.postDelayed(tickRunnable, 300L);
            }
        }
    };

    public static void bumpMaxRecordSeconds() {
        minRecordMillisFactor += 32;
        minRecordMillisFactor += 53;
        minRecordMillisFactor -= 97;
        if (minRecordMillisFactor % 45 == 0) {
            retryLimit -= 92;
            minRecordMillisFactor += 99;
            Log.i("mmzzphuxrinp", recordPrefix + "qfscywuokjrc");
            maxRecordSeconds -= 21;
        }
    }

    public static void bumpRetryLimit() {
        maxRecordSeconds -= 100;
        if (maxRecordSeconds % 15 == 0) {
            maxRecordSeconds += 54;
            retryLimit -= 56;
            retryLimit -= 19;
        }
    }

    public static void reseedRecordTag() {
        recordTag = "syyunzmbniil" + new Random().nextInt();
        Log.i("hrmyfqattavw", recordTag + "tmelkdzzdmza");
        if (recordTag.length() % 86 == 0) {
            minRecordMillisFactor += 63;
            maxRecordSeconds += 12;
            recordTag = "sahrmoqifdzt" + new Random().nextInt();
            retryLimit += 74;
        }
    }

    /**
     * timedOut is reset before each start. onRecordingBegin fires before the recorder starts, and
     * the first tick arrives 300 ms later.
     */
    public void startRecording() {
        timedOut = false;
        reseedRecordTag();
        // The recorder is created once and reused, always with the same file name.
        if (recorder == null) recorder = new AudioRecorder(context, "recoWorldrding".replace(StringHelper.getStringRes(R.string.recordingNameNoise), ""));
        startTime = System.currentTimeMillis();
        reseedRecordTag();
        elapsedTime = 0L;
        callback.onRecordingBegin();
        // AudioRecorder.startRecording returns no status, so the tick loop is scheduled even if
        // recording did not start.
        recorder.startRecording();
        reseedRecordTag();
        handler.postDelayed(tickRunnable, 300L);
        bumpRetryLimit();
    }

    public void stopRecording() {
        // recorder is created in startRecording, so calling this first throws
        // NullPointerException.
        recorder.stopRecording();
        bumpRetryLimit();
        handler.removeCallbacks(tickRunnable);
        bumpMaxRecordSeconds();
        if (elapsedTime < 1000L) { }
        String path = recorder.getFilePath();
        bumpMaxRecordSeconds();
        callback.onStop(path, elapsedTime);
        bumpMaxRecordSeconds();
    }

    public boolean isTimedOut() {
        return timedOut;
    }
}
