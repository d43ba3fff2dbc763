package com.bytedance.rpc;

/**
 * Settings of the RPC layer handed to the transport factory when a client is made. The
 * transports here take nothing from it yet.
 */
public class MetricParser {
}
