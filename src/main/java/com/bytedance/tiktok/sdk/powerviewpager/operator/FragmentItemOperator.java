package com.bytedance.tiktok.sdk.powerviewpager.operator;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;
import com.bytedance.ies.powerlist.ListState;
import com.bytedance.ies.powerlist.model.CellModel;
import com.bytedance.tiktok.sdk.powerviewpager.adapter.PowerViewPagerFragmentAdapter;
import com.bytedance.tiktok.sdk.powerviewpager.config.ViewPagerConfigBuilder;
import com.bytedance.tiktok.sdk.powerviewpager.facade.ViewPagerFragmentFacade;
import java.util.List;

/**
 * The pager's pages as fragments: the items of {@code dataSource} name their fragments, which the
 * child fragment manager of the fragment that holds the pager makes (the activity's when no
 * fragment holds it).
 */
public class FragmentItemOperator {

    private final ViewPagerFragmentFacade facade;

    public FragmentItemOperator(@NonNull View host, @NonNull ViewPager2 viewPager) {
        FragmentManager fragmentManager;
        Lifecycle lifecycle;
        Fragment fragment = null;
        try {
            fragment = FragmentManager.findFragment(host);
        } catch (IllegalStateException notInFragment) {
            // held by an activity
        }
        if (fragment != null) {
            fragmentManager = fragment.getChildFragmentManager();
            lifecycle = fragment.getLifecycle();
        } else {
            FragmentActivity activity = com.bytedance.assem.provider.AssemProviderUtils.getActivity(host);
            if (activity == null) {
                throw new IllegalStateException("A fragment pager must be held by a fragment or an activity");
            }
            fragmentManager = activity.getSupportFragmentManager();
            lifecycle = activity.getLifecycle();
        }
        PowerViewPagerFragmentAdapter adapter = new PowerViewPagerFragmentAdapter(fragmentManager, lifecycle);
        facade = new ViewPagerFragmentFacade(viewPager, adapter);
        viewPager.setAdapter(adapter);
    }

    public void applyConfig(@NonNull ViewPagerConfigBuilder configBuilder) {
        facade.applyConfig(configBuilder);
    }

    @NonNull
    public ListState<CellModel> getDataSource() {
        return facade.getDataSource();
    }

    @NonNull
    public List<CellModel> getCells() {
        return facade.getCells();
    }

    /** The fragment of the page at {@code position}; it throws while that page has none. */
    @NonNull
    public Fragment getFragment(int position) {
        return facade.getFragment(position);
    }
}
