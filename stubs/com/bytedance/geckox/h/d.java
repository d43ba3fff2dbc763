// Stand-in for the gecko offline-package SDK's per-key update settings; no registry serves it. Nothing here sets one.
package com.bytedance.geckox.h;

public final class d {
}
