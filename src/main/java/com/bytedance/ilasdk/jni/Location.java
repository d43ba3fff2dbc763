/*
 * Holds a pointer to a native Location and a flag saying whether this object owns it. Each of the
 * seven levels, from continent down to place, is read by a getter that wraps the returned pointer
 * in a non-owning Item. Each level is written by a setter that hands that Item's pointer to native
 * code. delete frees the native Location only when it is owned, and finalize calls delete when the
 * object is collected.
 */
package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's Location: it holds the native pointer and whether this object owns it, and
 * reaches each level of the place (continent to place) in native memory.
 */
public class Location {
    /**
     * Becomes 0 after delete, and any later getter or setter passes that 0 to native code.
     */
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * With cMemoryOwn true, delete frees the native Location; the no-argument constructor always
     * passes true.
     */
    public Location(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(Location obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public Location() {
        this(ILASDKDouyinJNI.new_Location(), true);
    }

    /**
     * Frees an owned Location that was never deleted by hand; after an explicit delete the handle
     * is 0, so this does nothing.
     */
    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * The flag is cleared before the free and the handle is zeroed after it, so a second call
     * finds 0 and frees nothing. Being synchronized keeps two threads from freeing the same
     * Location.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_Location(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Every call builds a new Item with ownership false, so calling delete on that Item only
     * zeroes its handle. A 0 pointer gives null.
     */
    public Item getContinent_() {
        long cPtr = ILASDKDouyinJNI.Location_continent__get(swigCPtr, this);
        return (cPtr == 0) ? null : new Item(cPtr, false);
    }

    /**
     * Item.getCPtr turns a null value into pointer 0 before the native call.
     */
    public void setContinent_(Item value) {
        ILASDKDouyinJNI.Location_continent__set(swigCPtr, this, Item.getCPtr(value), value);
    }

    public Item getCountry_() {
        long cPtr = ILASDKDouyinJNI.Location_country__get(swigCPtr, this);
        return (cPtr == 0) ? null : new Item(cPtr, false);
    }

    public void setCountry_(Item value) {
        ILASDKDouyinJNI.Location_country__set(swigCPtr, this, Item.getCPtr(value), value);
    }

    public Item getSubdivisions_() {
        long cPtr = ILASDKDouyinJNI.Location_subdivisions__get(swigCPtr, this);
        return (cPtr == 0) ? null : new Item(cPtr, false);
    }

    public void setSubdivisions_(Item value) {
        ILASDKDouyinJNI.Location_subdivisions__set(swigCPtr, this, Item.getCPtr(value), value);
    }

    public Item getCity_() {
        long cPtr = ILASDKDouyinJNI.Location_city__get(swigCPtr, this);
        return (cPtr == 0) ? null : new Item(cPtr, false);
    }

    public void setCity_(Item value) {
        ILASDKDouyinJNI.Location_city__set(swigCPtr, this, Item.getCPtr(value), value);
    }

    public Item getDistrict_() {
        long cPtr = ILASDKDouyinJNI.Location_district__get(swigCPtr, this);
        return (cPtr == 0) ? null : new Item(cPtr, false);
    }

    public void setDistrict_(Item value) {
        ILASDKDouyinJNI.Location_district__set(swigCPtr, this, Item.getCPtr(value), value);
    }

    public Item getTown_() {
        long cPtr = ILASDKDouyinJNI.Location_town__get(swigCPtr, this);
        return (cPtr == 0) ? null : new Item(cPtr, false);
    }

    public void setTown_(Item value) {
        ILASDKDouyinJNI.Location_town__set(swigCPtr, this, Item.getCPtr(value), value);
    }

    public Item getPlace_() {
        long cPtr = ILASDKDouyinJNI.Location_place__get(swigCPtr, this);
        return (cPtr == 0) ? null : new Item(cPtr, false);
    }

    public void setPlace_(Item value) {
        ILASDKDouyinJNI.Location_place__set(swigCPtr, this, Item.getCPtr(value), value);
    }
}
