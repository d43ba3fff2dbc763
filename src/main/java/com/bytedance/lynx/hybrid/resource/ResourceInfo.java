package com.bytedance.lynx.hybrid.resource;

import android.net.Uri;
import com.bytedance.lynx.hybrid.resource.model.CommandHandler;

/** A resource of a page's template: also the loader, the offline channel and the bundle it came from. */
public class ResourceInfo extends CommandHandler {
    private String loaderName;
    private String channel;
    private String bundle;

    public ResourceInfo(Uri source) {
        super(source);
    }

    public String getLoaderName() { return loaderName; }
    public void setLoaderName(String loaderName) { this.loaderName = loaderName; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getBundle() { return bundle; }
    public void setBundle(String bundle) { this.bundle = bundle; }
}
