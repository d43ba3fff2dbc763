/*
 * Holds one step of the comment panel transition: whether the panel is exiting, the progress
 * fraction and play time, the artwork image's corner radii, vertical offset, width and height, and
 * the panel's vertical offset. The data class would compare the FloatArray by reference, so equals
 * and hashCode are written out by hand.
 */
package com.fenleza.business.home.comment.anim

data class CommentTransitionParams(
        val isCommentExit: Boolean,
        val fraction: Float,
        val playTime: Float,
        val artworkImageRadius: FloatArray,
        val artworkImageTranslationY: Float,
        val artworkImageWith: Int,
        val artworkImageHeight: Int,
        val panelTranslationY: Float
) {

    // The radius array is compared and hashed by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentTransitionParams

        // Fields are checked in declaration order, and the first mismatch returns false.
        if (isCommentExit != other.isCommentExit) return false
        if (fraction != other.fraction) return false
        if (playTime != other.playTime) return false
        // contentEquals compares element by element, so two instances with separate arrays holding
        // the same radii are equal.
        if (!artworkImageRadius.contentEquals(other.artworkImageRadius)) return false
        if (artworkImageTranslationY != other.artworkImageTranslationY) return false
        if (artworkImageWith != other.artworkImageWith) return false
        if (artworkImageHeight != other.artworkImageHeight) return false
        return panelTranslationY == other.panelTranslationY
    }

    override fun hashCode(): Int {
        // Each field folds in with the usual multiply-by-31 step; the Int fields are added as they
        // are, since an Int is its own hash.
        var result = isCommentExit.hashCode()
        result = 31 * result + fraction.hashCode()
        result = 31 * result + playTime.hashCode()
        // contentHashCode goes with contentEquals above, so equal radii give equal hashes.
        result = 31 * result + artworkImageRadius.contentHashCode()
        result = 31 * result + artworkImageTranslationY.hashCode()
        result = 31 * result + artworkImageWith
        result = 31 * result + artworkImageHeight
        result = 31 * result + panelTranslationY.hashCode()
        return result
    }
}
