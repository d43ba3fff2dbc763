package com.bytedance.ug.sdk.share.api.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

/**
 * 分享面板通道项配置
 */
public interface SharePanelItem extends Serializable {

    /**
     * 通道优先级
     */
    default int getPriority() {
        return 0;
    }

    /**
     * 渲染通道项
     *
     * @param itemView  ItemView
     * @param ivIcon    图标 ImageView
     * @param tvContent 文字TextView
     */
    void applyPressFeedback(View itemView, ImageView ivIcon, TextView tvContent);

    /**
     * 获取渠道icon id
     */
    int getIconRes();

    /**
     * 获取渠道title
     */
    String getText();

    /**
     * 获取渠道描述
     */
    default String getDescription() {
        return null;
    }

    /** 渠道类型 */
    int getItemType();

    /** 渠道图标地址 */
    String getIconUrl();

    /** 渠道标题的文案资源，0 表示用 getText */
    default int getTextId() {
        return 0;
    }
}
