/*
 * Uploads videos through an ImageUploader subclass whose saveImg stores the cover from the token
 * response, keyed by file path, before the usual success handling. The result listener builds an
 * UploadedVideo for each file, filling URL, id and cover on success. It reports byte progress
 * against the summed size of all files. Cancels and the end-of-run lists are passed on to the
 * caller's listener.
 */
package com.pribevan.xsb_uploader_video;

import com.pribevan.xsb_uploader_image.ImageUploader;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressNewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多视频上传：逐个返回结果，全部结束后回调一次 onUploadVideoSuccess(成功, 失败)
 */
public class VideoUploader_New {
    /**
     * Kept so isUploading and cancelUpload reach the current run.
     */
    private ImageUploader uploader;

    public boolean isUploading() {
        return uploader != null && uploader.isUploading();
    }

    public void cancelUpload() {
        if (uploader != null) {
            uploader.cancel();
        }
    }

    public void upload(List<String> paths, IUploadVideoProgressNewListener listener, int type) {
        // 封面地址随上传凭证返回
        final Map<String, String> covers = new HashMap<>();
        uploader = new ImageUploader() {
            @Override
            public void saveImg(UploadTokenResponse uploadTokenResponse, String filePath) {
                // Must run before super.saveImg, which fires the single result that reads this
                // cover.
                covers.put(filePath, uploadTokenResponse.cover);
                super.saveImg(uploadTokenResponse, filePath);
            }
        };
        uploader.setType(type);
        // The total is computed once up front; a missing file counts as 0 bytes because
        // File.length returns 0 for it.
        long total = 0;
        for (String path : paths) {
            total += length(path);
        }
        final long totalLength = total;
        uploader.upload(paths, new IUploadImageResultListener() {
            final List<UploadedVideo> success = new ArrayList<>();
            final List<UploadedVideo> fail = new ArrayList<>();
            long uploaded;

            @Override
            public void onUploadImageSingleResult(UploadFileResponse response, boolean uploadFlag, String errorMsg, int index) {
                UploadedVideo video = new UploadedVideo(response.getOriginalFilePath());
                if (uploadFlag) {
                    video.videoUrl = response.imgUrl;
                    video.id = response.getId();
                    video.cover = covers.get(response.getOriginalFilePath());
                    success.add(video);
                } else {
                    fail.add(video);
                }
                // Failed files also add their size, so if the sizes do not change, progress
                // reaches totalLength once every file has a result; for example, files of 10 and
                // 30 MB report 10 and then 40 of 40.
                uploaded += length(response.getOriginalFilePath());
                listener.onUploadVideoProgress(uploaded, totalLength, false, null);
                listener.onUploadVideoSingleResult(video, uploadFlag, errorMsg, index);
            }

            @Override
            public void onUploadImageSuccess(List<UploadFileResponse> uploadFileResponseList, List<UploadFileResponse> uploadFileResponse_failList) {
                listener.onUploadVideoSuccess(success, fail);
            }

            @Override
            public void onUploadImageCanceled(String msg, int type) {
                listener.onUploadVideoCanceled(msg, type);
            }
        });
    }

    /**
     * A null path counts as zero bytes instead of throwing.
     */
    private static long length(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
