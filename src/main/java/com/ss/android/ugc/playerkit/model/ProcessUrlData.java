/*
 * Mutable holder of public fields describing one playback URL choice with its decode,
 * super-resolution and bitrate-curve settings; besides a debug string it has no logic, so callers
 * read and write the fields directly.
 */
package com.ss.android.ugc.playerkit.model;

public class ProcessUrlData {
    /**
     * Typed as Object, so toString relies on the value's own toString and prints null when unset.
     */
    public Object url;
    public String ratio;
    public int ratioLevel;
    public int codecType = 0;
    public BitRate bitRate;
    public String urlKey;
    public String checkSum;
    public boolean forceSoftwareDecode;
    public boolean isOpenSuperResolution;
    public int speed;
    public int bitrateQuality;
    public double curveFirstParam;
    public double curveSecondParam;
    public double curveThirdParam;
    public double curveFourthParam;
    public double curveMinBitrate;

    /**
     * These three indices start at -1 rather than the int default of 0.
     */
    public int qualityIndex = -1;
    public int resolutionIndex = -1;
    public int fallbackIndex = -1;
    public boolean isPlaceholder = false;
    public boolean asyncInitSr = true;

    public boolean isHardwareDecode;
    /**
     * Starts empty rather than null, so toString prints '' for it until a reason is set.
     */
    public String changedReason = "";
    public String extraInfo;
    public String[] urlList;

    @Override
    public String toString() {
        // Leaves out the three index fields, isPlaceholder, isHardwareDecode, extraInfo and
        // urlList; string fields are wrapped in single quotes.
        return "ProcessUrlData{" +
                "url=" + url +
                ", ratio='" + ratio + '\'' +
                ", ratioLevel=" + ratioLevel +
                ", codecType=" + codecType +
                ", bitRate=" + bitRate +
                ", urlKey='" + urlKey + '\'' +
                ", checkSum='" + checkSum + '\'' +
                ", forceSoftwareDecode=" + forceSoftwareDecode +
                ", isOpenSuperResolution=" + isOpenSuperResolution +
                ", asyncInitSr=" + asyncInitSr +
                ", speed=" + speed +
                ", changedReason='" + changedReason + '\'' +
                ", bitrateQuality=" + bitrateQuality +
                ", curveFirstParam=" + curveFirstParam +
                ", curveSecondParam=" + curveSecondParam +
                ", curveThirdParam=" + curveThirdParam +
                ", curveFourthParam=" + curveFourthParam +
                ", curveMinBitrate=" + curveMinBitrate +
                '}';
    }
}
