/*
 * Plain stand-in for the Aliyun (alivc) media player (a video device/renderer, not rebuilt):
 * prepareToPlay reports "prepared" on the main looper, play runs a simulated clock of DURATION ms
 * (SystemClock.uptimeMillis, so a test's looper clock drives it) and completion is reported at
 * its end. Nothing is decoded or drawn on the surface.
 */
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer {
    /** Simulated length of every video, in milliseconds. */
    private static final int DURATION = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable preparedTask = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (playRequested) {
                startClock();
            }
        }
    };
    private final Runnable completedTask = new Runnable() {
        @Override
        public void run() {
            playing = false;
            finished = true;
            if (completedListener != null) {
                completedListener.onCompleted();
            }
        }
    };
    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerCompletedListener completedListener;
    private MediaPlayer.VideoScalingMode scalingMode;
    private Surface surface;
    private String url;
    private boolean prepared;
    private boolean playRequested;
    private boolean playing;
    private boolean finished;
    private long startedAt;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    /** Takes the URL and reports prepared on the next turn of the main looper. */
    public void prepareToPlay(String url) {
        handler.removeCallbacks(preparedTask);
        handler.removeCallbacks(completedTask);
        this.url = url;
        prepared = false;
        playing = false;
        finished = false;
        handler.post(preparedTask);
    }

    /** Starts the clock now if prepared, else as soon as prepared is reported. */
    public void play() {
        playRequested = true;
        if (prepared && !playing) {
            startClock();
        }
    }

    private void startClock() {
        playing = true;
        finished = false;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completedTask, DURATION);
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
        this.completedListener = listener;
    }

    /** Length in milliseconds once prepared, 0 before. */
    public int getDuration() {
        return prepared ? DURATION : 0;
    }

    /** Milliseconds played so far. */
    public int getCurrentPosition() {
        if (finished) {
            return DURATION;
        }
        if (!playing) {
            return 0;
        }
        return (int) Math.min(DURATION, SystemClock.uptimeMillis() - startedAt);
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
        this.scalingMode = mode;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceChanged() {
    }

    public void releaseVideoSurface() {
        surface = null;
    }

    public void stop() {
        handler.removeCallbacks(preparedTask);
        handler.removeCallbacks(completedTask);
        playRequested = false;
        playing = false;
    }

    public void destroy() {
        stop();
        preparedListener = null;
        completedListener = null;
        url = null;
    }
}
