/*
 * Coordinates image and video uploads behind a single listener. Each instance owns at most one
 * ImageUploader, one VideoUploader and one VideoUploader_New, each created on first need and then
 * reused. upload() reports through IMediaUploadListener, while upload_new() reports through
 * IMediaUploadNewListener with per-item results. Both refuse to start while a relevant uploader is
 * busy, and when given both kinds they upload images first and start videos only from the image
 * success callback. Every constructed instance joins a static list so that destroy() can cancel
 * them all.
 */
package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_image.ImageUploader;
import com.pribevan.xsb_uploader_image.i.IUploadImageListener;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.VideoUploader;
import com.pribevan.xsb_uploader_video.VideoUploader_New;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressListener;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressNewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 图片视频上传管理
 */
public final class MediaUploader {
    /**
     * Created lazily by upload or upload_new and shared by both, so a busy image upload started
     * from either path blocks the other.
     */
    private ImageUploader mImageUploader;
    /**
     * Used only by upload(); upload_new neither checks nor uses it.
     */
    private VideoUploader mVideoUploader;
    /**
     * Used only by upload_new(). The busy check in upload() ignores it, but cancel() covers it.
     */
    private VideoUploader_New mVideoUploader_new;

    /**
     * Registers the new instance under the class lock, the same lock destroy() takes, so
     * registration and the destroy sweep never interleave. Instances stay in the list until
     * destroy() clears it.
     */
    public MediaUploader() {
        synchronized (MediaUploader.class) {
            if (mInstanceList == null) {
                mInstanceList = new ArrayList<>();
            }
            mInstanceList.add(this);
        }
    }

    /**
     * 上传图片和视频资源
     *
     * @param imagePaths
     * @param videoPaths
     * @param iMediaUploadListener
     * @param catalog
     */
    public void upload(List<String> imagePaths, List<String> videoPaths, IMediaUploadListener iMediaUploadListener, int catalog) {
        // Busy check under the instance lock; it looks only at the image uploader and the
        // VideoUploader used by this method.
        synchronized (this) {
            if ((mImageUploader != null && mImageUploader.isUploading())
                    || (mVideoUploader != null && mVideoUploader.isUploading())) {
                if (iMediaUploadListener != null) {
                    // Code -1000 means an upload is already running; -2000 below means no files
                    // were given.
                    iMediaUploadListener.onMediaUploadFailed(-1000, "已经有文件正在上传");
                }
                return;
            }
        }
        // Null and empty lists count the same. Example: imagePaths = ["a.jpg"] with videoPaths =
        // null takes the image-only branch.
        boolean isImageEmpty = imagePaths == null || imagePaths.size() == 0;
        boolean isVideoEmpty = videoPaths == null || videoPaths.size() == 0;
        if (isImageEmpty && isVideoEmpty) {
            if (iMediaUploadListener != null) {
                iMediaUploadListener.onMediaUploadFailed(-2000, "没有文件要上传");
            }
            return;
        } else if (!isImageEmpty && isVideoEmpty) {
            if (mImageUploader == null) {
                mImageUploader = new ImageUploader();
            }
            mImageUploader.upload(imagePaths, new IUploadImageListener() {
                @Override
                public void onUploadImageSuccess(List<String> imageUrls) {
                    // Every listener call is guarded, so with a null listener the upload still
                    // runs but its results are dropped.
                    if (iMediaUploadListener != null) {
                        iMediaUploadListener.onMediaUploadSuccess(imageUrls, null);
                    }
                }

                @Override
                public void onUploadImageFailed(String msg, int type) {
                    if (iMediaUploadListener != null) {
                        iMediaUploadListener.onMediaUploadFailed(type, msg);
                    }
                }

                @Override
                public void onUploadImageCanceled() {
                    if (iMediaUploadListener != null) {
                        iMediaUploadListener.onMediaUploadCanceled();
                    }
                }
            });
        } else if (isImageEmpty && !isVideoEmpty) {
            if (mVideoUploader == null) {
                mVideoUploader = new VideoUploader();
            }
            // catalog is passed only to VideoUploader.upload; image uploads in this method do not
            // receive it.
            mVideoUploader.upload(videoPaths, new IUploadVideoProgressListener() {
                @Override
                public void onUploadVideoSuccess(List<UploadedVideo> videoBeanList) {
                    if (iMediaUploadListener != null) {
                        iMediaUploadListener.onMediaUploadSuccess(null, videoBeanList);
                    }
                }

                @Override
                public void onUploadVideoFailed(String msg) {
                    if (iMediaUploadListener != null) {
                        // Video failures always carry type -1, while image failures pass through
                        // the type reported by ImageUploader.
                        iMediaUploadListener.onMediaUploadFailed(-1, msg);
                    }
                }

                @Override
                public void onUploadVideoProgress(long uploadFileLength, long totalFileLength, boolean showSpeed, String speedTxt) {
                    // Progress reaches only listeners that also implement
                    // IMediaUploadProgressListener. A plain IMediaUploadListener gets none, and
                    // instanceof is false for a null listener.
                    if (iMediaUploadListener instanceof IMediaUploadProgressListener) {
                        ((IMediaUploadProgressListener) iMediaUploadListener).onUploadVideoProgress(uploadFileLength, totalFileLength, showSpeed, speedTxt);
                    }
                }

                @Override
                public void onUploadVideoCanceled() {
                    if (iMediaUploadListener != null) {
                        iMediaUploadListener.onMediaUploadCanceled();
                    }
                }
            }, catalog);
        } else {
            // Both lists are non-empty, so images go first. Videos start only inside the image
            // success callback, so an image failure or cancel ends the job before any video is
            // sent.
            if (mImageUploader == null) {
                mImageUploader = new ImageUploader();
            }
            mImageUploader.upload(imagePaths, new IUploadImageListener() {
                @Override
                public void onUploadImageSuccess(List<String> imageUrls) {
                    if (mVideoUploader == null) {
                        mVideoUploader = new VideoUploader();
                    }
                    mVideoUploader.upload(videoPaths, new IUploadVideoProgressListener() {

                        @Override
                        public void onUploadVideoSuccess(List<UploadedVideo> videoBeanList) {
                            if (iMediaUploadListener != null) {
                                // The final success carries the image URLs captured from the outer
                                // callback together with the video list, giving the caller one
                                // success for the whole job.
                                iMediaUploadListener.onMediaUploadSuccess(imageUrls, videoBeanList);
                            }
                        }

                        @Override
                        public void onUploadVideoProgress(long uploadFileLength, long totalFileLength, boolean showSpeed, String speedTxt) {
                            if (iMediaUploadListener instanceof IMediaUploadProgressListener) {
                                ((IMediaUploadProgressListener) iMediaUploadListener).onUploadVideoProgress(uploadFileLength, totalFileLength, showSpeed, speedTxt);
                            }
                        }

                        @Override
                        public void onUploadVideoFailed(String msg) {
                            if (iMediaUploadListener != null) {
                                iMediaUploadListener.onMediaUploadFailed(-1, msg);
                            }
                        }

                        @Override
                        public void onUploadVideoCanceled() {
                            if (iMediaUploadListener != null) {
                                iMediaUploadListener.onMediaUploadCanceled();
                            }
                        }
                    }, catalog);
                }

                @Override
                public void onUploadImageFailed(String msg, int type) {
                    if (iMediaUploadListener != null) {
                        iMediaUploadListener.onMediaUploadFailed(type, msg);
                    }
                }

                @Override
                public void onUploadImageCanceled() {
                    if (iMediaUploadListener != null) {
                        iMediaUploadListener.onMediaUploadCanceled();
                    }
                }
            });
        }
    }

    /**
     * @param imagePaths
     * @param videoPath            上传视频 暂时只支持一个视频上传
     * @param iMediaUploadListener
     * @param catalog
     */
    public void upload(List<String> imagePaths, String videoPath, IMediaUploadListener iMediaUploadListener, int catalog) {
        // Builds a one-element list through an anonymous ArrayList subclass. A null videoPath
        // still yields a list of size 1, so it counts as a video to upload.
        List<String> videoPaths = new ArrayList<String>() {{
            add(videoPath);
        }};
        upload(imagePaths, videoPaths, iMediaUploadListener, catalog);
    }

    /**
     * Mirrors the previous overload for one image path plus a list of videos; a null imagePath
     * likewise counts as one image.
     */
    public void upload(String imagePath, List<String> videoPaths, IMediaUploadListener iMediaUploadListener, int catalog) {
        List<String> imagePaths = new ArrayList<String>() {{
            add(imagePath);
        }};
        upload(imagePaths, videoPaths, iMediaUploadListener, catalog);
    }

    /**
     * 取消上传图片和视频
     */
    public void cancel() {
        // Each uploader is cancelled only if it reports uploading, so calling cancel() while idle
        // does nothing. All three uploaders are checked, including the one only upload_new uses.
        if (mImageUploader != null && mImageUploader.isUploading()) {
            mImageUploader.cancel();
        }
        if (mVideoUploader != null && mVideoUploader.isUploading()) {
            mVideoUploader.cancelUpload();
        }
        if (mVideoUploader_new != null && mVideoUploader_new.isUploading()) {
            mVideoUploader_new.cancelUpload();
        }
    }

    /**
     * Holds every instance constructed since the last destroy(); guarded by the MediaUploader
     * class lock.
     */
    private static List<MediaUploader> mInstanceList;

    /**
     * 销毁所有对象，结束所有请求
     */
    public static void destroy() {
        // Cancels each registered instance, then empties the list. The instances remain usable,
        // but later destroy() calls no longer reach them.
        synchronized (MediaUploader.class) {
            if (mInstanceList != null) {
                for (MediaUploader ins : mInstanceList) {
                    ins.cancel();
                }
                mInstanceList.clear();
            }
        }
    }

    /**
     * 上传1张图片
     *
     * @param img_path
     * @param video_path
     * @param iMediaUploadListener
     * @param catalog
     */
    public void upload(String img_path, String video_path, IMediaUploadListener iMediaUploadListener, int catalog) {
        // Wraps both paths, so one image and one video are sent through the combined
        // images-then-videos branch.
        List<String> mlist_img = new ArrayList<String>() {{
            add(img_path);
        }};
        List<String> mlist_video = new ArrayList<String>() {{
            add(video_path);
        }};
        upload(mlist_img, mlist_video, iMediaUploadListener, catalog);
    }

    /**
     * 上传多张图片、多个视频
     *
     * @param imagePaths
     * @param videoPathList
     * @param iMediaUploadNewListener
     * @param type
     */
    public void upload_new(List<String> imagePaths, List<String> videoPathList, IMediaUploadNewListener iMediaUploadNewListener, int type) {
        // Busy check for this path covers the image uploader and VideoUploader_New. cantUpload
        // takes the message first and the code second, the reverse order of onMediaUploadFailed.
        synchronized (this) {
            if ((mImageUploader != null && mImageUploader.isUploading())
                    || (mVideoUploader_new != null && mVideoUploader_new.isUploading())) {
                if (iMediaUploadNewListener != null) {
                    iMediaUploadNewListener.cantUpload("已经有文件正在上传", -1000);
                }
                return;
            }
        }
        boolean isImageEmpty = imagePaths == null || imagePaths.size() == 0;
        boolean isVideoEmpty = videoPathList == null || videoPathList.size() == 0;
        if (isImageEmpty && isVideoEmpty) {
            if (iMediaUploadNewListener != null) {
                iMediaUploadNewListener.cantUpload("没有文件要上传", -2000);
            }
            return;
        } else if (!isImageEmpty && isVideoEmpty) {
            // type is applied only when the image uploader is first created, so a later call with
            // a different type leaves an existing uploader on the first type.
            if (mImageUploader == null) {
                mImageUploader = new ImageUploader();
                mImageUploader.setType(type);
            }
            mImageUploader.upload(imagePaths, new IUploadImageResultListener() {
                @Override
                public void onUploadImageSingleResult(UploadFileResponse uploadFileResponse, boolean uploadFlag, String errorMsg, int index) {
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadImageSingleResult(uploadFileResponse, uploadFlag, errorMsg, index);
                    }
                }

                @Override
                public void onUploadImageSuccess(List<UploadFileResponse> uploadFileResponseList, List<UploadFileResponse> uploadFileResponse_failList) {
                    // In the image-only branch, successAll follows the batch result immediately
                    // and fires even when the fail list is non-empty.
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadImageSuccess(uploadFileResponseList, uploadFileResponse_failList);
                        iMediaUploadNewListener.successAll();
                    }
                }

                @Override
                public void onUploadImageCanceled(String msg, int type) {
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadImageCanceled(msg, type);
                    }
                }
            });
        } else if (isImageEmpty && !isVideoEmpty) {
            if (mVideoUploader_new == null) {
                mVideoUploader_new = new VideoUploader_New();
            }
            // type is handed to VideoUploader_New.upload on every call, unlike the image
            // uploader's type, which is set once.
            mVideoUploader_new.upload(videoPathList, new IUploadVideoProgressNewListener() {
                @Override
                public void onUploadVideoSuccess(List<UploadedVideo> videoBeanList, List<UploadedVideo> videoBeanList_fail) {
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadVideoSuccess(videoBeanList, videoBeanList_fail);
                        iMediaUploadNewListener.successAll();
                    }
                }

                @Override
                public void onUploadVideoProgress(long uploadFileLength, long totalFileLength, boolean showSpeed, String speedTxt) {
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadVideoProgress(uploadFileLength, totalFileLength, showSpeed, speedTxt);
                    }
                }

                @Override
                public void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean uploadFlag, String errorMsg, int index) {
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadVideoSingleResult(uploadedVideo, uploadFlag, errorMsg, index);
                    }
                }

                @Override
                public void onUploadVideoCanceled(String msg, int type) {
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadVideoCanceled(msg, type);
                    }
                }
            }, type);
        } else {
            // Unlike upload(), videos start from onUploadImageSuccess, which also receives the
            // failed images. Videos are therefore sent even when some images fail; only an image
            // cancel stops the chain.
            if (mImageUploader == null) {
                mImageUploader = new ImageUploader();
                mImageUploader.setType(type);
            }
            mImageUploader.upload(imagePaths, new IUploadImageResultListener() {
                @Override
                public void onUploadImageSingleResult(UploadFileResponse uploadFileResponse, boolean uploadFlag, String errorMsg, int index) {
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadImageSingleResult(uploadFileResponse, uploadFlag, errorMsg, index);
                    }
                }

                @Override
                public void onUploadImageSuccess(List<UploadFileResponse> uploadFileResponseList, List<UploadFileResponse> uploadFileResponse_failList) {
                    // The image result is delivered before the video upload begins, but successAll
                    // is held back until the videos finish.
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadImageSuccess(uploadFileResponseList, uploadFileResponse_failList);
                    }
                    if (mVideoUploader_new == null) {
                        mVideoUploader_new = new VideoUploader_New();
                    }
                    mVideoUploader_new.upload(videoPathList, new IUploadVideoProgressNewListener() {
                        @Override
                        public void onUploadVideoSuccess(List<UploadedVideo> videoBeanList, List<UploadedVideo> videoBeanList_fail) {
                            if (iMediaUploadNewListener != null) {
                                iMediaUploadNewListener.onUploadVideoSuccess(videoBeanList, videoBeanList_fail);
                                // The only place in the combined branch where successAll fires,
                                // once per job, after both images and videos.
                                iMediaUploadNewListener.successAll();
                            }
                        }

                        @Override
                        public void onUploadVideoProgress(long uploadFileLength, long totalFileLength, boolean showSpeed, String speedTxt) {
                            if (iMediaUploadNewListener != null) {
                                iMediaUploadNewListener.onUploadVideoProgress(uploadFileLength, totalFileLength, showSpeed, speedTxt);
                            }
                        }

                        @Override
                        public void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean uploadFlag, String errorMsg, int index) {
                            if (iMediaUploadNewListener != null) {
                                iMediaUploadNewListener.onUploadVideoSingleResult(uploadedVideo, uploadFlag, errorMsg, index);
                            }
                        }

                        @Override
                        public void onUploadVideoCanceled(String msg, int type) {
                            if (iMediaUploadNewListener != null) {
                                iMediaUploadNewListener.onUploadVideoCanceled(msg, type);
                            }
                        }
                    }, type);
                }

                @Override
                public void onUploadImageCanceled(String msg, int type) {
                    // A cancel during the image stage never starts the videos, and successAll is
                    // not called.
                    if (iMediaUploadNewListener != null) {
                        iMediaUploadNewListener.onUploadImageCanceled(msg, type);
                    }
                }
            });
        }
    }
}
