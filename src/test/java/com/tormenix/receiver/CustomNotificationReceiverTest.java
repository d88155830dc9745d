/*
 * Checks CustomNotificationReceiver by broadcasting it a requestCode and a carried Intent. It must
 * start that intent as a new task and, a moment later, cancel the notification whose id equals
 * requestCode. Without a requestCode nothing starts. Notifications are posted and read through the
 * NotificationManager shadow, and the looper is idled because delivery and the delayed cancel run
 * as main-looper tasks.
 */
package com.tormenix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomNotificationReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tapStartsTheCarriedIntentThenCancelsTheNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 7 matches the requestCode extra, so the receiver's cancel can be
        // observed.
        manager.notify(7, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.stat_notify_chat).build());
        // The target only names a class; the shadow records the start without resolving it.
        Intent target = new Intent(Intent.ACTION_VIEW).setClassName(app, "com.pribevan.xsb_mine.activity.MineFavouriteActivity");
        app.sendBroadcast(new Intent(app, CustomNotificationReceiver.class).putExtra("requestCode", 7).putExtra("intent", target));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(target.getComponent(), started.getComponent());
        // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which must
        // be set on the started intent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Right after delivery the notification is still present. Only after one second of looper
        // time is it gone, so the cancel is posted with a delay.
        assertNotNull(shadowOf(manager).getNotification(7));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(manager).getNotification(7));
    }

    @Test
    public void withoutRequestCodeNothingStarts() {
        // The intent extra is present but requestCode is not.
        app.sendBroadcast(new Intent(app, CustomNotificationReceiver.class).putExtra("intent", new Intent(Intent.ACTION_VIEW)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
