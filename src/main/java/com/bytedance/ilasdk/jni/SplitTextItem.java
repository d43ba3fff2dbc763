/*
 * Wraps a native item whose words field is a StringVectorVector, read and written through
 * ILASDKDouyinJNI using the address in swigCPtr.
 */
package com.bytedance.ilasdk.jni;

@SuppressWarnings({"unchecked", "rawtypes", "removal"})
public class SplitTextItem {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    protected SplitTextItem(long cptr, boolean cmemoryOwn) {
        swigCMemOwn = cmemoryOwn;
        swigCPtr    = cptr;
    }

    protected static long getCPtr(SplitTextItem obj) { return (obj == null) ? 0 : obj.swigCPtr; }

    @Override protected void finalize() { delete(); }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_SplitTextItem(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    // Lets code in this package change whether delete() frees the native item.
    protected void swigSetCMemOwn(boolean own) {
        swigCMemOwn = own;
    }

    public SplitTextItem() {
        this(ILASDKDouyinJNI.new_SplitTextItem(), true);
    }

    public void setWords(StringVectorVector value) {
        ILASDKDouyinJNI.SplitTextItem_words_set(swigCPtr, this, StringVectorVector.getCPtr(value), value);
    }

    public StringVectorVector getWords() {
        // The returned wrapper does not own the words vector, so deleting it only clears its
        // pointer; an address of 0 maps to null.
        long cPtr = ILASDKDouyinJNI.SplitTextItem_words_get(swigCPtr, this);
        return (cPtr == 0) ? null : new StringVectorVector(cPtr, false);
    }

}
