/*
 * Owning or borrowed Java handle for one native FilterEditComponent. EditComponentVector stores
 * and returns elements of this type, and its wrappers decide whether a returned instance owns its
 * native object.
 */
package com.bytedance.ies.nleimage.jni;

public class FilterEditComponent {
    protected transient boolean owned;
    private transient long nativeHandle;

    public FilterEditComponent() {
        this(NLEImageSwigJNI.new_FilterEditComponent(), true);
    }

    protected FilterEditComponent(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    protected static long getCPtr(FilterEditComponent obj) {
        // A null component maps to handle 0, which the vector calls pass on for a null element.
        return obj == null ? 0 : obj.nativeHandle;
    }

    public synchronized void delete() {
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_FilterEditComponent(nativeHandle);
            }
            nativeHandle = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }
}
