package com.bytedance.rpc.c;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.RpcParamsBuilder;
import com.bytedance.rpc.RpcService;
import com.bytedance.rpc.PathCallParams;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.serialize.SerializedParam;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls by path, without a service interface: get(...) GETs (the JSON object's fields and the
 * staged parameters as the query), post(...) POSTs the JSON object as the body. Each takes what
 * com.bytedance.rpc.PathCallParams staged on the calling thread. With a class the answer is
 * read into it and returned; with a callback the call runs on a worker and the callback hears
 * the answer (read as plain JSON values) or the RpcException on the main thread.
 */
public final class PathCall {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rpc-path");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PathCall() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String path, JSONObject query, Class<T> responseClass) {
        return (T) call(false, path, query, PathCallParams.take(), responseClass);
    }

    @SuppressWarnings("unchecked")
    public static <T> T post(String path, JSONObject body, Class<T> responseClass) {
        return (T) call(true, path, body, PathCallParams.take(), responseClass);
    }

    public static <T> void get(String path, JSONObject query, com.bytedance.rpc.a.RpcCallback<T> callback) {
        enqueue(false, path, query, PathCallParams.take(), callback);
    }

    public static <T> void post(String path, JSONObject body, com.bytedance.rpc.a.RpcCallback<T> callback) {
        enqueue(true, path, body, PathCallParams.take(), callback);
    }

    @SuppressWarnings("unchecked")
    private static <T> void enqueue(boolean post, String path, JSONObject data, PathCallParams staged,
                                    com.bytedance.rpc.a.RpcCallback<T> callback) {
        EXECUTOR.execute(() -> {
            try {
                T result = (T) call(post, path, data, staged, Object.class);
                MAIN.post(() -> callback.onSuccess(result));
            } catch (RpcException e) {
                MAIN.post(() -> callback.onError(e));
            }
        });
    }

    private static Object call(boolean post, String path, JSONObject data, PathCallParams staged, Type responseType) {
        RpcParamsBuilder params = new RpcParamsBuilder();
        for (Map.Entry<String, String> header : staged.getHeaders().entrySet()) {
            params.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> param : staged.getParams().entrySet()) {
            params.addQuery(param.getKey(), param.getValue());
        }
        if (post) {
            byte[] json = (data == null ? "{}" : data.toString()).getBytes(StandardCharsets.UTF_8);
            params.addParam(new SerializedParam("body", SerializeType.JSON.getMimeType(), json, null));
        } else if (data != null) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.addQuery(key, String.valueOf(data.opt(key)));
            }
        }
        return RpcService.call(post, path, staged.getHost(), staged.isAddCommonParams(), params.build(), responseType);
    }
}
