package com.evrario.network.params;

import b.a.l;
import b.f.b.ab;
import b.f.b.i;
import b.f.b.j;
import b.f.b.q;
import b.f.b.o;
import b.m;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrario.network2.anno.AllowNull;
import com.evrario.network2.anno.FieldVerifyKt;
import com.evrario.network2.anno.UrlParam;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@m(a = {1, 1, 15}, b = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0002J\u0010\u0010\u0014\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0002J\u0014\u0010\u0015\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00060\u0004H\u0002J\b\u0010\u0016\u001a\u00020\u0005H\u0002J\u001e\u0010\u0017\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u00042\b\b\u0002\u0010\u0018\u001a\u00020\u0011H\u0002J\u001c\u0010\u0019\u001a\n\u0012\u0004\u0012\u00020\u0013\u0018\u00010\u001a2\n\u0010\u001b\u001a\u0006\u0012\u0002\b\u00030\u001cH\u0002R \u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00060\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\bR \u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\bR\u0014\u0010\u000b\u001a\u00020\u00058VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\rR \u0010\u000e\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000f\u0010\b\u00a8\u0006\u001d", c = {"Lcom/evrario/network2/params/AbsRequestParams;", "Lcom/evrario/network2/params/IRequestParams;", "()V", "fileParams", "", "", "Ljava/io/File;", "getFileParams", "()Ljava/util/Map;", "formParams", "getFormParams", "jsonParams", "getJsonParams", "()Ljava/lang/String;", "urlParams", "getUrlParams", "doEmptyVerify", "", "field", "Ljava/lang/reflect/Field;", "doNullVerify", "formatToFile", "formatToJson", "formatToMap", "isUrlParams", "getAllParams", "", "clazz", "Ljava/lang/Class;", "lib-android-network2_release"})
public abstract class AbsRequestParams implements RequestParams {
    public String getJsonParams() throws IllegalAccessException {
        return toJson();
    }

    @Override // com.evrario.network.params.RequestParams
    public Map<String, String> getFormParams() {
        return toMap$default(this, false, 1, null);
    }

    @Override // com.evrario.network.params.RequestParams
    public Map<String, String> getUrlParams() {
        return toMap(true);
    }

    public Map<String, File> getFileParams() {
        try {
            HashMap map = new HashMap();
            List<Field> allFields = getAllFields(getClass());
            if (allFields == null) {
                allFields = new ArrayList<>();
            }
            for (Field field : allFields) {
                field.setAccessible(true);
                if (!FieldVerifyKt.needVerify(field) || isFieldValueSet(field)) {
                    String name = field.getName();
                    field.getType();
                    Object obj = field.get(this);
                    if (obj instanceof File) {
                        o.a((Object) name, "name");
                        ((Map) map).put(name, (File) obj);
                    }
                }
            }
            return map;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private final boolean isFieldValueSet(Field field) throws IllegalAccessException {
        return field.isAnnotationPresent(AllowNull.class) || field.get(this) != null;
    }

    private final boolean isNonEmptyString(Field field) throws IllegalAccessException {
        Object obj = field.get(this);
        return !(obj instanceof String) || ((CharSequence) obj.toString()).length() > 0;
    }

    private final List<Field> getAllFields(Class<?> cls) {
        if (o.a(cls, AbsRequestParams.class)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        List<Field> allFields = getAllFields(cls.getSuperclass());
        if (allFields != null) {
            arrayList.addAll(allFields);
        }
        Field[] declaredFields = cls.getDeclaredFields();
        o.a((Object) declaredFields, "clazz.declaredFields");
        l.a(arrayList, declaredFields);
        return arrayList;
    }

    private final String toJson() throws IllegalAccessException {
        JsonObject result = new JsonObject();
        List<Field> allFields = getAllFields(getClass());
        if (allFields == null) {
            allFields = new ArrayList<>();
        }
        for (Field field : allFields) {
            field.setAccessible(true);
            if (!FieldVerifyKt.needVerify(field) || isFieldValueSet(field)) {
                String name = field.getName();
                Type type = field.getType();
                Object obj = field.get(this);
                if (obj instanceof Number) {
                    result.addProperty(name, (Number) obj);
                } else if (obj instanceof Boolean) {
                    result.addProperty(name, (Boolean) obj);
                } else if (obj instanceof String) {
                    if (!FieldVerifyKt.needVerify(field) || isNonEmptyString(field)) {
                        result.addProperty(name, obj.toString());
                    }
                } else if (obj instanceof Character) {
                    result.addProperty(name, (Character) obj);
                } else {
                    result.add(name, new Gson().toJsonTree(obj, type));
                }
            }
        }
        String json = result.toString();
        o.a((Object) json, "result.toString()");
        return json;
    }

    private final Map<String, String> toMap(boolean urlParamsOnly) {
        try {
            HashMap map = new HashMap();
            List<Field> allFields = getAllFields(getClass());
            if (allFields == null) {
                allFields = new ArrayList();
            }
            for (Field field : allFields) {
                field.setAccessible(true);
                if (!urlParamsOnly || field.isAnnotationPresent(UrlParam.class)) {
                    if (!FieldVerifyKt.needVerify(field) || isFieldValueSet(field)) {
                        String name = field.getName();
                        Type type = field.getType();
                        Object obj = field.get(this);
                        if (!(obj instanceof File)) {
                            if ((obj instanceof Integer) || (o.a(obj, ab.a)) || ((o.a(obj, q.a)) || ((o.a(obj, j.a)) || ((o.a(obj, i.a)) || ((o.a(obj, b.f.b.c_2.a)) || ((obj instanceof Boolean) || ((obj instanceof Character)))))))) {
                                o.a((Object) name, "name");
                                map.put(name, obj.toString());
                            } else if (obj instanceof String) {
                                if (!FieldVerifyKt.needVerify(field) || isNonEmptyString(field)) {
                                    o.a((Object) name, "name");
                                    map.put(name, obj);
                                }
                            } else {
                                String str = new Gson().toJson(obj, type);
                                o.a((Object) name, "name");
                                o.a((Object) str, "data");
                                map.put(name, str);
                            }
                        }
                    }
                }
            }
            return map;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static Map toMap$default(AbsRequestParams absRequestParams, boolean urlParamsOnly, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatToMap");
        }
        return absRequestParams.toMap((mask & 1) != 0 ? false : urlParamsOnly);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
