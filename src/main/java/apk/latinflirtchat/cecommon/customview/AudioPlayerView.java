/*
 * Plays one voice clip per view through a single MediaPlayer that is created when first needed and
 * then reused. A tap goes through onClick to play, which either restarts an already prepared
 * player or builds a new one. A local file is prepared with a blocking call and started at once; a
 * remote URL is prepared asynchronously and started from the onPrepared callback. The prepared
 * flag tells whether the current player may be started or rewound, and releasePlayer always resets
 * it. Every playback change updates the animation background and reports to the optional
 * AudioStatusListener.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Voice message player: a tap plays the audio at its path (a remote URL or a local file), a tap
 * while playing pauses it. With setPlayAnimation(true) the animation background given by
 * setAudioAnimBackgroundRes runs while the audio plays.
 */
public class AudioPlayerView extends ImageView implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Reports state changes: onWaiting before a remote clip buffers, onPlaying on every start, and
     * onPaused on pause, stop, completion or error.
     */
    public interface AudioStatusListener {
        void onPlaying();

        void onPaused();

        void onWaiting();
    }

    private String audioPath;
    private boolean localFile;
    private MediaPlayer player;
    /**
     * True only once the current player has finished preparing; false while a remote source is
     * still buffering and after release.
     */
    private boolean prepared;
    private int animBackgroundRes;
    private boolean playAnimation;
    private AudioStatusListener listener;

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * A remote audio; it is buffered when first played.
     */
    public void setAudioPath(String url) {
        setSource(url, false);
    }

    /**
     * A file on the device; fromFile tells that the path names a local file.
     */
    public void setLocalAudioPath(String path, boolean fromFile) {
        setSource(path, fromFile);
    }

    /**
     * Stops and releases before swapping the path, so the next tap builds a player for the new
     * source instead of replaying the old one.
     */
    private void setSource(String path, boolean local) {
        stopPlaying();
        releasePlayer();
        audioPath = path;
        localFile = local;
    }

    /**
     * The background rests on its first frame until the audio plays.
     */
    public void setAudioAnimBackgroundRes(int resId) {
        animBackgroundRes = resId;
        setBackgroundResource(resId);
    }

    public void setPlayAnimation(boolean playAnimation) {
        this.playAnimation = playAnimation;
    }

    public void setAudioStatusListener(AudioStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (player != null && player.isPlaying()) {
            player.pause();
            showStopped();
            if (listener != null) listener.onPaused();
        } else {
            play();
        }
    }

    private void play() {
        if (audioPath == null) {
            return;
        }
        // A prepared player is reused: after a pause it resumes, after stopPlaying it starts from
        // zero, and after completion MediaPlayer starts again from the beginning.
        if (player != null && prepared) {
            startPlayer();
            return;
        }
        // Reached with no player or with one still buffering; in the second case that buffering is
        // dropped and starts over with a new player.
        releasePlayer();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(audioPath);
        } catch (IOException e) {
            releasePlayer();
            return;
        }
        if (localFile) {
            try {
                player.prepare();
            } catch (IOException e) {
                releasePlayer();
                return;
            }
            // Starts playback as soon as the blocking prepare returns, sharing the start path with
            // the asynchronous case.
            onPrepared(player);
        } else {
            if (listener != null) listener.onWaiting();
            player.prepareAsync();
        }
    }

    private void startPlayer() {
        player.start();
        showPlaying();
        if (listener != null) listener.onPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        startPlayer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        showStopped();
        if (listener != null) listener.onPaused();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        showStopped();
        if (listener != null) listener.onPaused();
        return true;
    }

    /**
     * Stops the audio and rewinds it to the start.
     */
    public void stopPlaying() {
        // Does nothing to a player that is absent or still buffering; the rewind makes the next
        // start begin at zero.
        if (player != null && prepared) {
            if (player.isPlaying()) {
                player.pause();
                if (listener != null) listener.onPaused();
            }
            player.seekTo(0);
        }
        showStopped();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void showPlaying() {
        Drawable background = getBackground();
        // The animation runs only when enabled, a resource was set, and the background really is
        // an AnimationDrawable.
        if (playAnimation && animBackgroundRes != 0 && background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }

    private void showStopped() {
        Drawable background = getBackground();
        // Stops the animation and shows frame 0 whether or not playAnimation is on.
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).stop();
            ((AnimationDrawable) background).selectDrawable(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing here frees the native player once the view leaves the window; a later tap
        // would create a fresh one.
        stopPlaying();
        releasePlayer();
    }
}
