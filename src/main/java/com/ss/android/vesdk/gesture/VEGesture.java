/*
 * Two enums classify touch input: GestureType names a recognized gesture, and EventType names the
 * touch phase or gesture event that is reported for it.
 */
package com.ss.android.vesdk.gesture;

public class VEGesture {

    public enum GestureType {
        /**
         * 未定义
         */
        UNKNOWN,
        /**
         * 单击
         */
        TAP,
        /**
         * 平移
         */
        PAN,
        /**
         * 旋转
         */
        ROTATE,
        /**
         * 缩放
         */
        SCALE,
        /**
         * 长按
         */
        LONG_PRESS,
    }

    /**
     * The first four values describe the press itself, by phase or by duration, and the later
     * values name gesture events and cancellation.
     */
    public enum EventType {
        /**
         * 不区分touchdown touchup
         */
        TOUCH,
        /**
         * 只是TouchDown
         */
        TOUCH_DOWN,
        /**
         * 纯粹的TouchUp
         */
        TOUCH_UP,
        /**
         * 按住时间比较长
         */
        TOUCH_LONG,
        /**
         * Translation (pan) event.
         */
        PAN,
        /**
         * 缩放
         * */
        SCALE,
        /**
         * 旋转
         */
        ROTATE,
        /**
         * 点击事件
         */
        DB_CLICK,
        /**
         * 取消
         */
        CANCELLED
    }
}
