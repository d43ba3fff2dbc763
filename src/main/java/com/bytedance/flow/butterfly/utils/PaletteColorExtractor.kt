/*
 * Derives colors from a bitmap with AndroidX Palette. getDominantColor generates swatches for a
 * region, sorts them by population and returns their population-weighted average color.
 * getThemeColor runs that over the whole bitmap, then fixes saturation and brightness in HSV.
 */
package com.bytedance.flow.butterfly.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import androidx.palette.graphics.Palette as ColorPalette
import kotlin.math.abs

object PaletteColorExtractor {

    /**
     * Mutates and returns the same array. For example, (h, 0.8, 0.9) becomes (h, 0.4, 0.15).
     */
    private fun clampSaturation(hsv: FloatArray): FloatArray {
        hsv[1] = when {
            hsv[1] > 0.4f -> 0.4f
            hsv[1] < 0.25f -> 0.25f
            else -> {
                hsv[1]
            }
        }
        hsv[2] = 0.15f
        return hsv
    }

    private fun extractDominantColor(source: Bitmap, region: Rect): Int {
        // Clearing filters and targets leaves only the raw swatches. The area cap is 90000 times
        // the long-to-short side ratio, never more than the bitmap's own area; a 1000x500 bitmap
        // gives a ratio of 2 and a cap of 180000.
        var palette = ColorPalette.from(source)
            .clearFilters()
            .clearTargets()
            .setRegion(region.left, region.top, region.right, region.bottom)
            .maximumColorCount(15)
            .resizeBitmapArea(minOf(source.width * source.height, (300f * (maxOf(
                source.width / source.height.toFloat(),
                source.height / source.width.toFloat()
            ) * 300f)).toInt()))
            .generate()

        val dominantSwatch = palette.dominantSwatch

        // Black is returned when Palette finds no dominant swatch.
        return dominantSwatch?.let { dominant ->
            val totalPopulation = palette.swatches.sumOf { it.population }.toFloat()
            // Sorted with the most populous swatch first, so the dominant swatch is taken first.
            val sortedSwatches = palette.swatches.toMutableList().apply {
                if (size > 1) sortWith(SwatchComparator())
            }

            val rgbSum = IntArray(3)
            var totalValuablePopulation = 0
            // take swatches close to the dominant one, or until enough of the population is covered
            sortedSwatches.forEach {
                // A swatch is taken if its population is within 10% of the dominant one, or while
                // the share already taken is below 65% of all swatch population. The share is
                // checked before the swatch is added.
                if ((abs(it.population - dominant.population) / dominant.population.toFloat()) < 0.1f
                        || (totalValuablePopulation / totalPopulation) < 0.65f) {
                    // Each channel is unpacked from the packed RGB value and weighted by
                    // population.
                    rgbSum[0] += (it.rgb shr 16 and 0xff) * it.population
                    rgbSum[1] += (it.rgb shr 8 and 0xff) * it.population
                    rgbSum[2] += (it.rgb and 0xff) * it.population
                    totalValuablePopulation += it.population
                }
            }
            // An integer population-weighted mean for each channel.
            val rgbAverage = intArrayOf(rgbSum[0] / totalValuablePopulation, rgbSum[1] / totalValuablePopulation, rgbSum[2] / totalValuablePopulation)

            Color.rgb(rgbAverage[0], rgbAverage[1], rgbAverage[2])
        } ?: Color.BLACK
    }

    fun getThemeColor(source: Bitmap): Int {
        val themeColor = getDominantColor(source, null)
        val hsv = FloatArray(3)
        Color.colorToHSV(themeColor, hsv)
        return Color.HSVToColor(clampSaturation(hsv))
    }

    /**
     * A null region means the whole bitmap.
     */
    fun getDominantColor(source: Bitmap, region: Rect?)
            = extractDominantColor(source, region ?: Rect(0, 0, source.width, source.height))

    /**
     * Orders by descending population.
     */
    class SwatchComparator : Comparator<ColorPalette.Swatch> {
        override fun compare(
            left: ColorPalette.Swatch,
            right: ColorPalette.Swatch
        ) = (right.population compareTo left.population)
    }
}
