package com.ss.android.ugc.effectmanager.model;

import java.util.List;

/** One downloadable version of a model, as the model list serves it. */
public class ModelInfo {
    public String name;
    public String version;
    public String md5;
    public long size;
    public List<String> url_list;
}
