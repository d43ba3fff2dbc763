// Stand-in for the ImageX uploader SDK's per-image result (no registry serves it): the stored key or the error.
package com.ss.bduploader;

public class BDImageXInfo {
    public String mImageTosKey;
    public long mErrorCode;
    public String mMetaInfo;
}
