/*
 * Handles a package broadcast by looking up the named app's APK size and, while a task install is
 * pending, comparing that size with the one saved in Preference. A larger APK resets the stored
 * timer to zero and sets Util.broadcastapiflag. Once the app is found, the pending flag is cleared
 * whether or not the APK is larger.
 */
package com.peldelia.shout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.peldelia.shout.CommonClass.Preference;

import java.io.File;

public class Broadcast extends BroadcastReceiver {


    public Broadcast() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Package broadcasts carry a package: URI, so the scheme-specific part is the bare name;
        // for example, package:com.example.app gives com.example.app.
        com.peldelia.shout.CommonClass.Util.packageName = intent.getData().getEncodedSchemeSpecificPart();
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(com.peldelia.shout.CommonClass.Util.packageName, 0);
            File apkFile = new File(ai.publicSourceDir);
            long length = apkFile.length();
            Log.e("GetSize", "AppSize: " + length);
            if (com.peldelia.shout.CommonClass.Util.isTaskInstall) {
                com.peldelia.shout.CommonClass.Util.isTaskInstall = false;
                if (length > Long.valueOf(Preference.getAppSize())) {
                    Preference.setTimer(0L);
                    com.peldelia.shout.CommonClass.Util.broadcastapiflag = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
