/*
 * Builds a ListPickerView from a ListPickerConfig that the constructor and each setter fill in
 * place. build hands that same config object to each new view, so calling build more than once
 * passes one shared config.
 */
package com.bytedance.ies.xelement.picker.builder;

import android.content.Context;

import com.bytedance.ies.xelement.localize.LocalizeAdapter;
import com.bytedance.ies.xelement.picker.config.ListPickerConfig;
import com.bytedance.ies.xelement.picker.config.PickerConfig;
import com.bytedance.ies.xelement.picker.listener.ListChangeListener;
import com.bytedance.ies.xelement.picker.listener.ScrollListener;
import com.bytedance.ies.xelement.picker.view.ListPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器构建器
 */
public class ListPickerBuilder extends PickerBuilder<ListPickerBuilder> {
  private ListPickerConfig config = new ListPickerConfig();

  /**
   * 构造函数
   * @param context Android上下文
   */
  public ListPickerBuilder(Context context) {
    // The context reaches the view only through the config.
    config.context = context;
  }

  /**
   * 设置数据本地化适配器，可对上层传入的文本再次进行本地化处理
   * @param localizeAdapter 本地化处理借口实现
   * @return 构造器本身
   */
  public ListPickerBuilder setLocalizeAdapter(LocalizeAdapter localizeAdapter) {
    config.localizeAdapter = localizeAdapter;
    return this;
  }

  /**
   * 设置数据改变监听对象
   * @param changeListener 数据改变监听接口实现
   * @return 构造器本身
   */
  public ListPickerBuilder setChangeListener(ListChangeListener changeListener) {
    config.changeListener = changeListener;
    return this;
  }

  /**
   * 设置滚动监听对象
   * @param scrollListener 数据滚动监听接口实现
   * @return 构造器本身
   */
  public ListPickerBuilder setScrollListener(ScrollListener scrollListener) {
    config.scrollListener = scrollListener;
    return this;
  }

  /**
   * 设置选择器的所有数据源
   * @param options 双层选择列表
   * @return 构造器本身
   */
  public ListPickerBuilder setOptions(List<List<String>> options) {
    if (options == null) {
      config.options = null;
    } else {
      // Only the outer list is copied, so the inner column lists are still shared with the caller,
      // while later changes to the outer list passed in do not reach the config.
      config.options = new ArrayList<>(options);
    }
    return this;
  }

  /**
   * 获取配置
   * @return 配置对象
   */
  @Override
  PickerConfig getConfig() {
    return config;
  }

  /**
   * 设置默认选中索引
   * @param defaultIndexes 默认选中的索引列表（多列）
   * @return 构造器本身
   */
  public ListPickerBuilder setDefaultIndexes(List<Integer> defaultIndexes) {
    if (defaultIndexes == null) {
      config.defaultIndexes = null;
    } else {
      // Copies the indexes so the caller may reuse its list; null clears any earlier value.
      config.defaultIndexes = new ArrayList<>(defaultIndexes);
    }
    return this;
  }

  /**
   * 创建双层数据选择控件
   * @return 选择器视图
   */
  public ListPickerView build() {
    ListPickerView view = new ListPickerView(config);
    return view;
  }
}
