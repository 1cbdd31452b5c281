// Stand-in for the Coil image-loader decode internals that MultiTaskLambda's copied bitmap decoder
// names (Coil is not in the build): the decoder's inputs, the EXIF helpers and the result.
package decode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.Paint
import android.graphics.drawable.Drawable
import java.io.FilterInputStream
import java.io.InputStream
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import size.Scale
import size.Size

/** What to decode: a source that can be opened and what is known about it. */
class ImageSource(private val open: () -> Source, private val metadata: Any? = null) {
    fun openSource(): Source = open()
    fun metadata(): Any? = metadata
}

/** The request's decoding options. */
class DecodeOptions(
    val context: Context,
    val size: Size = Size.ORIGINAL,
    val scale: Scale = Scale.FIT,
    val config: Bitmap.Config? = Bitmap.Config.ARGB_8888,
    val colorSpace: ColorSpace? = null,
    val premultipliedAlpha: Boolean = true,
    val allowRgb565: Boolean = false,
    val allowInexactSize: Boolean = false,
)

/** Whether the EXIF orientation is read: never, for the formats that have it, or always. */
enum class Mode { IGNORE, RESPECT_PERFORMANCE, RESPECT_ALL }

class BitmapDecoder(val source: ImageSource, val options: DecodeOptions, val exifPolicy: Mode = Mode.RESPECT_PERFORMANCE)

class DecodeResult(val drawable: Drawable, val isSampled: Boolean)

/** A drawable resource's density. */
class ResourceMetadata(val density: Int)

class ExifData(val rotationDegrees: Int, val isFlipped: Boolean) {
    companion object {
        @JvmField val NONE = ExifData(0, false)
    }
}

object ExifMimeTypes {
    val supported = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}

object DecodePaint {
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
}

/** Keeps a read failure instead of letting the platform decoder swallow it. */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {
    var exception: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long = try {
        super.read(sink, byteCount)
    } catch (e: Exception) {
        exception = e
        throw e
    }
}

/** Reports a large available() so the EXIF reader reads the whole header. */
class ExifInputStream(input: InputStream) : FilterInputStream(input) {
    override fun available(): Int = 1024 * 1024 * 1024
}
