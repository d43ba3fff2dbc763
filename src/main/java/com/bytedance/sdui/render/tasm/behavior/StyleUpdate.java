package com.bytedance.sdui.render.tasm.behavior;

import com.bytedance.sdui.render.bridge.ReadableMap;

/**
 * Styles to set on one node, such as its background-color.
 */
public class StyleUpdate {

    private final ReadableMap styles;

    public StyleUpdate(ReadableMap styles) {
        this.styles = styles;
    }

    public ReadableMap getStyles() {
        return styles;
    }
}
