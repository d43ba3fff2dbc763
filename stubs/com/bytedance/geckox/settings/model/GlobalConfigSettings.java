// Stand-in for the gecko offline-package SDK's global settings model; no registry serves it. No settings server is asked here.
package com.bytedance.geckox.settings.model;

public class GlobalConfigSettings {
}
