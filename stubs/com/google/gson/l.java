// Stand-in for Gson's JsonObject under its obfuscated name (com.google.gson.l): holds a
// com.google.gson.JsonObject, and Gson reads and writes it as that object.
package com.google.gson;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(l.Adapter.class)
public class l {
    private final JsonObject value;

    public l() {
        this(new JsonObject());
    }

    l(JsonObject value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    static final class Adapter extends TypeAdapter<l> {
        private final TypeAdapter<JsonElement> elements = new Gson().getAdapter(JsonElement.class);

        @Override
        public void write(JsonWriter out, l obj) throws IOException {
            elements.write(out, obj == null ? JsonNull.INSTANCE : obj.value);
        }

        @Override
        public l read(JsonReader in) throws IOException {
            JsonElement element = elements.read(in);
            return element != null && element.isJsonObject() ? new l(element.getAsJsonObject()) : null;
        }
    }
}
