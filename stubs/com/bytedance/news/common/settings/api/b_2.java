// Stand-in for the settings SDK's request service under its obfuscated name (outside code, no
// registry serves it): a() fetches the settings from the app's server.
package com.bytedance.news.common.settings.api;

public interface b_2 {
    c_2 a();
}
