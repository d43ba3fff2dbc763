/*
 * Finds and invokes methods reflectively, including non-public and inherited ones, and caches each
 * successful lookup by class, name and requested parameter types. invokeStatic derives parameter
 * types from the runtime classes of its arguments and hands them to findMethod. findMethod first
 * tries an exact match, through the ReflectHookHolder hook when one is set. It then falls back to
 * a looser scan that accepts null arguments and primitive/wrapper pairs, repeating up the
 * superclass chain. The cache and wrapper table are static and shared, and the cache is guarded by
 * its own lock.
 */
package com.bytedance.platform.godzilla.reflect;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class MethodUtils {

    /**
     * Keyed by buildCacheKey's string; only hits are stored, so a lookup that finds nothing walks
     * the hierarchy again on every call.
     */
    private static Map<String, Method> methodCache = new HashMap<>();

    private static final HashMap<Class<?>, Class<?>> primitiveToWrapper = new HashMap();

    static {
        primitiveToWrapper.put(boolean.class, Boolean.class);
        primitiveToWrapper.put(byte.class, Byte.class);
        primitiveToWrapper.put(char.class, Character.class);
        primitiveToWrapper.put(short.class, Short.class);
        primitiveToWrapper.put(int.class, Integer.class);
        primitiveToWrapper.put(long.class, Long.class);
        primitiveToWrapper.put(double.class, Double.class);
        primitiveToWrapper.put(float.class, Float.class);
        primitiveToWrapper.put(void.class, Void.class);
    }

    /**
     * A null result means either no matching method or a method that returned null, and callers
     * cannot tell these apart; exceptions from the target arrive wrapped in
     * InvocationTargetException.
     */
    public static Object invokeStatic(Class clazz, String methodName, Object... args) throws IllegalAccessException, InvocationTargetException {
        args = ArrayUtils.nonEmptyArgs(args);
        return invokeStaticWithTypes(clazz, methodName, args, ArrayUtils.toClasses(args));
    }

    private static Object invokeStaticWithTypes(Class clazz, String methodName, Object[] args, Class<?>[] parameterTypes)
            throws IllegalAccessException, InvocationTargetException {
        parameterTypes = ArrayUtils.nonEmptyClasses(parameterTypes);
        args = ArrayUtils.nonEmptyArgs(args);
        Method m = findMethod(clazz, methodName, parameterTypes);
        // Invoked with a null receiver, so the found method must be static.
        return m != null ? m.invoke(null, args) : null;
    }

    /**
     * 查找方法，有缓存
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class... parameterTypes) {
        Preconditions.checkNotNull(clazz, "The class must not be null");
        Preconditions.requireTrue(!TextUtils.isEmpty(methodName), "The method name must not be blank");
        Method method = null;

        String cacheKey = buildCacheKey(clazz, methodName, parameterTypes);
        synchronized (methodCache) {
            method = methodCache.get(cacheKey);
        }
        if (method != null) {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return method;
        }
        Class<?>  clazzSearch = clazz;
        while (clazzSearch != null) {
            method = null;
            try {
                // On Android P and later, ask the hook first when one is set
                if (AndroidVersion.isAtLeastPie() && ReflectHookHolder.getHook() != null) {
                    method = ReflectHookHolder.getHook().findMethod(clazzSearch, methodName, parameterTypes);
                    if (method == null) {
                        // if reflect hook return null, should use origin reflect methods
                        method = clazzSearch.getDeclaredMethod(methodName, parameterTypes);
                    }
                } else {
                    method = clazzSearch.getDeclaredMethod(methodName, parameterTypes);
                }
            } catch (NoSuchMethodException e) {
                method = null;
            }

            // The exact lookup fails for boxed or null arguments, such as Integer.class against an
            // int parameter. So each same-named method with the same arity is checked parameter by
            // parameter. The loop does not stop at the first match, so the last matching overload
            // in getDeclaredMethods order is kept.
            if (method == null) {
                Method[] methods = clazzSearch.getDeclaredMethods();
                if (methods != null) {
                    Class[] checkTypes;
                    for (Method m : methods) {
                        if (m != null && TextUtils.equals(m.getName(), methodName)) {
                            checkTypes = m.getParameterTypes();
                            if (parameterTypes != null && parameterTypes.length == checkTypes.length) {
                                boolean matchTypes = true;
                                for (int i = 0; i < parameterTypes.length; i++) {
                                    if (!isAssignable(parameterTypes[i], checkTypes[i])) {
                                        matchTypes = false;
                                    }
                                }
                                if (matchTypes) {
                                    method = m;
                                }
                            }
                        }
                    }
                }
            }

            if (method != null) {
                method.setAccessible(true);
                synchronized (methodCache) {
                    methodCache.put(cacheKey, method);
                }
                return method;
            }
            // Nothing matched at this level, so the search repeats on the superclass until the
            // null above Object ends it.
            clazzSearch = clazzSearch.getSuperclass();
        }
        return null;
    }

    /**
     * Tells whether an argument of variableType can be passed to a parameter of parameterType.
     * Integer against int maps int to Integer and succeeds, but Integer against long compares
     * against Long and fails, so no numeric widening is applied.
     */
    public static boolean isAssignable(Class<?> variableType, Class<?> parameterType) {
        boolean ret = false;
        if (parameterType == null) {
            ret = false;
        } else if (variableType == null) {
            // A null argument type fits any reference parameter but no primitive one.
            ret = parameterType.isPrimitive() == false;
        } else {

            if (variableType.isPrimitive() && !parameterType.isPrimitive()) {
                variableType = primitiveToWrapper.get(variableType);
            }

            if (parameterType.isPrimitive() && !variableType.isPrimitive()) {
                parameterType = primitiveToWrapper.get(parameterType);
            }

            ret = parameterType.isAssignableFrom(variableType);
        }
        return ret;
    }

    /**
     * Example: String.class, "valueOf" and int.class give "class java.lang.String#valueOfint#";
     * with no parameter types the key ends in "class java.lang.Void", and a null type contributes
     * "null#".
     */
    private static String buildCacheKey(Class<?> clazz, String method, Class... parameterTypes) {
        StringBuilder builder = new StringBuilder();
        builder.append(clazz.toString());
        builder.append("#");
        builder.append(method);
        if(parameterTypes != null && parameterTypes.length > 0) {
            for (Class parameterType : parameterTypes) {
                builder.append(String.valueOf(parameterType));
                builder.append("#");
            }
        }else {
            builder.append(Void.class.toString());
        }
        return builder.toString();
    }
}
