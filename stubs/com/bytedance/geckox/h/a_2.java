// Stand-in for the gecko offline-package SDK's default network stack; no registry serves it. No package is downloaded here.
package com.bytedance.geckox.h;

public class a_2 implements d_2 {
}
