/*
 * Plain stand-in for the Aliyun VOD player view (a video device/renderer, not rebuilt): it shows
 * the title of the source it is playing, "plays" it for a simulated length on the main looper and
 * then reports completion, so the screens go on to the next lesson as with the real player.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {
    /** Simulated length of every video, in milliseconds. */
    private static final long DURATION = 3000;

    public enum Theme {
        Orange
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completeTask = new Runnable() {
        @Override
        public void run() {
            complete();
        }
    };
    private TextView titleView;
    private AliyunLocalSource source;
    private IAliyunVodPlayer.OnCompletionListener completionListener;
    private Theme theme;
    private String coverUri;
    private boolean autoPlay;
    private boolean circlePlay;
    private boolean titleBarCanShow = true;
    private boolean playing;
    private boolean paused;
    /** Play time left while playing or paused. */
    private long remaining;
    /** Uptime at which the current stretch of playing began. */
    private long resumedAt;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Nothing is downloaded, so there is nothing to cache. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setTitleBarCanShow(boolean titleBarCanShow) {
        this.titleBarCanShow = titleBarCanShow;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    /** Replaces the current source; with auto play on, the new source starts at once. */
    public void setLocalSource(AliyunLocalSource source) {
        handler.removeCallbacks(completeTask);
        playing = false;
        paused = false;
        this.source = source;
        showTitle();
        if (autoPlay) {
            play();
        }
    }

    /** Starts the current source if it is not already playing. */
    public void start() {
        if (!playing) {
            play();
        }
    }

    private void play() {
        if (source == null) {
            return;
        }
        playing = true;
        paused = false;
        remaining = DURATION;
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completeTask, remaining);
    }

    public void onResume() {
        if (playing && paused) {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completeTask, remaining);
        }
    }

    public void onStop() {
        if (playing && !paused) {
            handler.removeCallbacks(completeTask);
            remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - resumedAt));
            paused = true;
        }
    }

    public void onDestroy() {
        handler.removeCallbacks(completeTask);
        playing = false;
        paused = false;
        completionListener = null;
    }

    /** URL of the current source, or null before a source is set. For tests. */
    public String getSource() {
        return source == null ? null : source.getSource();
    }

    /** True while the current source plays (not paused, not finished). For tests. */
    public boolean isPlaying() {
        return playing && !paused;
    }

    /** Ends the current video at once and reports completion, as the timer does at its end. */
    public void complete() {
        if (!playing) {
            return;
        }
        handler.removeCallbacks(completeTask);
        playing = false;
        paused = false;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    private void showTitle() {
        if (source == null) {
            titleView.setText("");
        } else if (TextUtils.isEmpty(source.getTitle())) {
            titleView.setText(source.getSource());
        } else {
            titleView.setText(source.getTitle());
        }
    }
}
