package com.ss.android.ugc.bitrate.select.sdk.core;

/** Why a bitrate selection found no item for the bitrate it calculated: a code and its message. */
public class BitrateMatchError {
    private final int code;
    private final String message;

    public BitrateMatchError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
