// Stand-in for the settings SDK's config provider (outside code, no registry serves it): the app
// implements it and the service manager hands it to the SDK.
package com.bytedance.news.common.settings;

public interface SettingsConfigProvider {
    b_2 getConfig();

    d_2 getLazyConfig();
}
