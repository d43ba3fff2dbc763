package com.ss.android.socialbase.downloader.constants;

/** Which of a task's listeners a listener is: the app's main one, a sub listener, or the notification's. */
public enum ListenerType {
    MAIN,
    SUB,
    NOTIFICATION
}
