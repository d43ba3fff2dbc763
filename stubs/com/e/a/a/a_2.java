// Stand-in for the log bridge's callback type under its obfuscated name (outside code, no registry
// serves it): what com.e.a.a_2.a registers to hear of the logger.
package com.e.a.a;

public interface a_2 {
}
