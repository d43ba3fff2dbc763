package com.bytedance.pia.core.api.services;

/**
 * 能力标记
 */
public interface PiaFeatureMarker {
}
