/*
 * Tilts each pager page about its vertical axis by an angle in proportion to its horizontal offset
 * from the current scroll position.
 */
package com.bytedance.ies.xelement.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverFlowTransformer implements ViewPager.PageTransformer {

    private static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    @Override
    public void transformPage(View page, float position) {
        ViewPager viewPager = (ViewPager) page.getParent();

        final float rotation = 9f;

        // The offset is measured in content widths: a page one full content width to the right
        // gives page_position 1, degree 9 and rotationY -9. The zero check avoids dividing by a
        // width that has not been measured.
        float page_x = page.getLeft() - viewPager.getPaddingLeft() - viewPager.getScrollX();
        float current_center = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        float page_position = current_center == 0 ? 0 : page_x / current_center;
        final float degree = rotation * page_position;
        // Pages more than one width away are capped at ±9 degrees.
        final float maxrotation = clamp(degree, -rotation, rotation);

        page.setCameraDistance(1280f);
        page.setRotationY(-maxrotation);
    }
}
