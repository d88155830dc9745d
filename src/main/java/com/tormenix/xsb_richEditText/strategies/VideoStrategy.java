/*
 * Maps a chosen video to a network address or a local path.
 */
package com.tormenix.xsb_richEditText.strategies;

import android.net.Uri;

/**
 * 选中视频后的地址：返回null时由工具项自己取本地路径
 */
public interface VideoStrategy {

	String getVideoUrl(String path);

	String getVideoPath(Uri uri);
}
