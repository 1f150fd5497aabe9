// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMMessage (the real SDK needs its
// Android-only native library): a received text message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String sender;
    private final String nickName;
    private final V2TIMTextElem textElem;
    private final long timestamp = System.currentTimeMillis() / 1000;

    public V2TIMMessage(String sender, String nickName, String text) {
        this.sender = sender;
        this.nickName = nickName;
        this.textElem = new V2TIMTextElem(text);
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }
}
