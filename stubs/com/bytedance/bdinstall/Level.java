// Stand-in for the install SDK's level of common parameters (how many of the device's parameters go with a request);
// no registry serves it.
package com.bytedance.bdinstall;

public enum Level {
    /** The fewest parameters: those a long connection carries besides its own ids. */
    L0,
    /** The parameters that every request carries. */
    L1
}
