// Stand-in for the push SDK's international common parameters (com.bytedance.push.interfaze.b_2; outside code, no
// registry serves it): the region and the language sent with registration.
package com.bytedance.push.interfaze;

public interface b_2 {
    /** Region (country code). */
    String a();

    /** Language. */
    String b();
}
