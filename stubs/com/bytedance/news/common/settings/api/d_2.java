// Stand-in for the settings SDK's vid reporter under its obfuscated name (outside code, no registry
// serves it): a(vid) gets the vid info of each fetched update.
package com.bytedance.news.common.settings.api;

public interface d_2 {
    void a(String vid);
}
