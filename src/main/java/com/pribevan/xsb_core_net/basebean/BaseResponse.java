/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.pribevan.xsb_core_net.basebean;

public class BaseResponse {
}
