/*
 * Extends MediaModel with an array of detected faces and makes it passable through a Parcel. The
 * Parcel constructor reads the base fields, then the model fields, then the faces, in exactly the
 * order writeToParcel writes them. Adding or reordering a field in one without the other misaligns
 * every value after it.
 */
package com.bytedance.flow.butterfly.media.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.flow.butterfly.algorithm.ilasdk.FaceModel;

public class FaceMediaModel extends MediaModel implements Parcelable {

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<FaceMediaModel> CREATOR = new Creator<FaceMediaModel>() {
        @Override
        public FaceMediaModel createFromParcel(Parcel source) {
            return new FaceMediaModel(source);
        }

        @Override
        public FaceMediaModel[] newArray(int size) {
            return new FaceMediaModel[size];
        }
    };

    /**
     * May be null, and a null value survives a Parcel round trip.
     */
    private FaceModel[] faces;

    public FaceMediaModel(long duration) {
        super(duration);
    }

    public FaceMediaModel(MediaModel mediaModel) {
        super(mediaModel);
    }

    public FaceMediaModel(Parcel source) {
        super(source);
        filePath = source.readString();
        mimeType = source.readString();
        fileSize = source.readLong();
        dateTaken = source.readLong();
        displayName = source.readString();
        bucketName = source.readString();
        modifiedTime = source.readLong();
        thumbnailPath = source.readString();
        title = source.readString();
        extra = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        width = source.readInt();
        height = source.readInt();
        orientation = source.readInt();
        this.source = source.readString();

        Parcelable[] read = source.readParcelableArray(FaceModel.class.getClassLoader());
        // The read returns a generic Parcelable array, so its contents are copied into a FaceModel
        // array rather than cast; a null array stays null.
        faces = read == null ? null : java.util.Arrays.copyOf(read, read.length, FaceModel[].class);
    }

    /**
     * Stores the caller's array itself, not a copy.
     */
    public void setFaces(FaceModel[] faces) {
        this.faces = faces;
    }

    public FaceModel[] getFaces() {
        return faces;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written after the base class's data and before faces, matching the read order in the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(filePath);
        dest.writeString(mimeType);
        dest.writeLong(fileSize);
        dest.writeLong(dateTaken);
        dest.writeString(displayName);
        dest.writeString(bucketName);
        dest.writeLong(modifiedTime);
        dest.writeString(thumbnailPath);
        dest.writeString(title);
        dest.writeString(extra);
        dest.writeParcelable(uri, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(orientation);
        dest.writeString(source);

        dest.writeParcelableArray(faces, flags);
    }

}
