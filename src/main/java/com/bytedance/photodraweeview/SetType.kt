package com.bytedance.photodraweeview

/**
 * What set a zoom controller's matrix, as its matrix listeners are told.
 */
enum class SetType {
    /** Fingers on the image move or scale it. */
    MULTI_FINGER_SCALE,

    /** The fingers are lifted and the image settles within its limits. */
    MULTI_FINGER_LOOSE,

    /** A finger that tapped or moved the image alone is lifted; the image stays where it is. */
    SINGLE_FINGER_LOOSE,

    /** An animated zoom, e.g. on a double tap. */
    ZOOM,

    /** A fling pans the image. */
    FLING,

    /** A transition moves the image in or out. */
    TRANSITION,

    /** The bounds changed and the matrix was reset. */
    RESET,
}
