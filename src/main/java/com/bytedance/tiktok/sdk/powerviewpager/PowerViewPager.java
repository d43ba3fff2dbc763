package com.bytedance.tiktok.sdk.powerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.bytedance.tiktok.sdk.powerviewpager.operator.FragmentItemOperator;
import com.bytedance.tiktok.sdk.powerviewpager.operator.ViewItemOperator;

/**
 * A ViewPager2 in a frame, whose pages are either power-list cells ({@link #getViewItemOperator()})
 * or the fragments of fragment items ({@link #getFragmentItemOperator()}). The pager takes the
 * adapter of the first operator asked for; the page calls go to the inner ViewPager2.
 */
public class PowerViewPager extends FrameLayout {

    private final ViewPager2 viewPager;
    private ViewItemOperator viewItemOperator;
    private FragmentItemOperator fragmentItemOperator;

    public PowerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public PowerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    /** The pages as cells of registered PowerCell types. */
    @NonNull
    public ViewItemOperator getViewItemOperator() {
        if (viewItemOperator == null) {
            viewItemOperator = new ViewItemOperator(viewPager);
        }
        return viewItemOperator;
    }

    /** The pages as fragments, made by the fragment manager of the fragment (or activity) that holds this pager. */
    @NonNull
    public FragmentItemOperator getFragmentItemOperator() {
        if (fragmentItemOperator == null) {
            fragmentItemOperator = new FragmentItemOperator(this, viewPager);
        }
        return fragmentItemOperator;
    }

    public void registerOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void addOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        viewPager.unregisterOnPageChangeCallback(callback);
    }

    public void setPageTransformer(@Nullable ViewPager2.PageTransformer transformer) {
        viewPager.setPageTransformer(transformer);
    }

    public void setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public boolean getUserInputEnabled() {
        return viewPager.isUserInputEnabled();
    }

    public void setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
    }
}
