// Stand-in for the video engine's error (com.ss.ttvideoengine.utils.Error; the native engine is
// served by no registry): a domain, a code and a description.
package com.ss.ttvideoengine.utils;

public class Error {
    public static final String VideoOSPlayer = "kTTVideoErrorDomainVideoOSPlayer";
    public static final String LocalFile = "kTTVideoErrorDomainLocalFile";

    /** The source could not be opened (no url, missing file). */
    public static final int CodeSourceNotFound = -499988;
    /** The source is not a stream the engine can play. */
    public static final int CodeSourceInvalid = -499987;

    public final String domain;
    public final int code;
    public final int internalCode;
    public final String description;

    public Error(String domain, int code) {
        this(domain, code, code, null);
    }

    public Error(String domain, int code, String description) {
        this(domain, code, code, description);
    }

    public Error(String domain, int code, int internalCode, String description) {
        this.domain = domain;
        this.code = code;
        this.internalCode = internalCode;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public int getInternalCode() {
        return internalCode;
    }

    @Override
    public String toString() {
        return "Error{domain='" + domain + "', code=" + code + ", internalCode=" + internalCode
                + ", description='" + description + "'}";
    }
}
