/*
 * Wraps a native search result that holds a StringVector field and a
 * StringSearchMatchInfoVectorMap field, each written and read through paired calls into
 * ILASDKDouyinJNI. The getters return non-owning wrappers, so calling delete() on them only clears
 * their pointer and never frees the result's fields. The result's own native memory is freed by
 * delete() or finalization only while swigCMemOwn is true.
 */
package com.bytedance.ilasdk.jni;

@SuppressWarnings({"unchecked", "rawtypes", "removal"})
public class SearchResult {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    protected SearchResult(long cptr, boolean cmemoryOwn) {
        swigCMemOwn = cmemoryOwn;
        swigCPtr    = cptr;
    }

    protected static long getCPtr(SearchResult obj) { return (obj == null) ? 0 : obj.swigCPtr; }

    @Override protected void finalize() { delete(); }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_SearchResult(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    // Lets code in this package take or give up ownership, which decides whether delete() frees
    // the native result.
    protected void swigSetCMemOwn(boolean own) {
        swigCMemOwn = own;
    }

    public SearchResult() {
        this(ILASDKDouyinJNI.new_SearchResult(), true);
    }

    public void setAsset_ids_(StringVector value) {
        ILASDKDouyinJNI.SearchResult_asset_ids__set(swigCPtr, this, StringVector.getCPtr(value), value);
    }

    public StringVector getAsset_ids_() {
        long cPtr = ILASDKDouyinJNI.SearchResult_asset_ids__get(swigCPtr, this);
        return (cPtr == 0) ? null : new StringVector(cPtr, false);
    }

    public void setMatch_infos_(StringSearchMatchInfoVectorMap value) {
        ILASDKDouyinJNI.SearchResult_match_infos__set(swigCPtr, this, StringSearchMatchInfoVectorMap.getCPtr(value), value);
    }

    public StringSearchMatchInfoVectorMap getMatch_infos_() {
        long cPtr = ILASDKDouyinJNI.SearchResult_match_infos__get(swigCPtr, this);
        return (cPtr == 0) ? null : new StringSearchMatchInfoVectorMap(cPtr, false);
    }

}
