package com.bytedance.hybrid.web.extension.host;

import com.bytedance.hybrid.web.extension.BaseExtension;
import com.bytedance.hybrid.web.extension.ExtensionInitializer;
import com.bytedance.hybrid.web.extension.handler.ExtensionHandler;
import com.bytedance.hybrid.web.extension.spec.ExtensionSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A host's extensions and, per method name, the handlers they registered. A call runs through
 * the handlers, highest priority first (equal priorities in the order added), then the host's own.
 */
public class ExtendableContext {
    private final ExtendableHost host;
    private final List<BaseExtension> extensions = new ArrayList<>();
    private final Map<String, List<ExtensionHandler>> handlers = new HashMap<>();
    private final Map<ExtensionHandler, Integer> priorities = new HashMap<>();

    public ExtendableContext(ExtendableHost host) {
        this.host = host;
    }

    /** Each extension gets the host as its target, then registers its handlers. */
    public void addExtensions(BaseExtension[] added) {
        for (BaseExtension extension : added) {
            extension.setConfig(new ExtensionSpec(host));
            ExtensionInitializer.initialize(extension);
            extensions.add(extension);
        }
    }

    public List<BaseExtension> getExtensions() {
        return extensions;
    }

    public void addHandler(String methodName, ExtensionHandler handler, int priority) {
        List<ExtensionHandler> list = handlers.get(methodName);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(methodName, list);
        }
        int i = 0;
        while (i < list.size() && priorities.get(list.get(i)) >= priority) i++;
        list.add(i, handler);
        priorities.put(handler, priority);
    }

    /** The first handler of a call: each ready extension's handler leads on to the next, the last to the host's own. */
    @SuppressWarnings("unchecked")
    public <T extends ExtensionHandler> T chain(String methodName, T own) {
        ExtensionHandler next = own;
        List<ExtensionHandler> list = handlers.get(methodName);
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                ExtensionHandler handler = list.get(i);
                if (!handler.getExtension().isReady()) continue;
                handler.setNext(next);
                next = handler;
            }
        }
        return (T) next;
    }
}
