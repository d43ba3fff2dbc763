package com.bytedance.rpc.serialize;

/**
 * One serialized part of a request: its name, type, bytes and, for a file part, a file name.
 */
public class SerializedParam {

    private final String name;
    private final String mimeType;
    private final byte[] value;
    private final String fileName;

    public SerializedParam(String name, String mimeType, byte[] value, String fileName) {
        this.name = name;
        this.mimeType = mimeType;
        this.value = value;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getValue() {
        return value;
    }

    public String getFileName() {
        return fileName;
    }
}
