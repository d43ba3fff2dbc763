// Stand-in for the video engine's old CDN log form (com.ss.ttvideoengine.utils.DataLoaderCDNLog;
// served by no registry); the stand-in's loader tells CDN logs as JSON only.
package com.ss.ttvideoengine.utils;

public class DataLoaderCDNLog {
}
