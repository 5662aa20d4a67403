/*
 * Mutable holder for one list video, with a getter and setter per field and no logic.
 */
package com.zenderen.yundaobo.entity;

/**
 * A short video in the video list; status "-1" means a recording rather than a live stream.
 */
public class SmallVideoEntity {
    /**
     * An int rather than a boolean, so it reads 0 until set.
     */
    private int isPlaying;
    private String cover;
    private String title;
    private String playurl;
    /**
     * Kept as text, so a test for the recording value must compare strings such as "-1", not
     * numbers.
     */
    private String status;
    private String limitShow;

    public int getIsPlaying() { return isPlaying; }
    public void setIsPlaying(int isPlaying) { this.isPlaying = isPlaying; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPlayurl() { return playurl; }
    public void setPlayurl(String playurl) { this.playurl = playurl; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getLimitShow() { return limitShow; }
    public void setLimitShow(String limitShow) { this.limitShow = limitShow; }
}
