package com.bytedance.sdui.render.tasm.base;

/**
 * Origin of a log entry. Ordinals follow this declaration order.
 */
public enum LogSource {
    //JS层发出日志
    JS,
    //Native发出日志
    Native,
    //JS层拓展发出日志
    JS_EXT,
    //JAVA层直接输出
    JAVA,
}
