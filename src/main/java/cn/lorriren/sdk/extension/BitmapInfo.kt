/*
 * Carries a decoded image: its pixel bytes, width, height and bytes per row.
 */
package cn.lorriren.sdk.extension

class BitmapInfo {
    var buffer: ByteArray? = null
    var width: Int = 0
    var height: Int = 0
    var stride: Int = 0
}
