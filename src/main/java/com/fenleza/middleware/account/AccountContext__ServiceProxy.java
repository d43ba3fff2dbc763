/*
 * Registers AccountContextImpl as the implementation of AccountContext. collectService records the
 * pair of class names, and newInstance returns a new instance on each call.
 */
package com.fenleza.middleware.account;

import com.bytedance.flow.butterfly.account.AccountContextImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class AccountContext__ServiceProxy implements IServiceProxy<AccountContext> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.fenleza.middleware.account.AccountContext","com.bytedance.flow.butterfly.account.AccountContextImpl");
    }

    @Override
    public AccountContext newInstance() {
        return new AccountContextImpl();
    }
}
