package com.ss.android.ttve.common;

/** Named attributes that travel with a frame. */
public class Attrs {
}
