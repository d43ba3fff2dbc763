/*
 * Wraps any object in a binder stub so it can travel where an IObjectWrapper is expected, and
 * recovers it again. wrap stores the object in the private final field a. unwrap returns that
 * field directly for a local ObjectWrapper; for any other wrapper it reads the single
 * non-synthetic field of the wrapper's binder class by reflection. The paired i and o trace calls
 * share one id per method, and each return and throw written here has its o call first.
 */
package com.google.android.gms.c;

import android.os.IBinder;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.o;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.lang.reflect.Field;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    /**
     * The wrapped object; wrap does no null check, so a local unwrap can return null.
     */
    private final Object a;

    private ObjectWrapper(Object t) {
        this.a = t;
    }

    public static <T> IObjectWrapper wrap(T t) {
        MethodCollector.i(21415);
        ObjectWrapper localObjectWrapper = new ObjectWrapper(t);
        MethodCollector.o(21415);
        return localObjectWrapper;
    }

    @ResultIgnorabilityUnspecified
    public static <T> T unwrap(IObjectWrapper objectWrapper) {
        MethodCollector.i(21416);
        // A local wrapper is read directly. The cast to T is unchecked, so a wrong T only fails
        // later, where the caller uses the result.
        if (objectWrapper instanceof ObjectWrapper) {
            T t = (T) ((ObjectWrapper) objectWrapper).a;
            MethodCollector.o(21416);
            return t;
        }
        // A remote wrapper's binder holds the wrapped object in its only non-synthetic field
        IBinder asBinder = objectWrapper.asBinder();
        // getDeclaredFields lists only the fields of the binder's own class, not inherited ones.
        Field[] declaredFields = asBinder.getClass().getDeclaredFields();
        Field field;
        int length = declaredFields.length;
        int count = 0;
        Field lastField = null;
        int index = 0;
        while (index < length) {
            field = declaredFields[index];
            if (!field.isSynthetic()) {
                count++;
                lastField = field;
            }
            index++;
        }
        field = lastField;
        // Exactly one non-synthetic field must exist: fields {x, synthetic this$0} give count 1
        // and x is read, while two real fields throw.
        if (count != 1) {
            StringBuilder stringBuilder = new StringBuilder(64);
            stringBuilder.append("Unexpected number of IObjectWrapper declared fields: ");
            stringBuilder.append(declaredFields.length);
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(stringBuilder.toString());
            MethodCollector.o(21416);
            throw illegalArgumentException;
        }
        o.a(field);
        // A field whose accessible flag is already set is rejected; otherwise the flag is set so
        // get can read it.
        if (field.isAccessible()) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("IObjectWrapper declared field not private!");
            MethodCollector.o(21416);
            throw illegalArgumentException;
        } else {
            field.setAccessible(true);
            try {
                T obj = (T) field.get(asBinder);
                MethodCollector.o(21416);
                return obj;
            } catch (NullPointerException e) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Binder object is null.", e);
                MethodCollector.o(21416);
                throw illegalArgumentException;
            } catch (IllegalAccessException e) {
                String message = "Could not access the field in remoteBinder.";
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(message, e);
                MethodCollector.o(21416);
                throw illegalArgumentException;
            }
        }
    }
}
