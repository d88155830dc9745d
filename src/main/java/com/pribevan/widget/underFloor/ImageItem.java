package com.pribevan.widget.underFloor;

/**
 * An image that opens a link when tapped.
 */
public interface ImageItem {

    String getImageUrl();

    /**
     * needLogin returns a boxed Boolean, and unboxing a null result throws NullPointerException.
     */
    String getJumpUrl();

    /**
     * null when unknown.
     */
    Boolean needLogin();
}
