package com.bytedance.hybrid.web.extension;

/** A host's main extension (see {@link ExtensionConfig}). */
public interface MetricParser extends ExtensionMarker {
}
