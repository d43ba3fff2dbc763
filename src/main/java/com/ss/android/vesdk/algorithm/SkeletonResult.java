/*
 * Converts native skeleton info into a VEImageSkeleton array in the same order, copying each
 * entry's id, rectangle and points.
 */
package com.ss.android.vesdk.algorithm;

import com.ss.android.vesdk.algorithm.model.Skeleton;
import com.ss.android.vesdk.algorithm.model.SkeletonInfo;

public class SkeletonResult{

    private VEImageSkeleton[] skeletons;

    /**
     * Returns null for null input. An empty info array gives a zero-length skeletons array, and i
     * advances once per source skeleton, so every slot is filled.
     */
    public static SkeletonResult fromSkeletonInfo(SkeletonInfo skeletonInfo){

        if (skeletonInfo == null) {
            return null;
        }
        SkeletonResult result = new SkeletonResult();
        VEImageSkeleton[] item = new VEImageSkeleton[skeletonInfo.getInfo().length];
        int i = 0;
        for (Skeleton skeleton : skeletonInfo.getInfo()) {
            VEImageSkeleton faceDetectItem = new VEImageSkeleton();
            faceDetectItem.setID(skeleton.getID());
            faceDetectItem.setRect(skeleton.getRect());
            faceDetectItem.setPoints(skeleton.getPoints());
            item[i++] = faceDetectItem;
        }
        result.setSkeletons(item);
        return result;
    }

    public void setSkeletons(VEImageSkeleton[] skeletons) {
        this.skeletons = skeletons;
    }
}
