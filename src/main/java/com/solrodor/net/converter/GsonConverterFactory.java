package com.solrodor.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.solrodor.net.DnsListener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson for request and response bodies
 * and passes the raw response text to an optional listener.
 */
public class GsonConverterFactory extends Converter.Factory {
  private final DnsListener callback;


  /**
   * Create an instance of this converter using a new {@code Gson} for serialization and
   * deserialization.
   */

  public static GsonConverterFactory create() {
    // Every call builds a new Gson with default settings.
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion. Encoding to JSON and
   * decoding from JSON will be performed with {@code UTF-8}.
   */
  @SuppressWarnings("ConstantConditions") // Guarding public API nullability.
  public static GsonConverterFactory create(Gson gson) {
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    // A null Gson is rejected here, at construction, instead of failing at the first conversion.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
    this.callback = null;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // The adapter is looked up when Retrofit asks for a converter for a type, and that converter
    // then reuses the same adapter on every call.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                          Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // Response converters also receive the listener, which gets the raw text of each response.
    return new GsonResponseBodyConverter<>(gson, adapter, callback);
  }
}
