package cn.velsavo.bean;

import java.io.Serializable;

/**
 * One chat message: flag 1 mine, 2 the other side's, 3 from the service.
 */
public class ChatInfo implements Serializable {
    private Integer flag;
    private String chatContent;
    private String chatTime;

    public Integer getFlag() {
        return flag;
    }

    public String getChatContent() {
        return chatContent;
    }

    public String getChatTime() {
        return chatTime;
    }
}
