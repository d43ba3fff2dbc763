/*
 * Supplies extra parameters as a String-to-String map.
 */
package com.bytedance.push.interfaze;

import java.util.Map;

public interface ExtraParamsProvider {
    Map<String, String> getExtraParams();
}
