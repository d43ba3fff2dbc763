package com.ss.android.ugc.playerkit.session;

/** What a session's bitrate selector is asked for; the kit's provider reads nothing of it. */
public class SessionContext {
}
