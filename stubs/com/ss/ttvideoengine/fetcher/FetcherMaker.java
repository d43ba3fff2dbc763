// Stand-in for the video engine's url fetcher factory (com.ss.ttvideoengine.fetcher.FetcherMaker;
// served by no registry): makes the fetchers that ask the host for fresh urls of a video whose
// urls expired. The stand-in's loader never sees urls expire, so it asks for none.
package com.ss.ttvideoengine.fetcher;

public class FetcherMaker {
}
