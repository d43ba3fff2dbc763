// Stand-in for the network library's traffic shunt (outside code, no registry serves it): what a request asks of it.
package com.ss.android.ugc.shunt;

/** What a request asks of the traffic shunt: whether mixed parameters are on, and its scene. */
public interface ShuntConfig {
    boolean isMixEnabled();

    int getScene();
}
