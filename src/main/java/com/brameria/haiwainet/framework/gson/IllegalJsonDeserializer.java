package com.brameria.haiwainet.framework.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Reads an object field by field, so that a value of the wrong shape (e.g. "" where an object is
 * expected) leaves only that field unset instead of failing the whole reply. A field marked
 * CompareSelect is read from the first of its keys that is present.
 */
public class IllegalJsonDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        try {
            Class<?> cls = (Class<?>) typeOfT;
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object result = constructor.newInstance();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                        continue;
                    }
                    CompareSelect select = field.getAnnotation(CompareSelect.class);
                    for (String key : select != null ? select.value() : new String[]{field.getName()}) {
                        JsonElement value = object.get(key);
                        if (value == null || value.isJsonNull()) {
                            continue;
                        }
                        try {
                            field.setAccessible(true);
                            field.set(result, context.deserialize(value, field.getGenericType()));
                            break;
                        } catch (JsonParseException | IllegalArgumentException | IllegalStateException ignored) {
                            // a value of the wrong shape: the field stays unset
                        }
                    }
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new JsonParseException(e);
        }
    }
}
