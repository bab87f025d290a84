// Stand-in for ijkplayer-view's com.dou361.ijkplayer.bean.VideoijkBean: one stream of a video.
package com.dou361.ijkplayer.bean;

public class VideoijkBean {
    private int id;
    private String stream;
    private String remarks;
    private String url;

    public int getId() {
        return id;
    }

    public VideoijkBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getStream() {
        return stream;
    }

    public VideoijkBean setStream(String stream) {
        this.stream = stream;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public VideoijkBean setRemarks(String remarks) {
        this.remarks = remarks;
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
