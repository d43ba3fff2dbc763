package com.bytedance.flow.butterfly.media.model;

import android.net.Uri;
import android.os.Parcel;

/**
 * One photo or video of the album, as the album lists it and hands it on when it is picked.
 * The Parcel part of this class is its id; FaceMediaModel writes the other fields after it.
 */
public class MediaModel {

    protected String id;
    protected String filePath;
    protected String mimeType;
    protected long fileSize;
    /** When the media was taken, in milliseconds. */
    protected long dateTaken;
    protected String displayName;
    protected String bucketName;
    /** When the file was last changed, in seconds (as the media store keeps it). */
    protected long modifiedTime;
    protected String thumbnailPath;
    protected String title;
    protected String extra;
    protected Uri uri;
    protected int width;
    protected int height;
    protected int orientation;
    protected String source;

    public MediaModel(long id) {
        this.id = String.valueOf(id);
    }

    /** A row of the media store: its id, content uri, file, type, times (taken in ms, changed in s), folder and size. */
    public MediaModel(long id, Uri uri, String filePath, String mimeType, long dateTaken, long modifiedTime,
                      String bucketName, int width, int height) {
        this(id);
        this.uri = uri;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.dateTaken = dateTaken;
        this.modifiedTime = modifiedTime;
        this.bucketName = bucketName;
        this.width = width;
        this.height = height;
    }

    public MediaModel(MediaModel other) {
        id = other.id;
        filePath = other.filePath;
        mimeType = other.mimeType;
        fileSize = other.fileSize;
        dateTaken = other.dateTaken;
        displayName = other.displayName;
        bucketName = other.bucketName;
        modifiedTime = other.modifiedTime;
        thumbnailPath = other.thumbnailPath;
        title = other.title;
        extra = other.extra;
        uri = other.uri;
        width = other.width;
        height = other.height;
        orientation = other.orientation;
        source = other.source;
    }

    public MediaModel(Parcel in) {
        id = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return filePath;
    }


    public String getMimeType() {
        return mimeType == null ? "" : mimeType;
    }


    public long getTimestamp() {
        return dateTaken;
    }

    public long getCreateTime() {
        return dateTaken;
    }


    public long getDate() {
        return modifiedTime;
    }


    public String getFolderName() {
        return bucketName;
    }


    public Uri getUri() {
        return uri;
    }


    /** The address an image view loads the media from: its content uri, else its file. */
    public String getFileLocalUriPath() {
        if (uri != null) {
            return uri.toString();
        }
        return filePath == null ? "" : Uri.fromFile(new java.io.File(filePath)).toString();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
