package com.ss.android.ugc.effectmanager.common.model;

/** A server response: its status code and message; subclasses say when their data is usable. */
public class BaseResponse {
    public int status_code;
    public String message;

    public boolean checkValue() {
        return status_code == 0;
    }
}
