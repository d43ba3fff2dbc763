/*
 * A FaceMediaModel subclass that adds no state, so only its class and id, default 0, set it apart.
 */
package com.fenleza.business.creation.album.impl.model

import com.bytedance.flow.butterfly.media.model.FaceMediaModel

class LoadingFakeMediaModel(fakeMediaId: Long = 0) : FaceMediaModel(fakeMediaId)
