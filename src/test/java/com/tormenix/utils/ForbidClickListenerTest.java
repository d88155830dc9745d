/*
 * Exercises ForbidClickListener through a subclass that counts onFilteredClick and onRapidClick
 * calls and can override the interval. A click arriving within the interval after a passed click
 * goes to onRapidClick instead of onFilteredClick. A click after the interval passes again.
 */
package com.tormenix.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForbidClickListenerTest {
    static class Clicks extends ForbidClickListener {
        final int interval;
        int filtered, rapid;

        Clicks(int interval) {
            this.interval = interval;
        }

        @Override
        protected void onFilteredClick(View v) {
            filtered++;
        }

        @Override
        protected void onRapidClick() {
            rapid++;
        }

        @Override
        protected int getClickInterval() {
            // A negative interval keeps the base class value.
            return interval < 0 ? super.getClickInterval() : interval;
        }
    }

    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void oneClickPassesPerIntervalAndRapidOnesAreReported() {
        // With the default interval, two immediate clicks give one pass and one rapid report.
        Clicks clicks = new Clicks(-1);
        view.setOnClickListener(clicks);
        view.performClick();
        view.performClick();
        assertEquals(1, clicks.filtered);
        assertEquals(1, clicks.rapid);
    }

    @Test
    public void aClickAfterTheIntervalPasses() throws Exception {
        Clicks clicks = new Clicks(50);
        view.setOnClickListener(clicks);
        view.performClick();
        // Advances both wall-clock time and the main looper's clock by 60 ms, past the 50 ms
        // interval, so the next click passes whichever clock is read.
        Thread.sleep(60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        view.performClick();
        view.performClick();
        // The first and the delayed click pass; the one right after the delayed click is rapid.
        assertEquals(2, clicks.filtered);
        assertEquals(1, clicks.rapid);
    }
}
