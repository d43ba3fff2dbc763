package com.ss.android.socialbase.downloader.downloader;

/**
 * Marks that the app lets downloads run in an independent process; DownloadAppContext holds the
 * one registered.
 */
public class IndependentServiceCreator {
}
