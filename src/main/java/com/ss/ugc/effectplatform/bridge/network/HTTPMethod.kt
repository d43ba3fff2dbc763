package com.ss.ugc.effectplatform.bridge.network

/** The method of an HttpRequest. */
enum class HTTPMethod {
    GET,
    POST
}
