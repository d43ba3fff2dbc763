package com.ss.android.ugc.aweme.simkit;

/**
 * 标记接口
 */
public interface SimKitTag {
}
