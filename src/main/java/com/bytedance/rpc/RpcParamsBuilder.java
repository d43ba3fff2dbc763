/*
 * Collects what a single call sends besides its route (query parameters, headers and serialized
 * params) in insertion order. build() snapshots it into an immutable RpcParams. RpcService and
 * PathCall fill a builder per call and pass the built RpcParams to the transport. Later changes to
 * the builder never reach an RpcParams already built.
 */
package com.bytedance.rpc;

import com.bytedance.rpc.serialize.SerializedParam;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects what one call sends besides its route: queries, headers, form fields, files and
 * serialized params. build() hands out a fixed copy.
 */
public class RpcParamsBuilder {

    /**
     * A LinkedHashMap keeps names in the order they were first added. Adding a name again replaces
     * its value but keeps its first position: addQuery("a","1"), addQuery("b","2"),
     * addQuery("a","3") gives a=3 then b=2.
     */
    private final Map<String, String> queries = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    /**
     * This is a list, not a map, so a param added twice is sent twice, in the order added.
     */
    private final List<SerializedParam> params = new ArrayList<>();

    public RpcParamsBuilder addQuery(String name, String value) {
        queries.put(name, value);
        return this;
    }

    public RpcParamsBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public RpcParamsBuilder addParam(SerializedParam param) {
        params.add(param);
        return this;
    }

    public RpcParams build() {
        return new RpcParams(this);
    }

    /**
     * A request is multipart when it carries files, and a form when it carries fields and no
     * serialized param.
     */
    public static class RpcParams {

        private final Map<String, String> queries;
        private final Map<String, String> headers;
        private final Map<String, String> fields;
        private final Map<String, File> files;
        private final List<SerializedParam> params;

        private RpcParams(RpcParamsBuilder builder) {
            // Each collection is copied before it is wrapped, so the builder can keep changing or
            // build again without touching this snapshot.
            queries = Collections.unmodifiableMap(new LinkedHashMap<>(builder.queries));
            headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
            fields = Collections.unmodifiableMap(new LinkedHashMap<>(builder.fields));
            files = Collections.unmodifiableMap(new LinkedHashMap<>(builder.files));
            params = Collections.unmodifiableList(new ArrayList<>(builder.params));
        }

        public Map<String, String> getQueries() {
            return queries;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Map<String, String> getFields() {
            return fields;
        }

        public Map<String, File> getFiles() {
            return files;
        }

        public List<SerializedParam> getParams() {
            return params;
        }

        public boolean isMultipart() {
            return !files.isEmpty();
        }

        /**
         * Example: no files, no serialized params and one field gives true. The same field
         * together with a JSON body param gives false.
         */
        public boolean isForm() {
            return !isMultipart() && params.isEmpty() && !fields.isEmpty();
        }
    }
}
