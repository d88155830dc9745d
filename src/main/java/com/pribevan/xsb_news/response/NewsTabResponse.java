/*
 * Holds only a list of NewsTitleTabBean items and no other fields.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.mvp.news_title.NewsTitleTabBean;

import java.util.List;

public class NewsTabResponse {
    public List<NewsTitleTabBean> list;
}
