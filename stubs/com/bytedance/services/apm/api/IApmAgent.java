// Stand-in for the APM SDK's agent service interface (outside code, no registry serves it): the
// app registers it with the service manager; nothing in the app calls a member of it.
package com.bytedance.services.apm.api;

public interface IApmAgent {
}
