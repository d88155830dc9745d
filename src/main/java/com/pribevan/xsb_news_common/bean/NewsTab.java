package com.pribevan.xsb_news_common.bean;

import java.io.Serializable;

/**
 * A channel tab: nav_type "link" shows the web page nav_parameter, otherwise nav_parameter is the
 * channel.
 */
public class NewsTab implements Serializable {
    public String name;
    public Integer name_type;
    public String dark_img;
    public String light_img;
    /**
     * Compared with "link" case-sensitively. Null or any other value means a channel tab.
     */
    public String nav_type;
    public String nav_parameter;
}
