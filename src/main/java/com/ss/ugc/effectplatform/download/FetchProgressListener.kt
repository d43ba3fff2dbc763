package com.ss.ugc.effectplatform.download

import com.ss.ugc.effectplatform.model.Effect

/** Hears the download progress of one effect. */
class FetchProgressListener(val effect: Effect)
