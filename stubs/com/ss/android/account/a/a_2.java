// Stand-in for the account SDK's verifier base (sign-in service, not rebuilt): a verifier that is also set up with
// the app's context.
package com.ss.android.account.a;

import com.ss.android.account.initializer.AccountInitializer;

public abstract class a_2 implements b_2, AccountInitializer {
}
