// Stand-in for the media data loader's DNS parser (com.ss.mediakit.net.AVMDLDNSParser; served by no
// registry): the host's maker of the client the loader resolves hosts with.
package com.ss.mediakit.net;

public final class AVMDLDNSParser {
    private static volatile Object clientMaker;

    private AVMDLDNSParser() {
    }

    public static void setClientMaker(Object maker) {
        clientMaker = maker;
    }

    public static Object getClientMaker() {
        return clientMaker;
    }
}
