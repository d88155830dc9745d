/*
 * List of articles; the tab page shows each entry's title and passes its url on click.
 */
package com.pribevan.xsb_news.response;

import java.util.List;

public class NewsListResponse {
    public List<DataBean> list;

    public static class DataBean {
        public String id;
        public String title;
        public String url;
    }
}
