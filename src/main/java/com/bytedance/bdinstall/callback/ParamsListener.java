package com.bytedance.bdinstall.callback;

import java.util.Map;

/** Hears the common parameters once they are filled in, and may change them. */
public interface ParamsListener {
    void onFillParams(Map<String, String> params);
}
