package com.ss.ugc.effectplatform.bridge.network

/**
 * An HTTP executor with an additional request overload that reports progress.
 */
interface AsyncHttpClient : HttpExecutor {

    /**
     * Sets the base URL to use when executing HTTP requests.
     *
     * @param baseUrl The base URL to use.
     */
    fun setBaseUrl(baseUrl: String)

    /**
     * Executes an HTTP request and returns its response.
     *
     * @param request  The HTTP request to execute.
     * @param url      The URL to request.
     * @param bodyPath The path used for the body.
     * @param callback A callback that will be invoked with progress updates.
     * @return An `HttpResponse` object representing the HTTP response.
     */
    fun execute(
        request: HttpRequest,
        url: String,
        bodyPath: String,
        callback: NetworkProgressCallback?
    ): HttpResponse

}
