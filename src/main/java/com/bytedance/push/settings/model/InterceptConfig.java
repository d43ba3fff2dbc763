/*
 * Holds a time window from begin hour and minute to end day, hour and minute, plus an interception
 * flag, and checks that the fields are in range.
 */
package com.bytedance.push.settings.model;

public class InterceptConfig {

    public InterceptConfig(){

    }

    public boolean isValid(){
        // The default of -1 fails here, so an unfilled config is invalid.
        if (endDay != 0 && endDay != 1){
            return false;
        }

        if(beginHour < 0 || beginHour > 23){
            return false;
        }

        if(beginMinute < 0 || beginMinute > 59){
            return false;
        }

        if(endHour < 0 || endHour > 23){
            return false;
        }

        if(endMinute < 0 || endMinute > 59){
            return false;
        }

        return true;
    }

    public boolean needIntercept;
    public int beginHour = -1;
    public int beginMinute = -1;
    public int endDay = -1;
    public int endHour = -1;
    public int endMinute = -1;

}
