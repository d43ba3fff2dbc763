// Stand-in for the ImageX uploader SDK's listener (no registry serves it).
package com.ss.bduploader;

public interface BDImageXUploaderListener {
    void onLog(int what, int code, String info);

    void onNotify(int what, long parameter, BDImageXInfo info);

    int imageXUploadCheckNetState(int errorCode, int tryCount);
}
