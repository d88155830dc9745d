/*
 * Carries channel_id, which the tab page sets from nav_parameter for the channel news request.
 */
package com.pribevan.xsb_news.request;

public class NewsListRequest {
    public String channel_id;
}
