/*
 * Holds four mutable string fields (access key ID, secret access key, session token and space
 * name), each empty by default.
 */
package com.bytedance.flow.butterfly.net

data class HippoSTS2Token(
    var  accessKeyId: String ="",
    var  secretAccessKey: String ="",
    var  sessionToken: String="",
    var  spaceName: String="")
