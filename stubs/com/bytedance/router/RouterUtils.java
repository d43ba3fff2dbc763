// Stand-in for the smart router (com.bytedance.router.RouterUtils; outside code, no registry serves it). A route url
// is "//host/path?query" or "SCHEME://host/path?query" with a router scheme ("sslocal" and those added with addScheme).
// A route runs the registered interceptors, then the first route handler that can handle it; otherwise it opens the
// app's activity whose manifest intent filter takes the url under the "sslocal" scheme (the page's route), with the
// url as data, the request's extras, and what the registered RouteAdapter adds for the page's route model.
package com.bytedance.router;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import com.bytedance.router.a.a_2;
import com.bytedance.router.handler.RouteHandler;
import com.bytedance.router.interceptor.RouterInterceptor;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RouterUtils {
    /** The scheme that the pages' intent filters name. */
    public static final String ROUTE_SCHEME = "sslocal";
    /** Activity meta-data that names the page's route model class, handed to the RouteAdapter. */
    public static final String META_ROUTE_MODEL = "route_model";

    static final List<RouterInterceptor> interceptors = new CopyOnWriteArrayList<>();
    static final List<RouteHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Set<String> schemes = new CopyOnWriteArraySet<>();
    private static volatile RouteAdapter adapter;

    static {
        schemes.add(ROUTE_SCHEME);
    }

    private RouterUtils() {
    }

    public static void addScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            schemes.add(scheme);
        }
    }

    /** Adds an interceptor after the others; one of the same class added before is replaced in its place. */
    public static void addInterceptor(RouterInterceptor interceptor) {
        add(interceptors, interceptor, interceptor.getClass());
    }

    public static void addInterceptor(final a_2 interceptor) {
        add(interceptors, new ObfuscatedInterceptor(interceptor), interceptor.getClass());
    }

    /** Adds a route handler after the others; one of the same class added before is replaced in its place. */
    public static void addRouteHandler(RouteHandler handler) {
        add(handlers, handler, handler.getClass());
    }

    private static <T> void add(List<T> list, T item, Class<?> kind) {
        synchronized (list) {
            for (int index = 0; index < list.size(); index++) {
                T old = list.get(index);
                Class<?> oldKind = old instanceof ObfuscatedInterceptor
                        ? ((ObfuscatedInterceptor) old).interceptor.getClass() : old.getClass();
                if (oldKind == kind) {
                    list.set(index, item);
                    return;
                }
            }
            list.add(item);
        }
    }

    /** An interceptor under the obfuscated interface, as a RouterInterceptor. */
    private static final class ObfuscatedInterceptor implements RouterInterceptor {
        final a_2 interceptor;

        ObfuscatedInterceptor(a_2 interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public boolean intercept(CommandHandler command) {
            return interceptor.a((c_2) command);
        }

        @Override
        public boolean handle(Context context, CommandHandler command) {
            return interceptor.a(context, (c_2) command);
        }
    }

    public static void setRouteAdapter(RouteAdapter routeAdapter) {
        adapter = routeAdapter;
    }

    public static i route(Context context, String url) {
        return i.a(context, url);
    }

    public static i buildRoute(Context context, String url) {
        return i.a(context, url);
    }

    public static i open(Context context, String url) {
        return i.a(context, url);
    }

    /** Whether the url is in the router's form: "//..." or a router scheme. */
    public static boolean isRouterUrl(String url) {
        return toRouteUri(url) != null;
    }

    /** Whether a route handler or a page takes the url. */
    public static boolean isRoutable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        c_2 command = new c_2(url, new Intent());
        for (RouteHandler handler : handlers) {
            if (handler.canHandle(command)) {
                return true;
            }
        }
        Context context = i.appContext;
        return context != null && resolve(context, url) != null;
    }

    /** Puts each query parameter of the intent's route url into its extras, unless an extra of that name is set. */
    public static Intent processIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null || !data.isHierarchical() || !isRouterUrl(data.toString())) {
            return intent;
        }
        for (String name : data.getQueryParameterNames()) {
            if (!TextUtils.isEmpty(name) && !intent.hasExtra(name)) {
                intent.putExtra(name, data.getQueryParameter(name));
            }
        }
        return intent;
    }

    /** The url under the "sslocal" scheme, or null when it is not a router url. */
    static Uri toRouteUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("//")) {
            return Uri.parse(ROUTE_SCHEME + ":" + url);
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || !schemes.contains(scheme) || !uri.isHierarchical()) {
            return null;
        }
        return uri.buildUpon().scheme(ROUTE_SCHEME).build();
    }

    /** The page whose intent filter takes the url, or null. */
    static ActivityInfo resolve(Context context, String url) {
        Uri routeUri = toRouteUri(url);
        if (routeUri == null) {
            return null;
        }
        Intent probe = new Intent(Intent.ACTION_VIEW, routeUri);
        probe.addCategory(Intent.CATEGORY_DEFAULT);
        probe.setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(probe, PackageManager.GET_META_DATA);
        return info == null ? null : info.activityInfo;
    }

    /** Hands the page's intent to the RouteAdapter when the page names its route model. */
    static void adapt(String url, Intent target, ActivityInfo page) {
        RouteAdapter routeAdapter = adapter;
        String model = page.metaData == null ? null : page.metaData.getString(META_ROUTE_MODEL);
        if (routeAdapter != null && !TextUtils.isEmpty(model)) {
            routeAdapter.adapt(url, target, model);
        }
    }
}
