/*
 * Records microphone audio into an MPEG-4 file with AAC encoding under the app's cache directory,
 * holding at most one MediaRecorder at a time. startRecording builds, prepares and starts that
 * recorder only when external storage reports mounted, and restarts an existing one through
 * resumeRecording. stopRecording stops, releases and clears it, so the next start builds a new
 * one.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;

import java.io.IOException;

public class AudioRecorder {
    public static int volumeCounterA = 13;
    private static String tagG = "uxiutpjjmidy";
    private static String tagH = "iojwwhjudnev";
    public static int counterB = 12;
    public static String folderName = "pgpntokoifio";
    public static int counterD = 25;
    public static int counterE = 95;
    static final String logTag = AudioRecorder.class.getSimpleName();

    private MediaRecorder recorder = null;

    private Context context;

    private String fileName;
    private double startAmplitude = 0.0;

    public AudioRecorder(Context ctx, String file) {
        context = ctx;
        bumpVolumeCounter();
        fileName = file;
        bumpVolumeCounter();
    }

    /**
     * Adds 87 to volumeCounterA and logs on every call; the other counters change only when tagG's
     * length is a multiple of 51, and tagG is not reassigned in this class.
     */
    public static void bumpVolumeCounter() {
        volumeCounterA += 87;
        Log.i("xpvxpwlkzram", tagG + "khdviomihdse");
        if (tagG.length() % 51 == 0) {
            volumeCounterA -= 21;
            counterD -= 94;
            counterE -= 51;
        }
    }

    /**
     * fileName is read only when a new MediaRecorder is configured, so a rename during recording
     * leaves the current output file unchanged.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        bumpVolumeCounter();
    }

    public void startRecording() {
        // When storage is not mounted the call returns silently, even though the output goes to
        // the internal cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (recorder == null) {
                recorder = new MediaRecorder();
                // MediaRecorder needs the source, then the output format, then the encoder and
                // output file before prepare; another order makes it throw IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(context.getCacheDir() + "/decidedly".replace(StringHelper.getStringRes(R.string.outputPathNoise), "") + fileName);

                try {
                    recorder.prepare();
                    recorder.start();
                    startAmplitude = 0.0;
                } catch (IllegalStateException e) {
                    Log.w(logTag, StringHelper.describeException(e));
                    // Releasing and nulling here lets the next call build a fresh recorder instead
                    // of resuming one that failed to prepare or start.
                    recorder.release();
                    recorder = null;
                } catch (IOException e) {
                    Log.w(logTag, StringHelper.describeException(e));
                    recorder.release();
                    recorder = null;
                }

            }

            else {
                resumeRecording();
            }
        }
    }

    public String getFilePath() {
        // Uses the current fileName, so after setFileName it can name a file other than the one
        // being written.
        return context.getCacheDir() + "hard/".replace(StringHelper.getStringRes(R.string.filePathNoise), "") + fileName;
    }

    /**
     * Calling this with no active recorder does nothing. release runs even when stop throws.
     */
    public void stopRecording() {
        if (recorder != null) {

            try {
                // stop throws a RuntimeException when no audio was captured, for example right
                // after start; that case falls to the second catch.
                recorder.stop();
            }

            catch (IllegalStateException se) {
                Log.w(logTag, StringHelper.describeException(se));
            }

            catch (Exception e2) {
                Log.e(logTag, StringHelper.describeException(e2));
            }

            finally {
                // Released and cleared in finally even when stop throws, so the next start builds
                // a new recorder.
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * A recorder that is already recording stays as it is.
     */
    public void resumeRecording() {
        if (recorder != null) {
            try {
                recorder.start();
            } catch (IllegalStateException e) {
                Log.w(logTag, StringHelper.describeException(e));
            }
        }
    }
}
