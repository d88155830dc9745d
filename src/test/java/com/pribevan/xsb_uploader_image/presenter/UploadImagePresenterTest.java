/*
 * Robolectric tests of ImageUploader against the server. Each test builds paths from temporary
 * files and starts an upload with a Results listener. It then waits on the main looper with await
 * until onUploadImageSuccess fills ok, or idles a fixed time after cancel. The server's cloudType
 * is changed through cloudType() and set back to 4 after every test.
 */
package com.pribevan.xsb_uploader_image.presenter;

import static com.pribevan.xsb_uploader_image.UploadTestSupport.await;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.cloudType;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.fetch;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.file;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.idle;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevan.xsb_uploader_image.ImageUploader;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UploadImagePresenterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Callbacks write these fields and the test thread reads them after await or idle has run the
     * main looper. ok and fail stay null until the batch completes.
     */
    static class Results implements IUploadImageResultListener {
        final List<String> single = new ArrayList<>();
        List<UploadFileResponse> ok;
        List<UploadFileResponse> fail;
        int canceled;

        @Override
        public void onUploadImageSingleResult(UploadFileResponse response, boolean uploadFlag, String errorMsg, int index) {
            // Entries read like "0:true:". On success errorMsg is empty rather than null, since
            // null would print as "null", and the assertions compare these strings exactly.
            single.add(index + ":" + uploadFlag + ":" + errorMsg);
        }

        @Override
        public void onUploadImageSuccess(List<UploadFileResponse> ok, List<UploadFileResponse> fail) {
            this.ok = ok;
            this.fail = fail;
        }

        @Override
        public void onUploadImageCanceled(String msg, int type) {
            canceled++;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Puts cloudType back to 4 whatever a test set, so each test ends with the same server
        // setting.
        cloudType(4);
    }

    private Results upload(ImageUploader uploader, File... files) {
        Results results = new Results();
        List<String> paths = new ArrayList<>();
        // Paths go in the order the files are given, and that order is the index recorded in
        // single.
        for (File f : files) paths.add(f.getPath());
        uploader.upload(paths, results);
        return results;
    }

    @Test
    public void eachCloudTypeSendsItsFormFieldsAndTheFileArrives() throws Exception {
        // The type is set before each upload because it applies to new upload tokens. Size 3000 +
        // type gives each file its own bytes.
        for (int type : new int[]{1, 2, 4}) {
            cloudType(type);
            File f = file(tmp.getRoot(), "pic" + type + ".jpg", 3000 + type);
            Results r = upload(new ImageUploader(), f);
            await(() -> r.ok != null);
            assertEquals("type " + type, Collections.singletonList("0:true:"), r.single);
            UploadFileResponse response = r.ok.get(0);
            assertEquals(f.getPath(), response.getOriginalFilePath());
            assertTrue(response.getId() != null && !response.getId().isEmpty());
            // Comparing the fetched imgUrl bytes with the file shows the upload arrived intact for
            // every cloudType.
            assertArrayEquals(read(f), fetch(response.imgUrl));
        }
    }

    @Test
    public void aTokenAnswerWithoutUploadTokenFailsThatFileOnly() throws Exception {
        // tmp.newFile makes a zero-byte file. Only it is expected to fail, at index 0 with the
        // shown error text, while pic at index 1 still succeeds and each lands in its own list.
        File empty = tmp.newFile("empty.jpg");
        File pic = file(tmp.getRoot(), "pic.png", 500);
        Results r = upload(new ImageUploader(), empty, pic);
        await(() -> r.ok != null);
        assertEquals(Arrays.asList("0:false:上传文件失败", "1:true:"), r.single);
        assertEquals(empty.getPath(), r.fail.get(0).getOriginalFilePath());
        assertEquals(pic.getPath(), r.ok.get(0).getOriginalFilePath());
    }

    @Test
    public void cancelReachesTheViewOnceAndDropsLaterResults() throws Exception {
        ImageUploader uploader = new ImageUploader();
        Results r = upload(uploader, file(tmp.getRoot(), "a.jpg", 2000), file(tmp.getRoot(), "b.jpg", 2000));
        // cancel comes straight after upload, while isUploading is still true, before the main
        // looper has run any result.
        assertTrue(uploader.isUploading());
        uploader.cancel();
        // The 500 ms idle gives late results time to arrive. The asserts then show one cancel
        // report and no per-file or batch result.
        idle(500);
        assertEquals(1, r.canceled);
        assertFalse(uploader.isUploading());
        assertTrue(r.single.isEmpty());
        assertEquals(null, r.ok);
    }
}
