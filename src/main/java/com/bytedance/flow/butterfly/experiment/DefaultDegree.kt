/*
 * Gives Degree.Same as the default degree on every read.
 */
package com.bytedance.flow.butterfly.experiment

import butterfly.api.common.reference.kotlin.Degree

object DefaultDegree {

    val degree get() = Degree.Same

}
