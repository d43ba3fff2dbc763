// Stand-in for the APM SDK's agent implementation (outside code, no registry serves it); a plain
// one, since APM is not rebuilt here.
package com.bytedance.apm.impl;

import com.bytedance.services.apm.api.IApmAgent;

public class ApmAgentServiceImpl implements IApmAgent {
}
