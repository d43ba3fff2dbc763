package com.ss.android.ugc.playerkit.model;

/** Why a play failed: the engine's error code and its description. */
public class PlayerError {
    private final int code;
    private final String info;

    public PlayerError(int code, String info) {
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "PlayerError{code=" + code + ", info='" + info + "'}";
    }
}
