// Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessageService (not served by any
// registry): the service HMS delivers push events to.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
