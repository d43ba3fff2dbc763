package com.service.middleware.applog;

/** The app log's data store of common values (AppLogApi.getDataStore, setCommonCallback). */
public interface AppLogDataStore {
}
