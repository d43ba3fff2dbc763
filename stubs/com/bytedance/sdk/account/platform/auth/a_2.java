// Stand-in for the platform-auth SDK's entry activity under its obfuscated name (the page another app's sign-in answers
// to; a sign-in service, not rebuilt). No such app answers here: a plain activity.
package com.bytedance.sdk.account.platform.auth;

import android.app.Activity;

public class a_2 extends Activity {
}
