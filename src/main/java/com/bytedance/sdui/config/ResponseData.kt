package com.bytedance.sdui.config

/** What the server-driven UI's channel answered: a status code and its message. */
class ResponseData(val code: Int, val message: String?)
