// Stand-in for the video engine's key-value storage hook (served by no registry): where the engine
// keeps what it learns across runs, in the host's storage.
package com.ss.ttvideoengine;

public interface KVStorageProvider {
    String getString(String key);

    void putString(String key, String value);
}
