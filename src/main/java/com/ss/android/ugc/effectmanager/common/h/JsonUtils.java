package com.ss.android.ugc.effectmanager.common.h;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Json helpers. */
public class JsonUtils {
    /** The array's items in order; a null array gives an empty list. */
    public static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i));
            }
        }
        return list;
    }
}
