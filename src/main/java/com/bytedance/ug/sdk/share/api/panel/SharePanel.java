/*
 * Serializable holder for the ShareContent given at construction; no setter exists, so the content
 * stays fixed once built.
 */
package com.bytedance.ug.sdk.share.api.panel;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

import java.io.Serializable;

/**
 * 分享面板信息类型
 */
public class SharePanel implements Serializable {
    private ShareContent contentInfo;

    public SharePanel(ShareContent contentInfo) {
        this.contentInfo = contentInfo;
    }


    public ShareContent getContentInfo() {
        return contentInfo;
    }

}
