// Stand-in for the network library's per-call metric settings, handed to a call as its tag; no registry serves it.
package com.bytedance.ttnet.config;

public class MetricParser {
    /** The call is traced across tiers. */
    public boolean d;
}
