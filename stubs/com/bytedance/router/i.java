// Stand-in for the smart router's route request (com.bytedance.router.i; outside code, no registry serves it):
// a route url ("//path?query" or "scheme://host?query") is resolved to an activity through the intent filters
// of the app's manifest, and that activity is started with the url as data and the extras put on the request.
package com.bytedance.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

public final class i {
    /** Scheme that completes a route given as "//path". */
    public static final String DEFAULT_SCHEME = "sslocal";
    private static final String TAG = "SmartRouter";

    private final Context context;
    private final Intent intent;

    private i(Context context, String url) {
        this.context = context;
        String route = url == null ? "" : url;
        if (route.startsWith("//")) {
            route = DEFAULT_SCHEME + ":" + route;
        }
        this.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
    }

    public static i a(Context context, String url) {
        return new i(context, url);
    }

    public i a(String key, boolean value) {
        intent.putExtra(key, value);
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

    /** The route's intent, aimed at the activity it resolves to, without opening it. */
    public Intent b() {
        if (context != null) {
            resolve();
        }
        return intent;
    }

    private boolean resolve() {
        intent.setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo target = info == null ? null : info.activityInfo;
        if (target == null) {
            Log.e(TAG, "no route for " + intent.getData());
            return false;
        }
        intent.setComponent(new ComponentName(target.packageName, target.name));
        return true;
    }

    private boolean open(int requestCode) {
        if (context == null) {
            Log.e(TAG, "no context to open " + intent.getData());
            return false;
        }
        if (!resolve()) {
            return false;
        }
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
