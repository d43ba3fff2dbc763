package com.ss.android.ugc.playerkit.exp.model;

import java.util.List;

/** Header resolutions for which super-resolution is turned off. */
public class SrReverseConfig {
    public List<String> closeSuperResolutionConfig;
}
