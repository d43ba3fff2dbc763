/*
 * Declares self-declaration of references: whether effects need it, declaring for a scene, and
 * keeping locally updated reference images.
 */
package com.bytedance.flow.butterfly.service

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.reference.kotlin.ReferenceImage
import com.bytedance.news.common.service.manager.IService

interface IRefDeclareService : IService {

    /**
     * The result arrives through callback, and the ReferenceImage may be null.
     */
    fun declareRef(
        scene: DeclareScene,
        effects: List<EffectRef>?,
        artwork: Artwork? = null,
        record: CreationRecord? = null,
        creationImg: CreationImage? = null,
        callback: ((ReferenceImage?) -> Unit)
    )

    /**
     * 判断图片的效果是否需要自申报
     */
    fun needDeclare(effects: List<EffectRef>?): Boolean

    /**
     * A null return means there is no local update, and refreshLocalImage then keeps the original
     * image.
     */
    fun updateRefImgByLocal(refImg: ReferenceImage): ReferenceImage?

    fun recordUpdatedRefImg(refImg: ReferenceImage?)
}
