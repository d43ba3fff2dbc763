/*
 * Lists the two scenes that IRefDeclareService.declareRef takes as its scene.
 */
package com.bytedance.flow.butterfly.service

enum class DeclareScene {
    PUBLISH, // 发布
    ARTWORK  // 灵感
}
