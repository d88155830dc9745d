/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.pribevan.xsb_mine.bean;

public class UnreadNotifyResponse {
}
