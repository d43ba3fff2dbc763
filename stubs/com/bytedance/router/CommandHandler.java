// Stand-in for the smart router's route intent (com.bytedance.router.CommandHandler; outside code, no registry
// serves it): the url being routed, which interceptors may rewrite, and the intent that carries its extras to the page.
package com.bytedance.router;

import android.content.Intent;
import android.net.Uri;

public class CommandHandler {
    private String url;
    private final Intent intent;

    public CommandHandler(String url, Intent intent) {
        this.url = url;
        this.intent = intent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Intent getIntent() {
        return intent;
    }

    public Uri getUri() {
        return url == null ? null : Uri.parse(url);
    }

    public String getHost() {
        Uri uri = getUri();
        return uri == null ? null : uri.getHost();
    }

    public String getScheme() {
        Uri uri = getUri();
        return uri == null ? null : uri.getScheme();
    }
}
