/*
 * Empty public class with no declared fields or methods.
 */
package com.pribevan.xsb_news_common.request;

public class AttentionLocalNumberRequest {
}
