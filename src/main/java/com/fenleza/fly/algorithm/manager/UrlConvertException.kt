/*
 * Unchecked error that parseUrl throws for any URL it cannot split.
 */
package com.fenleza.fly.algorithm.manager

class UrlConvertException(url: String) : RuntimeException("convert error, url=$url")
