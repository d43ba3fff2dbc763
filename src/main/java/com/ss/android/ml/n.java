package com.ss.android.ml;

/** The app's info that the on-device model runtime asks for. */
public interface n {
    /** The app's version. */
    String a();

    /** The app's name. */
    String b();

    boolean c();

    /** The device type. */
    String d();
}
