/*
 * obtain builds one proxy per interface and caches it, and every call on that proxy goes to
 * invoke. invoke picks a write or a read from the method name, then maps the rest of the name to a
 * snake_case key and uses the value or return type to choose the preference call.
 */
package com.bytedance.push.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives each settings interface one implementation over SharedPreferences (a file per interface):
 * a getter (isX, getX) reads key x, a setter (setX) writes it; unset values read as false, 0 or
 * null.
 */
public final class SettingsManager {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private SettingsManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Context context, Class<T> settingsClass) {
        // The context passed first is the one the file is opened with, and later calls for the
        // same interface reuse that proxy.
        return (T) INSTANCES.computeIfAbsent(settingsClass, type -> {
            SharedPreferences sp = context.getSharedPreferences("push_settings_" + type.getSimpleName(), Context.MODE_PRIVATE);
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> invoke(sp, method, args));
        });
    }

    private static Object invoke(SharedPreferences sp, Method method, Object[] args) throws Exception {
        String name = method.getName();
        // Object methods such as toString and equals run on the SharedPreferences object, not as
        // key reads.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(sp, args);
        }
        Class<?> type = method.getReturnType();
        // Only setX with exactly one argument writes; any other setX falls through to the read
        // path.
        if (name.startsWith("set") && args != null && args.length == 1) {
            String key = key(name.substring(3));
            Object value = args[0];
            SharedPreferences.Editor editor = sp.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                // Other types are stored as strings, and a null value goes in as a null string,
                // which SharedPreferences treats as removing the key.
                editor.putString(key, value == null ? null : String.valueOf(value));
            }
            editor.apply();
            return null;
        }
        // isLocalSwitchOn drops "is" to give LocalSwitchOn, then local_switch_on; a name with
        // neither prefix is used whole.
        String key = key(name.startsWith("is") ? name.substring(2) : name.startsWith("get") ? name.substring(3) : name);
        if (type == boolean.class) {
            return sp.getBoolean(key, false);
        } else if (type == int.class) {
            return sp.getInt(key, 0);
        } else if (type == long.class) {
            return sp.getLong(key, 0L);
        } else if (type == float.class) {
            return sp.getFloat(key, 0f);
        }
        // Any other return type, String included, reads the key as a string and gets null when it
        // is unset.
        return sp.getString(key, null);
    }

    /** LocalSwitchOn -> local_switch_on */
    private static String key(String name) {
        // Only a lowercase letter or digit before a capital gets an underscore, so URLValue
        // becomes urlvalue.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
    }
}
