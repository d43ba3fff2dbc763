package com.ss.android.ugc.aweme.playerkit.curve;

import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateCurveConfig;

/** Makes the curve provider for the host's dimension curve config. */
public class CurveProviderFactory {
    private final IDimensionBitrateCurveConfig config;

    private CurveProviderFactory(IDimensionBitrateCurveConfig config) {
        this.config = config;
    }

    public static CurveProviderFactory create(IDimensionBitrateCurveConfig config) {
        return new CurveProviderFactory(config);
    }

    /** A provider that reads curves while the config is on, and gives none while it is off. */
    public CurveProvider getProvider() {
        return new CurveProvider() {
            @Override
            public <T> T parse(com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve curve, Class<T> type) {
                return config != null && config.isEnabled() ? super.parse(curve, type) : null;
            }
        };
    }
}
