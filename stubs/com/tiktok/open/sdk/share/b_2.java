// Stand-in for the TikTok open SDK's share response (com.tiktok.open.sdk.share.b_2): the status code
// (0 shared, -2 cancelled, other values failed) and the message the TikTok app sent back.
package com.tiktok.open.sdk.share;

public class b_2 {
    private final int status;
    private final String message;

    public b_2(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int a() {
        return status;
    }

    public String b() {
        return message;
    }
}
