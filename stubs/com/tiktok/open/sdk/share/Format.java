// Stand-in for the TikTok open SDK's share formats (com.tiktok.open.sdk.share.Format).
package com.tiktok.open.sdk.share;

public enum Format {
    DEFAULT,
    GREEN_SCREEN
}
