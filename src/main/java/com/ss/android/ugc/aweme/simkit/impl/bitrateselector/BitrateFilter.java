/*
 * Narrows a list of bitrate items using dimension filters from the SimKit configuration and
 * records each outcome in SessionManager. filterByBitrate times filterWithConfig. That method
 * passes the list through unchanged when the config is absent or disabled. Otherwise it builds a
 * DimensionCurve for the video key and player type, parses it into filters with the shared parser,
 * and runs applyFilters.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve;
import com.ss.android.ugc.aweme.playerkit.bitrate.FilterParser;
import com.ss.android.ugc.aweme.playerkit.bitrate.FilterParserBuilder;
import com.ss.android.ugc.aweme.playerkit.bitrate.Filter;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateFilterConfig;
import com.ss.android.ugc.playerkit.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class BitrateFilter {

    /**
     * Built once per instance from the config at construction time, while filterWithConfig
     * re-reads the config on every call.
     */
    private final FilterParser playerConfig = FilterParserBuilder.from(SimKitEntry.getInstance().getConfig().getDimensionBitrateFilterConfig()).build();


    /**
     * Runs the filters in order on a copy, but a filter that returns an empty list is ignored, so
     * a non-empty input never ends empty. For [A,B,C] with filters giving [A,B], then [], then
     * [B], the result is [B]. A null or empty input gives a new empty list, and no filters gives
     * back the input list itself.
     */
    private <T extends BitRateItem> List<T> applyFilters(List<T> bitRateList, List<Filter> filters) {
        if (bitRateList == null || bitRateList.size() == 0) {
            return new ArrayList<>();
        }
        if (filters == null || filters.size() == 0) {
            return bitRateList;
        }

        List<T> newRateList = new ArrayList<>(bitRateList);
        for (Filter filter : filters) {
            List<T> filterRateList = filter.filter(newRateList);
            if (!filterRateList.isEmpty()) {
                newRateList = filterRateList;
            }
        }

        return newRateList;
    }

    private <T extends BitRateItem> List<T> filterWithConfig(List<T> bitrateList, String videoURIKey) {
        // the config is only consulted for a non-empty list
        IDimensionBitrateFilterConfig config = bitrateList == null || bitrateList.size() == 0 ? null
                : SimKitEntry.getInstance().getConfig().getDimensionBitrateFilterConfig();
        // A missing or disabled config, or a null or empty list, is recorded with identical before
        // and after lists and no filters.
        if (config == null || !config.isEnabled()) {
            SessionManager.getInstance().recordFilterResult(videoURIKey, bitrateList, bitrateList, null);
            return bitrateList;
        }

        // The curve is tagged with the video key and the player type SessionManager holds for that
        // key before parsing.
        DimensionCurve dimensionCurve = config.getCurve().setSourceId(videoURIKey).setPlayerType(SessionManager.getInstance().getPlayerType(videoURIKey));

        List<Filter> filters = playerConfig.parse(dimensionCurve, new TypeToken<Filter>() {}.getType());

        List<T> result = applyFilters(bitrateList, filters);
        SessionManager.getInstance().recordFilterResult(videoURIKey, bitrateList, result, filters);
        return result;
    }

    public <T extends BitRateItem> List<T> filterByBitrate(List<T> bitrateList, String videoURIKey) {
        long start = System.currentTimeMillis();
        List<T> ret = filterWithConfig(bitrateList, videoURIKey);
        // Logs the elapsed wall-clock milliseconds for the whole filter pass.
        Log.d("BitrateFilter", "BitrateFilter time cost: " + (System.currentTimeMillis() - start));
        return ret;
    }

}
