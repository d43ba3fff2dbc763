/*
 * Gathers everything one share action needs: content type and fallback type, target channel,
 * strategy, text, images, links, and the panel, dialog, handler and listener hooks that act on it.
 * The constructor is private, so instances come only from the nested ShareContentBuilder. Each
 * builder setter writes straight into one shared instance, and build returns that same instance
 * after filling in a default ShareExtra. After building, a few public setters can still change
 * text, links, strategy and source fields. copy and clone make a new instance through the builder:
 * the link-info and params holders are rebuilt, while every other reference is shared.
 * ShareResult.dispatch reads the listener and channel from it.
 */
package com.bytedance.ug.sdk.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ug.sdk.share.api.callback.ShareActionListener;
import com.bytedance.ug.sdk.share.api.callback.ShareExtra;
import com.bytedance.ug.sdk.share.api.ui.DownloadProgressDialog;
import com.bytedance.ug.sdk.share.api.ui.ShareActionHandler;
import com.bytedance.ug.sdk.share.api.ui.ShareConfirmDialog;
import com.bytedance.ug.sdk.share.api.ui.ShareDialogCallback;
import com.bytedance.ug.sdk.share.api.ui.SharePanel;
import com.bytedance.ug.sdk.share.api.ui.ShareTipDialog;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.processor.ShareProcessor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareContent implements Serializable {
    
    /**
     * Private, so every instance starts from the field defaults below and is filled by
     * ShareContentBuilder.
     */
    private ShareContent() {
    }
    
    public SharePanel getSharePanel() {
        return sharePanel;
    }
    
    public ShareConfirmDialog getShareConfirmDialog() {
        return shareConfirmDialog;
    }
    
    public ShareTipDialog getShareTipDialog() {
        return shareTipDialog;
    }
    
    /**
     * Despite its name, returns the DownloadProgressDialog stored by the builder's
     * setShareHandler.
     */
    public DownloadProgressDialog getShareHandler() {
        return shareHandler;
    }
    
    public ShareActionHandler getShareActionHandler() {
        return shareActionHandler;
    }
    
    public ShareProcessor getShareProcessor() {
        return shareProcessor;
    }
    
    public ShareExtra getShareExtra() {
        return shareExtra;
    }
    
    public String getShareId() {
        return shareId;
    }
    
    /**
     * Builds a new ShareContent through a fresh ShareContentBuilder, copying the value of every
     * field. Only linkInfo, backupLinkInfo and shareParams get new holder objects. Bitmaps, the
     * image list, extraJson, the strategies list, dialogs, handlers and listeners stay shared with
     * the original. For example, adding a Bitmap to copy().getImageList() also adds it to this
     * object's list.
     */
    public ShareContent copy() {
        // Rebuilt field by field so that setUrl and similar calls on the copy leave the original
        // untouched; a null linkInfo stays null. A field added to ShareLinkInfo must also be
        // copied here, or copies will lose it.
        ShareLinkInfo shareLinkInfo = null;
        if (linkInfo != null) {
            shareLinkInfo = new ShareLinkInfo();
            shareLinkInfo.setUrl(linkInfo.getUrl());
            shareLinkInfo.setFallbackUrl(linkInfo.getFallbackUrl());
            shareLinkInfo.setSchema(linkInfo.getSchema());

        }
        
        // Same rebuild for the backup link, kept separate so the two holders never alias each
        // other in the copy.
        ShareLinkInfo shareLinkInfo1 = null;
        if (backupLinkInfo != null) {
            shareLinkInfo1 = new ShareLinkInfo();
            shareLinkInfo1.setUrl(backupLinkInfo.getUrl());
            shareLinkInfo1.setFallbackUrl(backupLinkInfo.getFallbackUrl());
            shareLinkInfo1.setSchema(backupLinkInfo.getSchema());
        }
        
        // A new holder receives slots first through eighth, each set independently so their order
        // does not matter. The slot objects themselves are shared, and extra is not copied, so it
        // stays null in the copy.
        ShareParams shareParams1 = null;
        if (shareParams != null) {
            shareParams1 = new ShareParams();
            shareParams1.setFirst(shareParams.getFirst());
            shareParams1.setSecond(shareParams.getSecond());
            shareParams1.setThird(shareParams.getThird());
            shareParams1.setFourth(shareParams.getFourth());
            shareParams1.setFifth(shareParams.getFifth());
            shareParams1.setSeventh(shareParams.getSeventh());
            shareParams1.setEighth(shareParams.getEighth());
            shareParams1.setSixth(shareParams.getSixth());
        }
        
        // Uses the builder's private setters (targetChannel, shareUrl, sourceKey, sourceValue,
        // shareSource), which are reachable here because the builder is nested. contentType and
        // fallbackContentType go through null-guarded setters, but those fields are never null, so
        // they always carry over. this.shareExtra is non-null when this object came from build, so
        // build keeps the shared instance instead of making a default one.
        ShareContent shareContent = new ShareContentBuilder()
                .setContentType(this.contentType)
                .setFallbackContentType(this.fallbackContentType)
                .setChannel(this.channel)
                .setStrategy(this.strategy)
                .setStrategies(this.strategies)
                .setPanelTitle(this.panelTitle)
                                                    .setSummary(this.summary)
                .setPanelDesc(this.panelDesc)
                .setThumbUrl(this.thumbUrl)
                .setThumbnail(this.thumbnail)
                .setImageList(this.imageList)
                                                    .setTitle(this.title)
                .setPlatformDesc(this.platformDesc)
                .setPlatformTitle(this.platformTitle)
                .setContent(this.content)
                                                    .setImageUrl(this.imageUrl)
                                                    .setLinkUrl(this.linkUrl)
                .setCopyLink(this.copyLink)
                .setImageKey(this.imageKey)
                                                    .setSharePanel(this.sharePanel)
                                                    .setDialogCallback(this.dialogCallback)
                .setShareConfirmDialog(this.shareConfirmDialog)
                                                    .setShareTipDialog(this.shareTipDialog)
                .setShareHandler(this.shareHandler)
                .setShareActionHandler(this.shareActionHandler)
                .setShareProcessor(this.shareProcessor)
                .setShareListener(this.shareListener)
                .setLinkInfo(shareLinkInfo)
                .setBackupLinkInfo(shareLinkInfo1)
                .setShareParams(shareParams1)
                                                    .setExtraJson(this.extraJson)
                                                    .setShareUrl(this.shareUrl)
                                                    .setTargetChannel(this.targetChannel)
                                                    .setSourceKey(this.sourceKey)
                                                    .setSourceValue(this.sourceValue)
                .setShareSource(this.shareSource)
                .setShareExtra(this.shareExtra)
                 .setShareId(this.shareId)
                 .build()
                ;
        return shareContent;
    }
    
    public ShareActionListener getShareListener() {
        return shareListener;
    }
    
    /**
     * Target channel of the share, and the channel that ShareResult.dispatch reports back to the
     * listener.
     */
    private ShareChannelType channel;
    /**
     * Starts as ALL. The builder's setContentType ignores null, so this field never becomes null
     * through the builder.
     */
    private ShareContentType contentType = ShareContentType.ALL;
    /**
     * Starts as TEXT and has the same null guard in the builder as contentType.
     */
    private ShareContentType fallbackContentType = ShareContentType.TEXT;
    /**
     * Starts as NORMAL, but neither setter below nor the builder's setStrategy checks for null, so
     * getStrategy can return null.
     */
    private ShareStrategy strategy = ShareStrategy.NORMAL;
    /**
     * Stored as the caller's list without copying, and shared with any copy.
     */
    private List<ShareStrategy> strategies;
    /**
     * Replaced by a default ShareExtra in build when the caller sets none.
     */
    private ShareExtra shareExtra;
    
    /**
     * Accepts null and overwrites the NORMAL default, unlike the null-guarded content type setters
     * in the builder.
     */
    public void setStrategy(ShareStrategy strategy) {
        this.strategy = strategy;
    }
    
    /**
     * Stores the caller's object, so later changes to it show through here; copy is what breaks
     * this link.
     */
    public void setLinkInfo(ShareLinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setPanelTitle(String panelTitle) {
        this.panelTitle = panelTitle;
    }
    
    public ShareParams getShareParams() {
        return shareParams;
    }

    public void setBackupLinkInfo(ShareLinkInfo backupLinkInfo) {
        this.backupLinkInfo = backupLinkInfo;
    }
    
    private String title;
    private String content;
    private String linkUrl;
    
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
    
    public void setPanelDesc(String panelDesc) {
        this.panelDesc = panelDesc;
    }
    
    public void setSummary(String summary) {
        this.summary = summary;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setChannel(ShareChannelType channel) {
        this.channel = channel;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
    
    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }
    
    public void setPlatformTitle(String platformTitle) {
        this.platformTitle = platformTitle;
    }
    
    public void setPlatformDesc(String platformDesc) {
        this.platformDesc = platformDesc;
    }
    
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    
    /**
     * Text and image fields below are plain references set by the builder or by the public
     * setters; none of them are checked for null or empty values.
     */
    private String imageUrl;
    private String summary;
    private String copyLink;
    private Bitmap thumbnail;
    private String thumbUrl;
    /**
     * Caller's ArrayList kept as is; getImageList hands out the same list, so changes through it
     * alter this object.
     */
    private ArrayList<Bitmap> imageList;
    private String imageKey;

    private ShareActionHandler shareActionHandler;

    private ShareProcessor shareProcessor;

    private ShareActionListener shareListener;
    
    /**
     * Shared by reference with copies, so a put on one copy's JSONObject shows in all of them.
     */
    private JSONObject extraJson;
    private String shareUrl;
    /**
     * Written only through the builder's private setTargetChannel, which only copy calls, and it
     * has no getter here.
     */
    private ShareChannelType targetChannel;
    //    外部来源的标识
    private String sourceKey;
    private String sourceValue;
    private String shareSource;
    
    /**
     * UI hooks; SharePanel, ShareConfirmDialog and ShareTipDialog each take this ShareContent plus
     * a listener in their bind method.
     */
    private SharePanel sharePanel;
    private ShareDialogCallback dialogCallback;
    private ShareConfirmDialog shareConfirmDialog;
    private ShareTipDialog shareTipDialog;
    /**
     * Typed as DownloadProgressDialog even though the field and accessor names say handler.
     */
    private DownloadProgressDialog shareHandler;
    private ShareParams shareParams;
    
    private String platformTitle;
    private String platformDesc;
    
    //panel面板标题描述
    private String panelTitle;
    private String panelDesc;
    /**
     * linkInfo and backupLinkInfo are the only holders that copy duplicates rather than shares.
     */
    private ShareLinkInfo linkInfo;
    private ShareLinkInfo backupLinkInfo;
    private String shareId;
    
    public ShareContentType getContentType() {
        return contentType;
    }
    
    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }
    
    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }
    
    public ShareContentType getFallbackContentType() {
        return fallbackContentType;
    }
    
    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
    
    public ArrayList<Bitmap> getImageList() {
        return imageList;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getImageUrl() {
        return imageUrl;
    }
    
    public String getLinkUrl() {
        return linkUrl;
    }
    
    public String getPlatformTitle() {
        return platformTitle;
    }
    
    public String getPlatformDesc() {
        return platformDesc;
    }
    
    public String getImageKey() {
        return imageKey;
    }
    
    public String getCopyLink() {
        return copyLink;
    }
    
    public String getShareUrl() {
        return shareUrl;
    }
    
    public String getSourceKey() {
        return sourceKey;
    }
    
    public String getSourceValue() {
        return sourceValue;
    }

    public String getSummary() {
        return summary;
    }

    public String getPanelTitle() {
        return panelTitle;
    }

    public String getPanelDesc() {
        return panelDesc;
    }

    public ShareChannelType getChannel() {
        return channel;
    }

    public ShareLinkInfo getLinkInfo() {
        return linkInfo;
    }

    public List<ShareStrategy> getStrategies() {
        return strategies;
    }

    public ShareStrategy getStrategy() {
        return strategy;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * Delegates to copy instead of Object.clone, so it returns a builder-made instance with the
     * same mix of rebuilt holders and shared references. It never needs Cloneable.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Wraps one ShareContent created in the constructor. Every setter mutates that object and
     * returns this for chaining, and build returns that same object. As a result, setters called
     * after build still change the built content, and a second build returns the identical
     * instance.
     */
    public static class ShareContentBuilder {
        private ShareContent shareContent;
        public ShareContentBuilder() {
            // Every builder method opens with MethodCollector.i and closes with MethodCollector.o
            // using the same number, with the field write between the two calls.
            MethodCollector.i(21096);
            shareContent = new ShareContent();
            MethodCollector.o(21096);
        }
        
        /**
         * Stores the Bitmap reference without copying or recycling it.
         */
        public ShareContentBuilder setThumbnail(Bitmap bitmap) {
            MethodCollector.i(21296);
            shareContent.thumbnail = bitmap;
            MethodCollector.o(21296);
            return this;
        }

        /**
         * Private, like the four setters after it, so only ShareContent itself (in copy) can set
         * these fields through the builder.
         */
        private ShareContentBuilder setTargetChannel(ShareChannelType sdkShareChannel){
            MethodCollector.i(23645);
            shareContent.targetChannel = sdkShareChannel;
            MethodCollector.o(23645);
            return this;
        }
        
        private ShareContentBuilder setShareUrl(String shareUrl) {
            MethodCollector.i(23638);
            shareContent.shareUrl = shareUrl;
            MethodCollector.o(23638);
            return this;
        }
        
        private ShareContentBuilder setSourceKey(String sourceKey) {
            MethodCollector.i(23646);
            shareContent.sourceKey = sourceKey;
            MethodCollector.o(23646);
            return this;
        }
        
        private ShareContentBuilder setSourceValue(String sourceValue) {
            MethodCollector.i(23647);
            shareContent.sourceValue = sourceValue;
            MethodCollector.o(23647);
            return this;
        }
        
        private ShareContentBuilder setShareSource(String shareSource) {
            MethodCollector.i(24018);
            shareContent.shareSource = shareSource;
            MethodCollector.o(24018);
            return this;
        }
        
        /**
         * null is allowed here; build then substitutes a default ShareExtra.
         */
        public ShareContentBuilder setShareExtra(ShareExtra shareExtra) {
            MethodCollector.i(24029);
            shareContent.shareExtra = shareExtra;
            MethodCollector.o(24029);
            return this;
        }
        
        public ShareContentBuilder setShareListener(ShareActionListener shareListener) {
            MethodCollector.i(21227);
            shareContent.shareListener = shareListener;
            MethodCollector.o(21227);
            return this;
        }
        
        public ShareContentBuilder setShareHandler(DownloadProgressDialog shareHandler) {
            MethodCollector.i(23547);
            shareContent.shareHandler = shareHandler;
            MethodCollector.o(23547);
            return this;
        }
        
        public ShareContentBuilder setDialogCallback(ShareDialogCallback dialogCallback) {
            MethodCollector.i(23161);
            shareContent.dialogCallback = dialogCallback;
            MethodCollector.o(23161);
            return this;
        }
        
        public ShareContentBuilder setShareActionHandler(ShareActionHandler shareActionHandler) {
            MethodCollector.i(23548);
            shareContent.shareActionHandler = shareActionHandler;
            MethodCollector.o(23548);
            return this;
        }
        
        public ShareContentBuilder setSharePanel(SharePanel sharePanel) {
            MethodCollector.i(22915);
            shareContent.sharePanel = sharePanel;
            MethodCollector.o(22915);
            return this;
        }
        
        public ShareContentBuilder setShareConfirmDialog(ShareConfirmDialog confirmDialog) {
            MethodCollector.i(23162);
            shareContent.shareConfirmDialog = confirmDialog;
            MethodCollector.o(23162);
            return this;
        }
        
        public ShareContentBuilder setShareTipDialog(ShareTipDialog tipDialog) {
            MethodCollector.i(23452);
            shareContent.shareTipDialog = tipDialog;
            MethodCollector.o(23452);
            return this;
        }
        
        public ShareContentBuilder setContentType(ShareContentType contentType) {
            MethodCollector.i(21178);
            // A null argument is ignored and the previous value stays, so
            // builder.setContentType(null).build().getContentType() returns ALL.
            if (null != contentType)
                shareContent.contentType = contentType;
            MethodCollector.o(21178);
            return this;
        }
        
        public ShareContentBuilder setStrategy(ShareStrategy strategy) {
            MethodCollector.i(21513);
            // No null guard, so passing null replaces the NORMAL default with null.
            shareContent.strategy = strategy;
            MethodCollector.o(21513);
            return this;
        }
        
        public ShareContentBuilder setShareParams(ShareParams shareParams) {
            MethodCollector.i(22725);
            shareContent.shareParams = shareParams;
            MethodCollector.o(22725);
            return this;
        }
        
        public ShareContentBuilder setLinkInfo(ShareLinkInfo linkInfo) {
            MethodCollector.i(21653);
            shareContent.linkInfo = linkInfo;
            MethodCollector.o(21653);
            return this;
        }
        
        public ShareContentBuilder setChannel(ShareChannelType channel) {
            MethodCollector.i(21798);
            shareContent.channel = channel;
            MethodCollector.o(21798);
            return this;
        }
        
        public ShareContentBuilder setShareProcessor(ShareProcessor shareProcessor) {
            MethodCollector.i(23549);
            shareContent.shareProcessor = shareProcessor;
            MethodCollector.o(23549);
            return this;
        }
        
        public ShareContentBuilder setPanelTitle(String panelTitle) {
            MethodCollector.i(21366);
            shareContent.panelTitle = panelTitle;
            MethodCollector.o(21366);
            return this;
        }
        
        /**
         * Stores the caller's list itself, so the caller keeps a live handle to the content's
         * images.
         */
        public ShareContentBuilder setImageList(ArrayList<Bitmap> imageList) {
            MethodCollector.i(21813);
            shareContent.imageList = imageList;
            MethodCollector.o(21813);
            return this;
        }
        
        public ShareContentBuilder setStrategies(List<ShareStrategy> strategies) {
            MethodCollector.i(21573);
            shareContent.strategies = strategies;
            MethodCollector.o(21573);
            return this;
        }
        
        public ShareContentBuilder setExtraJson(JSONObject json) {
            MethodCollector.i(22903);
            shareContent.extraJson = json;
            MethodCollector.o(22903);
            return this;
        }
        
        /**
         * The only step that changes state beyond a plain field write. Apart from the ShareExtra
         * default it checks nothing, so channel, title, links and other fields may still be null
         * in the result.
         */
        public ShareContent build(){
            MethodCollector.i(24207);
            // Checked at build time rather than when the builder is created, so an earlier
            // setShareExtra(null) still ends with a non-null ShareExtra after build.
            if (shareContent.shareExtra == null) {
                shareContent.shareExtra = new ShareExtra.ShareExtraBuilder();
            }
            MethodCollector.o(24207);
            return shareContent;
        }
        
        public ShareContentBuilder setFallbackContentType(ShareContentType fallbackContentType) {
            MethodCollector.i(21211);
            // null leaves the previous value in place, which is TEXT unless it was set earlier.
            if (null != fallbackContentType)
                shareContent.fallbackContentType = fallbackContentType;
            MethodCollector.o(21211);
            return this;
        }
        
        public ShareContentBuilder setBackupLinkInfo(ShareLinkInfo backupLinkInfo) {
            MethodCollector.i(21724);
            shareContent.backupLinkInfo = backupLinkInfo;
            MethodCollector.o(21724);
            return this;
        }
        
        public ShareContentBuilder setPanelDesc(String panelDesc) {
            MethodCollector.i(21436);
            shareContent.panelDesc = panelDesc;
            MethodCollector.o(21436);
            return this;
        }
        
        public ShareContentBuilder setSummary(String summary) {
            MethodCollector.i(21456);
            shareContent.summary = summary;
            MethodCollector.o(21456);
            return this;
        }
        
        public ShareContentBuilder setTitle(String title) {
            MethodCollector.i(21866);
            shareContent.title = title;
            MethodCollector.o(21866);
            return this;
        }
        
        public ShareContentBuilder setContent(String content) {
            MethodCollector.i(21931);
            shareContent.content = content;
            MethodCollector.o(21931);
            return this;
        }
        
        public ShareContentBuilder setImageUrl(String imageUrl) {
            MethodCollector.i(21986);
            shareContent.imageUrl = imageUrl;
            MethodCollector.o(21986);
            return this;
        }
        
        public ShareContentBuilder setLinkUrl(String linkUrl) {
            MethodCollector.i(22105);
            shareContent.linkUrl = linkUrl;
            MethodCollector.o(22105);
            return this;
        }
        
        public ShareContentBuilder setPlatformTitle(String platformTitle) {
            MethodCollector.i(22310);
            shareContent.platformTitle = platformTitle;
            MethodCollector.o(22310);
            return this;
        }
        
        public ShareContentBuilder setPlatformDesc(String platformDesc) {
            MethodCollector.i(22407);
            shareContent.platformDesc = platformDesc;
            MethodCollector.o(22407);
            return this;
        }
        
        public ShareContentBuilder setThumbUrl(String thumbUrl) {
            MethodCollector.i(22508);
            shareContent.thumbUrl = thumbUrl;
            MethodCollector.o(22508);
            return this;
        }
        
        public ShareContentBuilder setImageKey(String imageKey) {
            MethodCollector.i(22525);
            shareContent.imageKey = imageKey;
            MethodCollector.o(22525);
            return this;
        }
        
        public ShareContentBuilder setCopyLink(String copyLink) {
            MethodCollector.i(22650);
            shareContent.copyLink = copyLink;
            MethodCollector.o(22650);
            return this;
        }
        
        /**
         * Stored as given, and carried into copies by copy.
         */
        public ShareContentBuilder setShareId(String shareId) {
            MethodCollector.i(24371);
            shareContent.shareId = shareId;
            MethodCollector.o(24371);
            return this;
        }
    }
    
}
