/*
 * Declares three parameterless hooks an implementer supplies for close, continue and
 * create-replica.
 */
package com.fenleza.business.facescan.finish

interface ScanPhotoExampleCallback {
    fun onClose()
    fun onContinue()
    fun onCreateReplica()
}
