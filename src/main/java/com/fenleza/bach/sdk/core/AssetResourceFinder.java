/*
 * Resource finder backed by the app's AssetManager. The constructor takes the context's assets and
 * immediately calls init, which passes them to native code and keeps the returned handle in the
 * inherited m_nativePtr, and destroy releases that handle.
 */
package com.fenleza.bach.sdk.core;

import android.content.Context;
import android.content.res.AssetManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AssetResourceFinder extends BachResourceFinder {

    private AssetManager m_assetMgr;

    public AssetResourceFinder(Context context) {
        MethodCollector.i(8748);
        m_assetMgr = context.getAssets();
        init();
        MethodCollector.o(8748);
    }

    @Override
    public void init() {
        MethodCollector.i(8787);
        m_nativePtr = nativeCreate(m_assetMgr);
        MethodCollector.o(8787);
    }

    @Override
    public void destroy(){
        MethodCollector.i(8815);
        nativeDestroy(m_nativePtr);
        MethodCollector.o(8815);
    }

    private native long nativeCreate(AssetManager assetMgr);
    private native void nativeDestroy(long nativePtr);
}
