/*
 * Resolves data binding classes for this module's layouts, of which it knows one. A layout
 * resource id is first mapped to a local constant. The view's tag must then match that layout's
 * exact tag string, or binding fails with an exception. Two static tables supply binding variable
 * names and tag-to-layout lookups, and three other mappers are listed as dependencies.
 */
package com.fenleza.business.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleza.business.home.databinding.ArtworkDetailCellResourceVideoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ARTWORKDETAILCELLRESOURCEVIDEOITEM = 1;

  /**
   * SparseIntArray.get returns 0 for an unmapped key, so the local constants start at 1 and
   * callers treat 0 as an unknown layout.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(com.fenleza.business.home.HomeResources.LayoutIds.artwork_detail_cell_resource_video_item, LAYOUT_ARTWORKDETAILCELLRESOURCEVIDEOITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Unknown layout ids fall through to the final null; a known one with a null or mismatched tag
    // throws instead of returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ARTWORKDETAILCELLRESOURCEVIDEOITEM: {
          if("layout/artwork_detail_cell_resource_video_item_0".equals(tag)) {
            return new ArtworkDetailCellResourceVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for artwork_detail_cell_resource_video_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked; after that check this overload returns null for every
    // layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and a tag absent from the table both yield 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list of new mapper instances is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.flow.butterfly.driver_tools.DataBinderMapperImpl());
    result.add(new com.bytedance.flow.butterfly.platform_xspace.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "vsLoading");
      sKeys.put(3, "vsPlaying");
      sKeys.put(4, "vsVideoRatio");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/artwork_detail_cell_resource_video_item_0", com.fenleza.business.home.HomeResources.LayoutIds.artwork_detail_cell_resource_video_item);
    }
  }
}
