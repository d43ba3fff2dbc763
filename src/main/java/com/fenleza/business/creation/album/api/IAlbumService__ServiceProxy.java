/*
 * Registers the album service with the service manager: collectService maps IAlbumService's full
 * class name to AlbumService's, and newInstance returns a new AlbumService on every call.
 */
package com.fenleza.business.creation.album.api;

import com.fenleza.business.creation.album.impl.util.AlbumService;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IAlbumService__ServiceProxy implements IServiceProxy<IAlbumService> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.fenleza.business.creation.album.api.IAlbumService", "com.fenleza.business.creation.album.impl.util.AlbumService");
    }

    @Override
    public IAlbumService newInstance() {
        return new AlbumService();
    }
}
