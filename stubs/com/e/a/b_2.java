// Stand-in for the log bridge's logger that the app hands the APM SDK (outside code, no registry serves it):
// APM is not rebuilt, so it writes nothing of its own.
package com.e.a;

public final class b_2 {
}
