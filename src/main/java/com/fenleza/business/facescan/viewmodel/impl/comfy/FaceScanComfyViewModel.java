/*
 * Merges the photo scan and photo upload interfaces into one type, declaring nothing new.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy;

import com.fenleza.business.facescan.viewmodel.api.PhotoScanApi;
import com.fenleza.business.facescan.viewmodel.api.PhotoUploadApi;

public interface FaceScanComfyViewModel extends PhotoScanApi, PhotoUploadApi {
}
