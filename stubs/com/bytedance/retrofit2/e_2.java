// Stand-in for the network library's call callback; no registry serves it.
package com.bytedance.retrofit2;

public interface e_2<T> {
    void onResponse(b_2<T> call, aa<T> response);

    void onFailure(b_2<T> call, Throwable t);
}
