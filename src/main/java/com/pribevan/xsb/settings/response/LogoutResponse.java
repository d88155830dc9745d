/*
 * No fields or methods are declared; instances hold no data.
 */
package com.pribevan.xsb.settings.response;

public class LogoutResponse {
}
