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
    int getPriority();

    /**
     * 渲染通道项
     *
     * @param itemView  ItemView
     * @param ivIcon    图标 ImageView
     * @param tvContent 文字TextView
     */
    void bindViews(View itemView, ImageView ivIcon, TextView tvContent);

    /**
     * 获取渠道icon id
     */
    int getIconResId();

    /**
     * 获取渠道title
     */
    String getTitle();

    /**
     * 获取渠道描述
     */
    String getDescription();
}
