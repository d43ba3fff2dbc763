package com.tiktok.open.sdk.auth.pkce

import java.security.MessageDigest
import java.security.SecureRandom

internal object PkceUtils {
  /**
   * Generates a code verifier.
   *
   * The verifier is 32 characters long and made of lowercase letters (a-z),
   * uppercase letters (A-Z) and numbers (0-9).
   *
   * @return code verifier that is a random string.
   */
  fun generateCodeVerifier(): String {
    // 62 symbols picked 32 times give about 190 bits of entropy (32 × log2 62).
    val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    val random = SecureRandom()
    return (1..32).map { allowedChars[random.nextInt(allowedChars.size)] }.joinToString("")
  }

  /**
   * Generate the code challenge based on code verifier
   *
   * @param codeVerifier
   * @return code challenge that is the lowercase hex SHA256 of the codeVerifier
   */
  fun generateCodeChallenge(codeVerifier: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    // Kotlin's toByteArray defaults to UTF-8, and the verifier is plain ASCII anyway.
    val hash = digest.digest(codeVerifier.toByteArray())
    // Each byte becomes two lowercase hex digits, so the challenge is always 64 characters.
    return hash.joinToString("") { "%02x".format(it) }
  }
}
