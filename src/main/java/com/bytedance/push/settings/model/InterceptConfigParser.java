/*
 * Parses a JSON command body into an InterceptConfig: need_intercept as a boolean, begin_time with
 * hour and minute, and end_time with day, hour and minute. Missing objects or keys leave fields at
 * -1, which isValid rejects. Any parse error is printed and the partly filled config is still
 * returned, never null.
 */
package com.bytedance.push.settings.model;

import com.bytedance.common.handler.CommandHandler;
import org.json.JSONObject;

public class InterceptConfigParser extends CommandHandler {

    private final String needIntercept = "need_intercept";
    private final String beginTime = "begin_time";
    private final String endTime = "end_time";
    private final String day = "day";
    private final String minute = "minute";
    private final String hour = "hour";

    /**
     * Each parse starts from this, so a subclass can supply its own InterceptConfig.
     */
    public InterceptConfig newConfig() {
        return new InterceptConfig();
    }

    public InterceptConfig parse(String commandBody) {
        InterceptConfig interceptConfig = newConfig();
        try {
            JSONObject jsonObject = new JSONObject(commandBody);

            // optBoolean gives false when the key is missing.
            interceptConfig.needIntercept = jsonObject.optBoolean(needIntercept);

            // For example, {"need_intercept":true,"end_time":{"day":1,"hour":8,"minute":0}} leaves
            // beginHour at -1, so isValid returns false.
            JSONObject beginTimeJO = jsonObject.optJSONObject(beginTime);
            if (beginTimeJO != null) {
                interceptConfig.beginHour = beginTimeJO.optInt(hour,-1);
                interceptConfig.beginMinute = beginTimeJO.optInt(minute,-1);
            }

            JSONObject endTimeJO = jsonObject.optJSONObject(endTime);
            if (endTimeJO != null) {
                interceptConfig.endDay = endTimeJO.optInt(day,-1);
                interceptConfig.endHour = endTimeJO.optInt(hour,-1);
                interceptConfig.endMinute = endTimeJO.optInt(minute,-1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return interceptConfig;
    }
}
