package com.pribevan.widget.underFloor;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class FloatItemBeanTest {

    @Test
    public void jsonBeanServesAsImageItem() {
        ImageItem item = new Gson().fromJson(
                "{\"url\":\"http://127.0.0.4/news/page/c1-1\",\"relate_id\":\"7\",\"img\":\"http://127.0.0.4/f.png\",\"need_login\":true}",
                FloatItemBean.class);
        assertEquals("http://127.0.0.4/f.png", item.getImageUrl());
        assertEquals("http://127.0.0.4/news/page/c1-1", item.getJumpUrl());
        assertEquals(Boolean.TRUE, item.needLogin());

        item = new Gson().fromJson("{\"img\":\"http://127.0.0.4/g.png\"}", FloatItemBean.class);
        assertEquals(Boolean.FALSE, item.needLogin());
        assertEquals(null, item.getJumpUrl());
    }
}
