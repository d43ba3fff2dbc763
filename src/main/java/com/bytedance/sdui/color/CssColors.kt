/*
 * Converts a CSS color string into a packed 32-bit ARGB int with alpha in the top byte. parseColor
 * picks the form: '#' hex goes through HexDigitParser and one of the nibble or byte expanders.
 * rgb()/rgba() and hsl()/hsla() are read with PathScanner and packed through clampChannel, with
 * HSL first passing through hslToRgb and hueToChannel. Anything else is looked up in the
 * named-color table. Every failure path returns opaque black, 0xFF000000, instead of throwing.
 */
package com.bytedance.sdui.color

import java.util.Locale

object CssColors {
    /**
     * Keys are lowercase names and values are packed ARGB ints, so lookups must lowercase first.
     * Some names share a value (gray/grey spellings, aqua/cyan, fuchsia/magenta), and
     * "transparent" is 0, meaning alpha 0. The 47 is only the initial capacity, and the map grows
     * past it.
     */
    private val namedColors = HashMap<String, Int>(47).apply {
        put("aliceblue", -984833)
        put("antiquewhite", -332841)
        put("aqua", -16711681)
        put("aquamarine", -8388652)
        put("azure", -983041)
        put("beige", -657956)
        put("bisque", -6972)
        put("black", -16777216)
        put("blanchedalmond", -5171)
        put("blue", -16776961)
        put("blueviolet", -7722014)
        put("brown", -5952982)
        put("burlywood", -2180985)
        put("cadetblue", -10510688)
        put("chartreuse", -8388864)
        put("chocolate", -2987746)
        put("coral", -32944)
        put("cornflowerblue", -10185235)
        put("cornsilk", -1828)
        put("crimson", -2354116)
        put("cyan", -16711681)
        put("darkblue", -16777077)
        put("darkcyan", -16741493)
        put("darkgoldenrod", -4684277)
        put("darkgray", -5658199)
        put("darkgreen", -16751616)
        put("darkgrey", -5658199)
        put("darkkhaki", -4343957)
        put("darkmagenta", -7667573)
        put("darkolivegreen", -11179217)
        put("darkorange", -29696)
        put("darkorchid", -6737204)
        put("darkred", -7667712)
        put("darksalmon", -1468806)
        put("darkseagreen", -7357297)
        put("darkslateblue", -12042869)
        put("darkslategray", -13676721)
        put("darkslategrey", -13676721)
        put("darkturquoise", -16724271)
        put("darkviolet", -7077677)
        put("deeppink", -60269)
        put("deepskyblue", -16728065)
        put("dimgray", -9868951)
        put("dimgrey", -9868951)
        put("dodgerblue", -14774017)
        put("firebrick", -5103070)
        put("floralwhite", -1296)
        put("forestgreen", -14513374)
        put("fuchsia", -65281)
        put("gainsboro", -2302756)
        put("ghostwhite", -460545)
        put("gold", -10496)
        put("goldenrod", -2448096)
        put("gray", -8355712)
        put("green", -16744448)
        put("greenyellow", -5374161)
        put("grey", -8355712)
        put("honeydew", -983056)
        put("hotpink", -38476)
        put("indianred", -3318692)
        put("indigo", -11861886)
        put("ivory", -16)
        put("khaki", -989556)
        put("lavender", -1644806)
        put("lavenderblush", -3851)
        put("lawngreen", -8586240)
        put("lemonchiffon", -1331)
        put("lightblue", -5383962)
        put("lightcoral", -1015680)
        put("lightcyan", -2031617)
        put("lightgoldenrodyellow", -329006)
        put("lightgray", -2894893)
        put("lightgreen", -7278960)
        put("lightgrey", -2894893)
        put("lightpink", -18751)
        put("lightsalmon", -24454)
        put("lightseagreen", -14634326)
        put("lightskyblue", -7876870)
        put("lightslategray", -8943463)
        put("lightslategrey", -8943463)
        put("lightsteelblue", -5192482)
        put("lightyellow", -32)
        put("lime", -16711936)
        put("limegreen", -13447886)
        put("linen", -331546)
        put("magenta", -65281)
        put("maroon", -8388608)
        put("mediumaquamarine", -10039894)
        put("mediumblue", -16777011)
        put("mediumorchid", -4565549)
        put("mediumpurple", -7114533)
        put("mediumseagreen", -12799119)
        put("mediumslateblue", -8689426)
        put("mediumspringgreen", -16713062)
        put("mediumturquoise", -12004916)
        put("mediumvioletred", -3730043)
        put("midnightblue", -15132304)
        put("mintcream", -655366)
        put("mistyrose", -6943)
        put("moccasin", -6987)
        put("navajowhite", -8531)
        put("navy", -16777088)
        put("oldlace", -133658)
        put("olive", -8355840)
        put("olivedrab", -9728477)
        put("orange", -23296)
        put("orangered", -47872)
        put("orchid", -2461482)
        put("palegoldenrod", -1120086)
        put("palegreen", -6751336)
        put("paleturquoise", -5247250)
        put("palevioletred", -2396013)
        put("papayawhip", -4139)
        put("peachpuff", -9543)
        put("peru", -3308225)
        put("pink", -16181)
        put("plum", -2252579)
        put("powderblue", -5185306)
        put("purple", -8388480)
        put("rebeccapurple", -10079335)
        put("red", -65536)
        put("rosybrown", -4419697)
        put("royalblue", -12490271)
        put("saddlebrown", -7650029)
        put("salmon", -360334)
        put("sandybrown", -744352)
        put("seagreen", -13726889)
        put("seashell", -2578)
        put("sienna", -6270419)
        put("silver", -4144960)
        put("skyblue", -7876885)
        put("slateblue", -9807155)
        put("slategray", -9404272)
        put("slategrey", -9404272)
        put("snow", -1286)
        put("springgreen", -16711809)
        put("steelblue", -12156236)
        put("tan", -2968436)
        put("teal", -16744320)
        put("thistle", -2572328)
        put("tomato", -40121)
        put("turquoise", -12525360)
        put("violet", -1146130)
        put("wheat", -663885)
        put("white", -1)
        put("whitesmoke", -657931)
        put("yellow", -256)
        put("yellowgreen", -6632142)
        put("transparent", 0)
    }

    @JvmStatic
    fun parseColor(colorString: String): Int {
        if (colorString.isEmpty()) {
            return 0xFF000000.toInt()
        }
        // Hex is handled before lowercasing because HexDigitParser accepts both letter cases, so
        // "#FFF" and "#fff" both give 0xFFFFFFFF.
        if (colorString[0] == '#') {
            return parseHexColor(colorString)
        }
        // Locale.US keeps lowercasing independent of the default locale. Nothing is trimmed, so "
        // red" matches no prefix and no name, and yields black.
        val color = colorString.lowercase(Locale.US)
        val rgba = color.startsWith("rgba(")
        val rgb = color.startsWith("rgb(")
        val hsla = color.startsWith("hsla(")
        val hsl = color.startsWith("hsl(")
        // The prefixes exclude each other ("rgba(" and "rgb(" differ at the fourth character). The
        // flag tells the parser whether a fourth, alpha argument is expected and how many prefix
        // characters to skip.
        if (rgba || rgb) {
            return parseRgbFunction(colorString, rgba)
        }
        if (hsl || hsla) {
            return parseHslFunction(color, hsla)
        }
        return lookupNamedColor(color)
    }

    /**
     * Negative values give 0 and values over 255 give 255; anything else rounds, so 127.6 gives
     * 128. Math.round returns 0 for NaN, so a NaN channel also becomes 0.
     */
    private fun clampChannel(value: Float): Int {
        if (value < 0) return 0
        return if (value > 0xFF) 0xFF else Math.round(value)
    }

    /**
     * Returns RGB without an alpha byte; callers OR the alpha in. Hue wraps into [0,360), so -30
     * becomes 330, then scales to [0,6). Saturation and lightness are percentages clamped to
     * 0..100. Worked example: hsl(0,100,50) gives q=1 and p=0; red samples 2 and gets q, green
     * samples 0 and gets p, blue samples -2, which wraps to 4, and gets p, so the result is
     * 0xFF0000.
     */
    private fun hslToRgb(h: Float, s: Float, l: Float): Int {
        var hue = h
        hue %= 360.0f
        if (hue < 0.0f) hue += 360.0f
        hue /= 60.0f
        var sat = s / 100.0f
        if (sat < 0.0f) sat = 0.0f
        if (sat > 1.0f) sat = 1.0f
        var light = l / 100.0f
        if (light < 0.0f) light = 0.0f
        if (light > 1.0f) light = 1.0f
        // q and p are the upper and lower channel levels. With saturation 0 both equal the
        // lightness, so all three channels come out the same grey.
        val q = if (light <= 0.5f) light * (sat + 1.0f) else light + sat - light * sat
        val p = 2.0f * light - q
        var r = hueToChannel(p, q, hue + 2.0f)
        var g = hueToChannel(p, q, hue)
        var b = hueToChannel(p, q, hue - 2.0f)
        // Scaling uses 256, so a full channel of 1.0 reaches 256 and clampChannel caps it at 255;
        // a channel of 0.5 gives 128.
        r *= 256.0f
        g *= 256.0f
        b *= 256.0f
        val color = (clampChannel(r) shl 16) or (clampChannel(g) shl 8) or clampChannel(b)
        return color
    }

    /**
     * The input lies in [-2,8), so one wrap each way brings it into [0,6). The curve rises from p
     * to q over [0,1), holds q over [1,3), falls back to p over [3,4), then holds p. For example,
     * p=0, q=1 and h=3.5 give 0.5.
     */
    private fun hueToChannel(p: Float, q: Float, hue: Float): Float {
        var h = hue
        if (h < 0.0f) h += 6.0f
        if (h >= 6.0f) h -= 6.0f
        return when {
            h < 1.0f -> p + (q - p) * h
            h < 3.0f -> q
            h < 4.0f -> p + (q - p) * (4.0f - h)
            else -> p
        }
    }

    // Expands #RGBA digits to a full ARGB color
    private fun expandShortArgb(value: Int): Int {
        // Each nibble of 0xRGBA is copied into both halves of its byte, and alpha moves from the
        // low nibble to the top byte: #1234 gives raw 0x1234 and returns 0x44112233.
        val red = value and 0xF000
        val green = value and 0x0F00
        val blue = value and 0x00F0
        val alpha = value and 0x000F
        return (alpha shl 24) or (alpha shl 28) or (red shl 8) or (red shl 4) or (green shl 4) or green or blue or (blue shr 4)
    }

    /**
     * #RRGGBB parses to 0x00RRGGBB, and setting the top byte makes it opaque: #336699 gives
     * 0xFF336699.
     */
    private fun withOpaqueAlpha(value: Int): Int {
        return value or 0xFF000000.toInt()
    }

    // Expands #RGB digits to an opaque ARGB color
    private fun expandShortHex(value: Int): Int {
        // Each nibble of 0x0RGB is doubled into a byte and alpha is forced to 0xFF: #abc gives raw
        // 0xABC and returns 0xFFAABBCC.
        val red = value and 0x0F00
        val green = value and 0x00F0
        val blue = value and 0x000F
        return blue or (red shl 8) or (red shl 12) or 0xFF000000.toInt() or (green shl 8) or (green shl 4) or (blue shl 4)
    }

    private fun parseHexColor(hex: String): Int {
        // Parsing stops at the first non-hex character, so "#abcxyz" ends at index 4 and is read
        // as #abc. A null result, from no digits or a value above 32 bits, returns black.
        val parsed = HexDigitParser.parseHexDigits(hex, 1, hex.length)
        if (parsed != null) {
            // len is the end index of the digits after '#', i.e. one more than their count
            val (raw, len) = parsed
            // Because len is an end index, 4, 5, 7 and 9 mean 3, 4, 6 and 8 digits. Any other
            // count, such as #12345, returns black.
            return when (len) {
                4 -> expandShortHex(raw)
                5 -> expandShortArgb(raw)
                7 -> withOpaqueAlpha(raw)
                9 -> rotateAlphaChannel(raw)
                else -> 0xFF000000.toInt()
            }
        }
        return 0xFF000000.toInt()
    }

    private fun parseHslFunction(input: String, withAlpha: Boolean): Int {
        val argsString = input.substring(if (withAlpha) 5 else 4)
        val scanner = PathScanner(argsString)
        scanner.skipWhitespace()
        // Each later value is read by passing the previous one to nextFloat, and the code treats
        // NaN as a missing argument. The result of consumeChar('%') is ignored, so a missing '%'
        // does not fail the parse.
        var hue = scanner.readFloat()
        var sat = scanner.nextFloat(hue)
        if (!sat.isNaN()) scanner.consumeChar('%')
        var light = scanner.nextFloat(sat)
        if (!light.isNaN()) scanner.consumeChar('%')
        return if (withAlpha) {
            val alpha = scanner.nextFloat(light)
            scanner.skipWhitespace()
            // Alpha is a fraction scaled by 256 and clamped, so 0.5 gives 128 and 1 caps at 255.
            // The value must be followed, after whitespace, by ')', or the result is black.
            if (alpha.isNaN() || !scanner.consumeChar(')')) {
                return 0xFF000000.toInt()
            }
            val alphaChannel = clampChannel(alpha * 256) shl 24
            val rgb = hslToRgb(hue, sat, light)
            alphaChannel or rgb
        } else {
            scanner.skipWhitespace()
            // Only lightness, the last argument, is checked for NaN here; the result is forced
            // opaque.
            if (light.isNaN() || !scanner.consumeChar(')')) {
                return 0xFF000000.toInt()
            }
            val rgb = hslToRgb(hue, sat, light)
            0xFF000000.toInt() or rgb
        }
    }

    private fun parseRgbFunction(input: String, withAlpha: Boolean): Int {
        val argsString = input.substring(if (withAlpha) 5 else 4)
        val scanner = PathScanner(argsString)
        scanner.skipWhitespace()
        var red = scanner.readFloat()
        // A '%' sign scales a channel by 256/100, so 50% gives 128 and 100% gives 256, capped at
        // 255. Each channel can use '%' or not, independently of the others.
        if (!red.isNaN() && scanner.consumeChar('%')) {
            red = red * 256 / 100
        }
        var green = scanner.nextFloat(red)
        if (!green.isNaN() && scanner.consumeChar('%')) {
            green = green * 256 / 100
        }
        var blue = scanner.nextFloat(green)
        if (!blue.isNaN() && scanner.consumeChar('%')) {
            blue = blue * 256 / 100
        }
        return if (withAlpha) {
            val alpha = scanner.nextFloat(blue)
            scanner.skipWhitespace()
            // The same closing rule as hsla applies. The channels are then clamped and packed as
            // 0xAARRGGBB.
            if (alpha.isNaN() || !scanner.consumeChar(')')) {
                return 0xFF000000.toInt()
            }
            (clampChannel(alpha * 256) shl 24) or (clampChannel(red) shl 16) or (clampChannel(green) shl 8) or clampChannel(blue)
        } else {
            scanner.skipWhitespace()
            if (blue.isNaN() || !scanner.consumeChar(')')) {
                return 0xFF000000.toInt()
            }
            0xFF000000.toInt() or (clampChannel(red) shl 16) or (clampChannel(green) shl 8) or clampChannel(blue)
        }
    }

    private fun lookupNamedColor(name: String): Int {
        // The name must match exactly; "transparent" gives 0.
        return namedColors[name] ?: 0xFF000000.toInt()
    }

    // Moves the trailing alpha byte of an RRGGBBAA value to the front
    private fun rotateAlphaChannel(argb: Int): Int {
        // ushr 8 shifts RGB down without sign fill, and shl 24 moves AA to the top: #11223344
        // gives 0x44112233.
        return (argb ushr 8) or (argb shl 24)
    }
}
