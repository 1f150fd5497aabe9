/*
 * Every answer type goes through the same converter. It parses the body as the declared type, a
 * BaseResponse, and passes on only envelopes whose code is BaseResponse.SUCCESS.
 */
package cn.velsavo.internet.gson;

import cn.velsavo.internet.BaseResponse;
import cn.velsavo.internet.RxExceptionUtil;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the answer's envelope with Gson; an answer whose code is not success becomes an error
 * carrying the server's code and message.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                // Parsing with the full declared type lets Gson fill data with its generic type.
                BaseResponse<?> response = gson.fromJson(body.charStream(), type);
                if (response.getCode() != BaseResponse.SUCCESS) {
                    // RxExceptionUtil.exceptionCode and exceptionMessage read this code and
                    // message back.
                    throw new RxExceptionUtil.ApiException(response.getCode(), response.getMsg());
                }
                return response;
            } finally {
                body.close();
            }
        };
    }
}
