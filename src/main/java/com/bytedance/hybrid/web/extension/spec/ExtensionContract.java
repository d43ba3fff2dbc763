package com.bytedance.hybrid.web.extension.spec;

import com.bytedance.hybrid.web.extension.ExtensionMarker;

/** What every extension is: an {@link ExtensionMarker} that a host can take. */
public interface ExtensionContract extends ExtensionMarker {
}
