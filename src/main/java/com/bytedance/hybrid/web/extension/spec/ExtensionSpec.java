package com.bytedance.hybrid.web.extension.spec;

/** An extension's place: the host (its target) that it extends and registers its handlers on. */
public class ExtensionSpec {
    private final Object target;

    public ExtensionSpec(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
