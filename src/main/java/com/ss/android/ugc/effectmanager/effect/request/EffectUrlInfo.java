/*
 * Groups an effect with a URL list and a tag, all set once in the constructor; only the effect is
 * exposed, and EffectFetcher.fetch reads it to get the effect id.
 */
package com.ss.android.ugc.effectmanager.effect.request;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public class EffectUrlInfo {
    public EffectUrlInfo(Effect effect, List<String> urls, String tag){
        this.effect = effect;
        this.urls = urls;
        this.tag = tag;
    }

    public Effect getEffect() {
        return effect;
    }

    private Effect effect;
    private List<String> urls;

    private String tag;
}
