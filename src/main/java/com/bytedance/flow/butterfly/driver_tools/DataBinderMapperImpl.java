/*
 * Supplies data-binding lookups for a module that holds no layouts. Both getDataBinder overloads
 * return null, getLayoutId gives 0 for any name, and convertBrIdToString knows only id 0.
 * collectDependencies names the library's baseAdapters mapper as the one other mapper.
 */
package com.bytedance.flow.butterfly.driver_tools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns the default 0 for every layout id.
     */
    private static final SparseIntArray tagRequirements = new SparseIntArray(0);

    /**
     * Holder class: the map is built on first access from convertBrIdToString, not when the outer
     * class loads.
     */
    private static class BrIdMap {
        static final SparseArray<String> brStrings;

        static {
            MethodCollector.i(120);
            brStrings = new SparseArray<>(1);
            brStrings.put(0, "_all");
            MethodCollector.o(120);
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds;

        static {
            MethodCollector.i(113);
            layoutIds = new HashMap<>(0);
            MethodCollector.o(113);
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        return BrIdMap.brStrings.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // With tagRequirements empty this condition is false for any id, so null is returned
        // without reading the view's tag.
        if (tagRequirements.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array skips the tag check instead of indexing element 0.
        if (viewArr != null && viewArr.length != 0 && tagRequirements.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        // Null returns 0 before the lookup; since layoutIds is empty, every other name also
        // returns 0.
        if (str == null) {
            return 0;
        }
        Integer num = LayoutIdMap.layoutIds.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }
}
