package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Starts pages. A route is a string resource naming the action of the page to open; a url opens
 * the page that handles it (a web page for http/https).
 */
public class JumpUtils {

    public static void activityJump(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // -1: start without expecting a result.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), -1);
    }

    public static void activityJump(Context context, int routeStrRes) {
        activityJump(context, routeStrRes, null);
    }

    public static void activityJump(Context context, int routeStrRes, Bundle bundle) {
        activityJump(context, routeStrRes, bundle, -1);
    }

    /**
     * requestCode -1 starts without waiting for a result.
     */
    public static void activityJump(Context context, int routeStrRes, Bundle bundle, int requestCode) {
        // Unlike the url overload, context must not be null here, and routeStrRes must name an
        // existing string.
        Intent intent = new Intent(context.getString(routeStrRes));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent, requestCode);
    }

    private static void start(Context context, Intent intent, int requestCode) {
        try {
            // A negative requestCode makes startActivityForResult act as startActivity.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context needs NEW_TASK, or startActivity throws.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException ignored) {
            // the route's page is not installed
        }
    }

    /**
     * The extra, else the query parameter of the intent's uri; null without an intent.
     */
    public static String getString(String key, Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        // The extra wins over the uri. Non-String extras are converted, e.g. Integer 5 becomes
        // "5".
        if (extras != null && extras.get(key) != null) {
            return String.valueOf(extras.get(key));
        }
        Uri uri = intent.getData();
        // Opaque uris such as mailto:x have no query, and getQueryParameter would throw on them.
        return uri == null || uri.isOpaque() ? null : uri.getQueryParameter(key);
    }

    /**
     * Like {@link #getString}, -1 when absent or not a number.
     */
    public static int getInt(String key, Intent intent) {
        String value = getString(key, intent);
        try {
            // "12" gives 12 and "1.5" gives -1, so a stored -1 looks the same as absent.
            return value == null ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
