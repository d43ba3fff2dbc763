/*
 * Request for an upload token that has no fields, so it carries no parameters.
 */
package com.bytedance.rpc.model.kotlin

import java.io.Serializable

class GetImageXUploadTokenRequest : Serializable
