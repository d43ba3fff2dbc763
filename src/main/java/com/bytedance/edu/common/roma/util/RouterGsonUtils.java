/*
 * Parses route data with one shared Gson whose Boolean, Integer and Long adapters accept a value
 * in another form, such as 1 for true or "3.6" for an int. Each adapter turns the JSON element
 * into text with getElementAsString and then coerces it. Numbers first try an exact parse, then a
 * double parse with 0.5 added and truncated, and finally 0. fromJson and toJson return null
 * instead of throwing. MethodCollector.i and .o calls bracket each helper and are paired on every
 * return path.
 */
package com.bytedance.edu.common.roma.util;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * 解析路由数据的专用几个方法，携带了类型兼容的功能。允许同类型的值变换方式传递。例如Boolean与int之间的值转换
 */
public class RouterGsonUtils {

    /**
     * Built once in the static block and shared by every call; Gson instances may be used from
     * several threads.
     */
    private static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        BooleanAdapter booleanAdapter = new BooleanAdapter();
        // Gson matches adapters by exact type, so each adapter is registered for both the boxed
        // and the primitive class; without the primitive entry, int or boolean fields would skip
        // this coercion.
        builder.registerTypeAdapter(Boolean.class, booleanAdapter);
        builder.registerTypeAdapter(boolean.class, booleanAdapter);
        IntegerAdapter integerAdapter = new IntegerAdapter();
        builder.registerTypeAdapter(Integer.class, integerAdapter);
        builder.registerTypeAdapter(int.class, integerAdapter);
        LongAdapter longAdapter = new LongAdapter();
        builder.registerTypeAdapter(Long.class, longAdapter);
        builder.registerTypeAdapter(long.class, longAdapter);
        gson = builder.create();
    }

    /**
     * Adds 0.5, then truncates toward zero: 2.5 gives 3 and 2.4 gives 2, but -2.6 gives -2;
     * out-of-range values clamp to the int limits.
     */
    private static int roundToInt(double value) {
        return (int) (value + 0.5);
    }

    /**
     * Catches Throwable, so any failure, whether "abc" or "", yields defaultValue.
     */
    private static double parseDoubleOrDefault(String text, double defaultValue) {
        MethodCollector.i(19336);
        double result;
        try {
            result = Double.parseDouble(text);
        } catch (Throwable e) {
            MethodCollector.o(19336);
            return defaultValue;
        }
        MethodCollector.o(19336);
        return result;
    }

    private static int parseIntOrDefault(String text, int defaultValue) {
        MethodCollector.i(19475);
        int result;
        try {
            result = Integer.parseInt(text);
        } catch (Throwable e) {
            // The exact integer parse failed, so retry as a double: "3.6" parses to 3.6 and rounds
            // to 4, while "abc" takes the default 0, which rounds to 0.
            int rounded = roundToInt(parseDoubleOrDefault(text, defaultValue));
            MethodCollector.o(19475);
            return rounded;
        }
        MethodCollector.o(19475);
        return result;
    }

    private static long parseLongOrDefault(String text, long defaultValue) {
        MethodCollector.i(19325);
        long result;
        try {
            result = Long.parseLong(text);
        } catch (Throwable e) {
            // Same double fallback as parseIntOrDefault, rounded the same way but in the long range.
            long rounded = (long) (parseDoubleOrDefault(text, defaultValue) + 0.5);
            MethodCollector.o(19325);
            return rounded;
        }
        MethodCollector.o(19325);
        return result;
    }

    /**
     * Prints the stack trace and returns null on any Exception, so callers must treat null as a
     * failed parse.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        MethodCollector.i(19153);
        T result;
        try {
            result = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            MethodCollector.o(19153);
            return null;
        }
        MethodCollector.o(19153);
        return result;
    }

    /**
     * Unlike fromJson, this fails silently: an Exception yields null and nothing is logged.
     */
    public static String toJson(Object object) {
        MethodCollector.i(19154);
        String result;
        try {
            result = gson.toJson(object);
        } catch (Exception e) {
            MethodCollector.o(19154);
            return null;
        }
        MethodCollector.o(19154);
        return result;
    }

    /**
     * Primitives give their bare text, so "5" and 5 both become 5; arrays and objects give JSON
     * text that no numeric parse accepts, so they end up as 0 or false.
     */
    private static String getElementAsString(JsonElement element) {
        MethodCollector.i(19165);
        // A missing element becomes the empty string, which the numeric helpers turn into 0 and
        // BooleanAdapter into false.
        if (element == null) {
            MethodCollector.o(19165);
            return "";
        }
        if (element instanceof JsonPrimitive) {
            String value = element.getAsString();
            MethodCollector.o(19165);
            return value;
        } else {
            String value = element.toString();
            MethodCollector.o(19165);
            return value;
        }
    }

    private static long parseLongSafe(String text) {
        MethodCollector.i(19248);
        long value = parseLongOrDefault(text, 0L);
        MethodCollector.o(19248);
        return value;
    }

    private static int parseIntSafe(String text) {
        MethodCollector.i(19415);
        int value = parseIntOrDefault(text, 0);
        MethodCollector.o(19415);
        return value;
    }

    private static class LongAdapter implements JsonDeserializer<Long> {
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseLongSafe(getElementAsString(json));
        }
    }

    private static class IntegerAdapter implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseIntSafe(getElementAsString(json));
        }
    }

    private static class BooleanAdapter implements JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String value = getElementAsString(json);
            // Only "1" and "true" in any letter case give true; "0", "yes", "1.0" and anything
            // else give false.
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        }
    }
}
