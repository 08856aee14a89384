/*
 * Parses a raw success string with Gson into the type argument of the subclass's parent class and
 * delivers the object through onResult.
 */
package com.solrodor.libpasscore.network;

import com.google.gson.Gson;
import com.solrodor.libpasscore.PassApi;

import java.lang.reflect.ParameterizedType;

public abstract class JsonCallback<T> implements ResultCallback {
    public abstract void onResult(T model);

    // reads the type argument from the generic superclass of this callback's parent class
    @SuppressWarnings("unchecked")
    private Class<T> getResultType() {
        // For new FooCallback() {...} where FooCallback extends JsonCallback<Foo>, this yields
        // Foo. A direct subclass, or a parameterized argument such as List<Foo>, fails the cast.
        ParameterizedType parameterizedType = (ParameterizedType) this
                .getClass().getSuperclass().getGenericSuperclass();
        return (Class<T>) parameterizedType.getActualTypeArguments()[0];
    }

    @Override
    public void onSuccess(String result) {
        T obj = null;
        try {
            PassApi.getLogger().log("JsonCallback", getClass()
                    + "," + getClass().getSuperclass()
                    + "," + getResultType() + ",Result:" + result);
            obj = new Gson().fromJson(result, getResultType());
        } catch (Exception e) {
            // Any failure here, including in the reflection above, reports -1 with the raw text,
            // and onResult still runs afterwards with null.
            onError(-1, "数据解析异常：[" + result + "]", result);
            e.printStackTrace();
        }
        onResult(obj);
    }
}
