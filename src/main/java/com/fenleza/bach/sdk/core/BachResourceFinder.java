/*
 * Base for objects that own a native resource-lookup handle, which starts at zero; both shown
 * subclasses fill it in init and release it in destroy.
 */
package com.fenleza.bach.sdk.core;

public abstract class BachResourceFinder {
    protected long m_nativePtr;

    public BachResourceFinder(){
        m_nativePtr = 0;
    }

    public abstract void init();
    public abstract void destroy();
}
