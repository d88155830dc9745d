/*
 * Uploads audio files by reusing ImageUploader; only the paths are taken from the pairs, and the
 * durations are dropped. The anonymous result listener turns each file result into a
 * SaveAudioResponse, builds its own success and fail lists, and reports progress as files done
 * over the file count.
 */
package com.pribevan.xsb_uploader_video;

import com.pribevan.xsb_uploader_image.ImageUploader;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 逐个上传语音(本地路径, 时长)，每个文件回调结果，结束时总会回调 onUploadAudioFinish；取消时只回调 networkCancel
 */
public class AudioUploaderNew {
    private final ImageUploader uploader = new ImageUploader();

    public void uploadList(ArrayList<Pair<String, Long>> list, IUploadAudioProgressListener listener, int type) {
        List<String> paths = new ArrayList<>();
        for (Pair<String, Long> pair : list) {
            paths.add(pair.getFirst());
        }
        uploader.setType(type);
        uploader.upload(paths, new IUploadImageResultListener() {
            // These lists belong to this listener, so each uploadList call starts with empty ones.
            final List<SaveAudioResponse> success = new ArrayList<>();
            final List<SaveAudioResponse> fail = new ArrayList<>();

            @Override
            public void onUploadImageSingleResult(UploadFileResponse response, boolean uploadFlag, String errorMsg, int index) {
                SaveAudioResponse audio = new SaveAudioResponse(response.getOriginalFilePath());
                if (uploadFlag) {
                    audio.audio_url = response.imgUrl;
                    success.add(audio);
                } else {
                    fail.add(audio);
                }
                // Progress counts files, not bytes: after the second of three files it reports 2
                // of 3.
                listener.onUploadAudioProgress(index + 1, paths.size(), false, null);
                // The error code is 0 on success and -1 on failure; isLastFile is true only for
                // the final index.
                listener.onUploadAudioSingleResult(audio, uploadFlag, errorMsg == null ? "" : errorMsg,
                        uploadFlag ? 0 : -1, index == paths.size() - 1);
            }

            @Override
            public void onUploadImageSuccess(List<UploadFileResponse> uploadFileResponseList, List<UploadFileResponse> uploadFileResponse_failList) {
                // Passes this listener's own lists; the flag is true when any file failed.
                listener.onUploadAudioFinish(fail, success, !fail.isEmpty());
            }

            @Override
            public void onUploadImageCanceled(String msg, int type) {
                // On cancel, reports the files finished so far with networkCancel true and the
                // cancel message.
                listener.onUploadAudioProgress(success.size() + fail.size(), paths.size(), true, msg);
            }
        });
    }

    public void cancel() {
        uploader.cancel();
    }
}
