/*
 * The pages' items live in the base adapter's cell store. The getters read that store, and the
 * setter hands it a fresh copy of the given list. The lifecycle the cells follow is set lazily in
 * onCreateViewHolder through lifecycleOwnerOf, which tries the holding fragment first and then the
 * context chain.
 */
package com.bytedance.tiktok.sdk.powerviewpager.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.powerlist.PowerAdapter;
import com.bytedance.ies.powerlist.PowerCell;
import com.bytedance.ies.powerlist.model.CellModel;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a pager of cells: its data source is the list of items, diffed onto the pages
 * when it is set again. Its cells follow the lifecycle of the fragment (or activity) that holds the
 * pager, found when the first page is made.
 */
public class PowerViewPagerAdapter extends PowerAdapter {

    public PowerViewPagerAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    @NonNull
    public List<CellModel> getDataSource() {
        return getCellStore().getItems();
    }

    public void setDataSource(@Nullable List<? extends CellModel> items) {
        // A null list clears the pages. Any other list is copied into a new ArrayList, so the
        // store never holds the caller's list, and later edits to it reach the pages only when it
        // is set again.
        getCellStore().refreshData(items == null ? new ArrayList<>() : new ArrayList<CellModel>(items));
    }

    @Nullable
    public CellModel getItem(int position) {
        List<CellModel> items = getCellStore().getItems();
        // Out-of-range positions give null instead of throwing: for a 3-item list, both 3 and -1
        // return null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @NonNull
    @Override
    public PowerCell<? extends CellModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null result from lifecycleOwnerOf leaves the lifecycle unset, so the next page made
        // looks again.
        if (getLifecycle() == null) {
            setLifecycle(lifecycleOwnerOf(parent));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Nullable
    private static LifecycleOwner lifecycleOwnerOf(@NonNull View view) {
        try {
            Fragment fragment = FragmentManager.findFragment(view);
            // findFragment throws IllegalStateException when no fragment holds the view, which
            // sends the search to the context chain below. A fragment that has a view gives its
            // view lifecycle; otherwise the fragment itself is the owner.
            return fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment;
        } catch (IllegalStateException notInFragment) {
            Context context = view.getContext();
            // Unwraps ContextWrapper layers, such as a theme wrapper around an activity, until one
            // is a LifecycleOwner; a context that is neither ends the loop.
            while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Null when the chain holds no LifecycleOwner.
            return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        }
    }
}
