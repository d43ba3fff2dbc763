/*
 * Maps a url to another url through its single abstract method.
 */
package com.ss.android.ugc.aweme.simkit.api;

public interface UrlTransformer {

    String transform(String url);
}
