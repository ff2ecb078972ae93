/*
 * Plain stand-in for the Aliyun VOD player SDK (a video device/renderer, not rebuilt): a video
 * source given by URL and title, made with its builder.
 */
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private final String title;
    private final String source;

    private AliyunLocalSource(String title, String source) {
        this.title = title;
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private String title;
        private String source;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(title, source);
        }
    }
}
