/*
 * Response whose data node maps string keys to lists of ModelInfo; both levels expose only
 * getters, and checkValue is inherited unchanged from the base response.
 */
package com.ss.android.ugc.effectmanager.model;

import com.ss.android.ugc.effectmanager.common.model.BaseResponse;

import java.util.List;
import java.util.Map;

public class ModelListResponse extends BaseResponse {
    private ModelData data;

    public ModelData getData() {
        return data;
    }

    public static class ModelData {
        public Map<String, List<ModelInfo>> getModelMap() {
            return modelMap;
        }

        private Map<String, List<ModelInfo>> modelMap;
    }
}
