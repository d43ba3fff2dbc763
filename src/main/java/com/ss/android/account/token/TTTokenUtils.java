package com.ss.android.account.token;

import com.bytedance.retrofit2.client.b_2;
import com.ss.android.token.NamePair;

import java.util.ArrayList;
import java.util.List;

/** Turns a response's headers into the name/value pairs that the token store keeps. */
public final class TTTokenUtils {
    private TTTokenUtils() {
    }

    /** One pair a header, in order; null headers give an empty list. */
    public static List<NamePair> a(List<b_2> headers) {
        List<NamePair> pairs = new ArrayList<>();
        if (headers != null) {
            for (b_2 header : headers) {
                if (header != null) {
                    pairs.add(new NamePair(header.a(), header.b()));
                }
            }
        }
        return pairs;
    }
}
