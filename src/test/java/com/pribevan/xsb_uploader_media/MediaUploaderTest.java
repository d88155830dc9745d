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
import static org.junit.Assert.assertTrue;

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
            return successes + canceled > 0 || failed != null;
        }
    }

    /** Records every upload_new callback in order. */
    static class Calls extends IMediaUploadNewListener {
        final List<String> calls = new ArrayList<>();
        final List<UploadFileResponse> images = new ArrayList<>();
        final List<UploadedVideo> videos = new ArrayList<>();

        @Override
        public void onUploadImageSingleResult(UploadFileResponse response, boolean ret, String errorMsg, int index) {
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
            videos.add(uploadedVideo);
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
        img1 = file(tmp.getRoot(), "img1.jpg", 4000);
        img2 = file(tmp.getRoot(), "img2.png", 3000);
        video = file(tmp.getRoot(), "clip.mp4", 9000);
    }

    private Outcome upload(Outcome o) {
        await(o::done);
        return o;
    }

    @Test
    public void uploadSendsImagesThenVideosAndReportsTheirUrls() throws Exception {
        List<String> images = Arrays.asList(img1.getPath(), img2.getPath());
        Outcome o = new Outcome();
        new MediaUploader().upload(images, (List<String>) null, o, 0);
        upload(o);
        assertEquals(1, o.successes);
        assertArrayEquals(read(img1), fetch(o.images.get(0)));
        assertArrayEquals(read(img2), fetch(o.images.get(1)));
        assertNull(o.videos);

        Outcome v = new Outcome();
        new MediaUploader().upload((List<String>) null, video.getPath(), v, 0);
        upload(v);
        UploadedVideo uploaded = v.videos.get(0);
        assertEquals(video.getPath(), uploaded.originalFilePath);
        assertArrayEquals(read(video), fetch(uploaded.videoUrl));
        assertNotNull(uploaded.id);
        assertNotNull(uploaded.cover);

        Outcome both = new Outcome();
        new MediaUploader().upload(img1.getPath(), Collections.singletonList(video.getPath()), both, 0);
        upload(both);
        Outcome both2 = new Outcome();
        new MediaUploader().upload(img2.getPath(), video.getPath(), both2, 0);
        upload(both2);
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
        new MediaUploader().upload_new(Arrays.asList(img1.getPath(), missing.getPath()), Collections.singletonList(video.getPath()), c, 1);
        await(() -> c.calls.contains("all"));
        assertEquals(6, c.calls.size());
        assertEquals(Arrays.asList("image0:true", "images 1/1", "video0:true", "videos 1/0", "all"),
                Arrays.asList(c.calls.get(0), c.calls.get(2), c.calls.get(3), c.calls.get(4), c.calls.get(5)));
        // a failed file carries its error text; the response still names the file
        assertTrue(c.calls.get(1).startsWith("image1:false:"));
        assertTrue(c.calls.get(1).length() > "image1:false:".length());
        assertEquals(missing.getPath(), c.images.get(1).getOriginalFilePath());
        assertArrayEquals(read(img1), fetch(c.images.get(0).imgUrl));
        assertArrayEquals(read(video), fetch(c.videos.get(0).videoUrl));

        Calls images = new Calls();
        new MediaUploader().upload_new(Collections.singletonList(img2.getPath()), null, images, 1);
        Calls videos = new Calls();
        new MediaUploader().upload_new(null, Collections.singletonList(video.getPath()), videos, 1);
        await(() -> images.calls.contains("all") && videos.calls.contains("all"));
        assertEquals(Arrays.asList("image0:true", "images 1/0", "all"), images.calls);
        assertEquals(Arrays.asList("video0:true", "videos 1/0", "all"), videos.calls);
    }

    @Test
    public void busyAndEmptyUploadsStartNothing() {
        MediaUploader uploader = new MediaUploader();
        Outcome first = new Outcome();
        uploader.upload(Collections.singletonList(img1.getPath()), (List<String>) null, first, 0);
        Outcome busy = new Outcome();
        uploader.upload(Collections.singletonList(img2.getPath()), (List<String>) null, busy, 0);
        assertEquals("-1000:已经有文件正在上传", busy.failed);
        Calls busyNew = new Calls();
        uploader.upload_new(Collections.singletonList(img2.getPath()), null, busyNew, 1);
        assertEquals(Collections.singletonList("cant -1000:已经有文件正在上传"), busyNew.calls);
        upload(first);

        Outcome empty = new Outcome();
        uploader.upload(new ArrayList<>(), (List<String>) null, empty, 0);
        assertEquals("-2000:没有文件要上传", empty.failed);
        Calls emptyNew = new Calls();
        uploader.upload_new(null, new ArrayList<>(), emptyNew, 1);
        assertEquals(Collections.singletonList("cant -2000:没有文件要上传"), emptyNew.calls);
        assertEquals(1, first.successes);
    }

    @Test
    public void cancelAndDestroyStopUploadsAndReportOnce() {
        MediaUploader uploader = new MediaUploader();
        Calls c = new Calls();
        uploader.upload_new(Collections.singletonList(img1.getPath()), Collections.singletonList(video.getPath()), c, 1);
        uploader.cancel();
        Outcome a = new Outcome();
        new MediaUploader().upload(Collections.singletonList(img1.getPath()), (List<String>) null, a, 0);
        Outcome b = new Outcome();
        new MediaUploader().upload((List<String>) null, Collections.singletonList(video.getPath()), b, 0);
        MediaUploader.destroy();
        idle(500);
        assertEquals(Collections.singletonList("images canceled"), c.calls);
        assertEquals(1, a.canceled);
        assertEquals(1, b.canceled);
        assertEquals(0, a.successes + b.successes);
    }

    @Test
    public void mediaUploadImgListenerReducesResults() {
        Outcome images = new Outcome();
        new MediaUploader().upload_new(Arrays.asList(img1.getPath(), img2.getPath()), null, images, 1);
        Outcome videos = new Outcome();
        new MediaUploader().upload_new(null, Collections.singletonList(video.getPath()), videos, 1);
        Outcome failed = new Outcome();
        new MediaUploader().upload_new(Collections.singletonList(tmp.getRoot() + "/gone.jpg"), null, failed, 1);
        await(() -> images.done() && videos.done() && failed.done());
        assertEquals(2, images.images.size());
        assertEquals(1, videos.videos.size());
        assertEquals("0:图片上传失败", failed.failed);

        Outcome canceled = new Outcome();
        MediaUploader uploader = new MediaUploader();
        uploader.upload_new(Collections.singletonList(img1.getPath()), null, canceled, 1);
        uploader.cancel();
        idle(300);
        assertEquals(1, canceled.canceled);
        assertEquals(0, canceled.successes);
    }
}
