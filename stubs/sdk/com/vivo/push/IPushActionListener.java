// Stand-in for vivo push's com.vivo.push.IPushActionListener (not served by any registry): told
// the result of turning push on (0 = on).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
