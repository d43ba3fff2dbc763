package com.bytedance.push.third;

/** What a vendor push channel needs to bind: the host's options for it. */
public interface ThirdPartyConfig {
}
