// Stand-in for the AppLog SDK's listener of the A/B configs (outside code, no registry serves it): a type that the
// legacy AppLogApi names; no member is called.
package com.bytedance.applog;

public interface AbConfigListener {
}
