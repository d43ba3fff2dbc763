// Stand-in for the TikTok open SDK's share media kinds (com.tiktok.open.sdk.share.MediaType).
package com.tiktok.open.sdk.share;

public enum MediaType {
    IMAGE,
    VIDEO
}
