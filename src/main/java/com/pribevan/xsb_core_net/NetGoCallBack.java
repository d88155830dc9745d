package com.pribevan.xsb_core_net;

/**
 * Receiver of CreateTaskFactory results: its methods annotated with MvpNetResult are called.
 */
public class NetGoCallBack {
}
