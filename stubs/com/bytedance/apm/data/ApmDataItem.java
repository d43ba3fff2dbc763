// Stand-in for the APM SDK's data item (com.bytedance.apm.data.ApmDataItem; no registry serves it): one record that
// the APM would upload, with its category and whether it goes.
package com.bytedance.apm.data;

import org.json.JSONObject;

public interface ApmDataItem {
    boolean isAsync();

    JSONObject getData();

    boolean shouldUpload(JSONObject config);

    String getCategory();

    String getSessionId();
}
