package com.ss.android.ugc.aweme.video.preload.model;

import java.util.Map;

/**
 * The media loader's options of the preload experiment that are not plain numbers, by the engine's
 * option key; 0 (or null) leaves an option at the loader's default.
 */
public class LoaderConfig {
    public int option4;
    public int option1137;
    public int option1138;
    public int option1139;
    public int option1140;
    public int option1141;
    public long option1142;
    public long option1144;
    public int option1145;
    public int option1146;
    public int option1147;
    public int option1148;
    public long option1152;
    public long option1153;
    public String option9010;
    /** Whether the engine reports the loader's logs itself. */
    public boolean reportLogByEngine;
    /** Named extra options (the ab test's ids, early data). */
    public Map<String, Object> extraOptions;
    public float speedPredictorExtra1;
    public float speedPredictorExtra2;
    public int speedPredictorInputType;
}
