package com.pribevan.xsb_core_net.basebean;

/**
 * The envelope of every answer: code 200 is success, any other code is an error described by message.
 */
public class RT<T> {
    public static final int SUCCESS = 200;

    /**
     * A missing code stays 0, which isSuccess treats as an error.
     */
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
