package com.bytedance.bdinstall.service;

/**
 * Lets an app put its own store in place of the default one it is handed.
 */
public interface StoreFactory {
    <T> T create(Class<T> type, T defaultStore);
}
