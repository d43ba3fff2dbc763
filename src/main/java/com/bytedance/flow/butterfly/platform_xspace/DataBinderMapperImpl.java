/*
 * Data binding mapper for this module that resolves no bindings of its own, because its layout-id
 * and layout-tag tables are empty and its binding-name table holds only id 0. collectDependencies
 * points the framework to the base adapters mapper and the driver_tools mapper.
 */
package com.bytedance.flow.butterfly.platform_xspace;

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
     * Created with capacity 0 and never filled, so get returns its default 0 for every layoutId.
     */
    private static final SparseIntArray bindingIds;

    static {
        bindingIds = new SparseIntArray(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag check applies only to layouts with a positive entry; with the table empty it is
        // skipped and null is returned.
        if (bindingIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] access below, so a null or empty array yields null.
        if (views == null || views.length == 0) {
            return null;
        }
        if (bindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both map to 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        return tmpVal != null ? tmpVal : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id except 0, which maps to "_all".
        String tmpVal = BrIdHolder.brNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.bytedance.flow.butterfly.driver_tools.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder, so the map is built only when getLayoutId first touches this class.
     */
    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds;

        static {
            MethodCollector.i(5490);
            layoutIds = new HashMap<String, Integer>(0);
            MethodCollector.o(5490);
        }
    }

    private static class BrIdHolder {
        static final SparseArray<String> brNames;

        static {
            MethodCollector.i(5489);
            brNames = new SparseArray<String>(1);
            brNames.put(0, "_all");
            MethodCollector.o(5489);
        }
    }
}
