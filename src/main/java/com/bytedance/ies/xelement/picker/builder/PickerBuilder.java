package com.bytedance.ies.xelement.picker.builder;

import com.bytedance.ies.xelement.picker.config.PickerConfig;
import com.bytedance.ies.xelement.picker.listener.SelectionListener;

/**
 * 选择器构建器抽象基类
 */
public abstract class PickerBuilder<T extends PickerBuilder> {
  /**
   * 设置默认选中索引
   * @param index 索引值
   * @return Builder本身
   */
  public T setDefaultIndex(int index) {
    // Every setter writes into the subclass's config from getConfig(), so the value reaches the
    // view that the subclass's build() creates.
    getConfig().defaultIndex = index;
    // This unchecked cast holds only when T is the subclass itself, as in DatePickerBuilder
    // extends PickerBuilder<DatePickerBuilder>. That lets chained calls keep the subclass type.
    return (T) this;
  }

  /**
   * 设置数据选择监听
   * @param listener 监听器
   * @return Builder本身
   */
  public T setSelectionListener(SelectionListener listener) {
    getConfig().selectionListener = listener;
    return (T) this;
  }

  /**
   * 设置标题
   * @param title 标题
   * @return Builder本身
   */
  public T setTitle(String title) {
    getConfig().title = title;
    return (T) this;
  }

  /**
   * 获取配置
   * @return 配置对象
   */
  abstract PickerConfig getConfig();

  /**
   * 设置最大可见项数
   * @param maxVisible 最多可见项数
   * @return 构造器本身
   */
  public T setMaxVisible(int maxVisible) {
    getConfig().maxVisible = maxVisible;
    return (T) this;
  }

  /**
   * 设置可见项数
   * @param visibleCount 可见的项数
   * @return 构造器本身
   */
  public T setVisibleCount(int visibleCount) {
    getConfig().visibleCount = visibleCount;
    return (T) this;
  }


  /**
   * 设置内边距
   * @param padding 内边距的值
   * @return 构造器本身
   */
  public T setPadding(int padding) {
    getConfig().padding = padding;
    return (T) this;
  }
}
