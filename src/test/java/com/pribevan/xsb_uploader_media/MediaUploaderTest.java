/*
 * Robolectric tests of MediaUploader's two entry points. upload reports through
 * IMediaUploadListener with URL strings and UploadedVideo lists. upload_new reports each image and
 * video through IMediaUploadNewListener, ends with successAll and refuses through cantUpload.
 * Outcome records upload's callbacks, and as a MediaUploadImgListener it also receives
 * upload_new's callbacks reduced to success, failure and cancel. Calls logs upload_new callbacks
 * as strings in arrival order.
 */
package com.pribevan.xsb_uploader_media;

import static com.pribevan.xsb_uploader_image.UploadTestSupport.await;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.fetch;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.file;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.idle;
import static com.pribevan.xsb_uploader_image.UploadTestSupport.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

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
import java.util.function.Consumer;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MediaUploaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File img1, img2, video;

    /** What an IMediaUploadListener and a MediaUploadImgListener get. */
    static class Outcome extends MediaUploadImgListener implements IMediaUploadListener {
        List<String> images;
        List<UploadedVideo> videos;
        String failed;
        int successes, canceled;

        @Override
        public void onMediaUploadSuccess(List<String> images, List<UploadedVideo> videos) {
            this.images = images;
            this.videos = videos;
            successes++;
        }

        @Override
        public void onMediaUploadFailed(int code, String msg) {
            failed = code + ":" + msg;
        }

        @Override
        public void onMediaUploadCanceled() {
            canceled++;
        }

        boolean done() {
            // Any of the three outcomes ends a wait. Successes and cancels are counted so tests
            // can assert a callback came exactly once.
            return successes + canceled > 0 || failed != null;
        }
    }

    /** Records every upload_new callback in order. */
    static class Calls extends IMediaUploadNewListener {
        /**
         * calls holds entries such as "image1:false:<error>" or "videos 1/0". images keeps every
         * per-image response, failed ones included, in arrival order.
         */
        final List<String> calls = new ArrayList<>();
        final List<UploadFileResponse> images = new ArrayList<>();

        @Override
        public void onUploadImageSingleResult(UploadFileResponse response, boolean ret, String errorMsg, int index) {
            // The error text is appended only for failures, so a success logs just "image0:true".
            calls.add("image" + index + ":" + ret + (ret ? "" : ":" + errorMsg));
            images.add(response);
        }

        @Override
        public void onUploadImageSuccess(List<UploadFileResponse> imgs, List<UploadFileResponse> imgs_fail) {
            calls.add("images " + imgs.size() + "/" + imgs_fail.size());
        }

        @Override
        public void onUploadImageCanceled(String msg, int type) {
            calls.add("images canceled");
        }

        @Override
        public void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean ret, String errorMsg, int index) {
            calls.add("video" + index + ":" + ret);
        }

        @Override
        public void onUploadVideoSuccess(List<UploadedVideo> uploadedVideos, List<UploadedVideo> failVideos) {
            calls.add("videos " + uploadedVideos.size() + "/" + failVideos.size());
        }

        @Override
        public void onUploadVideoProgress(long uploadFileSize, long totalFileSize, boolean showSpeed, String speedTxt) {
        }

        @Override
        public void onUploadVideoCanceled(String msg, int type) {
            calls.add("videos canceled");
        }

        @Override
        public void cantUpload(String msg, int code) {
            calls.add("cant " + code + ":" + msg);
        }

        @Override
        public void successAll() {
            calls.add("all");
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Each test gets fresh files in a new temporary folder. The sizes differ, so each file's
        // seeded bytes differ too.
        img1 = file(tmp.getRoot(), "img1.jpg", 4000);
        img2 = file(tmp.getRoot(), "img2.png", 3000);
        video = file(tmp.getRoot(), "clip.mp4", 9000);
    }

    private Outcome upload(Consumer<Outcome> start) {
        Outcome o = new Outcome();
        // start receives the Outcome to pass as listener, then upload blocks in await until done.
        start.accept(o);
        await(o::done);
        return o;
    }

    @Test
    public void uploadSendsImagesThenVideosAndReportsTheirUrls() throws Exception {
        // The cast selects the overload taking a List<String> of videos. With videos null, the
        // Outcome's videos stay null.
        Outcome images = upload(o -> new MediaUploader().upload(Arrays.asList(img1.getPath(), img2.getPath()), (List<String>) null, o, 0));
        assertArrayEquals(read(img1), fetch(images.images.get(0)));
        assertArrayEquals(read(img2), fetch(images.images.get(1)));
        assertNull(images.videos);

        Outcome v = upload(o -> new MediaUploader().upload((List<String>) null, video.getPath(), o, 0));
        UploadedVideo uploaded = v.videos.get(0);
        assertEquals(video.getPath(), uploaded.originalFilePath);
        assertArrayEquals(read(video), fetch(uploaded.videoUrl));
        assertNotNull(uploaded.id);
        assertNotNull(uploaded.cover);

        // This and the next call use the overloads that take single paths as Strings. Each must
        // still report one image and one video in a single success.
        Outcome both = upload(o -> new MediaUploader().upload(img1.getPath(), Collections.singletonList(video.getPath()), o, 0));
        Outcome both2 = upload(o -> new MediaUploader().upload(img2.getPath(), video.getPath(), o, 0));
        for (Outcome b : Arrays.asList(both, both2)) {
            assertEquals(1, b.successes);
            assertEquals(1, b.images.size());
            assertEquals(1, b.videos.size());
        }
        assertArrayEquals(read(img2), fetch(both2.images.get(0)));
    }

    @Test
    public void uploadNewReportsEachFileThenSuccessAllOnce() throws Exception {
        File missing = new File(tmp.getRoot(), "gone.jpg");
        Calls c = new Calls();
        // The missing file is listed second, so its failure is image index 1. The expected order
        // puts all image results and their summary before any video callback, with successAll
        // last.
        new MediaUploader().upload_new(Arrays.asList(img1.getPath(), missing.getPath()), Collections.singletonList(video.getPath()), c, 1);
        await(() -> c.calls.contains("all"));
        // a failed file carries its error text; the response still names the file
        assertEquals(Arrays.asList("image0:true", "image1:false:" + missing + " (No such file or directory)", "images 1/1",
                "video0:true", "videos 1/0", "all"), c.calls);
        assertEquals(missing.getPath(), c.images.get(1).getOriginalFilePath());

        Calls images = new Calls();
        // With null on one side, that kind reports no callbacks at all, yet successAll still
        // arrives.
        new MediaUploader().upload_new(Collections.singletonList(img2.getPath()), null, images, 1);
        Calls videos = new Calls();
        new MediaUploader().upload_new(null, Collections.singletonList(video.getPath()), videos, 1);
        // The two uploads run at the same time on separate instances, and the test waits for both
        // before asserting.
        await(() -> images.calls.contains("all") && videos.calls.contains("all"));
        assertEquals(Arrays.asList("image0:true", "images 1/0", "all"), images.calls);
        assertEquals(Arrays.asList("video0:true", "videos 1/0", "all"), videos.calls);
    }

    @Test
    public void busyAndEmptyUploadsStartNothing() {
        MediaUploader uploader = new MediaUploader();
        Outcome first = new Outcome();
        // first is not awaited, so it is still running when the next calls reach the same
        // uploader.
        uploader.upload(Collections.singletonList(img1.getPath()), (List<String>) null, first, 0);
        Outcome busy = new Outcome();
        uploader.upload(Collections.singletonList(img2.getPath()), (List<String>) null, busy, 0);
        // The busy refusal arrives at once, without running the looper: code -1000 with the error
        // text, through onMediaUploadFailed for upload and cantUpload for upload_new.
        assertEquals("-1000:已经有文件正在上传", busy.failed);
        Calls busyNew = new Calls();
        uploader.upload_new(Collections.singletonList(img2.getPath()), null, busyNew, 1);
        assertEquals(Collections.singletonList("cant -1000:已经有文件正在上传"), busyNew.calls);
        // Waiting here lets the empty-list checks run on an uploader that is no longer busy.
        await(first::done);

        Outcome empty = new Outcome();
        // An empty image list with null videos is refused at once with -2000, as is null images
        // with an empty video list for upload_new.
        uploader.upload(new ArrayList<>(), (List<String>) null, empty, 0);
        assertEquals("-2000:没有文件要上传", empty.failed);
        Calls emptyNew = new Calls();
        uploader.upload_new(null, new ArrayList<>(), emptyNew, 1);
        assertEquals(Collections.singletonList("cant -2000:没有文件要上传"), emptyNew.calls);
        // The refused calls leave the first upload untouched, and it still succeeded exactly once.
        assertEquals(1, first.successes);
    }

    @Test
    public void cancelAndDestroyStopUploadsAndReportOnce() {
        MediaUploader uploader = new MediaUploader();
        Calls c = new Calls();
        uploader.upload_new(Collections.singletonList(img1.getPath()), Collections.singletonList(video.getPath()), c, 1);
        // The asserts expect this cancel to produce only "images canceled", with no video callback
        // at all.
        uploader.cancel();
        Outcome a = new Outcome();
        new MediaUploader().upload(Collections.singletonList(img1.getPath()), (List<String>) null, a, 0);
        Outcome b = new Outcome();
        new MediaUploader().upload((List<String>) null, Collections.singletonList(video.getPath()), b, 0);
        // destroy is called on the class, yet a and b, started on other instances, each report
        // canceled once.
        MediaUploader.destroy();
        // The 500 ms idle lets late results reach the main looper, and none of them may become a
        // success.
        idle(500);
        assertEquals(Collections.singletonList("images canceled"), c.calls);
        assertEquals(1, a.canceled);
        assertEquals(1, b.canceled);
        assertEquals(0, a.successes + b.successes);
    }

    @Test
    public void mediaUploadImgListenerReducesResults() {
        Outcome images = new Outcome();
        // Outcome serves here as upload_new's listener. Its MediaUploadImgListener side turns
        // per-file callbacks into onMediaUploadSuccess, onMediaUploadFailed or
        // onMediaUploadCanceled.
        new MediaUploader().upload_new(Arrays.asList(img1.getPath(), img2.getPath()), null, images, 1);
        Outcome videos = new Outcome();
        new MediaUploader().upload_new(null, Collections.singletonList(video.getPath()), videos, 1);
        Outcome failed = new Outcome();
        new MediaUploader().upload_new(Collections.singletonList(tmp.getRoot() + "/gone.jpg"), null, failed, 1);
        await(() -> images.done() && videos.done() && failed.done());
        assertEquals(2, images.images.size());
        assertEquals(1, videos.videos.size());
        // A failed image reduces to code 0 and a fixed error text, not the file's own error
        // message.
        assertEquals("0:图片上传失败", failed.failed);

        Outcome canceled = new Outcome();
        MediaUploader uploader = new MediaUploader();
        uploader.upload_new(Collections.singletonList(img1.getPath()), null, canceled, 1);
        // Cancelling right after the start reaches Outcome as one onMediaUploadCanceled and no
        // success.
        uploader.cancel();
        idle(300);
        assertEquals(1, canceled.canceled);
        assertEquals(0, canceled.successes);
    }
}
