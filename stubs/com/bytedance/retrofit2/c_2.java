// Stand-in for the network library's call adapter (turns a call into a service method's return type); no registry serves it.
package com.bytedance.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public interface c_2<R, T> {
    /** The type the response body is read as. */
    Type a();

    T a(b_2<R> call);

    /** Makes adapters for the return types it takes; null for the others. */
    abstract class a_2 {
        public abstract c_2<?, ?> a(Type returnType, Annotation[] annotations, v retrofit);

        /** The upper bound of the type argument at index (Foo of Deferred<out Foo>). */
        protected static Type a(int index, ParameterizedType type) {
            Type arg = type.getActualTypeArguments()[index];
            if (arg instanceof WildcardType) {
                return ((WildcardType) arg).getUpperBounds()[0];
            }
            return arg;
        }

        /** The raw class of a type (List of List<String>). */
        protected static Class<?> a(Type type) {
            if (type instanceof Class) {
                return (Class<?>) type;
            }
            if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            }
            if (type instanceof GenericArrayType) {
                return java.lang.reflect.Array.newInstance(a(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
            }
            if (type instanceof TypeVariable || type instanceof WildcardType) {
                return Object.class;
            }
            throw new IllegalArgumentException("unexpected type " + type);
        }
    }
}
