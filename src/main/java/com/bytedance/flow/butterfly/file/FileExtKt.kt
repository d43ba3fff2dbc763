package com.bytedance.flow.butterfly.file

import java.io.File

/**
 * Whether this file passes [FileUtils.exists].
 * */
val File.isUsable: Boolean
    get() = FileUtils.exists(this)
