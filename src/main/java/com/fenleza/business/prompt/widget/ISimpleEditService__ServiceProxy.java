/*
 * Registers SimpleEditDialogService as the implementation of ISimpleEditService. collectService
 * records the pair of class names, and newInstance builds a new instance on each call.
 */
package com.fenleza.business.prompt.widget;

import com.fenleza.business.prompt.prompt_impl.SimpleEditDialogService;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class ISimpleEditService__ServiceProxy implements IServiceProxy<ISimpleEditService> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.fenleza.business.prompt.widget.ISimpleEditService","com.fenleza.business.prompt.prompt_impl.SimpleEditDialogService");
    }

    @Override
    public ISimpleEditService newInstance() {
        return new SimpleEditDialogService();
    }
}
