// Stand-in for the engine's network predictor's ML config (com.bytedance.vcloud.networkpredictor.e;
// served by no registry): what the intelligent predictor asks the app about the device and network.
package com.bytedance.vcloud.networkpredictor;

public interface e {
    /** The country. */
    String a();

    /** Verifies a signed request of the predictor's model service. */
    boolean a(String param, String value, String timestamp);

    /** The network access type. */
    String b();

    /** The signal strength. */
    int c();

    /** The executor that the predictor runs on. */
    Object d();

    /** The channel. */
    String e();

    /** The app's version. */
    String f();

    /** The app's name. */
    String g();

    boolean h();

    /** The device type. */
    String i();
}
