/*
 * Holds the page number as text, set by the news favourites fragment.
 */
package com.pribevan.xsb_mine.request;

public class MinePageRequest {
    public String page;
}
