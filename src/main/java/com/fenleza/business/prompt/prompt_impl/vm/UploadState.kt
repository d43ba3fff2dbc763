/*
 * Three stages of an upload: started, succeeded or failed.
 */
package com.fenleza.business.prompt.prompt_impl.vm

enum class UploadState {
    Start, Success, Fail
}
