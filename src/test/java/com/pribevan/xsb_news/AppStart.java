/*
 * Boots the app inside Robolectric and prints the resulting screen as an indented tree. start
 * launches Backend and stores the token property in the account preferences when one is given. It
 * then resolves the activity from the activity property or from this package's launcher intent and
 * sets it up. After that it idles the main looper 20 times, 100 ms apart, before printing. print
 * walks the decor view depth first, one line per view.
 */
package com.pribevan.xsb_news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/**
 * Starts the backend stand-in, signs in when -Dtoken is given, then the launcher (or the activity named by
 * -Dactivity), idles the main looper and prints the view tree with ids and texts. Run through {@link StartMain};
 * surefire's default pattern skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Backend.start());
        Context context = RuntimeEnvironment.getApplication();
        // A missing or empty token property leaves the app signed out.
        String token = System.getProperty("token", "");
        if (!token.isEmpty()) {
            // signed in, as the sign-in leaves the account
            context.getSharedPreferences(XSBCoreApplication.ACCOUNT, Context.MODE_PRIVATE).edit()
                    .putString(XSBCoreApplication.KEY_TOKEN, token).commit();
        }
        String name = System.getProperty("activity", "");
        // With no activity property, the launcher intent of this package is used; otherwise the
        // intent names the given class in this app's context.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // About 2 s of sleeping and idling gives asynchronous loads time to reach the views before
        // the tree is printed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Activity activity = controller.get();
        System.out.println("Started " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Each line shows the class simple name, then "#" and the resource entry name when the view
     * has an id, then "(gone)" or "(invisible)", then the quoted text of a non-empty TextView.
     * Children follow, indented two more spaces.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry throws NotFoundException, and the line is then
                // printed without a name.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
