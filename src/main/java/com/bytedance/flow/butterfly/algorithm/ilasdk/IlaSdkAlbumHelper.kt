package com.bytedance.flow.butterfly.algorithm.ilasdk

import kotlin.math.sqrt

/**
 * Face feature maths for the album's face grouping.
 */
object IlaSdkAlbumHelper {

    /**
     * The cosine of the angle between two feature vectors (1 for the same direction); 0 when
     * either is empty, of another length or all zeros.
     */
    fun cosineSimilarity(first: List<Float>, second: List<Float>): Float {
        if (first.isEmpty() || first.size != second.size) return 0f
        var dot = 0.0
        var normFirst = 0.0
        var normSecond = 0.0
        for (i in first.indices) {
            dot += first[i] * second[i]
            normFirst += first[i] * first[i]
            normSecond += second[i] * second[i]
        }
        if (normFirst == 0.0 || normSecond == 0.0) return 0f
        return (dot / (sqrt(normFirst) * sqrt(normSecond))).toFloat()
    }
}
