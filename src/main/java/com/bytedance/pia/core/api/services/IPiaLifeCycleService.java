package com.bytedance.pia.core.api.services;

import com.bytedance.pia.core.api.ServiceLoader;
import com.bytedance.pia.core.api.loading.PiaResource;
import com.bytedance.pia.core.api.session.PiaSession;

/**
 * Callers get whatever ServiceLoader.load returns. Unlike PiaExecutor.getExecutor, no fallback is
 * applied, and PiaExecutor treats that result as possibly null.
 */
public interface IPiaLifeCycleService {

    /**
     * 生命周期阶段
     */
    enum WarmupStage {
        Load,
        Activate
    }

    /**
     * 获取外部能力服务：生命周期服务
     *
     * @return 生命周期服务
     */
    static IPiaLifeCycleService getService() {
        return ServiceLoader.load(IPiaLifeCycleService.class);
    }

    /**
     * 加载资源
     *
     * @param url  Url
     * @param from 上下文
     * @return PiaResource
     */
    PiaResource loadResource(String url, Object from);

    /**
     * 创建生命周期
     *
     * @param from  上下文
     * @param url   待激活 Pia 资源的 URL
     * @param stage 待创建生命周期的目标状态
     * @return PiaSession
     */
    PiaSession createSession(String from, String url, Object stage);

    /**
     * 是否支持
     *
     * @param url URL
     * @return true表示支持
     */
    boolean isSupported(String url);
}
