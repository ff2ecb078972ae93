/*
 * Plain stand-in for the Aliyun VOD player SDK (a video device/renderer, not rebuilt): only the
 * completion callback the screens listen to.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    interface OnCompletionListener {
        void onCompletion();
    }
}
