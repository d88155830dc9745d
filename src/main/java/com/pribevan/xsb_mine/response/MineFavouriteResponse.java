/*
 * Holds a list of favourite entries, each with an id, title and url.
 */
package com.pribevan.xsb_mine.response;

import java.util.List;

public class MineFavouriteResponse {
    public List<DataBean> list;

    public static class DataBean {
        public String id;
        public String title;
        public String url;
    }
}
