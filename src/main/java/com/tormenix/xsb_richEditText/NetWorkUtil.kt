/*
 * Fetches the publish configuration and caches it, reads the topic switch from that cache, and
 * sets the selected look of an icon.
 */
package com.tormenix.xsb_richEditText

import android.graphics.Color
import android.widget.ImageView
import com.pribevan.xsb_core_net.NetGo
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse

//最近一次获取的发帖配置，同步读取时使用
@Volatile
var publishTypeConfig: PublishNewImageTextTypeResponse? = null

/**
 * 获取发帖配置，失败回调null
 */
fun getPublishType(callback: (PublishNewImageTextTypeResponse?) -> Unit) {
    NetGo.go(NetApiInstance.netApi.getPublishType(), {
        // The cache is set before the callback runs, so readers such as showTopic see the new
        // value inside it. A failed request leaves the old cache in place.
        publishTypeConfig = it
        callback(it)
    }, { _, _ -> callback(null) })
}

/**
 * 话题功能开关，0关闭；未获取配置时默认开启
 */
fun showTopic(): Int = publishTypeConfig?.showTopic ?: 1

/**
 * 圈子图标选中状态
 */
fun operateImgTvTopicTag(selected: Boolean, iv: ImageView) {
    iv.isSelected = selected
    // The colour filter changes together with the selected state, so the two always match.
    iv.setColorFilter(Color.parseColor(if (selected) "#F44336" else "#9CA1A7"))
}
