/*
 * Response wrapper around one CategoryPageModel; checkValue passes only when the page and its
 * category effect list are both non-null, and getRecId reads the rec id through the page, yielding
 * null when no page is set.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.common.model.BaseResponse;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;

public class CategoryEffectListResponse extends BaseResponse {
    public String getRecId() {
        return data == null ? null : data.getRecId();
    }

    @Override
    public boolean checkValue() {
        return data != null && data.getCategoryEffects() != null;
    }

    public void setData(CategoryPageModel data) {
        this.data = data;
    }

    private CategoryPageModel data;

    public CategoryPageModel getData() {
        return data;
    }
}
