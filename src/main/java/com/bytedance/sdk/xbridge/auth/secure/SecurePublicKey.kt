package com.bytedance.sdk.xbridge.auth.secure

/** An RSA public key (Base64 X.509) that may sign secure bridge tokens, with its status. */
class SecurePublicKey(val publicKey: String, val status: SecureJSBAuthPublicKeyStatus)
