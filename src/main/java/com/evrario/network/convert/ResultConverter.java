package com.evrario.network.convert;

import com.evrario.network.task.RequestTask;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns a request's raw answer into its Response, by the Response type that the task class names.
 */
public final class ResultConverter {
    public static final ResultConverter INSTANCE = new ResultConverter();

    private ResultConverter() {
    }

    /** True when the answer was parsed into the task's response. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean convert(RequestTask task, String raw) {
        if (raw == null || raw.isEmpty()) {
            return false;
        }
        try {
            Object response = new Gson().fromJson(raw, responseType(task.getClass()));
            task.setResponse(response);
            return response != null;
        } catch (JsonParseException e) {
            task.setException(e);
            return false;
        }
    }

    /** The second type argument given to RequestTask (or a subclass) up the class hierarchy. */
    private static Type responseType(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length == 2 && !(args[1] instanceof java.lang.reflect.TypeVariable)) {
                    return args[1];
                }
            }
        }
        return Object.class;
    }
}
