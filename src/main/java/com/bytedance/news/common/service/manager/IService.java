package com.bytedance.news.common.service.manager;

/** A service interface that ServiceManager hands out. */
public interface IService {
}
