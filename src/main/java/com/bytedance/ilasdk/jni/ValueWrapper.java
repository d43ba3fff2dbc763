/*
 * Wraps one native record with a key name, a type tag, and int, float and string slots. Every
 * getter and setter passes the held native address to the bridge class. Records created through
 * the public constructors are owned and are freed by delete or finalize, while wrappers built from
 * a raw address may only borrow them.
 */
package com.bytedance.ilasdk.jni;

public class ValueWrapper {
  /**
   * Native record address; it is zero after delete.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ValueWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ValueWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the record only if it is owned, then zeroes the address, so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ValueWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setKey_name_(String value) {
    ILASDKDouyinJNI.ValueWrapper_key_name__set(swigCPtr, this, value);
  }

  public String getKey_name_() {
    return ILASDKDouyinJNI.ValueWrapper_key_name__get(swigCPtr, this);
  }

  public void setType_(ValueType value) {
    // Stores the enum's integer code, so getType_ has to map it back through swigToEnum, which
    // throws for a code that no constant holds.
    ILASDKDouyinJNI.ValueWrapper_type__set(swigCPtr, this, value.swigValue());
  }

  public ValueType getType_() {
    return ValueType.swigToEnum(ILASDKDouyinJNI.ValueWrapper_type__get(swigCPtr, this));
  }

  public void setInt_value_(int value) {
    ILASDKDouyinJNI.ValueWrapper_int_value__set(swigCPtr, this, value);
  }

  public int getInt_value_() {
    return ILASDKDouyinJNI.ValueWrapper_int_value__get(swigCPtr, this);
  }

  public void setFloat_value_(float value) {
    ILASDKDouyinJNI.ValueWrapper_float_value__set(swigCPtr, this, value);
  }

  public float getFloat_value_() {
    return ILASDKDouyinJNI.ValueWrapper_float_value__get(swigCPtr, this);
  }

  public void setStr_value_(String value) {
    ILASDKDouyinJNI.ValueWrapper_str_value__set(swigCPtr, this, value);
  }

  public String getStr_value_() {
    return ILASDKDouyinJNI.ValueWrapper_str_value__get(swigCPtr, this);
  }

  public ValueWrapper(String key_name, int value) {
    // Java picks the overload from the static type of value: 3 selects this int form, 3f the float
    // form, and "3" the string form.
    this(ILASDKDouyinJNI.new_ValueWrapper__SWIG_0(key_name, value), true);
  }

  public ValueWrapper(String key_name, float value) {
    this(ILASDKDouyinJNI.new_ValueWrapper__SWIG_1(key_name, value), true);
  }

  public ValueWrapper(String key_name, String value) {
    this(ILASDKDouyinJNI.new_ValueWrapper__SWIG_2(key_name, value), true);
  }

  public void Update(ValueWrapper otherValue) {
    // A null otherValue sends address 0 to the native call.
    ILASDKDouyinJNI.ValueWrapper_Update(swigCPtr, this, ValueWrapper.getCPtr(otherValue), otherValue);
  }

  public String ContentString() {
    return ILASDKDouyinJNI.ValueWrapper_ContentString(swigCPtr, this);
  }

  /**
   * Lets code in the package change whether delete will free the native record.
   */
  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }
}
