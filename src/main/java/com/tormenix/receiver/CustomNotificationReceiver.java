/*
 * Handles a broadcast that carries a request code and an activity Intent: it launches that
 * activity, collapses the notification shade by reflection, and about one second later cancels the
 * notification whose id equals the request code. Nothing happens unless both extras are present.
 */
package com.tormenix.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

public class CustomNotificationReceiver extends BroadcastReceiver {
    private void collapseStatusBar(Context context) {
        try {
            // The status bar service is fetched by its raw name and driven by reflection, so any
            // lookup or invoke failure lands in the catch below and only leaves the panel open.
            Object statusBarManager = context.getSystemService("statusbar");
            if (statusBarManager == null) {
                return;
            }
            Method collapse;
            // API 16 and below expose collapse(); later levels use collapsePanels().
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jdoe", "崩溃");
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.e("jdoe", "onReceive");
        // -1 is the absent marker, so a real request code of -1 is treated as missing too.
        final int requestCode = intent.getIntExtra("requestCode", -1);
        Intent target = intent.getParcelableExtra("intent");
        if (requestCode != -1 && target != null) {
            // A receiver's context is not an Activity, so the launch needs its own task flag.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(target);
            // The cancel is posted 1000 ms later on the current thread's looper, so it runs after
            // collapseStatusBar below has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.cancel(requestCode);
                    }
                }
            }, 1000);
            collapseStatusBar(context);
        }
    }
}
