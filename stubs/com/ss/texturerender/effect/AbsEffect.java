// Stand-in for the texture renderer's effect base (com.ss.texturerender.effect.AbsEffect; served by no registry): an
// effect of a texture type on the renderer's surface, which processes each frame's texture.
package com.ss.texturerender.effect;

import com.ss.texturerender.VideoSurface;

public abstract class AbsEffect {
    protected final int mTexType;
    protected final int mEffectType;
    /** The surface the renderer draws into; its options (such as 130, a region) steer the effect. */
    protected VideoSurface mSurfaceTexture;

    protected AbsEffect(int texType, int effectType) {
        this.mTexType = texType;
        this.mEffectType = effectType;
    }

    public abstract EffectTexture process(EffectTexture inTexture, FrameBuffer frameBuffer);

    public AbsEffect release() {
        mSurfaceTexture = null;
        return this;
    }
}
