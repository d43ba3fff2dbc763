// Stand-in for the smart router's route intent under its obfuscated name (com.bytedance.router.c): the router hands
// this to every interceptor; k() is its intent. The working class is CommandHandler.
package com.bytedance.router;

import android.content.Intent;

public class c_2 extends CommandHandler {
    public c_2(String url, Intent intent) {
        super(url, intent);
    }

    public Intent k() {
        return getIntent();
    }
}
