/*
 * LinkedHashMap kept in access order that drops its least recently used entry whenever an
 * insertion pushes size past maxSize.
 */
package com.bytedance.pia.core.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<K, V> extends LinkedHashMap<K, V> {
	private final int maxSize;

	public LruCache2(int maxSize) {
		super(maxSize, 1f, true);
		this.maxSize = maxSize;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		return size() > maxSize;
	}
}
