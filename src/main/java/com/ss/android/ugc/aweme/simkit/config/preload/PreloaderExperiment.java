/*
 * Supplies a fixed set of preload settings through IPreloaderExperiment. Every method returns a
 * constant, and there is no state and no required call order. Values are mostly ints, plus a DNS
 * host name, the MediaLoader preload type, boxed Boolean flags and an empty URL string.
 * getPreloadResolutions, getPreloadConfigB and getEnginePreloaderConfig return null, so callers
 * must check those before use.
 */
package com.ss.android.ugc.aweme.simkit.config.preload;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;
import com.ss.android.ugc.aweme.video.preload.model.PreloadConfig;
import com.ss.android.ugc.playerkit.model.StaticOption;

import java.util.List;

public class PreloaderExperiment implements IPreloaderExperiment {
    @Override
    public int getPreloadSizeW() {
        // W is 3, one of the few nonzero sizes alongside A, B, Y and the later two-letter entries.
        return 3;
    }

    @Override
    public int getPreloadSizeA() {
        return 1;
    }

    @Override
    public int getPreloadSizeB() {
        // B is the constant 3600. What unit it is in is not shown.
        return 3600;
    }

    @Override
    public int getPreloadSizeC() {
        return 0;
    }

    @Override
    public int getPreloadSizeD() {
        return 0;
    }

    @Override
    public int getPreloadSizeE() {
        return 0;
    }

    @Override
    public int getPreloadSizeF() {
        return 0;
    }

    @Override
    public int getPreloadSizeG() {
        return 0;
    }

    @Override
    public int getPreloadSizeH() {
        return 0;
    }

    @Override
    public int getPreloadSizeI() {
        return 0;
    }

    @Override
    public int getPreloadSizeJ() {
        return 0;
    }

    @Override
    public int getPreloadSizeK() {
        return 0;
    }

    @Override
    public int getPreloadSizeL() {
        return 0;
    }

    @Override
    public int getPreloadSizeM() {
        return 0;
    }

    @Override
    public int getPreloadSizeN() {
        return 0;
    }

    @Override
    public int getPreloadSizeO() {
        return 0;
    }

    @Override
    public int getPreloadSizeP() {
        return 0;
    }

    @Override
    public int getPreloadSizeQ() {
        return 0;
    }

    @Override
    public int getPreloadSizeZ() {
        return 0;
    }

    @Override
    public String getDnsServerHost() {
        // A bare host name with no scheme or port.
        return "dns.google.com";
    }

    @Override
    public int getPreloadSizeS() {
        return 0;
    }

    @Override
    public int getPreloadSizeT() {
        // Integer.MAX_VALUE is 2147483647. Adding even 1 to it in int arithmetic wraps to a
        // negative number, so sums built on T must use long.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getPreloadSizeU() {
        // U shares T's maximum value and the same overflow rule.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getPreloadSizeV() {
        return 0;
    }

    @Override
    public int getPreloadSizeY() {
        return 2;
    }

    @Override
    public int getPreloadSizeX() {
        return 0;
    }

    @Override
    public IVideoPreloadManager.Type getPreloadType() {
        // Each call returns the same enum constant, MediaLoader.
        return IVideoPreloadManager.Type.MediaLoader;
    }

    @Override
    public int getPreloadSizeAa() {
        return 2;
    }

    @Override
    public int getPreloadSizeAb() {
        return 1;
    }

    @Override
    public int getPreloadSizeAc() {
        return 1;
    }

    @Override
    public Boolean getPreloadFlagAd() {
        // Autoboxed to Boolean.TRUE. The wrapper type means callers unboxing other Boolean getters
        // should expect null to be possible in other implementations.
        return true;
    }

    @Override
    public List<StaticOption> getPreloadResolutions() {
        // Null, not an empty list, so iterating without a check throws NullPointerException.
        return null;
    }

    @Override
    public PreloadConfig getPreloadConfigB() {
        return null;
    }

    @Override
    public int getPreloadCountC() {
        return 0;
    }

    @Override
    public Boolean getPreloadFlagAe() {
        return false;
    }

    @Override
    public int getPreloadSizeAf() {
        // Af is -1, the only negative value in this class.
        return -1;
    }

    @Override
    public int getPreloadSizeAg() {
        return 0;
    }

    @Override
    public int getPreloadSizeAh() {
        return 0;
    }

    @Override
    public int getPreloadSizeAi() {
        // Ai is 10.
        return 10;
    }

    @Override
    public int getPreloadSizeAj() {
        return 0;
    }

    @Override
    public int getPreloadSizeAk() {
        return 0;
    }

    @Override
    public int getPreloadSizeAl() {
        return 0;
    }

    @Override
    public int getPreloadSizeAm() {
        return 0;
    }

    @Override
    public int getPreloadSizeAn() {
        return 0;
    }

    @Override
    public int getPreloadSizeAo() {
        return 0;
    }

    @Override
    public EnginePreloaderConfig getEnginePreloaderConfig() {
        // No engine preloader config is supplied.
        return null;
    }

    @Override
    public int getPreloadSizeE2() {
        return 0;
    }

    @Override
    public int getPreloadSizeF2() {
        return 2;
    }

    @Override
    public int getPreloadSizeG2() {
        return 0;
    }

    @Override
    public String getPreloadUrlH() {
        // An empty string rather than null, so string methods can be called on it without a null
        // check.
        return "";
    }

    @Override
    public int getPreloadSizeI2() {
        return 0;
    }

    @Override
    public int getPreloadSizeJ2() {
        return 0;
    }

    @Override
    public int getPreloadSizeK2() {
        // K2 is 500.
        return 500;
    }

    @Override
    public int getPreloadSizeL2() {
        return 0;
    }

    @Override
    public int getPreloadSizeM2() {
        return 0;
    }

    @Override
    public int getPreloadSizeN2() {
        // N2, O2 and P2 rise as 120, 300 and 600.
        return 120;
    }

    @Override
    public int getPreloadSizeO2() {
        return 300;
    }

    @Override
    public int getPreloadSizeP2() {
        return 600;
    }

    @Override
    public int getPreloadSizeQ2() {
        return 0;
    }

    @Override
    public int getPreloadSizeR2() {
        // R2 and X2 both return 5.
        return 5;
    }

    @Override
    public int getPreloadSizeS2() {
        return 1;
    }

    @Override
    public int getPreloadSizeT2() {
        return 0;
    }

    @Override
    public boolean isPreloadFlagU() {
        return false;
    }

    @Override
    public int getPreloadSizeV2() {
        return 1;
    }

    @Override
    public int getPreloadSizeW2() {
        return 0;
    }

    @Override
    public int getPreloadSizeX2() {
        return 5;
    }

    @Override
    public int getPreloadSizeY2() {
        return 1;
    }

    @Override
    public int getPreloadSizeZ2() {
        // Z2 is 10, the last of the two-letter sizes.
        return 10;
    }
}
