// Stand-in for the immersion bar library's bar of one activity (its obfuscated name): the Spark
// page actions are handed it; no member of it is called.
package com.bytedance.immersionbar;

public class d_2 {
}
