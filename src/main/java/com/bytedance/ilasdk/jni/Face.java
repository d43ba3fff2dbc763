/*
 * Wraps a native face record whose fields are exposed through one getter and one setter each,
 * forwarding the native pointer to the native bridge. They cover the box edges left, top, right
 * and bottom, the angles pitch, yaw and roll, several float scores, age, asset_id, face_id, frame
 * and a float vector of features. GetFaceRect returns a new owning FaceRect. getFeatures_ returns
 * a borrowing view of this record's vector. As elsewhere, delete or finalize frees the record only
 * when this wrapper owns it.
 */
package com.bytedance.ilasdk.jni;

public class Face {
    /**
     * Tells delete whether to free the native record; transient, so a deserialized copy reads
     * false.
     */
    private transient boolean swigCMemOwn;
    /**
     * Native record address, 0 after delete; getCPtr also returns 0 for a null Face.
     */
    private transient long swigCPtr;

    public Face() {
        this(ILASDKDouyinJNI.new_Face(), true);
    }

    protected Face(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(Face face) {
        return face == null ? 0 : face.swigCPtr;
    }

    /**
     * The result is wrapped as owning, so each call yields a separate FaceRect that the caller's
     * delete or finalize frees.
     */
    public FaceRect GetFaceRect() {
        return new FaceRect(ILASDKDouyinJNI.Face_GetFaceRect(this.swigCPtr, this), true);
    }

    /**
     * Idempotent: the pointer is zeroed on the first call, so the later finalize is a no-op.
     */
    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ILASDKDouyinJNI.delete_Face(ptr);
            }
            this.swigCPtr = 0;
        }
    }

    protected void finalize() {
        delete();
    }

    public float getAge_() {
        return ILASDKDouyinJNI.Face_age__get(this.swigCPtr, this);
    }

    /**
     * The identifier comes back as a Java String built by the native bridge on every call.
     */
    public String getAsset_id_() {
        return ILASDKDouyinJNI.Face_asset_id__get(this.swigCPtr, this);
    }

    public float getAttractive_() {
        return ILASDKDouyinJNI.Face_attractive__get(this.swigCPtr, this);
    }

    public float getBottom_() {
        return ILASDKDouyinJNI.Face_bottom__get(this.swigCPtr, this);
    }

    public float getBoy_prob_() {
        return ILASDKDouyinJNI.Face_boy_prob__get(this.swigCPtr, this);
    }

    public float getEye_dist_() {
        return ILASDKDouyinJNI.Face_eye_dist__get(this.swigCPtr, this);
    }

    /**
     * face_id_ and frame_ travel as Java long, unlike the float scores and coordinates.
     */
    public long getFace_id_() {
        return ILASDKDouyinJNI.Face_face_id__get(this.swigCPtr, this);
    }

    /**
     * The view does not own its memory and a native result of 0 maps to null; use it only while
     * this Face is not deleted.
     */
    public FloatVector getFeatures_() {
        long ptr = ILASDKDouyinJNI.Face_features__get(this.swigCPtr, this);
        return ptr == 0 ? null : new FloatVector(ptr, false);
    }

    public long getFrame_() {
        return ILASDKDouyinJNI.Face_frame__get(this.swigCPtr, this);
    }

    public float getHappy_score_() {
        return ILASDKDouyinJNI.Face_happy_score__get(this.swigCPtr, this);
    }

    public float getLeft_() {
        return ILASDKDouyinJNI.Face_left__get(this.swigCPtr, this);
    }

    public float getPitch_() {
        return ILASDKDouyinJNI.Face_pitch__get(this.swigCPtr, this);
    }

    public float getQuality_() {
        return ILASDKDouyinJNI.Face_quality__get(this.swigCPtr, this);
    }

    public float getReal_face_prob_() {
        return ILASDKDouyinJNI.Face_real_face_prob__get(this.swigCPtr, this);
    }

    public float getRight_() {
        return ILASDKDouyinJNI.Face_right__get(this.swigCPtr, this);
    }

    public float getRoll_() {
        return ILASDKDouyinJNI.Face_roll__get(this.swigCPtr, this);
    }

    public float getScore_() {
        return ILASDKDouyinJNI.Face_score__get(this.swigCPtr, this);
    }

    public float getTop_() {
        return ILASDKDouyinJNI.Face_top__get(this.swigCPtr, this);
    }

    public float getYaw_() {
        return ILASDKDouyinJNI.Face_yaw__get(this.swigCPtr, this);
    }

    public void setAge_(float age_) {
        ILASDKDouyinJNI.Face_age__set(this.swigCPtr, this, age_);
    }

    public void setAsset_id_(String asset_id_) {
        ILASDKDouyinJNI.Face_asset_id__set(this.swigCPtr, this, asset_id_);
    }

    public void setAttractive_(float attractive_) {
        ILASDKDouyinJNI.Face_attractive__set(this.swigCPtr, this, attractive_);
    }

    public void setBottom_(float bottom_) {
        ILASDKDouyinJNI.Face_bottom__set(this.swigCPtr, this, bottom_);
    }

    public void setBoy_prob_(float boy_prob_) {
        ILASDKDouyinJNI.Face_boy_prob__set(this.swigCPtr, this, boy_prob_);
    }

    public void setEye_dist_(float eye_dist_) {
        ILASDKDouyinJNI.Face_eye_dist__set(this.swigCPtr, this, eye_dist_);
    }

    public void setFace_id_(long face_id_) {
        ILASDKDouyinJNI.Face_face_id__set(this.swigCPtr, this, face_id_);
    }

    /**
     * A null features_ is passed as pointer 0; the call leaves features_'s own ownership flag
     * unchanged, so its wrapper still frees its own vector.
     */
    public void setFeatures_(FloatVector features_) {
        ILASDKDouyinJNI.Face_features__set(
                this.swigCPtr, this, FloatVector.getCPtr(features_), features_);
    }

    public void setFrame_(long frame_) {
        ILASDKDouyinJNI.Face_frame__set(this.swigCPtr, this, frame_);
    }

    public void setHappy_score_(float happy_score_) {
        ILASDKDouyinJNI.Face_happy_score__set(this.swigCPtr, this, happy_score_);
    }

    public void setLeft_(float left_) {
        ILASDKDouyinJNI.Face_left__set(this.swigCPtr, this, left_);
    }

    public void setPitch_(float pitch_) {
        ILASDKDouyinJNI.Face_pitch__set(this.swigCPtr, this, pitch_);
    }

    public void setQuality_(float quality_) {
        ILASDKDouyinJNI.Face_quality__set(this.swigCPtr, this, quality_);
    }

    public void setReal_face_prob_(float real_face_prob_) {
        ILASDKDouyinJNI.Face_real_face_prob__set(this.swigCPtr, this, real_face_prob_);
    }

    public void setRight_(float right_) {
        ILASDKDouyinJNI.Face_right__set(this.swigCPtr, this, right_);
    }

    public void setRoll_(float roll_) {
        ILASDKDouyinJNI.Face_roll__set(this.swigCPtr, this, roll_);
    }

    public void setScore_(float score_) {
        ILASDKDouyinJNI.Face_score__set(this.swigCPtr, this, score_);
    }

    public void setTop_(float top_) {
        ILASDKDouyinJNI.Face_top__set(this.swigCPtr, this, top_);
    }

    public void setYaw_(float yaw_) {
        ILASDKDouyinJNI.Face_yaw__set(this.swigCPtr, this, yaw_);
    }

    /**
     * Setting false leaves the record for other code to free; setting true makes this wrapper's
     * delete free it.
     */
    protected void swigSetCMemOwn(boolean swigCMemOwn_) {
        this.swigCMemOwn = swigCMemOwn_;
    }
}
