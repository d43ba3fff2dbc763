/*
 * Lets Gson write an enum that has an int getValue() as that number, and read it back from either
 * the number or the constant's name. create checks the type once and captures the getter and the
 * constant array. The adapter it returns sends both write and read through valueOf, which calls
 * that getter by reflection.
 */
package com.bytedance.rpc.serialize;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * The models' enums go over the wire as their int value (getValue()), as the server's schema
 * numbers them. An unknown number reads as null; a name is read too.
 */
public class EnumValueAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so other adapters take
        // it; Enum itself has no constants to match.
        if (!Enum.class.isAssignableFrom(raw) || raw == Enum.class) {
            return null;
        }
        // A constant with its own body is an anonymous subclass whose class is not an enum, so the
        // enum that declares the constants is its superclass.
        if (!raw.isEnum()) {
            raw = raw.getSuperclass();
        }
        final Method getter;
        try {
            getter = raw.getMethod("getValue");
        } catch (NoSuchMethodException e) {
            return null;
        }
        // Only a primitive int getter qualifies; a Kotlin enum with val value: Int compiles to
        // one.
        if (getter.getReturnType() != int.class) {
            return null;
        }
        final Object[] constants = raw.getEnumConstants();
        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(valueOf(value));
                }
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // nextString also accepts a JSON number, so 1, "1" and "CreateModel" all read as
                // HamletTestTaskType.CreateModel; the first constant whose number or name matches
                // wins.
                String text = in.nextString();
                for (Object constant : constants) {
                    if (text.equals(String.valueOf(valueOf(constant))) || text.equals(((Enum) constant).name())) {
                        return constant;
                    }
                }
                return null;
            }

            private int valueOf(Object constant) {
                try {
                    return (Integer) getter.invoke(constant);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
