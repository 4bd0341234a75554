/*
 * Stand-in for com.dpforge.primaree.PrimareeApplication (Primaree is not served here): an
 * Application whose onCreate runs onPrimaryCreate only in the app's main process, the one named
 * after the package, so other processes of the app skip the app-wide set-up.
 */
package com.dpforge.primaree;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Process;

public abstract class PrimareeApplication extends Application {

    protected abstract void onPrimaryCreate();

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = processName();
        if (processName == null || processName.equals(getPackageName())) {
            onPrimaryCreate();
        }
    }

    private String processName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
