/*
 * Lifecycle contract for a push channel: init and stop with a Context, register with a callback,
 * set tags from queued messages, and look up a registration id.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.CommandHandler;
import com.bytedance.push.queue.QueueMessage;

import java.util.List;

/**
 * push的服务接口
 */
public interface PushService {
    void init(Context context);

    void stop(Context context);


    void setTags(Context context, List<QueueMessage> queueMessages);

    void register(Context context, final CommandHandler.Callback cmd);

    String getRegId(Context context, String token);
}
