// Stand-in for the token SDK's command handler type (sign-in service, not rebuilt): what the app
// hands the token client at init.
package com.ss.android.token;

public interface CommandHandler {
}
