/*
 * Checks that Gson parses snake_case JSON into a FloatItemBean that works through the ImageItem
 * interface: img becomes the image URL, url the jump URL, and need_login the needLogin flag.
 */
package com.pribevan.widget.underFloor;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class FloatItemBeanTest {

    @Test
    public void jsonBeanServesAsImageItem() {
        ImageItem item = new Gson().fromJson(
                "{\"url\":\"https://img.news.test/news/page/c1-1\",\"relate_id\":\"7\",\"img\":\"https://img.news.test/f.png\",\"need_login\":true}",
                FloatItemBean.class);
        assertEquals("https://img.news.test/f.png", item.getImageUrl());
        assertEquals("https://img.news.test/news/page/c1-1", item.getJumpUrl());
        assertEquals(Boolean.TRUE, item.needLogin());

        // With only img present, needLogin reports Boolean.FALSE rather than null, and the jump
        // URL stays null.
        item = new Gson().fromJson("{\"img\":\"https://img.news.test/g.png\"}", FloatItemBean.class);
        assertEquals(Boolean.FALSE, item.needLogin());
        assertEquals(null, item.getJumpUrl());
    }
}
