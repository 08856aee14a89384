package com.solrodor.libnetwork.v2;

import com.solrodor.net.converter.GsonConverterFactory;
import com.solrodor.network.client.HttpClientSingleton;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CookieJar;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * One request through a Retrofit service S answering M: the subclass builds the observable in
 * doRequestObservable() from createService(baseUrl) and the url/form params, which are the
 * common params of the subclass plus those added to this task.
 */
public abstract class RxHttpTask<S, M> {
    private final Map<String, Object> urlParams = new HashMap<>();
    private final Map<String, Object> formParams = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    public abstract Observable<M> doRequestObservable();

    public Observable<M> getObservable() {
        return doRequestObservable();
    }

    /** The cookie store of the shared client; none by default. */
    public CookieJar createCookieStore() {
        return CookieJar.NO_COOKIES;
    }

    public Map<String, Object> getCommonUrlParams() {
        return null;
    }

    public Map<String, Object> getCommonFormParams() {
        return null;
    }

    public RxHttpTask<S, M> addParam(String key, Object value) {
        urlParams.put(key, value);
        return this;
    }

    public RxHttpTask<S, M> addFormParam(String key, Object value) {
        formParams.put(key, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The url params of this request: the common ones, then those added (null values left out). */
    public Map<String, Object> getAllUrlParams() {
        return merge(getCommonUrlParams(), urlParams);
    }

    public Map<String, Object> getAllFormParams() {
        return merge(getCommonFormParams(), formParams);
    }

    public Map<String, Object> getParams() {
        return getAllUrlParams();
    }

    private static Map<String, Object> merge(Map<String, Object> common, Map<String, Object> own) {
        Map<String, Object> all = new HashMap<>();
        if (common != null) {
            all.putAll(common);
        }
        all.putAll(own);
        all.values().removeIf(value -> value == null);
        return all;
    }

    /** The Retrofit service S at baseUrl, on the shared client with this task's cookie store. */
    @SuppressWarnings("unchecked")
    public S createService(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(HttpClientSingleton.INSTANCE.getClient(createCookieStore()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return (S) retrofit.create(serviceClass());
    }

    /** S as the subclass names it: the first type argument that is an interface. */
    private Class<?> serviceClass() {
        for (Class<?> cls = getClass(); cls != null; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type first = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (first instanceof Class && ((Class<?>) first).isInterface()) {
                    return (Class<?>) first;
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " names no service interface");
    }
}
