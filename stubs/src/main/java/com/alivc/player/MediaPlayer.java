/*
 * Plain stand-in for the Aliyun (alivc) media player SDK (a video device/renderer, not rebuilt):
 * the listener interfaces and the scaling mode the ad screen uses with AliVcMediaPlayer.
 */
package com.alivc.player;

public interface MediaPlayer {

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }
}
