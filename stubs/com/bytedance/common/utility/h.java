// Stand-in for the common utility library's network client (outside code, no registry serves it): the app sets the
// client that carries the libraries' plain HTTP calls (a(client)); b() gives it.
package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public abstract class h {

    private static volatile h client;

    /** Sets the client that the libraries' calls go through. */
    public static void a(h networkClient) {
        client = networkClient;
    }

    /** The client set with a(client), or null. */
    public static h b() {
        return client;
    }

    /** POSTs the pairs as a form; the answer's text. */
    public abstract String a(String url, List<Pair<String, String>> fields, Map<String, String> headers, a_2 options) throws b_2;

    /** GETs the url; the answer's text. */
    public abstract String a(String url, Map<String, String> headers, a_2 options) throws Exception;

    /** POSTs the bytes; the answer's text. */
    public abstract String a(String url, byte[] body, Map<String, String> headers, a_2 options) throws b_2;

    /** POSTs the bytes; the answer's bytes. */
    public abstract byte[] b(String url, byte[] body, Map<String, String> headers, a_2 options) throws b_2;

    /** Options of one call: a, whether the common parameters go with it. */
    public static class a_2 {
        public boolean a;
    }
}
