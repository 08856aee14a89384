package com.evrario.network.params;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ByteCompanionObject;
import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.ShortCompanionObject;
import kotlin.jvm.internal.Intrinsics;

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
                        Intrinsics.checkExpressionValueIsNotNull((Object) name, "name");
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
        if (Intrinsics.areEqual(cls, AbsRequestParams.class)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        List<Field> allFields = getAllFields(cls.getSuperclass());
        if (allFields != null) {
            arrayList.addAll(allFields);
        }
        Field[] declaredFields = cls.getDeclaredFields();
        Intrinsics.checkExpressionValueIsNotNull((Object) declaredFields, "clazz.declaredFields");
        CollectionsKt.addAll(arrayList, declaredFields);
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
        Intrinsics.checkExpressionValueIsNotNull((Object) json, "result.toString()");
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
                            if ((obj instanceof Integer) || (Intrinsics.areEqual(obj, ShortCompanionObject.INSTANCE)) || ((Intrinsics.areEqual(obj, LongCompanionObject.INSTANCE)) || ((Intrinsics.areEqual(obj, FloatCompanionObject.INSTANCE)) || ((Intrinsics.areEqual(obj, DoubleCompanionObject.INSTANCE)) || ((Intrinsics.areEqual(obj, ByteCompanionObject.INSTANCE)) || ((obj instanceof Boolean) || ((obj instanceof Character)))))))) {
                                Intrinsics.checkExpressionValueIsNotNull((Object) name, "name");
                                map.put(name, obj.toString());
                            } else if (obj instanceof String) {
                                if (!FieldVerifyKt.needVerify(field) || isNonEmptyString(field)) {
                                    Intrinsics.checkExpressionValueIsNotNull((Object) name, "name");
                                    map.put(name, obj);
                                }
                            } else {
                                String str = new Gson().toJson(obj, type);
                                Intrinsics.checkExpressionValueIsNotNull((Object) name, "name");
                                Intrinsics.checkExpressionValueIsNotNull((Object) str, "data");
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
