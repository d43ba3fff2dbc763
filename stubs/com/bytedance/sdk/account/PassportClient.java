// Part of the account SDK's stand-in (sign-in service, not rebuilt): the SDK's passport calls go to the app's server
// replacement at the RPC host (the system property butterfly.rpc.host), as form posts through the host app's network
// adapter (account/adapter/NetworkAdapter, which nothing else hands the SDK), so the app's network interceptors run
// and the token interceptor keeps the session token ("x-tt-token") that a sign-in answers with. Each call runs off
// the main thread and answers on it: "message" "success" gives the answer's "data"; anything else fails with the
// data's error_code and description.
package com.bytedance.sdk.account;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.flow.butterfly.ApiHosts;
import com.ss.android.account.adapter.NetworkAdapter;
import com.ss.android.i;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PassportClient {
    /** The outcome of one passport call. */
    public interface Answer {
        void success(JSONObject data);

        void failure(int errorCode, String description);
    }

    private static final e_2 NETWORK = new NetworkAdapter();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "passport");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PassportClient() {
    }

    public static void post(String path, Map<String, String> fields, Answer answer) {
        String url = ApiHosts.getInstance().getApiUrl() + path;
        EXECUTOR.execute(() -> {
            JSONObject data;
            int errorCode;
            String description;
            try {
                // -1: no limit on the answer's length.
                i response = NETWORK.a(-1, url, fields, new ArrayList<>());
                JSONObject json = new JSONObject(response.body);
                data = json.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }
                if ("success".equals(json.optString("message"))) {
                    JSONObject result = data;
                    MAIN.post(() -> answer.success(result));
                    return;
                }
                errorCode = data.optInt("error_code", -1);
                description = data.optString("description");
            } catch (Throwable t) {
                errorCode = NETWORK.a(null, t);
                description = String.valueOf(t.getMessage());
            }
            int code = errorCode;
            String reason = description;
            MAIN.post(() -> answer.failure(code, reason));
        });
    }
}
