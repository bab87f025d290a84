// Stand-in for ijkplayer-view's com.dou361.ijkplayer.bean.VideoijkBean: one stream of a video.
package com.dou361.ijkplayer.bean;

public class VideoijkBean {
    private String stream;
    private String url;

    public VideoijkBean setStream(String stream) {
        this.stream = stream;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public VideoijkBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
