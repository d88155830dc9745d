package com.pribevan.mvp.news_title;

import java.io.Serializable;

/**
 * A tab of the title config. type 1 is a link tab (link), any other a channel (related_channel).
 */
public class NewsTitleTabBean implements Serializable {
    public String name;
    public Integer name_type;
    public String dark_img;
    public String light_img;
    /**
     * An unset type is 0, which counts as a channel tab.
     */
    public int type;
    public String link;
    public String related_channel;
    public Boolean is_default;

    /**
     * May return null; unboxing it to boolean then throws NullPointerException.
     */
    public Boolean is_default() {
        return is_default;
    }
}
