// Stand-in for Gson's JsonObject under an obfuscated name (com.google.gson.i): a media track as
// json, as the kit's play sources hand it on. It is the served library's JsonObject.
package com.google.gson;

public final class i {
    private final JsonObject json;

    public i(JsonObject json) {
        this.json = json;
    }

    public JsonObject get() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
