/*
 * Holds the fields of one chat message, each behind a plain getter and setter; there is no
 * validation or logic. The bean keeps two identifiers side by side, the int id and the String
 * chatId, as well as a session id and the sending and receiving user ids. Setting one field never
 * changes another.
 */
package com.sytera.android.database.entity;

/**
 * One row of the chat message table (DBChatTable).
 */
public class DBChatBean {

    private int id;
    private String chatId;
    private String sessionId;
    private String chatSendUid;
    private String chatReceiveUid;
    private String chatContent;
    /**
     * A plain long, stored exactly as passed to the setter.
     */
    private long chatTime;
    /**
     * Content type and status are raw ints; the setters accept any value, and unset fields read 0.
     */
    private int chatContentType;
    private int chatStatus;
    private String chatPosition;
    /**
     * The full picture and the thumbnail are separate strings and are set independently.
     */
    private String originalPicture;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChatSendUid() {
        return chatSendUid;
    }

    public void setChatSendUid(String chatSendUid) {
        this.chatSendUid = chatSendUid;
    }

    public String getChatReceiveUid() {
        return chatReceiveUid;
    }

    public void setChatReceiveUid(String chatReceiveUid) {
        this.chatReceiveUid = chatReceiveUid;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public long getChatTime() {
        return chatTime;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public int getChatContentType() {
        return chatContentType;
    }

    public void setChatContentType(int chatContentType) {
        this.chatContentType = chatContentType;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public String getChatPosition() {
        return chatPosition;
    }

    public void setChatPosition(String chatPosition) {
        this.chatPosition = chatPosition;
    }

    public String getOriginalPicture() {
        return originalPicture;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
