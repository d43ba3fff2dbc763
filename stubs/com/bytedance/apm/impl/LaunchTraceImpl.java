// Stand-in for the APM SDK's launch-trace implementation (outside code, no registry serves it);
// a plain one, since APM is not rebuilt here.
package com.bytedance.apm.impl;

import com.bytedance.services.apm.api.ILaunchTrace;

public class LaunchTraceImpl implements ILaunchTrace {
}
