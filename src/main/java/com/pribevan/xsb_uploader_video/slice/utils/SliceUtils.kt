/*
 * Splits files into 10 MiB chunks and defines upload result types.
 */
package com.pribevan.xsb_uploader_video.slice.utils

import java.io.File

/** 分片大小 10M */
const val FILE_CHUNK_SIZE: Int = 10 * 1024 * 1024

/**
 * Rounds up: a 25 MiB file gives 3 parts, and 0 bytes gives 0.
 */
fun partCount(file: File): Long = (file.length() + FILE_CHUNK_SIZE - 1) / FILE_CHUNK_SIZE

data class UploadResult(val success: Boolean, val errorMsg: String?)

interface UploadCallback {
    fun onSuccess()

    fun onFailure(msg: String?)
}
