/*
 * Startup task whose run initializes CreationCountDialogManager, which registers the error-code
 * observer.
 */
package com.fenleza.business.home.share.creationcount

import com.bytedance.lego.init.model.InitTask

class CreationCountListenTask : InitTask() {
    override fun run() {
        CreationCountDialogManager.logInit()
    }
}
