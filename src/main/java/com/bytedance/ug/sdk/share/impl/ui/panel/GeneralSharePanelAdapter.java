/*
 * Feeds one horizontal row of share items to a RecyclerView. It copies the given items, inflates
 * one view per item with a shared throttled click listener, and binds each holder's icon and
 * title. A click reads the holder stored in the view's plain tag, maps its layout position back to
 * an item and forwards it to the Callback2. Icons come from a resource id or else are loaded by
 * URL through ShareManager and applied on the main thread, but only if the holder still shows that
 * item.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.provider.ViewTagKeys;
import com.bytedance.provider.b.FragmentFinder;
import com.bytedance.r.R;
import com.bytedance.ug.sdk.share.api.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.api.panel.SharePanelItem;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.network.model.ShareInfo;
import com.bytedance.ug.sdk.share.impl.ui.click.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

public class GeneralSharePanelAdapter extends RecyclerView.Adapter {

    /**
     * Holds a copy of the constructor's list, so later changes to the caller's list are not seen
     * here; null or empty input leaves it empty.
     */
    protected List<SharePanelItem> items = new ArrayList<>();

    protected List<ShareInfo> shareInfos;

    protected Context context;

    protected Resources resources;

    protected SharePanel sharePanel;

    protected ShareContent shareContent;

    protected LayoutInflater inflater;

    /**
     * One instance serves every item view in the row, so the throttle window is shared: a click on
     * one icon blocks clicks on any other icon for the interval.
     */
    protected ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            Object tag = view.getTag();
            // Views that have not been bound yet carry no holder tag and are ignored.
            if (!(tag instanceof PanelItemViewHolder)) {
                return;
            }
            // getItem returns null for an out-of-range position, and that null is passed on as the
            // item.
            int position = ((PanelItemViewHolder) tag).getLayoutPosition();
            SharePanelItem item = getItem(position);
            if (callback != null) {
                callback.onItemClick(view, true, item);
            }
        }
    };

    private PanelActionListener.Callback2 callback;

    public GeneralSharePanelAdapter(Context context, List<SharePanelItem> items, SharePanel sharePanel, PanelActionListener.Callback2 callback) {
        MethodCollector.i(21160);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.resources = context.getResources();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        if (shareContent == null) {
            shareContent = new ShareContent.ShareContentBuilder().build();
        }
        shareContent = sharePanel.getContentInfo();
        this.sharePanel = sharePanel;
        shareInfos = new ArrayList<>();
        this.callback = callback;
        MethodCollector.o(21160);
    }

    /**
     * Bounds-checked lookup that returns null, rather than throwing, for positions such as
     * RecyclerView.NO_POSITION (-1) or any past the end.
     */
    protected SharePanelItem getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Stores FragmentFinder.findFragment(parent) under the keyed tag ViewTagKeys.FragmentTag.fragment.
     * This is separate from the plain tag that later holds the holder.
     */
    public static RecyclerView.ViewHolder createTaggedViewHolder(GeneralSharePanelAdapter adapter, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = adapter.createBaseViewHolder(parent, viewType);
        if (holder != null && holder.itemView != null) {
            holder.itemView.setTag(ViewTagKeys.FragmentTag.fragment, FragmentFinder.findFragment(parent));
        }

        return holder;
    }

    public int getLayoutId() {
        return R.layout.share_panel_item;
    }

    public PanelItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MethodCollector.i(21213);
        View view = inflater.inflate(getLayoutId(), parent, false);
        view.setOnClickListener(clickListener);
        PanelItemViewHolder holder = new PanelItemViewHolder(view);
        MethodCollector.o(21213);
        return holder;
    }

    public void bindItemViewHolder(final PanelItemViewHolder holder, int position) {
        SharePanelItem item = getItem(position);
        if (item == null) {
            return;
        }

        // A non-zero icon resource takes precedence over the icon URL.
        if (item.getIconRes() != 0) {
            holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, item.getIconRes()));
        } else if (!TextUtils.isEmpty(item.getIconUrl())) {
            final String imageUrl = item.getIconUrl();
            // Cleared first so that a recycled holder does not show the previous item's icon while
            // the download runs.
            holder.iconView.setImageDrawable(null);
            ShareManager.getInstance().loadImage(imageUrl, new ImageLoadCallback() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onSuccess(final Bitmap bitmap) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        return;
                    }

                    // Posting to the main looper keeps the view update on the UI thread, whichever
                    // thread delivers the bitmap.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // By now the holder may have been rebound to another item, so the
                            // bitmap is applied only if that item still has no icon resource and
                            // has the same URL.
                            SharePanelItem current = getItem(holder.getAdapterPosition());
                            if (current == null || current.getIconRes() != 0
                                    || !imageUrl.equals(current.getIconUrl())) {
                                return;
                            }
                            holder.iconView.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }

        // A positive string resource id takes precedence over the plain text.
        if (item.getTextId() > 0) {
            holder.titleView.setText(item.getTextId());
        } else if (!TextUtils.isEmpty(item.getText())) {
            holder.titleView.setText(item.getText());
        }

        // The click listener and SpacesItemDecoration read this plain tag to find the item's
        // position.
        holder.itemView.setTag(holder);
        holder.itemView.setAlpha(1f);
        item.applyPressFeedback(holder.itemView, holder.iconView, holder.titleView);
    }

    public RecyclerView.ViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((PanelItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTaggedViewHolder(this, parent, viewType);
    }
}
