package com.ss.android.ugc.aweme.playerkit.bitrate;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateFilterConfig;

/** Makes the filter parser for the host's dimension filter config (whose curve it is then given to parse). */
public class FilterParserBuilder {
    private FilterParserBuilder() {
    }

    public static FilterParserBuilder from(IDimensionBitrateFilterConfig config) {
        return new FilterParserBuilder();
    }

    public FilterParser build() {
        return new FilterParser(new Gson());
    }
}
