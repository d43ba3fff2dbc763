/*
 * Sends one passport request and turns its json answer into a callback response. execute hands the
 * work to a background executor. There, call builds the OkHttp request from params, adds token and
 * custom headers, and parses the body as json. execute then picks parseBody or parseHeader by the
 * "message" field and always ends with post(createResponse(...)). The subclass supplies the four
 * abstract steps and decides how the response reaches callback.
 */
package com.bytedance.sdk.account.api;

import android.content.Context;

import com.bytedance.common.utility.concurrent.TTExecutors;
import com.bytedance.sdk.account.base.AccountCallbackBase;
import com.bytedance.sdk.account.model.callback.BaseResponse;
import com.bytedance.sdk.account.network.NetworkResponse;
import com.bytedance.sdk.account.network.RequestParams;
import com.ss.android.token.TokenManager;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A passport request: {@link #execute} sends it off the main thread with the session's token
 * headers, a multipart one its files as file parts. An answer whose "message" is "success" goes
 * to {@link #parseBody} (the answer, its "data"), any other to {@link #parseHeader} (its "data",
 * the answer); a request that gets no json answer parses nothing. Then the subclass
 * makes the response and posts it to the callback.
 */
public abstract class BaseRequest {
    /**
     * One client is shared by every request, so all of them use its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected Context context;
    protected RequestParams params;
    protected AccountCallbackBase callback;

    protected BaseRequest(Context context, RequestParams params, AccountCallbackBase callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    protected abstract void parseHeader(JSONObject dataJson, JSONObject responseJson) throws Exception;

    protected abstract void parseBody(JSONObject responseJson, JSONObject dataJson) throws Exception;

    protected abstract BaseResponse createResponse(boolean success, NetworkResponse networkResponse);

    public abstract void post(BaseResponse baseResponse);

    public void execute() {
        TTExecutors.getNormalExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // url and request are set before the call so that a failed response still names
                // what was asked; json stays null if call throws.
                NetworkResponse networkResponse = new NetworkResponse();
                networkResponse.url = params.url;
                networkResponse.request = params;
                boolean success = false;
                try {
                    networkResponse.json = call();
                    JSONObject data = networkResponse.json.optJSONObject("data");
                    // An answer without a "data" object gives the parsers an empty one rather than
                    // null.
                    if (data == null) data = new JSONObject();
                    success = "success".equals(networkResponse.json.optString("message"));
                    if (success) {
                        // The two parsers take the same objects in opposite order: parseBody gets
                        // the whole answer first, parseHeader gets data first.
                        parseBody(networkResponse.json, data);
                    } else {
                        parseHeader(data, networkResponse.json);
                    }
                } catch (Exception e) {
                    // Any exception, whether from the network, from a body that is not a json
                    // object, or from a parser, turns the outcome into a failure; the response is
                    // still created and posted exactly once.
                    success = false;
                }
                post(createResponse(success, networkResponse));
            }
        });
    }

    private JSONObject call() throws Exception {
        HttpUrl.Builder url = HttpUrl.get(params.url).newBuilder();
        // Query entries go into the url whatever the method.
        for (Map.Entry<String, String> e : params.query.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
        RequestBody body = null;
        if (RequestParams.POST.equals(params.method)) {
            if (params.multipart) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.params.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
                for (Map.Entry<String, String> e : params.files.entrySet()) {
                    File file = new File(e.getValue());
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
                }
                // OkHttp's multipart builder refuses to build with no parts, so an empty multipart
                // post sends an empty form body instead.
                body = params.params.isEmpty() && params.files.isEmpty() ? new FormBody.Builder().build() : multipart.build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.params.entrySet()) form.add(e.getKey(), e.getValue());
                body = form.build();
            }
        } else {
            // For a method other than POST the params join the url's query, and the request is
            // built with a null body.
            for (Map.Entry<String, String> e : params.params.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(url.build()).method(params.method, body);
        Map<String, String> tokens = TokenManager.getTokens(params.url);
        // Token headers go first; header() replaces a value of the same name, so an entry in
        // params.headers overrides a token header.
        if (tokens != null) for (Map.Entry<String, String> e : tokens.entrySet()) request.header(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : params.headers.entrySet()) request.header(e.getKey(), e.getValue());
        // try-with-resources closes the response once the whole body has been read as a string.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
