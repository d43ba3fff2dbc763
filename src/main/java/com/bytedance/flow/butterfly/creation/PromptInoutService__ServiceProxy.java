package com.bytedance.flow.butterfly.creation;

import com.fenleza.business.prompt.prompt_impl.PromptInputServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class PromptInoutService__ServiceProxy implements IServiceProxy<PromptInoutService> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.bytedance.flow.butterfly.creation.PromptInoutService", "com.fenleza.business.prompt.prompt_impl.PromptInputServiceImpl");
    }

    @Override
    public PromptInoutService newInstance() {
        return new PromptInputServiceImpl();
    }
}
