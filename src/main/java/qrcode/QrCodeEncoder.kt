/*
 * Renders a string as a black-and-white QR code bitmap with ZXing. Set width, height and hints
 * first, then call encode or bitmap; both do the same thing.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws [content] as a QR code of [width] x [height] pixels, with the given encoding hints. */
class QrCodeEncoder(val content: String) {
    var width = 0
    var height = 0
    val hints = mutableMapOf<EncodeHintType, Any>()

    fun encode(): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        // The pixels are filled row by row: index i is column i % width and row i / width. For
        // example, in a 3-wide matrix, index 4 is column 1, row 1.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    fun bitmap(): Bitmap = encode()
}
