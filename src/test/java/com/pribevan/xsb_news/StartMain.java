package com.pribevan.xsb_news;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start: boots the app under Robolectric through {@link AppStart} and prints the screen.
 * mvn -q test-compile exec:exec@run [-Dactivity=fully.qualified.ActivityName]
 */
public class StartMain {
    /**
     * Prints each failure's trace. The exit status is 0 only when the run passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
