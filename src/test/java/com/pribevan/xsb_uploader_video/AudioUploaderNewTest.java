/*
 * Robolectric tests of AudioUploaderNew.uploadList. Each clip path is paired with 3000L, and the
 * list goes to the uploader with an Audio listener. The test then waits on the main looper until
 * onUploadAudioFinish sets failed. Audio logs "ret:isLastFile" for each clip and keeps the finish
 * lists for the asserts.
 */
package com.pribevan.xsb_uploader_video;

import static com.pribevan.xsb_uploader_image.UploadTestSupport.await;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.fetch;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.file;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class AudioUploaderNewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static class Audio implements IUploadAudioProgressListener {
        final List<String> single = new ArrayList<>();
        List<SaveAudioResponse> fail, success;
        /**
         * A boxed Boolean, so null means the finish callback has not arrived yet, which is what
         * await polls for.
         */
        Boolean failed;

        @Override
        public void onUploadAudioProgress(long progress, long total, boolean networkCancel, String errorMsg) {
        }

        @Override
        public void onUploadAudioSingleResult(SaveAudioResponse result, boolean ret, String errorMsg, int errorCode, boolean isLastFile) {
            // Logging isLastFile lets the tests check that only the final clip, whether it failed
            // or not, is marked last.
            single.add(ret + ":" + isLastFile);
        }

        @Override
        public void onUploadAudioFinish(List<SaveAudioResponse> failList, List<SaveAudioResponse> successList, boolean isUploadAudioFailed) {
            fail = failList;
            success = successList;
            failed = isUploadAudioFailed;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    private Audio upload(File... clips) {
        ArrayList<Pair<String, Long>> pairs = new ArrayList<>();
        // Every clip gets the same 3000L as the pair's second value, and uploadList always gets 2.
        // Neither varies between tests.
        for (File clip : clips) pairs.add(new Pair<>(clip.getPath(), 3000L));
        Audio audio = new Audio();
        new AudioUploaderNew().uploadList(pairs, audio, 2);
        await(() -> audio.failed != null);
        return audio;
    }

    @Test
    public void uploadListReportsEachClipUrlAndFinishes() throws Exception {
        File one = file(tmp.getRoot(), "voice1.amr", 6000);
        File two = file(tmp.getRoot(), "voice2.amr", 4000);
        Audio audio = upload(one, two);
        // Two clips give "true:false" then "true:true", so results arrive in list order.
        assertEquals(List.of("true:false", "true:true"), audio.single);
        assertFalse(audio.failed);
        assertEquals(2, audio.success.size());
        assertEquals(one.getPath(), audio.success.get(0).originalFilePath);
        // Each audio_url serves the exact bytes of its own clip.
        assertArrayEquals(read(one), fetch(audio.success.get(0).audio_url));
        assertArrayEquals(read(two), fetch(audio.success.get(1).audio_url));
    }

    @Test
    public void aMissingClipFailsAndTheListStillFinishes() throws Exception {
        File gone = new File(tmp.getRoot(), "gone.amr");
        File ok = file(tmp.getRoot(), "ok.amr", 2000);
        // gone is never written, so it fails first, while ok, listed after it, still uploads and
        // ends the list.
        Audio audio = upload(gone, ok);
        assertEquals(List.of("false:false", "true:true"), audio.single);
        // One failed clip is enough to set isUploadAudioFailed. The failed entry still carries its
        // originalFilePath.
        assertTrue(audio.failed);
        assertEquals(gone.getPath(), audio.fail.get(0).originalFilePath);
        assertEquals(1, audio.success.size());
    }
}
