/*
 * Gives each service interface one cached dynamic proxy and turns each method invocation into an
 * HTTP call. Invoking a proxy method builds an RpcRequest, serializes the model into RpcParams,
 * sends a TransportRequest through the lazily created TransportClientHolder, checks the status and
 * reads the JSON answer with a shared Gson. Non-suspend methods block the caller. Suspend methods
 * run the same blocking call on a daemon pool and resume the coroutine. Path calls enter through
 * the public call(...) and skip the annotation step. Successful parsed results go to every
 * registered TransportResultInterceptor before they are returned.
 */
package com.bytedance.rpc;

import com.bytedance.rpc.serialize.EnumValueAdapterFactory;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.serialize.SerializedParam;
import com.bytedance.rpc.transport.ResponseBody;
import com.bytedance.rpc.transport.TransportClient;
import com.bytedance.rpc.transport.TransportClientHolder;
import com.bytedance.rpc.transport.TransportRequest;
import com.bytedance.rpc.transport.TransportResponse;
import com.bytedance.rpc.transport.RpcResult;
import com.bytedance.rpc.transport.TransportResultInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Proxies of the service interfaces. Each call reads the method's annotations (RpcRequest),
 * serializes the request model (a POST sends it as the JSON body, a GET as query parameters, one
 * a top-level field), sends it through the transport to the server and reads the JSON answer
 * into the method's return type; an InputStream return type gets the open body. A suspend
 * method runs on the RPC threads and resumes its caller through the caller's dispatcher.
 * Any failure (transport, HTTP status outside 2xx, empty or malformed body) is an RpcException.
 *
 * The server's address is the setting HOST_PROPERTY (a system property), by default this
 * machine.
 */
public final class RpcService {

    /**
     * host() reads this property on every call, so changing it affects later calls.
     */
    public static final String HOST_PROPERTY = "butterfly.rpc.host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:8080";

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new EnumValueAdapterFactory())
            .create();
    /**
     * computeIfAbsent ensures that concurrent getProxy calls for one interface all receive the
     * same proxy.
     */
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();
    /**
     * Each TransportRequest gets the next id: 1, 2, 3, and so on across all threads.
     */
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final AtomicInteger THREADS = new AtomicInteger();
    /**
     * The pool creates threads on demand. They are named rpc-1, rpc-2 and so on, and are daemons,
     * so pending calls do not keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rpc-" + THREADS.incrementAndGet());
        t.setDaemon(true);
        return t;
    });
    /**
     * volatile is required by the double-checked locking in holder(). Without it, another thread
     * could see a reference to a holder that is not fully built.
     */
    private static volatile TransportClientHolder holder;
    /** The transport result interceptors (NetInitializer puts the app's in): each is told of every call's result. */
    private static final java.util.List<TransportResultInterceptor> RESULT_INTERCEPTORS = new CopyOnWriteArrayList<>();

    private RpcService() {
    }

    public static void addResultInterceptor(TransportResultInterceptor interceptor) {
        RESULT_INTERCEPTORS.add(interceptor);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getProxy(Class<T> service) {
        return (T) PROXIES.computeIfAbsent(service, s -> Proxy.newProxyInstance(
                s.getClassLoader(), new Class<?>[]{s}, new Handler(s)));
    }

    private static String host() {
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    private static TransportClientHolder holder() {
        if (holder == null) {
            synchronized (RpcService.class) {
                if (holder == null) {
                    holder = new TransportClientHolder(new MetricParser());
                }
            }
        }
        return holder;
    }

    private static final class Handler implements InvocationHandler {

        private final Class<?> service;

        Handler(Class<?> service) {
            this.service = service;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // equals, hashCode and toString on the proxy are answered here, because RpcRequest.of
            // would reject them for lacking a route. equals is identity.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + "@proxy";
                }
            }
            // A missing or bad route throws right here, to the caller itself, even for a suspend
            // method, because it happens before any work goes to the pool.
            final RpcRequest request = RpcRequest.of(service, method, args);
            if (!request.isSuspend()) {
                return call(request);
            }
            // intercepted wraps the caller's continuation with its dispatcher, so resumeWith on an
            // rpc thread hands the result back to the caller's context.
            final Continuation<Object> caller =
                    IntrinsicsKt.intercepted((Continuation<Object>) args[args.length - 1]);
            EXECUTOR.execute(() -> {
                Object result;
                try {
                    result = call(request);
                } catch (Throwable t) {
                    // createFailure wraps the throwable so that resumeWith rethrows it inside the
                    // suspended caller instead of returning it as a value.
                    result = ResultKt.createFailure(t);
                }
                caller.resumeWith(result);
            });
            // This marker tells the Kotlin caller that the method has suspended and its result
            // arrives later through resumeWith.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
    }

    /** One blocking call; every failure leaves as RpcException. */
    static Object call(RpcRequest request) {
        RpcParamsBuilder.RpcParams params;
        try {
            // A serialization failure, such as a non-JSON serializer, is wrapped, so registered
            // error handlers may still assign a code. It is not marked remote.
            params = serialize(request);
        } catch (Throwable t) {
            throw RpcException.wrap(t).build();
        }
        return call(request, request.isPost(), request.getPath(), null, request.isAddCommonParams(),
                params, request.getReturnType());
    }

    /**
     * One blocking call by path, outside a service interface (com.bytedance.rpc.c.PathCall): a null
     * baseUrl is the HOST_PROPERTY host.
     */
    public static Object call(boolean post, String path, String baseUrl, boolean addCommonParams,
                              RpcParamsBuilder.RpcParams params, java.lang.reflect.Type returnType) {
        return call(null, post, path, baseUrl, addCommonParams, params, returnType);
    }

    private static Object call(RpcRequest request, boolean post, String path, String baseUrl,
                               boolean addCommonParams, RpcParamsBuilder.RpcParams params,
                               java.lang.reflect.Type returnType) {
        TransportResponse response;
        TransportRequest sent;
        try {
            // Path calls reach here with a null request, so getClient receives null for them.
            TransportClient client = holder().getClient(request);
            sent = TransportRequest.newBuilder(IDS.incrementAndGet())
                    .setBaseUrl(baseUrl == null ? host() : baseUrl)
                    .setPath(path)
                    .setPost(post)
                    .setSecure(addCommonParams)
                    .setConfig(params)
                    .build();
            response = client.execute(sent);
        } catch (Throwable t) {
            // Any failure before a response exists is wrapped: getting the client, building the
            // request or executing it.
            throw RpcException.wrap(t).build();
        }
        ResponseBody body = response.getBody();
        // A non-2xx status closes the body and throws with that status as the code. For example,
        // 404 gives the message "HTTP 404 " followed by the transport's message.
        if (!response.isSuccessful()) {
            closeQuietly(body);
            throw RpcException.newBuilder().setRemote(true)
                    .set(response.getCode(), "HTTP " + response.getCode() + " " + response.getMessage()).build();
        }
        // The open stream goes to the caller, who must close it. Nothing is parsed and no result
        // interceptor is told.
        if (returnType == InputStream.class) {
            if (body == null) {
                throw RpcException.newBuilder().setRemote(true).set(response.getCode(), "empty body").build();
            }
            return body.openStream();
        }
        String text = readText(body);
        // A null body reads as "", so a missing body and a whitespace-only body both give "empty
        // body".
        if (text.trim().isEmpty()) {
            throw RpcException.newBuilder().setRemote(true).set(response.getCode(), "empty body").build();
        }
        Object result;
        try {
            // Malformed JSON makes Gson throw JsonParseException. The body text "null" parses
            // without error to null and is rejected below as "no result".
            result = GSON.fromJson(text, returnType);
        } catch (JsonParseException e) {
            throw RpcException.wrap(e).build();
        }
        if (result == null) {
            throw RpcException.newBuilder().setRemote(true).set(response.getCode(), "no result").build();
        }
        RpcResult outcome = new RpcResult.RpcResultBuilder().setCode(response.getCode()).setResult(result).build();
        // Interceptors run in registration order on the thread doing the call, which is an rpc
        // thread for suspend methods. They see only successfully parsed results.
        for (TransportResultInterceptor interceptor : RESULT_INTERCEPTORS) {
            interceptor.onResult(outcome, sent);
        }
        return result;
    }

    private static RpcParamsBuilder.RpcParams serialize(RpcRequest request) {
        RpcParamsBuilder params = new RpcParamsBuilder();
        Object model = request.getModel();
        // Only JSON is supported, and this is checked before the model is touched.
        if (request.getSerializeType() != SerializeType.JSON) {
            throw new IllegalArgumentException("serializer " + request.getSerializeType());
        }
        if (request.isPost()) {
            // POST sends the whole model as one JSON body param named "body". A null model sends
            // "{}".
            byte[] json = (model == null ? "{}" : GSON.toJson(model)).getBytes(StandardCharsets.UTF_8);
            params.addParam(new SerializedParam("body", SerializeType.JSON.getMimeType(), json, null));
        } else if (model != null) {
            // GET flattens only the model's top-level fields into query parameters. For example,
            // {id:5, tags:["a"], note:null} gives id=5 and tags=["a"]. A model that serializes to
            // something other than an object, such as a string, adds no queries.
            JsonElement tree = GSON.toJsonTree(model);
            if (tree.isJsonObject()) {
                JsonObject object = tree.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    JsonElement value = entry.getValue();
                    if (value.isJsonNull()) {
                        continue;
                    }
                    params.addQuery(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        return params.build();
    }

    private static String readText(ResponseBody body) {
        if (body == null) {
            return "";
        }
        // The whole body is read into memory and decoded as UTF-8. try-with-resources closes the
        // stream, and a read failure becomes an RpcException.
        try (InputStream in = body.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw RpcException.wrap(e).build();
        }
    }

    private static void closeQuietly(ResponseBody body) {
        if (body == null) {
            return;
        }
        try {
            // The stream is opened only to close it and release the body. Errors are ignored
            // because an RpcException for the status is about to be thrown anyway.
            body.openStream().close();
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
