/*
 * Implements ICommonConfig but declares no members, so it adds nothing beyond what the interface
 * provides.
 */
package com.ss.android.ugc.aweme.simkit.config.common;

import com.ss.android.ugc.aweme.simkit.api.ICommonConfig;

public class CommonConfig implements ICommonConfig {

}
