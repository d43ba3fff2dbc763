/*
 * Which input mode is shown: the system keyboard or the emoji grid.
 */
package com.bytedance.flow.butterfly.input

enum class KeyBoardType {
    KeyBoard,
    Emoji,
}
