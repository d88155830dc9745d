/*
 * Audio upload callbacks: per-file progress and results, then one finish call. A progress call
 * with networkCancel true signals a cancel and carries the cancel message as errorMsg.
 */
package com.pribevan.xsb_uploader_video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import java.util.List;

public interface IUploadAudioProgressListener {
    void onUploadAudioProgress(long progress, long total, boolean networkCancel, @Nullable String errorMsg);

    void onUploadAudioSingleResult(@NonNull SaveAudioResponse result, boolean ret, @NonNull String errorMsg, int errorCode, boolean isLastFile);

    void onUploadAudioFinish(@Nullable List<SaveAudioResponse> failList, @Nullable List<SaveAudioResponse> successList, boolean isUploadAudioFailed);
}
