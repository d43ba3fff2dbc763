package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.network.IDownloadHttpService;

import org.json.JSONObject;

/**
 * How the app sets the downloader up: its context, the settings it hands over and the network to
 * use; Downloader.init(builder) puts them in force.
 */
public final class DownloaderBuilder {
    /** Gives the settings the app hands the downloader. */
    public interface SettingsProvider {
        JSONObject get();
    }

    final Context context;
    SettingsProvider settingsProvider;
    IDownloadHttpService httpService;
    java.util.concurrent.ExecutorService executor;

    public DownloaderBuilder(Context context) {
        this.context = context;
    }

    public DownloaderBuilder setSettingsProvider(SettingsProvider provider) {
        this.settingsProvider = provider;
        return this;
    }

    /** The threads the downloads run on. */
    public DownloaderBuilder setExecutor(java.util.concurrent.ExecutorService executor) {
        this.executor = executor;
        return this;
    }

    public DownloaderBuilder setHttpService(IDownloadHttpService service) {
        this.httpService = service;
        return this;
    }
}
