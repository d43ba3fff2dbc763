// Stand-in for the gecko offline-package SDK's cache-clean settings; no registry serves it. Nothing here sets one.
package com.bytedance.geckox.clean.cache;

public final class a {
}
