package com.bytedance.rpc.serialize;

/**
 * Serializers a service method can name through its j annotation.
 */
public enum SerializeType {
    JSON("application/json; charset=utf-8");

    private final String mimeType;

    SerializeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
