// Stand-in for the smart router's interceptor (com.bytedance.router.interceptor.RouterInterceptor; outside code, no
// registry serves it): the router asks intercept() of each registered interceptor in turn; when it answers true,
// handle() runs, and a true from handle() ends the route there.
package com.bytedance.router.interceptor;

import android.content.Context;
import com.bytedance.router.CommandHandler;

public interface RouterInterceptor {
    boolean intercept(CommandHandler command);

    boolean handle(Context context, CommandHandler command);
}
