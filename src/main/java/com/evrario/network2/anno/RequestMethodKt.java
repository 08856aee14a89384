package com.evrario.network2.anno;

/**
 * Reads the method of a request task class: its RequestMethod annotation, a form POST without one.
 */
public final class RequestMethodKt {
    private RequestMethodKt() {
    }

    public static HttpMethod getRequestMethodValue(Class<?> clazz) {
        for (Class<?> cls = clazz; cls != null; cls = cls.getSuperclass()) {
            RequestMethod method = cls.getAnnotation(RequestMethod.class);
            if (method != null) {
                return method.value();
            }
        }
        return HttpMethod.POST;
    }
}
