// Stand-in for the media data loader's url fetcher bridge (com.ss.mediakit.fetcher.AVMDLURLFetcherBridge;
// served by no registry): the factory the loader asks for fetchers of fresh urls.
package com.ss.mediakit.fetcher;

import com.ss.ttvideoengine.fetcher.FetcherMaker;

public final class AVMDLURLFetcherBridge {
    private static volatile FetcherMaker fetcherMaker;

    private AVMDLURLFetcherBridge() {
    }

    public static void setFetcherMaker(FetcherMaker maker) {
        fetcherMaker = maker;
    }

    public static FetcherMaker getFetcherMaker() {
        return fetcherMaker;
    }
}
