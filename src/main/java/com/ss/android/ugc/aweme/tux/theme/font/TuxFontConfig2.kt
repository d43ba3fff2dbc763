/*
 * Maps an integer font size level to a typography triple of size, line height ratio and tracking,
 * with two complete tables chosen by LocaleConfig.isEnabled(). The single method reads the flag
 * once per call, then walks a chain of equality checks for levels 1 to 12 and 101 to 123 and
 * returns a newly built Triple on the first match. The object holds no state, so a result depends
 * only on the level passed in and the flag value at call time. Any other level, including 0,
 * negatives, 13 to 100 and anything above 123, gets the same fallback triple in both tables.
 */
package com.ss.android.ugc.aweme.tux.theme.font

import com.bytedance.flow.butterfly.net.LocaleConfig

/**
 * Stateless singleton, so callers reach resolveFontSpec through the object name and nothing needs
 * to be set up first.
 */
object TuxFontConfig2 {

    /**
     * Returns the font size, line height ratio and text tracking for the given level.
     * Two tables exist, chosen by [LocaleConfig.isEnabled]; unknown levels use the default entry.
     */
    fun resolveFontSpec(fontSizeLevel: Int): Triple<Int, Float, Float> {
        // Read once and kept in a local, so the branch choice uses a single flag value even if the
        // flag changes while the call runs.
        val full = LocaleConfig.isEnabled()
        // Both branches cover exactly the same level numbers, so a level known to one table is
        // known to the other and only the numbers returned differ.
        if (full) {
            if (fontSizeLevel == 1) {
                // Each call builds a new Triple whose first value is the Int size, second the line
                // height ratio and third the tracking, so callers must read them by position.
                return Triple(
                    22,
                    1.26f,
                    0.01f
                )
            }

            if (fontSizeLevel == 2) {
                return Triple(
                    18,
                    1.4f,
                    0.02f
                )
            }

            // Levels 1 to 9 return the same tracking as levels 1 to 9 of the other table (0.01,
            // 0.02, 0, 0.004, 0.0067, 0.0097, 0.0134, 0.0177, 0.0229), so the two tables differ
            // there only in size and line height; here levels 3 to 10 all use line height 1.456.
            if (fontSizeLevel == 3) {
                return Triple(
                    16,
                    1.456f,
                    0f
                )
            }

            if (fontSizeLevel == 4) {
                return Triple(
                    14,
                    1.456f,
                    0.004f
                )
            }

            // Levels 4 and 5 both return size 14 in this table and differ only in tracking, 0.004
            // against 0.0067.
            if (fontSizeLevel == 5) {
                return Triple(
                    14,
                    1.456f,
                    0.0067f
                )
            }

            if (fontSizeLevel == 6) {
                return Triple(
                    13,
                    1.456f,
                    0.0097f
                )
            }

            if (fontSizeLevel == 7) {
                return Triple(
                    12,
                    1.456f,
                    0.0134f
                )
            }

            if (fontSizeLevel == 8) {
                return Triple(
                    11,
                    1.456f,
                    0.0177f
                )
            }

            if (fontSizeLevel == 9) {
                return Triple(
                    10,
                    1.456f,
                    0.0229f
                )
            }

            if (fontSizeLevel == 10) {
                return Triple(
                    15,
                    1.456f,
                    0.0019f
                )
            }

            // Levels 10 and 11 share size 15 and tracking 0.0019 and differ only in line height,
            // 1.456 against 1.6800001.
            if (fontSizeLevel == 11) {
                return Triple(
                    15,
                    1.6800001f,
                    0.0019f
                )
            }

            // Level 12 and level 101 both give size 32 with zero tracking, and their line heights
            // differ only slightly, 1.3440001 against 1.34.
            if (fontSizeLevel == 12) {
                return Triple(
                    32,
                    1.3440001f,
                    0f
                )
            }

            // The 101-based levels form a falling size scale in this table: 32, 28, 24, 22, 20,
            // then steps of one down to 10 at level 115.
            if (fontSizeLevel == 101) {
                return Triple(
                    32,
                    1.34f,
                    0f
                )
            }
            if (fontSizeLevel == 102) {
                return Triple(
                    28,
                    1.34f,
                    0f
                )
            }

            if (fontSizeLevel == 103) {
                return Triple(
                    24,
                    1.4f,
                    0.005f
                )
            }

            // From level 104 through 115 the line height stays at 1.46, while tracking grows by
            // about 0.00125 per level, for example 0.01 at 105, 0.0113 at 106 and 0.0125 at 107.
            if (fontSizeLevel == 104) {
                return Triple(
                    22,
                    1.46f,
                    0.0075f
                )
            }

            if (fontSizeLevel == 105) {
                return Triple(
                    20,
                    1.46f,
                    0.01f
                )
            }

            if (fontSizeLevel == 106) {
                return Triple(
                    19,
                    1.46f,
                    0.0113f
                )
            }

            if (fontSizeLevel == 107) {
                return Triple(
                    18,
                    1.46f,
                    0.0125f
                )
            }

            if (fontSizeLevel == 108) {
                return Triple(
                    17,
                    1.46f,
                    0.0138f
                )
            }

            if (fontSizeLevel == 109) {
                return Triple(
                    16,
                    1.46f,
                    0.015f
                )
            }

            if (fontSizeLevel == 110) {
                return Triple(
                    15,
                    1.46f,
                    0.0163f
                )
            }

            if (fontSizeLevel == 111) {
                return Triple(
                    14,
                    1.46f,
                    0.0175f
                )
            }

            if (fontSizeLevel == 112) {
                return Triple(
                    13,
                    1.46f,
                    0.0187f
                )
            }

            if (fontSizeLevel == 113) {
                return Triple(
                    12,
                    1.46f,
                    0.02f
                )
            }

            if (fontSizeLevel == 114) {
                return Triple(
                    11,
                    1.46f,
                    0.0213f
                )
            }

            if (fontSizeLevel == 115) {
                return Triple(
                    10,
                    1.46f,
                    0.0225f
                )
            }

            // Levels 116 to 119 keep line height 1.62 and tracking 0.02 fixed and step the size
            // down 17, 16, 15, 14.
            if (fontSizeLevel == 116) {
                return Triple(
                    17,
                    1.62f,
                    0.02f
                )
            }

            if (fontSizeLevel == 117) {
                return Triple(
                    16,
                    1.62f,
                    0.02f
                )
            }

            if (fontSizeLevel == 118) {
                return Triple(
                    15,
                    1.62f,
                    0.02f
                )
            }

            if (fontSizeLevel == 119) {
                return Triple(
                    14,
                    1.62f,
                    0.02f
                )
            }

            // Levels 120 to 123 repeat the sizes and tracking of 116 to 119 with a taller line
            // height of 1.9, so level 118 gives (15, 1.62, 0.02) and level 122 gives (15, 1.9,
            // 0.02).
            if (fontSizeLevel == 120) {
                return Triple(
                    17,
                    1.9f,
                    0.02f
                )
            }

            if (fontSizeLevel == 121) {
                return Triple(
                    16,
                    1.9f,
                    0.02f
                )
            }

            if (fontSizeLevel == 122) {
                return Triple(
                    15,
                    1.9f,
                    0.02f
                )
            }

            if (fontSizeLevel == 123) {
                return Triple(
                    14,
                    1.9f,
                    0.02f
                )
            }

            // Reached for any level not matched above; it equals level 1 of the other table (24,
            // 1.125, 0.01), not level 1 of this table (22, 1.26, 0.01).
            return Triple(
                24,
                1.125f,
                0.01f
            )
        } else {
            // Used when the flag is off; the numbering matches the first table level for level, so
            // callers need not know which table is active.
            if (fontSizeLevel == 1) {
                return Triple(
                    24,
                    1.125f,
                    0.01f
                )
            }
            if (fontSizeLevel == 2) {
                return Triple(
                    20,
                    1.25f,
                    0.02f
                )
            }

            // Levels 3 to 10 here all use line height 1.3, while sizes for levels 3 to 9 run 17,
            // 15, 14, 13, 12, 11, 10.
            if (fontSizeLevel == 3) {
                return Triple(
                    17,
                    1.3f,
                    0f
                )
            }

            if (fontSizeLevel == 4) {
                return Triple(
                    15,
                    1.3f,
                    0.004f
                )
            }

            if (fontSizeLevel == 5) {
                return Triple(
                    14,
                    1.3f,
                    0.0067f
                )
            }

            if (fontSizeLevel == 6) {
                return Triple(
                    13,
                    1.3f,
                    0.0097f
                )
            }

            if (fontSizeLevel == 7) {
                return Triple(
                    12,
                    1.3f,
                    0.0134f
                )
            }

            if (fontSizeLevel == 8) {
                return Triple(
                    11,
                    1.3f,
                    0.0177f
                )
            }

            if (fontSizeLevel == 9) {
                return Triple(
                    10,
                    1.3f,
                    0.0229f
                )
            }

            // Levels 10 and 11 share size 16 and tracking 0.0019 and differ only in line height,
            // 1.3 against 1.5.
            if (fontSizeLevel == 10) {
                return Triple(
                    16,
                    1.3f,
                    0.0019f
                )
            }

            if (fontSizeLevel == 11) {
                return Triple(
                    16,
                    1.5f,
                    0.0019f
                )
            }

            if (fontSizeLevel == 12) {
                return Triple(
                    32,
                    1.2f,
                    0f
                )
            }

            // Line height steps from 1.1964285 at levels 101 and 102 to 1.25 at 103, then holds at
            // 1.3035715 from 104 through 115, while sizes fall 32, 30, 26, 24, 22, 21, 20, 19, 17,
            // 16, 14 and then by one to 10.
            if (fontSizeLevel == 101) {
                return Triple(
                    32,
                    1.1964285f,
                    0f
                )
            }
            if (fontSizeLevel == 102) {
                return Triple(
                    30,
                    1.1964285f,
                    0.005f
                )
            }

            if (fontSizeLevel == 103) {
                return Triple(
                    26,
                    1.25f,
                    0.0075f
                )
            }

            if (fontSizeLevel == 104) {
                return Triple(
                    24,
                    1.3035715f,
                    0.01f
                )
            }

            if (fontSizeLevel == 105) {
                return Triple(
                    22,
                    1.3035715f,
                    0.0125f
                )
            }

            if (fontSizeLevel == 106) {
                return Triple(
                    21,
                    1.3035715f,
                    0.0138f
                )
            }

            if (fontSizeLevel == 107) {
                return Triple(
                    20,
                    1.3035715f,
                    0.015f
                )
            }

            // Tracking is 0 at levels 108 and 109; from 110 to 115 it takes the values of levels
            // 10, 5, 6, 7, 8 and 9 of this table within float rounding (0.0019, 0.0067, 0.0097,
            // 0.0134, 0.0177, 0.0229).
            if (fontSizeLevel == 108) {
                return Triple(
                    19,
                    1.3035715f,
                    0f
                )
            }

            if (fontSizeLevel == 109) {
                return Triple(
                    17,
                    1.3035715f,
                    0f
                )
            }

            if (fontSizeLevel == 110) {
                return Triple(
                    16,
                    1.3035715f,
                    0.0019f
                )
            }

            if (fontSizeLevel == 111) {
                return Triple(
                    14,
                    1.3035715f,
                    0.0067000003f
                )
            }

            if (fontSizeLevel == 112) {
                return Triple(
                    13,
                    1.3035715f,
                    0.0097f
                )
            }

            if (fontSizeLevel == 113) {
                return Triple(
                    12,
                    1.3035715f,
                    0.0134000005f
                )
            }

            if (fontSizeLevel == 114) {
                return Triple(
                    11,
                    1.3035715f,
                    0.0177f
                )
            }

            if (fontSizeLevel == 115) {
                return Triple(
                    10,
                    1.3035715f,
                    0.0229f
                )
            }

            // Levels 116 to 119 reuse the size and tracking pairs of levels 108 to 111 (19 with 0,
            // 17 with 0, 16 with 0.0019, 14 with 0.0067000003), but with line height 1.4464285.
            if (fontSizeLevel == 116) {
                return Triple(
                    19,
                    1.4464285f,
                    0f
                )
            }

            if (fontSizeLevel == 117) {
                return Triple(
                    17,
                    1.4464285f,
                    0f
                )
            }

            if (fontSizeLevel == 118) {
                return Triple(
                    16,
                    1.4464285f,
                    0.0019f
                )
            }

            if (fontSizeLevel == 119) {
                return Triple(
                    14,
                    1.4464285f,
                    0.0067000003f
                )
            }

            // Levels 120 to 123 repeat the same four pairs with line height 1.6964285, so level
            // 122 gives (16, 1.6964285, 0.0019).
            if (fontSizeLevel == 120) {
                return Triple(
                    19,
                    1.6964285f,
                    0f
                )
            }

            if (fontSizeLevel == 121) {
                return Triple(
                    17,
                    1.6964285f,
                    0f
                )
            }

            if (fontSizeLevel == 122) {
                return Triple(
                    16,
                    1.6964285f,
                    0.0019f
                )
            }

            if (fontSizeLevel == 123) {
                return Triple(
                    14,
                    1.6964285f,
                    0.0067000003f
                )
            }

            // Same fallback as the first table, so any level outside 1 to 12 and 101 to 123
            // returns (24, 1.125, 0.01) whatever the flag says; in this table it also equals level
            // 1.
            return Triple(
                24,
                1.125f,
                0.01f
            )
        }
    }
}
