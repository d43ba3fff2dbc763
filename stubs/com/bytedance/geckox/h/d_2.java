// Stand-in for the gecko offline-package SDK's network stack interface; no registry serves it.
package com.bytedance.geckox.h;

public interface d_2 {
}
