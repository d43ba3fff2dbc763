package com.bytedance.sdk.xbridge.auth.secure

/** Whether a secure-token public key is in use or kept only for tokens it signed before. */
enum class SecureJSBAuthPublicKeyStatus {
    USING,
    DEPRECATED
}
