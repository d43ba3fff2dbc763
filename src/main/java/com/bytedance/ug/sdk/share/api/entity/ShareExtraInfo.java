package com.bytedance.ug.sdk.share.api.entity;

/** Texts for the system chooser that a caller puts into a share's params. */
public class ShareExtraInfo {
    private final String chooserTitle;
    private final String subject;
    private final String text;

    public ShareExtraInfo(String chooserTitle, String subject, String text) {
        this.chooserTitle = chooserTitle;
        this.subject = subject;
        this.text = text;
    }

    public String getChooserTitle() {
        return chooserTitle;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }
}
