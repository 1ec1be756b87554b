/*
 * Turns a QR code or a laid-out view into a bitmap, and saves a bitmap as a PNG through
 * MediaStore, so the image lands in the shared image collection without a file path.
 */
package com.evtanex.nova.data

import android.content.*
import android.graphics.*
import android.os.*
import android.provider.MediaStore
import android.view.View
import com.evtanex.nova.domain.entity.QRCode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.*

fun QRCode.toBitmap(size: Int = 512): Bitmap {
    val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
    // The index is row-major: x = it % size and y = it / size. With size 512, pixel 513 reads
    // matrix cell (1, 1).
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/** Draws the view, at its laid-out size, into a new bitmap. */
fun generateBitmap(view: View): Bitmap =
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

/** Adds the bitmap to the shared Pictures album as a PNG. */
suspend fun saveBitmapToSystemAlbum(context: Context, bitmap: Bitmap) = withContext(Dispatchers.IO) {
    val values = ContentValues().apply {
        // The timestamp gives each saved file a distinct name.
        put(MediaStore.Images.Media.DISPLAY_NAME, "nova_${System.currentTimeMillis()}.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // RELATIVE_PATH exists only from API 29; older systems file the image wherever the
        // collection puts it by default.
        if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val resolver = context.contentResolver
    // insert may return null, in which case the !! throws and nothing is written.
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    // PNG is lossless, so the quality value 100 has no effect.
    resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
