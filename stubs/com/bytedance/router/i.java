// Stand-in for the smart router's route request (com.bytedance.router.i; outside code, no registry serves it), made by
// RouterUtils.route/buildRoute/open and i.a(context, url): it collects extras and flags, then runs the route (see
// RouterUtils): the interceptors, then a route handler, else the page that the manifest registers for the url.
package com.bytedance.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import com.bytedance.router.handler.RouteHandler;
import com.bytedance.router.interceptor.RouterInterceptor;
import java.io.Serializable;

public final class i {
    /** Scheme that completes a route given as "//path". */
    public static final String DEFAULT_SCHEME = RouterUtils.ROUTE_SCHEME;
    private static final String TAG = "SmartRouter";
    /** The application context of the last request, for checks that have none. */
    static volatile Context appContext;

    private final Context context;
    private final String url;
    private final Intent intent = new Intent(Intent.ACTION_VIEW);

    private i(Context context, String url) {
        this.context = context;
        this.url = url == null ? "" : url;
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static i a(Context context, String url) {
        return new i(context, url);
    }

    /** The route url's query parameters as extras of the page's intent (see RouterUtils.processIntent). */
    public static Intent a(Intent intent) {
        return RouterUtils.processIntent(intent);
    }

    public i a(String key, boolean value) {
        return putBoolean(key, value);
    }

    public i putBoolean(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public i putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public i putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public i putParcelable(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public i putExtras(Bundle extras) {
        intent.putExtras(extras);
        return this;
    }

    public i addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /** Opens the route. */
    public void a() {
        open(-1);
    }

    /** Opens the route for a result when started from an activity. */
    public void a(int requestCode) {
        open(requestCode);
    }

    /** The route's intent, aimed at the page it resolves to (none when no page takes it), without opening it. */
    public Intent b() {
        Intent page = buildIntent();
        if (page == null) {
            intent.setData(Uri.parse(url.startsWith("//") ? DEFAULT_SCHEME + ":" + url : url));
            return intent;
        }
        return page;
    }

    public boolean start() {
        return open(-1);
    }

    public boolean startForResult(int requestCode) {
        return open(requestCode);
    }

    public boolean open() {
        return open(-1);
    }

    public boolean navigate() {
        return open(-1);
    }

    public Intent buildIntent() {
        if (context == null) {
            return null;
        }
        return pageIntent(url);
    }

    private Intent pageIntent(String routeUrl) {
        ActivityInfo page = RouterUtils.resolve(context, routeUrl);
        if (page == null) {
            return null;
        }
        intent.setData(Uri.parse(routeUrl));
        intent.setComponent(new ComponentName(page.packageName, page.name));
        RouterUtils.adapt(routeUrl, intent, page);
        return intent;
    }

    private boolean open(int requestCode) {
        if (context == null) {
            Log.e(TAG, "no context to open " + url);
            return false;
        }
        c_2 command = new c_2(url, intent);
        for (RouterInterceptor interceptor : RouterUtils.interceptors) {
            if (interceptor.intercept(command) && interceptor.handle(context, command)) {
                return true;
            }
        }
        for (RouteHandler handler : RouterUtils.handlers) {
            if (handler.canHandle(command)) {
                return handler.handle(context, command);
            }
        }
        Intent target = pageIntent(command.getUrl());
        if (target == null) {
            Log.e(TAG, "no route for " + command.getUrl());
            return false;
        }
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(target, requestCode);
            } else {
                context.startActivity(target);
            }
        } else {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(target);
        }
        return true;
    }
}
