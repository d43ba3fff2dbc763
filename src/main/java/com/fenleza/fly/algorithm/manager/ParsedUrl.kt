/*
 * Read-only holder that passes parseUrl's output to the streamBy* functions.
 */
package com.fenleza.fly.algorithm.manager

class ParsedUrl(val baseUrl: String, val relativePath: String, val queryMap: Map<String, String>)
