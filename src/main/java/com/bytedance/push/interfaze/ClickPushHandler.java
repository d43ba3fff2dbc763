/*
 * Callback for a clicked push: takes the context, handler index and PushBody, returns a JSONObject
 * and may throw JSONException.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理点击推送的处理器接口
 */
public interface ClickPushHandler {

    JSONObject onClickPush(Context context, int handlerIndex, PushBody data) throws JSONException;

}
