/*
 * Lists one allowed state and three limit reasons as enum constants.
 */
package com.fenleza.business.profile.digitalavatar

enum class CanNotCreateReason {
    CAN_CREATE,
    TOTAL_NUM_LIMIT,
    HAS_GENERATING_AVATAR,
    SINGLE_DAY_LIMIT
}
