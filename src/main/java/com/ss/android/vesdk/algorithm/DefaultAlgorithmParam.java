/*
 * Describes an algorithm request by numeric type, name and init flag, and flattens these into a
 * TEBundle; subclasses such as QRCodeDetectParam add their own keys on top. getUsage returns
 * DEFAULT for this class and for any subclass that does not override it.
 */
package com.ss.android.vesdk.algorithm;

import com.ss.android.ttve.nativePort.TEBundle;

public class DefaultAlgorithmParam implements IVEAlgorithmParam {

    private int mAlgorithmType;
    private String mAlgorithmName;
    private boolean mForInit = false;

    /**
     * Leaves the type at 0, the name null and forInit false until the setters run.
     */
    public DefaultAlgorithmParam() {
    }

    public DefaultAlgorithmParam(int algorithmType, String algorithmName, boolean forInit) {

        this.mAlgorithmType = algorithmType;
        this.mAlgorithmName = algorithmName;
        this.mForInit = forInit;
    }

    public String getAlgorithmName() {
        return mAlgorithmName;
    }

    public int getAlgorithmType() {
        return mAlgorithmType;
    }

    /**
     * Obtains a bundle and writes the three fields into it. The init flag goes under both
     * "ForInit" and "for init", so a lookup by either key sees the same value. Subclasses call
     * this first and then append their entries.
     */
    public TEBundle getBundle() {

        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("AlgorithmType", mAlgorithmType);
        bundle.setString("AlgorithmName", mAlgorithmName);
        bundle.setBool("ForInit", mForInit);
        bundle.setBool("for init", mForInit);
        return bundle;
    }

    public boolean getForInit() {
        return mForInit;
    }

    public IVEAlgorithmParam.Usage getUsage() {
        return IVEAlgorithmParam.Usage.DEFAULT;
    }

    public void setAlgorithmName(String algorithmName) {
        this.mAlgorithmName = algorithmName;
    }

    public void setAlgorithmType(int algorithmType) {
        this.mAlgorithmType = algorithmType;
    }

    public void setForInit(boolean forInit) {
        this.mForInit = forInit;
    }
}
