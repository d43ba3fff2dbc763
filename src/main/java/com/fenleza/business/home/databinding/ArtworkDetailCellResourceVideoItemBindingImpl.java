/*
 * Keeps the video item views in step with an ArtworkDetailVideoItem by recording in a bit mask
 * which of its properties changed and rewriting only the affected views. setVideoItem, or a
 * property notification from the observed item, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and applies them. The loading
 * flag drives pvLoading's visibility and animation, the negated playing flag drives the preview
 * cover's visibility, and the ratio text goes to the resource container. The constructor ends with
 * invalidateAll, so the first pass writes every bound view.
 */
package com.fenleza.business.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleza.business.home.Attrs;
import com.fenleza.business.home.HomeResources;
import com.bytedance.flow.butterfly.view.binding.adapter.LottieBindingAdapter;
import com.bytedance.flow.butterfly.view.binding.adapter.VisibilityConverter;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Dirty bits are 0x1 for a new videoItem or a Attrs._all change, 0x2 for vsVideoRatio2, 0x4 for
 * vsLoading2, 0x8 for vsPlaying2 and 0x10 for a full invalidate.
 */
public class ArtworkDetailCellResourceVideoItemBindingImpl extends ArtworkDetailCellResourceVideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // pv_mask is the only view mapped by ID, to index 4 of the bindings array; mapBindings
        // fills the other slots without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(HomeResources.ViewIds.pv_mask, 4);
    }

    // updated value flags.
    private long mDirtyFlags = -1L;

    public ArtworkDetailCellResourceVideoItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 playerContainer, 1 resourceContainer, 2 pvLoading, 3
        // preViewImageCover and 4 pvMask, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        MethodCollector.i(9394);
        MethodCollector.o(9394);
    }
    private ArtworkDetailCellResourceVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is used by videoItem through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.view.View) bindings[4]
            , (com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer) bindings[1]
            );
        MethodCollector.i(9445);
        // Tags are cleared on the four views mapped without an ID; pvMask, mapped by ID, keeps its
        // tag.
        this.playerContainer.setTag(null);
        this.preViewImageCover.setTag(null);
        this.pvLoading.setTag(null);
        this.resourceContainer.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first executeBindings refreshes all three bound
        // views even before an item is set.
        invalidateAll();
        MethodCollector.o(9445);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a pending update set by another
        // thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        MethodCollector.i(9483);
        synchronized(this) {
                // Assigned rather than ORed: 0x10 already falls in every update mask, so any
                // earlier bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
        MethodCollector.o(9483);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; other IDs return false, and an object of the wrong
        // type throws ClassCastException in the cast.
        if (Attrs.item == variableId) {
            setVideoItem((com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoItem(@Nullable com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem VideoItem) {
        // Moves the slot 0 listener to the new item, so later property changes on it reach
        // onFieldChange with localFieldId 0; null is accepted.
        updateRegistration(0, VideoItem);
        this.videoItem = VideoItem;
        synchronized(this) {
            // 0x1 lies in all three update masks, so a new item refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Attrs.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVideoItemChanged((com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem) object, fieldId);
        }
        return false;
    }
    private boolean onVideoItemChanged(com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem VideoItem, int fieldId) {
        // Each matched property sets only its own bit and returns true so a rebind follows; an
        // unknown field returns false and changes nothing.
        if (fieldId == Attrs._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == Attrs.vsLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == Attrs.vsVideoRatio) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == Attrs.vsPlaying) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during the view
        // updates sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem videoItem = this.videoItem;
        boolean vsLoading20 = false;
        java.lang.String vsVideoRatio2VideoItemString = null;
        boolean vsPlayingVideoItemBooleanVideoItemVsPlaying2FalseVideoItemBooleanTrue = false;
        boolean vsPlaying2VideoItemBoolean = false;

        // Worked case: a loading change alone leaves 0x4; 0x15 & 0x4 is nonzero, but 0x19 & 0x4
        // and 0x13 & 0x4 are zero, so only pvLoading is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (videoItem != null) {
                        // read videoItem.vsLoading2
                        vsLoading20 = videoItem.getVsLoading();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null item the playing value stays false, its negation is true, and
                    // that true is what the cover visibility uses.
                    if (videoItem != null) {
                        // read videoItem.vsPlaying2
                        vsPlaying2VideoItemBoolean = videoItem.getVsPlaying();
                    }
                    // read !videoItem.vsPlaying2
                    vsPlayingVideoItemBooleanVideoItemVsPlaying2FalseVideoItemBooleanTrue = !vsPlaying2VideoItemBoolean;
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (videoItem != null) {
                        // read videoItem.vsVideoRatio2
                        vsVideoRatio2VideoItemString = videoItem.getVsVideoRatio();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The cover's visibility is fed the negated playing flag, so it always follows the
            // opposite of vsPlaying.
            this.preViewImageCover.setVisibility(VisibilityConverter.toVisibility(vsPlayingVideoItemBooleanVideoItemVsPlaying2FalseVideoItemBooleanTrue));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.pvLoading.setVisibility(VisibilityConverter.toVisibility(vsLoading20));
            // Visibility and animation playback both follow the same loading flag and are set in
            // one pass.
            LottieBindingAdapter.setPlayAnimation(this.pvLoading, vsLoading20);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // With a null item, this passes null as the ratio text.
            this.resourceContainer.setAspectRatioText(vsVideoRatio2VideoItemString);
        }
    }
}
