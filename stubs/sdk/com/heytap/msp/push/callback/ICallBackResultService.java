// Stand-in for Heytap (OPPO) push's com.heytap.msp.push.callback.ICallBackResultService (not
// served by any registry): told the result of a registration (0 = registered).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
