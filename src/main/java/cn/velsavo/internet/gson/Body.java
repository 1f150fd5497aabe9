/*
 * Serializes a parameter map to UTF-8 JSON once, at creation, and serves those same bytes as an
 * OkHttp request body of type application/json.
 */
package cn.velsavo.internet.gson;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * A request's parameters as one JSON object.
 */
public class Body extends RequestBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Fixed at creation, so contentLength is exact and writeTo can write the body more than once.
     */
    private final byte[] content;

    private Body(byte[] content) {
        this.content = content;
    }

    public static Body initBody(Map<String, Object> map) {
        return new Body(new Gson().toJson(map).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        // A byte count, not a character count: each Chinese character takes three bytes in UTF-8.
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws java.io.IOException {
        sink.write(content);
    }
}
