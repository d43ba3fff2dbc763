/*
 * Exposes a native string-to-string hash map as a java.util.Map, so Java map code reads and writes
 * the native table directly. Lookups, puts and removals first call findIterator and compare the
 * result with endIterator, then read, overwrite or erase through the nested Iterator. entrySet
 * walks from beginIterator to endIterator and gathers the entries into a HashSet, and each entry
 * keeps its iterator so setValue writes back. A wrapper with owned set frees its native object in
 * delete, which finalize also calls.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UnorderedMapStrStr extends AbstractMap {
  private transient long swigPtr;
  private transient boolean owned;

  public UnorderedMapStrStr() {
    this(NLEEditorJniJNI.new_UnorderedMapStrStr__SWIG_0(), true);
  }

  /**
   * Stores the pointer as given; with cMemoryOwn false, delete only clears swigPtr and never frees
   * the native map.
   */
  public UnorderedMapStrStr(long cPtr, boolean cMemoryOwn) {

    owned = cMemoryOwn;
    swigPtr = cPtr;
  }

  private Iterator findIterator(String key) {
    return new Iterator(NLEEditorJniJNI.UnorderedMapStrStr_find(swigPtr, this, key), true);
  }

  private void removeIterator(Iterator itr) {
    NLEEditorJniJNI.UnorderedMapStrStr_removeUnchecked(swigPtr, this, Iterator.getCPtr(itr), itr);
  }

  private Iterator beginIterator() {
    return new Iterator(NLEEditorJniJNI.UnorderedMapStrStr_begin(swigPtr, this), true);
  }

  private void putUnchecked(String key, String value) {
    NLEEditorJniJNI.UnorderedMapStrStr_putUnchecked(swigPtr, this, key, value);
  }

  private boolean containsImpl(String key) {
    return NLEEditorJniJNI.UnorderedMapStrStr_containsImpl(swigPtr, this, key);
  }

  private Iterator endIterator() {
    return new Iterator(NLEEditorJniJNI.UnorderedMapStrStr_end(swigPtr, this), true);
  }

  private int sizeImpl() {
    return NLEEditorJniJNI.UnorderedMapStrStr_sizeImpl(swigPtr, this);
  }

  /**
   * Non-String keys, null included, return null before any native call, and a key that is not
   * found returns null too.
   */
  public String lookup(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator itr = findIterator((String)key);
    if (itr.isNotEqual(endIterator()))
      return itr.getValue2();
    return null;
  }

  /**
   * Returns the replaced value, or null when the key was new and was added with putUnchecked; for
   * example putValue("a","1") on an empty map returns null, then putValue("a","2") returns "1".
   */
  public String putValue(String key, String value) {
    Iterator itr = findIterator(key);
    if (itr.isNotEqual(endIterator())) {
      String old = itr.getValue2();
      itr.setValue2(value);
      return old;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  public synchronized void delete() {
    if (swigPtr != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_UnorderedMapStrStr(swigPtr);
      }
      swigPtr = 0;
    }
  }

  /**
   * The value is read before removeIterator erases the entry; non-String or absent keys return
   * null and leave the map unchanged.
   */
  public String removeValue(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator itr = findIterator((String)key);
    if (itr.isNotEqual(endIterator())) {
      String value = itr.getValue2();
      removeIterator(itr);
      return value;
    }
    return null;
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.UnorderedMapStrStr_clear(swigPtr, this);
  }

  @Override
  public boolean containsKey(Object key) {
    if (!(key instanceof String))
      return false;
    return containsImpl((String)key);
  }

  @Override
  public Set<Map.Entry<String, String> > entrySet() {

    // Each entry holds a live native iterator, so getValue and setValue read and write the map
    // itself rather than a copied value.
    class __LocalEntry__ implements Map.Entry<String, String> {
      private Iterator itr;

      Map.Entry<String, String> wrap(Iterator itr){
        this.itr = itr;
        return this;
      }

      public String key() {
        return this.itr.getKey2();
      }

      public String replaceValue(String value) {
        String old = itr.getValue2();
        itr.setValue2(value);
        return old;
      }

      public String value() {
        return itr.getValue2();
      }

      @Override
      public String getKey() { return key(); }

      @Override
      public String getValue() { return value(); }

      @Override
      public String setValue(String value) { return replaceValue(value); }
    }

    // The set is built once per call, so entries added to the map afterwards do not appear in it;
    // entries are distinguished by identity, as the entry class keeps Object's equals and
    // hashCode.
    Set result = new HashSet();
    Iterator itr = beginIterator();
    Iterator eitr = endIterator();
    // Each step makes a new Iterator wrapper through next, and the loop ends when isNotEqual
    // reports the end iterator; an empty map adds nothing.
    for (; itr.isNotEqual(eitr); itr = itr.next()) {
      result.add((new __LocalEntry__()).wrap(itr));
    }
    return result;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public Object get(Object key) { return lookup(key); }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.UnorderedMapStrStr_isEmpty(swigPtr, this);
  }

  /**
   * Both arguments are cast to String, so any other type throws ClassCastException before the
   * native map is touched.
   */
  @Override
  public Object put(Object key, Object value) { return putValue((String)key, (String)value); }

  @Override
  public Object remove(Object key) { return removeValue(key); }

  @Override
  public int size() {
    return sizeImpl();
  }

  /**
   * Wraps a native map iterator; every construction in this map passes owned true, so each wrapper
   * frees its native iterator when deleted or finalized.
   */
  protected static class Iterator {
    private transient long swigPtr;
    protected transient boolean owned;

    protected Iterator(long cPtr, boolean cMemoryOwn) {

      owned = cMemoryOwn;
      swigPtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigPtr;
    }

    private void setValue2(String value) {
      NLEEditorJniJNI.UnorderedMapStrStr_Iterator_setValue(swigPtr, this, value);
    }

    private Iterator next() {
      return new Iterator(NLEEditorJniJNI.UnorderedMapStrStr_Iterator_getNextUnchecked(swigPtr, this), true);
    }

    private String getKey2() {
      return NLEEditorJniJNI.UnorderedMapStrStr_Iterator_getKey(swigPtr, this);
    }

    private String getValue2() {
      return NLEEditorJniJNI.UnorderedMapStrStr_Iterator_getValue(swigPtr, this);
    }

    private boolean isNotEqual(Iterator rit) {
      return NLEEditorJniJNI.UnorderedMapStrStr_Iterator_isNot(swigPtr, this, Iterator.getCPtr(rit), rit);
    }

    public synchronized void delete() {
      if (swigPtr != 0) {
        if (owned) {
          owned = false;
          NLEEditorJniJNI.delete_UnorderedMapStrStr_Iterator(swigPtr);
        }
        swigPtr = 0;
      }
    }

    @Override
    protected void finalize() {
      delete();
    }

  }

}
