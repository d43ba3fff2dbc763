// Stand-in for the smart router's route adapter (com.bytedance.router.RouteAdapter; outside code, no registry serves
// it): before a page starts, the registered adapter may fill its intent from the url; targetClassName is the page's
// route model class (the activity's "route_model" meta-data).
package com.bytedance.router;

import android.content.Intent;

public interface RouteAdapter {
    boolean adapt(String uri, Intent targetIntent, String targetClassName);
}
