package com.bytedance.tiktok.sdk.powerviewpager.operator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bytedance.ies.powerlist.PowerCell;
import com.bytedance.ies.powerlist.model.CellModel;
import com.bytedance.provider.ComponentProvider;
import com.bytedance.tiktok.sdk.powerviewpager.adapter.PowerViewPagerAdapter;
import com.bytedance.tiktok.sdk.powerviewpager.config.PowerViewPagerConfig;
import com.bytedance.tiktok.sdk.powerviewpager.facade.ViewPagerAdapterFacade;
import java.util.List;

/**
 * The pager's pages as power-list cells: the cell types are registered, the items go to
 * {@code adapter.dataSource}, and the cells live in the lifecycle of the fragment (or activity)
 * that holds the pager.
 */
public class ViewItemOperator {

    private final ViewPager2 viewPager;
    private final PowerViewPagerAdapter adapter;
    private final ViewPagerAdapterFacade facade;
    private PowerViewPagerConfig config = new PowerViewPagerConfig();

    public ViewItemOperator(@NonNull ViewPager2 viewPager) {
        this.viewPager = viewPager;
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        adapter = new PowerViewPagerAdapter(recyclerView);
        facade = new ViewPagerAdapterFacade(viewPager, adapter);
        viewPager.setAdapter(adapter);
    }

    @NonNull
    public PowerViewPagerAdapter getAdapter() {
        return adapter;
    }

    public void registerViewType(@NonNull Class<? extends PowerCell<?>> cellClass) {
        facade.registerCellClasses(cellClass);
    }

    @NonNull
    public PowerViewPagerConfig getConfig() {
        return config;
    }

    public void setConfig(@NonNull PowerViewPagerConfig config) {
        this.config = config;
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(config.getCacheMaxSize());
    }

    /** The scope that the cells' abilities find as their parent's. */
    public void attachAssemScope(@Nullable ComponentProvider scope) {
        if (scope != null) {
            facade.bindScope(scope);
        }
    }

    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        facade.addDataObserver(observer);
    }

    /** The items on the pages. */
    @NonNull
    public List<CellModel> getDataList() {
        return facade.getCells();
    }

    @NonNull
    public List<CellModel> getCells() {
        return facade.getCells();
    }
}
