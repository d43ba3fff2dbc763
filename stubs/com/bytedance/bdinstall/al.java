// Stand-in for the install SDK's registration urls (outside code under an obfuscated name, no registry serves it): the
// device registration url and the activation check url.
package com.bytedance.bdinstall;

public final class al {
    private final String registerUrl;
    private final String activateUrl;

    public al(String registerUrl, String activateUrl) {
        this.registerUrl = registerUrl;
        this.activateUrl = activateUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }
}
