/*
 * Prepares the fetch of one effect: the constructor stores a downloader, config, resource
 * directory and URL, and fetch reads the effect id from the given EffectUrlInfo, wraps it in an
 * EffectIdParam kept on the instance, and returns a new anonymous Task.
 */
package com.ss.android.ugc.effectmanager.effect.fetch;

import com.ss.android.ugc.effectmanager.common.config.EffectConfig2;
import com.ss.android.ugc.effectmanager.common.download.EffectDownloader;
import com.ss.android.ugc.effectmanager.common.param.EffectIdParam;
import com.ss.android.ugc.effectmanager.common.task.Task;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.request.EffectUrlInfo;

public class EffectFetcher {
    public EffectFetcher(EffectDownloader downloader, EffectConfig2 config, String resourceDir, String url) {
        this.downloader = downloader;
        this.config = config;
        this.resourceDir = resourceDir;
        this.url = url;
    }

    private final EffectDownloader downloader;
    private final EffectConfig2 config;
    private final String resourceDir;
    private final String url;
    /**
     * Replaced on every call to fetch, so it holds the id of the most recent effect only.
     */
    private EffectIdParam effectIdParam;

    public Task<Object> fetch(EffectUrlInfo effectUrlInfo) {
        Effect effect = effectUrlInfo.getEffect();
        final String effectId = effect.getEffectId();
        effectIdParam = new EffectIdParam(effectId);

        return new Task<Object>() {
        };
    }
}
