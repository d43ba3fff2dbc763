// Stand-in for the account SDK's verifier type (sign-in service, not rebuilt): a(code, url, callback) asks the
// user to pass a challenge; the callback hears a() on success and b() on failure.
package com.ss.android.account.a;

public interface b_2 {
    void a(int code, String url, a_2 callback);

    interface a_2 {
        void a();

        void b();
    }
}
