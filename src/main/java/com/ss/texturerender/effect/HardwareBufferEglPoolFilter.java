/*
 * Wraps frames that arrive as hardware buffers (source type 3) in external OES textures drawn from
 * an EGLExt pool, and returns cached output textures that carry the current source region as
 * normalized coordinates. The pool is created on the first such frame and destroyed in release.
 * Other frames, and frames whose buffer or texture lookup fails, pass through unchanged.
 */
package com.ss.texturerender.effect;

import android.opengl.GLES11Ext;
import android.os.Bundle;
import android.util.SparseArray;

import com.ss.texturerender.TextureRenderLog;
import com.ss.texturerender.base.EGLExt;

public class HardwareBufferEglPoolFilter extends AbsEffect {

    private static final String LOG_TAG = "TR_HardwareBufferEglPoolFilter";
    private static final int HARDWARE_EGL_POOL_SIZE = 30;
    /**
     * Output textures keyed by the pool's texture id. Cleared whenever the region changes and on
     * release, so cached entries always match the current region.
     */
    private SparseArray<EffectTexture> mEffectTextures;
    /**
     * Last region as x, y (bottom), width and height in pixels. Starts all zero, so the first
     * frame with a nonzero size counts as a region change.
     */
    private int[] mRoi;
    /**
     * Zero means no pool has been created yet.
     */
    private long mHardwareBufferEglPoolPtr;

    public HardwareBufferEglPoolFilter(int texType) {
        super(texType, 24);
        mEffectTextures = new SparseArray<>();
        mRoi = new int[4];
        mHardwareBufferEglPoolPtr = 0;
    }

    @Override
    public EffectTexture process(EffectTexture inTexture, FrameBuffer frameBuffer) {

        // source type 3: frame delivered as a HardwareBuffer
        if (inTexture != null && inTexture.getSourceType() == 3) {

            if(mHardwareBufferEglPoolPtr == 0) {
                mHardwareBufferEglPoolPtr = EGLExt.createHardwareBufferEglPool(HARDWARE_EGL_POOL_SIZE);
            }

            // Checked after pool creation, so the pool exists even when the first buffer is
            // unusable.
            if(inTexture.getHardwareBuffer() == null || inTexture.getHardwareBuffer().isClosed()){
                TextureRenderLog.e(mTexType, LOG_TAG, "getOrCreateTextureByHardwareBuffer fail, invalid HardwareBuffer");
                return inTexture;
            }

            int texId = EGLExt.getOrCreateTextureByHardwareBuffer(
                    mHardwareBufferEglPoolPtr,
                    inTexture.getHardwareBuffer(),
                    inTexture.getWidth(),
                    inTexture.getHeight(),
                    GLES11Ext.GL_TEXTURE_EXTERNAL_OES
            );
            // Any id of zero or below is treated as a failure.
            if (texId <= 0) {
                TextureRenderLog.e(mTexType, LOG_TAG, "getOrCreateTextureByHardwareBuffer fail,ret:" + texId);
                return inTexture;
            } else {
                // option 130: source region of the hardware buffer
                Bundle bundle = mSurfaceTexture.getOption(130);
                int x, y, w, h;
                x = y = 0;
                // Without option 130, the region is the whole frame.
                w = inTexture.getWidth();
                h = inTexture.getHeight();
                if (bundle != null) {
                    x = bundle.getInt("x");  // left
                    y = bundle.getInt("y"); // bottom
                    w = bundle.getInt("width");
                    h = bundle.getInt("height");
                }

                boolean updateRet = false;
                // A changed region invalidates every cached texture, not just the one for this id.
                if (mRoi[0] != x || mRoi[1] != y || mRoi[2] != w || mRoi[3] != h) {
                    mRoi[0] = x;
                    mRoi[1] = y;
                    mRoi[2] = w;
                    mRoi[3] = h;
                    mEffectTextures.clear();
                    updateRet = true;
                }

                EffectTexture outTexture = mEffectTextures.get(texId);
                // Rebuilt also when the input size changes, because the normalized region depends
                // on it.
                if (outTexture == null ||
                        (outTexture.getWidth() != inTexture.getWidth()) ||
                        (outTexture.getHeight() != inTexture.getHeight()) ||
                        (outTexture.getTexTarget() != GLES11Ext.GL_TEXTURE_EXTERNAL_OES) ||
                        updateRet) {
                    bundle = new Bundle();

                    int surfaceWidth = inTexture.getWidth(), surfaceHeight = inTexture.getHeight();
                    // left
                    bundle.putFloat("x", mRoi[0] / (surfaceWidth * 1.0f));
                    // top
                    bundle.putFloat("y", (surfaceHeight - mRoi[3] - mRoi[1]) / (surfaceHeight * 1.0f));
                    bundle.putFloat("width", mRoi[2] / (surfaceWidth * 1.0f));
                    bundle.putFloat("height", mRoi[3] / (surfaceHeight * 1.0f));

                    // Shares the pool's texture id and OES target, and passes the input formats
                    // through unchanged.
                    outTexture = new EffectTexture(null, texId, inTexture.getWidth(),
                            inTexture.getHeight(), GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                            inTexture.getInternalFormat(), inTexture.getFormat(),
                            inTexture.getType(), bundle);
                    mEffectTextures.put(texId, outTexture);
                }
                return outTexture;
            }
        }

        return inTexture;
    }

    @Override
    public AbsEffect release() {
        TextureRenderLog.i(mTexType, LOG_TAG, "release,this:" + this);

        // The pool is destroyed only if one was created.
        if(mHardwareBufferEglPoolPtr != 0){
            EGLExt.destroyHardwareBufferEglPool(mHardwareBufferEglPoolPtr);
        }
        mEffectTextures.clear();
        return super.release();
    }
}
