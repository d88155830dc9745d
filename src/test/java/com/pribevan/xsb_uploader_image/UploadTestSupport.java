/*
 * Shared helpers for the upload tests. They write files with seeded random bytes and read them
 * back. They fetch uploaded URLs over HTTP and post the cloudType setting to Backend.start()'s
 * base URL. They also pump Robolectric's main looper, so callbacks posted there run while the test
 * thread waits.
 */
package com.pribevan.xsb_uploader_image;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Files, the stand-in's upload settings and waiting on the main looper for the upload tests. */
public final class UploadTestSupport {
    private UploadTestSupport() {
    }

    /** Runs the main looper (where upload results arrive) until done. */
    public static void await(BooleanSupplier done) {
        // Each round idles the looper, sleeps 5 ms and idles again. The wait gives up after 6000
        // rounds, at least 30 seconds of sleep, and checks done once more before failing.
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            idle(5);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    public static void idle(long ms) {
        // Idling both before and after the sleep runs callbacks that were already queued and those
        // that worker threads post during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File file(File dir, String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        // Seeding with the name's hash plus the size makes contents repeatable: the same name and
        // size always give the same bytes. An existing file is overwritten.
        new Random(name.hashCode() + size).nextBytes(bytes);
        File f = new File(dir, name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    public static byte[] read(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }
    /** GET of an uploaded file's URL; null when the server has no such file. */
    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200, not only 404, gives null. The body is read whole into memory.
        if (c.getResponseCode() != 200) return null;
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** The cloudType the stand-in gives new upload tokens. */
    public static void cloudType(int type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + "tss/config").openConnection();
        // setDoOutput plus a written body makes HttpURLConnection send a POST whose form body is
        // cloudType=type.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("cloudType=" + type).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status sends the request. A non-200 answer throws with the code, failing the
        // calling test.
        if (c.getResponseCode() != 200) throw new IOException("tss/config: " + c.getResponseCode());
    }
}
