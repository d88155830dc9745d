/*
 * Holds a floating item's image, link and login flag, and maps them onto the ImageItem getters.
 */
package com.pribevan.widget.underFloor

data class FloatItemBean(
        var url: String? = null,
        var relate_id: String? = null,
        var img: String? = null,
        var need_login: Boolean? = false
) : ImageItem {
    override fun getImageUrl(): String? {
        return img
    }

    override fun getJumpUrl(): String? {
        return url
    }

    /**
     * Can return null if need_login is set to null, though it defaults to false.
     */
    override fun needLogin(): Boolean? {
        return need_login
    }

}
