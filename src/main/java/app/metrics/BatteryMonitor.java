/*
 * Reads battery level and charging status from the sticky battery broadcast and keeps a short
 * history of values that combine status and level. Each query registers a null receiver, which
 * only returns the last sticky intent. If registration throws and ReceiverRegisterCrashOptimizer's
 * fix is open, it falls back to that class. recordLevel appends status * 10000 + level and trims
 * the list, and getRecentLevels copies out at most the last 10 values.
 */
package app.metrics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池电量监控
 */
public class BatteryMonitor {

    /**
     * The first caller's Context is kept, and later Context arguments are ignored.
     */
    private static BatteryMonitor instance = null;
    private Context context;
    //保持历史信息
    private List<Integer> levels;

    private BatteryMonitor(Context context) {
        this.levels = new ArrayList();
        this.context = context;
    }

    //注册广播失败时，如果ReceiverRegisterCrashOptimizer开启了修复则交给它处理，否则继续抛出异常
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
            }
            throw e;
        }
    }

    public static BatteryMonitor getInstance(Context context) {
        if (null == instance) {
            synchronized (BatteryMonitor.class) {
                // Checked again under the lock so that racing first callers create a single
                // instance.
                if (null == instance) {
                    instance = new BatteryMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * get real-time battery level, value from 0 to 100, -1 means unavailable
     */
    public int getBatteryLevel() {
        //获取电量，intent可能为null
        IntentFilter intentFilter = new IntentFilter((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
        //receiver为null时不会真的注册，仅返回最近一次的粘性广播
        Intent intent = registerReceiverSafely(context, null, intentFilter);
        if (intent == null) {
            return -1;
        }
        int level = intent.getIntExtra((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}), -1);
        int scale = intent.getIntExtra((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}), -1);
        // The level becomes a percentage rounded to a whole number. Example: level 1 and scale 3
        // give round(333.3) = 333, and the integer division by 10 gives 33.
        return Math.round(level / (float) scale * 100 * 10) / 10;
    }

    /**
     * 0:未充电，1:充电，-1:不可用
     */
    public int isCharging() {
        IntentFilter intentFilter = new IntentFilter((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
        Intent intent = registerReceiverSafely(context, null, intentFilter);
        if (intent == null) {
            return -1;
        }
        int status = intent.getIntExtra((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}), -1);

        //Battery is charging
        if (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL) {
            // Full counts as charging. Every other status maps to 0, including -1 when the extra
            // is missing.
            status = 1;
        } else {
            status = 0;
        }
        return status;
    }

    /**
     * BATTERY_STATUS_CHARGING = 2;
     * BATTERY_STATUS_DISCHARGING = 3;
     * BATTERY_STATUS_FULL = 5;
     * BATTERY_STATUS_NOT_CHARGING = 4;
     * BATTERY_STATUS_UNKNOWN = 1;
     */
    public int getBatteryStatus() {
        IntentFilter intentFilter = new IntentFilter((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
        Intent intent = registerReceiverSafely(context, null, intentFilter);
        if (intent == null) {
            return -1;
        }
        return intent.getIntExtra((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}), -1);
    }

    public void recordLevel() {
        // This default is kept when either read throws.
        Integer level = -10001;
        synchronized (this) {
            //至少充电状态统计
            try {
                // Example: status 2 and level 57 give 20057. When no intent is available the
                // result is -1 * 10000 - 1 = -10001, the same as the default.
                level = getBatteryStatus() * 10000 + getBatteryLevel();
            } catch (Exception ex) {
                //
            }
        }
        if (null == level) {
            return;
        }
        this.levels.add(level);
        try {
            //保持列表不要太长
            int size = levels.size();
            // Past 20 entries, only the newest 10 are copied into a fresh list; example: 21
            // entries keep indexes 11 to 20.
            if (size > 20) {
                ArrayList<Integer> list = new ArrayList<Integer>(levels.subList(size - 10, size));
                levels.clear();
                levels = list;
            }
        } catch (Throwable throwable) {
            //
        }
    }

    /**
     * Returns a copy of at most the 10 newest values, oldest first; an empty history gives an
     * empty array.
     */
    public synchronized int[] getRecentLevels() {
        int size = this.levels.size();
        if (size <= 0) {
            return new int[0];
        } else if (size == 1) {
            return new int[]{this.levels.get(0)};
        }
        int[] values;
        try {
            //保留最近的10个值
            List<Integer> integers = this.levels.subList((size - 10) <= 0 ? 0 : size - 10, size);
            values = new int[integers.size()];
            for (int i = 0; i < integers.size(); i++) {
                values[i] = integers.get(i);
            }
        } catch (Throwable throwable) {
            return new int[0];
        }
        return values;
    }
}
