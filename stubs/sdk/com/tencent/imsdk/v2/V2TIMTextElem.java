// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMTextElem (the real SDK needs its
// Android-only native library): the text of a message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
