/*
 * Builds a java.lang.reflect.Proxy that implements every interface of an object's class, of its
 * superclasses and of their superinterfaces, so the proxy can be cast to any of them. obj only
 * supplies the class and class loader; every call on the proxy goes to handler, which must forward
 * to obj itself if that is wanted.
 */
package com.bytedance.platform.godzilla.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public final class ProxyFactory {
    /**
     * Create proxy
     *
     * @param obj source object
     * @param handler method invoker
     * @return proxy instance
     */
    public static Object newProxy(Object obj, InvocationHandler handler) {

        // obj must be non-null, since its class is read first; a class with no interfaces gives a
        // proxy implementing none.
        List<Class<?>> allInterfaces = collectInterfaces(obj.getClass());

        Class<?>[] interfaceArray = new Class[0];
        if (allInterfaces != null && allInterfaces.size() > 0) {
            interfaceArray = allInterfaces.toArray(new Class[allInterfaces.size()]);
        }
        Object proxy = Proxy.newProxyInstance(obj.getClass().getClassLoader(), interfaceArray, handler);
        return proxy;
    }

    /**
     * 收集Class的所有接口类
     *
     * @param sourceClass 要检查的类
     * @return 包含所有接口类的列表
     */
    private static List<Class<?>> collectInterfaces(Class<?> sourceClass) {
        if (null == sourceClass) {
            return null;
        }

        LinkedHashSet<Class<?>> checkedInterfaces = new LinkedHashSet<Class<?>>();
        collectInterfacesInto(sourceClass, checkedInterfaces);
        return new ArrayList<Class<?>>(checkedInterfaces);
    }

    /**
     * 递归收集出包括父类的接口类
     */
    private static void collectInterfacesInto(Class<?> source, HashSet<Class<?>> dest) {
        Class<?> currentClass = source;
        while (null != currentClass) {
            Class<?>[] interfaces = currentClass.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                Class<?> interfaceClass = interfaces[i];
                if (dest.add(interfaceClass)) {
                    collectInterfacesInto(interfaceClass, dest);
                }
            }

            currentClass = currentClass.getSuperclass();
        }
    }
}
