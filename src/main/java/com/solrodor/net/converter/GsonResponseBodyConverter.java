/*
 * Parses a response body into T with a Gson adapter, after first handing the raw body text to an
 * optional DnsListener.
 */
package com.solrodor.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.solrodor.net.DnsListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;

    private final TypeAdapter<T> adapter;

    private final DnsListener callback;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, DnsListener callback) {
        this.gson = gson;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // The body stream can be read only once, so it is loaded into memory and reused for both
        // the listener text and the parser.
        byte[] bytes = value.bytes();
        String response = new String(bytes);
        if (callback != null) {
            // The listener gets the text before parsing, so it also sees bodies that later fail to
            // parse.
            callback.onMessage(response);
        }
        InputStream inputStream = new ByteArrayInputStream(bytes);
        Reader inputReader = new InputStreamReader(inputStream, "UTF-8");
        JsonReader jsonReader = gson.newJsonReader(inputReader);
        try {
            return adapter.read(jsonReader);
        } finally {
            // Closes the body whether reading succeeds or throws.
            value.close();
        }
    }
}
