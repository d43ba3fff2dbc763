/*
 * Event callback contract whose implementation is looked up through ServiceLoader.load; each
 * PiaEvent is delivered to onEvent on the instance that lookup returns.
 */
package com.bytedance.pia.core.api.services;

import com.bytedance.pia.core.api.PiaEvent;
import com.bytedance.pia.core.api.ServiceLoader;

public interface PiaEventListener {
    /**
     * 获取监听器
     *
     * @return PiaEventListener
     */
    static PiaEventListener getService() {
        return ServiceLoader.load(PiaEventListener.class);
    }

    /**
     * 事件回调
     *
     * @param event 事件
     */
    void onEvent(PiaEvent event);
}
