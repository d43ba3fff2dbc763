package com.bytedance.hybrid.web.extension.option;

/** Options a loader carries. */
public class ExtensionOptions {
    public interface ExtensionOption {
    }
}
