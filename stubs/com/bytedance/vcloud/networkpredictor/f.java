// Stand-in for the engine's network predictor's listener (com.bytedance.vcloud.networkpredictor.f;
// served by no registry): told by the intelligent predictor; the stand-in predictor tells it nothing.
package com.bytedance.vcloud.networkpredictor;

public interface f {
}
