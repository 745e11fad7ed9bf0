// Stand-in for the JPush client SDK (cn.jpush.android.service.JCommonService), not served here: the
// service the app extends so that JPush's core can run in the app's process. Here there is no
// core to run, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
