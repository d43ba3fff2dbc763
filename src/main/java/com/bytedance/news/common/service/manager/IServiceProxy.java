package com.bytedance.news.common.service.manager;

import java.util.Map;

/**
 * The generated provider of a service: SERVICE__ServiceProxy, beside the service interface, names
 * the implementation and builds it.
 */
public interface IServiceProxy<T> {
    /** Puts the service interface's name and its implementation's name. */
    void collectService(Map<String, String> map);

    T newInstance();
}
