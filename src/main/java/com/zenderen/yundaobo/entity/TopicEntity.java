/*
 * Mutable holder for a topic, with a getter and setter per field. TopicOperateMenuLiveRoomDialog
 * reads Title and Remark to share it and CId to open its channel, and hands the whole entity to
 * EnterLiveUtils to enter it.
 */
package com.zenderen.yundaobo.entity;

/**
 * A live topic as the topic rows, menus and dialogs show it; Payfei is the price in fen.
 */
public class TopicEntity {
    private int Id;
    private String TopicBanner;
    private int ModelType;
    private int Status;
    /**
     * An int count of fen, so 990 means 9.90 yuan; it is 0 until set.
     */
    private int Payfei;
    private int Viewcts;
    private String Title;
    private String Addtime;
    /**
     * Channel id, which the channel row of the topic menu passes to EnterLiveFromChannle.
     */
    private int CId;
    private String Remark;

    public int getId() { return Id; }
    public void setId(int id) { Id = id; }
    public String getTopicBanner() { return TopicBanner; }
    public void setTopicBanner(String topicBanner) { TopicBanner = topicBanner; }
    public int getModelType() { return ModelType; }
    public void setModelType(int modelType) { ModelType = modelType; }
    public int getStatus() { return Status; }
    public void setStatus(int status) { Status = status; }
    public int getPayfei() { return Payfei; }
    public void setPayfei(int payfei) { Payfei = payfei; }
    public int getViewcts() { return Viewcts; }
    public void setViewcts(int viewcts) { Viewcts = viewcts; }
    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public String getAddtime() { return Addtime; }
    public void setAddtime(String addtime) { Addtime = addtime; }
    public int getCId() { return CId; }
    /**
     * The parameter has the field's name here, hence this.CId; the other setters assign the
     * capitalised field directly.
     */
    public void setCId(int CId) { this.CId = CId; }
    public String getRemark() { return Remark; }
    public void setRemark(String remark) { Remark = remark; }
}
