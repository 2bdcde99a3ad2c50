package com.obnotro.tiktok.fans.network.response;

/**
 * The envelope of every answer of the fans API: {"code":int,"msg":String,"data":...}. FansApiService
 * parses it as Result of the payload class the callback names.
 */
public class Result<T> {
    public static final int CODE_OK = 0;
    public static final int CODE_ORDER_PROCESSED = 1001;
    public static final int CODE_ORDER_INVALID = 1002;
    public static final int CODE_NO_ENOUGH_CREDITS = 1003;
    public static final int CODE_BAD_SIGN = 1004;
    public static final int CODE_NEW_VERSION = 1100;

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isNoEnoughCredits() {
        return code == CODE_NO_ENOUGH_CREDITS;
    }

    public boolean isOK() {
        return code == CODE_OK;
    }
}
