/*
 * Plain mutable holder for one chat message, with a getter and setter per field and no checks, so
 * any value, null included, is stored as given. ChatItemVoiceBean extends it and keeps its audio
 * address in message. InteractionChatAdapter files voice messages by ids.
 */
package com.zenderen.yundaobo.entity;

/**
 * One chat message as the chat rows bind it.
 */
public class ChatItemBean {
    /**
     * Key that InteractionChatAdapter files voices under; a second voice with equal ids replaces
     * the first in that map.
     */
    private String ids;
    private String name;
    /**
     * The int fields (roleId, commentType, relayMessageType) stay 0 until set, so 0 is what a
     * reader sees for an unset value.
     */
    private int roleId;
    private String roleName;
    private String logoUrl;
    /**
     * Message text, or for a voice message the address the MediaPlayer is given as its data
     * source.
     */
    private String message;
    private String parentId;
    private int commentType;
    private String userId;
    private int relayMessageType;
    private String replyMessage;
    private String messageHb;

    public String getIds() { return ids; }
    public void setIds(String ids) { this.ids = ids; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getRoleId() { return roleId; }
    public void setRoleId(int roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public int getCommentType() { return commentType; }
    public void setCommentType(int commentType) { this.commentType = commentType; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public int getRelayMessageType() { return relayMessageType; }
    public void setRelayMessageType(int relayMessageType) { this.relayMessageType = relayMessageType; }
    public String getReplyMessage() { return replyMessage; }
    public void setReplyMessage(String replyMessage) { this.replyMessage = replyMessage; }
    public String getMessageHb() { return messageHb; }
    public void setMessageHb(String messageHb) { this.messageHb = messageHb; }
}
