// Stand-in for the smart router's route handler (com.bytedance.router.handler.RouteHandler; outside code, no registry
// serves it): a route that one of the registered handlers can handle goes to it instead of to an activity.
package com.bytedance.router.handler;

import android.content.Context;
import com.bytedance.router.CommandHandler;

public interface RouteHandler {
    boolean canHandle(CommandHandler command);

    boolean handle(Context context, CommandHandler command);
}
