/*
 * Looks up classes, constructors and methods by name through reflection. On Android Q and later it
 * first calls Class's own lookup methods through Method handles fetched reflectively. It falls
 * back to the direct call when those handles are missing or return null. The static block fills
 * the handles once, and any failure there leaves them null, which only disables the first path.
 */
package android.ss.com.vboost.utils;

import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HiddenApiUtils {

	private static Method getDeclaredFieldMethod = null;
	private static Method getDeclaredMethodMethod = null;
	private static Method getDeclaredConstructorMethod = null;
	private static Method forNameMethod = null;

	static {
		try {
			getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
			getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
			getDeclaredConstructorMethod = Class.class.getDeclaredMethod("getDeclaredConstructor", Class[].class);
			forNameMethod = Class.class.getDeclaredMethod("forName", String.class);
		} catch (Throwable ignored) {
		}
	}

	public static Class<?> findClass(String className) throws ClassNotFoundException, IllegalAccessException, InvocationTargetException {
		Class<?> clz = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && forNameMethod != null) {
			// forName is static, so the receiver is null; a lookup failure on this path arrives
			// wrapped in InvocationTargetException rather than as ClassNotFoundException.
			clz = (Class<?>) forNameMethod.invoke(null, className);
		}
		if (clz == null) {
			clz = Class.forName(className);
		}
		return clz;
	}

	public static Constructor getDeclaredConstructor(Class<?> clz, Class<?>... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Constructor constructor = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getDeclaredConstructorMethod != null) {
			// The args array is wrapped in an Object[] so that invoke passes it as the single
			// Class[] parameter instead of spreading it into separate arguments.
			constructor = (Constructor) getDeclaredConstructorMethod.invoke(clz, new Object[]{args});
		}
		if (constructor == null) {
			constructor = clz.getDeclaredConstructor(args);
		}
		return constructor;
	}

	public static Method getDeclaredMethod(Class<?> clz, String methodName, Class<?>... parameterTypes) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Method method = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getDeclaredMethodMethod != null) {
			// Here parameterTypes is passed as the varargs tail, so invoke receives it as the one
			// Class[] argument after methodName.
			method = (Method) getDeclaredMethodMethod.invoke(clz, methodName, parameterTypes);
		}
		if (method == null) {
			method = clz.getDeclaredMethod(methodName, parameterTypes);
		}
		return method;
	}

}
