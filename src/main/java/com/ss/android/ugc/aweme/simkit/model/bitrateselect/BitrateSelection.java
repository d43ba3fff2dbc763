package com.ss.android.ugc.aweme.simkit.model.bitrateselect;

import com.ss.android.ugc.bitrate.select.sdk.core.BitrateMatchError;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;

import java.util.List;

/**
 * The bitrate picked for a play, the one calculated from the network, and why. It stands for the
 * picked item itself (a BitRateItem whose members are the picked one's), so callers compare it with
 * the tracks by url key.
 */
public class BitrateSelection implements BitRateItem {
    public int selectedBitRate;
    public double calculatedBitRate;
    public double speed;
    public BitRateItem selected;
    /** Why the selector chose as it did, in its own words. */
    public StringBuilder reason = new StringBuilder();
    /** Which selector made the choice (3: the engine's native one). */
    public int selectFrom;
    /** Whether the selector's model (rather than its plain rules) made the choice. */
    public boolean useModel;
    /** Why no item matched the calculated bitrate, or null. */
    public BitrateMatchError error;
    /** What the selector adds about its choice, or null. */
    public String extraInfo;

    /** The choice in short, for the play's session. */
    public String getResultInfo() {
        return "selected=" + (selected == null ? null : selected.getUrlKey()) + "&bitrate=" + getBitRate()
                + "&calculated=" + calculatedBitRate + "&speed=" + speed + "&reason=" + reason;
    }

    @Override
    public int getBitRate() {
        return selected == null ? selectedBitRate : selected.getBitRate();
    }

    @Override
    public String getGearName() {
        return selected == null ? null : selected.getGearName();
    }

    @Override
    public String getUrlKey() {
        return selected == null ? null : selected.getUrlKey();
    }

    @Override
    public List<String> urlList() {
        return selected == null ? null : selected.urlList();
    }

    @Override
    public long getSize() {
        return selected == null ? 0 : selected.getSize();
    }

    @Override
    public int isBytevc1() {
        return selected == null ? 0 : selected.isBytevc1();
    }

    @Override
    public String getChecksum() {
        return selected == null ? null : selected.getChecksum();
    }

    @Override
    public int getQualityType() {
        return selected == null ? 0 : selected.getQualityType();
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }
}
