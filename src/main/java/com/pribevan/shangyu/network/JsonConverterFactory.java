/*
 * Retrofit converter factory that uses fastjson for every request and response body, whatever the
 * declared type or annotations. Request values become UTF-8 JSON bytes with an application/json
 * media type. Responses are read whole into a string and parsed into the Type Retrofit passes in.
 */
package com.pribevan.shangyu.network;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory
{

    public static JsonConverterFactory create()
    {
        return new JsonConverterFactory();
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
    {
        // A converter is returned for every type, so Retrofit never consults a converter factory
        // added after this one.
        return new JsonResponseBodyConverter<>(type);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit)
    {
        return new JsonRequestBodyConverter<>();
    }

    public static class JsonRequestBodyConverter<T> implements Converter<T, RequestBody>
    {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public RequestBody convert(T value) throws IOException
        {
            return toRequestBody(value);
        }

        public RequestBody toRequestBody(T value)  throws IOException
        {
            return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
        }
    }

    private class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T>
    {
        private final Type type;

        @Override
        public T convert(ResponseBody value) throws IOException
        {
            return fromResponseBody(value);

        }

        public JsonResponseBodyConverter(Type type)
        {
            this.type = type;
        }

        public T fromResponseBody(ResponseBody value)  throws IOException
        {
            BufferedSource bufferedSource = Okio.buffer(value.source());
            // The whole body is read into memory as text before parsing.
            String response = bufferedSource.readUtf8();
            // Closing the buffered source also closes the response body's source.
            bufferedSource.close();
            return JSON.parseObject(response, type);
        }
    }
}
