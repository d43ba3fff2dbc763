package com.bytedance.sdk.xbridge.registry.core;

/**
 * A bridge method that a page can call by name, with the access level its caller needs.
 */
public interface IDLXBridgeMethod {
    String getName();

    Access getAccess();

    enum Access {
        PUBLIC("public"),
        PROTECT("protected"),
        PRIVATE("private"),
        SECURE("secure");

        private final String value;

        Access(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
