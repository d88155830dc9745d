package com.tormenix.xsb_richEditText.imp;

import com.pribevan.xsb_uploader_media.MediaUploadImgListener;

/**
 * 空实现，按需重写
 */
public class IMediaUploadNewListenerImp extends MediaUploadImgListener {
}
