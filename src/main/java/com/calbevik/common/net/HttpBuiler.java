package com.calbevik.common.net;

import android.os.Handler;
import android.os.Looper;

import com.calbevik.common.util.SPUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds the app's requests on OkHttp. The stored login token goes with every request (header
 * "token"). When the system property {@value #BASE_URL} is set, every request goes to that base,
 * keeping the path and query of the URL the code names.
 */
public class HttpBuiler {
    public static final String BASE_URL = "hezhan.api.base";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A GET with the params as query (params may be null). */
    public static Builder getBuilder(String url, Map<String, Object> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return new Builder(builder.build().toString(), false);
    }

    /** A POST of the JSON body given to content(). */
    public static Builder postStringBuilder(String url) {
        return new Builder(url, true);
    }

    /** The URL a request really goes to (see {@link #BASE_URL}). */
    public static String target(String url) {
        String base = System.getProperty(BASE_URL);
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl named = HttpUrl.get(url);
        String query = named.encodedQuery();
        return base.replaceAll("/+$", "") + named.encodedPath() + (query == null ? "" : "?" + query);
    }

    public static class Builder {
        private final String url;
        private final boolean post;
        private String content = "";

        Builder(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder().url(target(url))
                    .header("token", SPUtils.getParam("token", "").toString());
            if (post) {
                request.post(RequestBody.create(content, JSON));
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Runs the request; the callback hears the result on the main thread. */
        public <T> void execute(GenericsCallback<T> callback) {
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("HTTP " + r.code());
                        }
                        T result = callback.parse(r.body().string());
                        MAIN.post(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }
}
