/*
 * Resource finder rooted at a model directory path. The constructor stores the path and then calls
 * init, which passes it to native code and keeps the returned handle in m_nativePtr, and destroy
 * releases that handle.
 */
package com.fenleza.bach.sdk.core;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FileResourceFinder extends BachResourceFinder {
    private String m_modelDir;

    public FileResourceFinder(String modelDir) {
        MethodCollector.i(10155);
        m_modelDir = modelDir;
        init();
        MethodCollector.o(10155);
    }

    @Override
    public void init() {
        MethodCollector.i(10223);
        m_nativePtr = nativeCreate(m_modelDir);
        MethodCollector.o(10223);
    }

    @Override
    public void destroy() {
        MethodCollector.i(10269);
        nativeDestroy(m_nativePtr);
        MethodCollector.o(10269);
    }

    private native long nativeCreate(String modelDir);

    private native void nativeDestroy(long nativePtr);
}
