package com.ss.android.socialbase.downloader.network;

import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.io.IOException;
import java.util.List;

/**
 * The network the downloader's requests go through, when the app hands one over
 * (DownloaderBuilder.setHttpService(service)).
 */
public interface IDownloadHttpService {
    HttpConnection downloadWithConnection(String url, List<HttpHeader> headers) throws IOException;
}
