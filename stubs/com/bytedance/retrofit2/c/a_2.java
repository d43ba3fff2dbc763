// Stand-in for the network library's interceptor; no registry serves it. Its chain (the members that interceptors implement) is not yet called by any file in the build.
package com.bytedance.retrofit2.c;

public interface a_2 {
}
