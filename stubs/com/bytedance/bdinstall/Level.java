// Stand-in for the install SDK's level of common parameters (how many of the device's parameters go with a request);
// no registry serves it.
package com.bytedance.bdinstall;

public enum Level {
    /** The parameters that every request carries. */
    L1
}
