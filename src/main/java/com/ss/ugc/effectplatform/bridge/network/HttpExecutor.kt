package com.ss.ugc.effectplatform.bridge.network

/**
 * HttpExecutor is an interface that defines the behavior of a class that can execute HTTP requests.
 *
 */
interface HttpExecutor {

    /**
     * Executes an HTTP request.
     *
     * @param request the HttpRequest object containing the request information
     * @return an HttpResponse object containing the response information
     */
    fun execute(request: HttpRequest): HttpResponse

}
