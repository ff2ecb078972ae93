/*
 * Plays a topic video with a seconds countdown, then opens ZuanTiInfo2Activity with the same
 * intent "id". When App.canShu holds no topic video, it goes there at once. The AliVcMediaPlayer
 * draws on the SurfaceView. Its prepared listener starts a TimeCdount that redraws the remaining
 * seconds from the player's position, and its completion listener opens the next screen. The
 * surface callback attaches and releases the surface as the view's surface comes and goes, and
 * onDestroy cancels the timer and tears the player down.
 */
package com.evnorix.guitar.HdZuanTi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.evnorix.guitar.App;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;

public class ShiPinAdActivity extends BaseActivity {

    private AliVcMediaPlayer mPlayer;
    private TimeCdount timeCdount;
    @Bind(R.id.surfaceView)
    SurfaceView surfaceView;
    @Bind(R.id.bt_an)
    TextView time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_pin_ad);
        ButterKnife.bind(this);
        if (TextUtils.isEmpty(App.canShu.getData().getTopicVideo())) {
            // finish() removes this screen, so going back from the next screen does not return to
            // an empty player.
            startActivity(new Intent(baseContext, ZuanTiInfo2Activity.class).putExtra("id", getIntent().getStringExtra("id")));
            finish();
        } else {
            initplay();

        }
    }

    private void initplay() {
        surfaceView.setKeepScreenOn(true);
        mPlayer = new AliVcMediaPlayer(this, surfaceView);
        mPlayer.prepareToPlay(App.canShu.getData().getTopicVideo());
        mPlayer.play();
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                // getDuration is in milliseconds and integer division truncates, so 15300 ms shows
                // as 15秒.
                time.setText(mPlayer.getDuration() / 1000 + "秒");
                // The timer runs for the whole duration and ticks every 100 ms, so the label is
                // recomputed ten times a second but changes once per second of playback.
                timeCdount = new TimeCdount(mPlayer.getDuration(), 100);
                timeCdount.start();
            }
        });
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                startActivity(new Intent(baseContext, ZuanTiInfo2Activity.class).putExtra("id", getIntent().getStringExtra("id")));
                finish();
            }
        });
        mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setKeepScreenOn(true);
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayer != null) {
                    mPlayer.releaseVideoSurface();
                }
            }
        });
    }

    public class TimeCdount extends CountDownTimer {
        public TimeCdount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {    //结束

        }

        @Override
        public void onTick(long millisUntilFinished) {    //更新剩余时间
            // Each part is truncated before subtracting: with a duration of 15300 and a position
            // of 4700 this gives 15 - 4 = 11秒. The value follows the player's position rather than
            // millisUntilFinished.
            time.setText(mPlayer.getDuration() / 1000 - mPlayer.getCurrentPosition() / 1000 + "秒");
        }
    }

    @OnClick(R.id.bt_an)
    public void onClick() {

    }

    @Override
    protected void onDestroy() {
        // Stop the countdown and the player, release the surface and destroy the player before the
        // activity goes away.
        if (timeCdount != null) {
            // Cancelling first keeps a pending tick from calling getDuration on a player that is
            // about to be destroyed.
            timeCdount.cancel();
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
        if (mPlayer != null) {
            mPlayer.releaseVideoSurface();
            mPlayer.stop();
            mPlayer.destroy();
        }
        super.onDestroy();
    }
}
