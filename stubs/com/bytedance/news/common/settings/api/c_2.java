// Stand-in for the settings SDK's fetch response under its obfuscated name (outside code, no
// registry serves it): a success, b the settings, c the vid info, d the ctx infos.
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class c_2 {
    public boolean a;
    public e b;
    public JSONObject c;
    public String d;
}
