/*
 * Keeps two ObjectAnimators, two SimpleDraweeViews and some layout sizes from construction. On
 * each animation frame it hands them, with the ValueAnimator that is updating, to
 * AvatarFlyAnimator.updateGhostFrames. All fields are final, so one listener serves one fixed set
 * of views and animators for its life.
 */
package com.fenleza.business.profile.digitalavatar.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DigitalAvatarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ObjectAnimator entryAnim;

    public final ObjectAnimator exitAnim;

    public final int isAniForward;

    public final SimpleDraweeView currentView;

    public final int screenWidth;

    public final SimpleDraweeView contentView;

    public final int childWidth;

    public final int centerOffset;

    /**
     * The exit animator comes first here, while the update call passes the entry animator after
     * it, so callers must keep this argument order.
     */
    public DigitalAvatarAnimatorListener(final ObjectAnimator exitAnim, final ObjectAnimator entryAnim, final int isAniForward, final SimpleDraweeView currentView, final int screenWidth, final SimpleDraweeView contentView, final int childWidth, final int centerOffset) {
        this.exitAnim = exitAnim;
        this.entryAnim = entryAnim;
        this.isAniForward = isAniForward;
        this.currentView = currentView;
        this.screenWidth = screenWidth;
        this.contentView = contentView;
        this.childWidth = childWidth;
        this.centerOffset = centerOffset;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        AvatarFlyAnimator.updateGhostFrames(this.exitAnim, this.entryAnim, this.isAniForward, this.currentView, this.screenWidth, this.contentView, this.childWidth, this.centerOffset, valueAnimator);
    }
}
