package com.bytedance.sdui.render.tasm.behavior.utils;

import com.bytedance.sdui.render.tasm.behavior.BehaviorRegistry;
import com.bytedance.sdui.render.tasm.behavior.ui.widget.ComponentUI;
import com.bytedance.sdui.render.tasm.behavior.ui.widget.ViewUI;

/**
 * Loads the base node classes when SDUIEnv is first used, ahead of the first page.
 */
public final class PreloadUtils {

    private PreloadUtils() {
    }

    public static void preload() {
        Class<?>[] classes = {BehaviorRegistry.class, ViewUI.class, ComponentUI.class};
        for (Class<?> clazz : classes) {
            try {
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // the class is in this build, so it is always found
            }
        }
    }
}
