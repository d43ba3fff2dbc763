/*
 * Plain mutable record of one crash's context: process, class, method and thread names, app and OS
 * version numbers, and the throwable's class and message. toString prints every field, so unset
 * strings show as null and unset ints as 0.
 */
package com.bytedance.platform.godzilla.common;

public class CrashPortrait {
    public String processName;
    public String clazzName;
    public String methodName;
    public String threadName;

    public String appVersion;
    public int updateVersion;

    public String detailMessage;
    public String throwableClassName;
    public int osVersion;

    @Override
    public String toString() {
        return "CrashPortrait{" +
                "processName='" + processName + '\'' +
                ", clazzName='" + clazzName + '\'' +
                ", methodName='" + methodName + '\'' +
                ", threadName='" + threadName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", updateVersion=" + updateVersion +
                ", detailMessage='" + detailMessage + '\'' +
                ", throwableClassName='" + throwableClassName + '\'' +
                ", osVersion=" + osVersion +
                '}';
    }
}
