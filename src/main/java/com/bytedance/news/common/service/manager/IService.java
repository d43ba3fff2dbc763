package com.bytedance.news.common.service.manager;

/** A service interface that the service manager (d_2) hands out. */
public interface IService {
}
