/*
 * Runs an extension's registration with the shared registrar, then marks it ready, always in that
 * order.
 */
package com.bytedance.hybrid.web.extension;

/**
 * {@link ExtensionInitializer}提供扩展加载的触发。
 */

public class ExtensionInitializer {

    /**
     * 扩展初始化时，调用其{@link BaseExtension#register},自动回调{@link BaseExtension#markReady}。
     */
    public static void initialize(BaseExtension extension) {
        extension.register(BaseExtension.registrar);
        extension.markReady();
    }
}
