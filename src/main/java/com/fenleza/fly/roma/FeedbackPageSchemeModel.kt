/*
 * Parameterless route model for the feedback path; getPath returns the PATH constant, and
 * instances carry no data.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

class FeedbackPageSchemeModel() : SchemeModel, Serializable {
    companion object {
        const val PATH = "//feedback"
    }

    override fun getPath(): String {
        return PATH
    }

}
