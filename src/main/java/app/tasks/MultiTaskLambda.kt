/*
 * Gathers unrelated actions behind one no-argument Kotlin function. invoke() dispatches on id: ids
 * 0 to 3 compute a value (registering an active file, fetching SavedStateHandlesVM, decoding an
 * image, reading a dialog margin), ids 4 to 11, 13 and 14 run runAction() and return Unit, and
 * every other id returns collectClasspath()'s list. collectClasspath returns target as a list,
 * maps a connection's peer certificates, or lists a class loader's roots, parsing each jar's zip
 * central directory into an ArchiveFileSystem. runAction covers in-app review requests, dismissing
 * dialogs, finishing activities and refreshing the recent files list.
 */
package app.tasks

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.base.BaseActivity
import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.mivelor.pdf.R
import com.mivelor.pdf.survey.WebFormActivity
import com.mivelor.pdf.ui.activity.AboutActivity
import androidx.appcompat.app.AlertDialog
import common.CentralDirectoryRecord
import common.ModelProvider
import okhttp3.Connection
import data.DatabaseManager
import decode.BitmapDecoder
import decode.DecodePaint
import decode.DecodeResult
import decode.ExceptionCatchingSource
import decode.ExifData
import decode.ExifInputStream
import decode.ExifMimeTypes
import decode.Mode
import decode.ResourceMetadata
import password.PasswordDialog
import androidx.exifinterface.media.ExifInterface
import model.FileSection
import dialog.GoToPageDialog
import io.ArchiveFileSystem
import okio.BufferedSource
import io.skipBytes
import io.PeekSource
import io.SourceInputStream
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import paths.PathUtils
import com.google.android.play.core.review.ReviewManagerFactory
import app.rating.IarListenerHolder
import app.rating.IarResultCallback
import app.rating.UsageEvent
import reader.OpenFailureLogger
import reader.OrientationApplier
import reader.ReaderAction
import ui.files.RecentFilesFragment
import app.ui.ScreenUtils
import shared.Kotlin
import size.Scale
import size.Size
import sources.Sources
import app.camera.Logger
import support.ReviewCompleteListener
import app.camera.ResultMonitor
import com.google.android.gms.tasks.TaskExecutors
import util.Dimensions
import viewmodel.Initializer
import viewmodel.InitializerFactory
import zip.ClassLoaderFileSystem
import zip.ZipEntries
import zip.ZipEntry

/**
 * id selects which action runs against target, and target is cast to the type that action expects.
 * A mismatched pair throws ClassCastException.
 */
class MultiTaskLambda(val id: Int, val target: Any?) :
    Lambda<Any?>(0), Function0<Any?> {

    /**
     * Only the else branch reads a class loader: 15 casts target to a list and 16 turns a TLS
     * handshake's peer certificates into a list.
     */
    fun collectClasspath(): List<*> =
        when (id) {
            // The list comes back exactly as target, with no element check.
            15 -> target as List<*>
            // This throws when the connection has no handshake. Each peer certificate is cast, so
            // a non-X509 certificate fails the whole list.
            16 -> ((target as Connection).handshake()!!.peerCertificates as Iterable<*>).map {
                it as X509Certificate
            }
            else -> {
                // getResources("") lists the class loader's root locations; only file: roots are
                // kept as plain directories, the rest are dropped here.
                val resourceFileSystem = target as ClassLoaderFileSystem
                val classLoader = resourceFileSystem.classLoader
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol == "file") {
                        // A directory root pairs the system file system with its path, so it is
                        // read straight from disk.
                        resourceFileSystem.systemFileSystem to PathUtils.toFilePath(File(url.toURI()))
                    } else {
                        null
                    }
                }
                // Jars are found through the manifests they contain; a URL that is not jar:file:
                // or has no '!' is skipped, and a failure parsing any one jar fails the whole
                // call.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    // substring(4, lastIndexOf("!")) removes the "jar:" prefix and the in-jar
                    // path, so "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes "file:/a/b.jar".
                    val zipPath = PathUtils.toFilePath(File(URI.create(urlString.substring(4, suffixStart))))
                    val systemFileSystem = resourceFileSystem.systemFileSystem
                    // use closes the file handle once the index is built or parsing throws; the
                    // handle itself is not passed to the new file system.
                    val zipFileSystem = systemFileSystem.openReadOnly(zipPath).use { fileHandle ->
                        // Scan backwards from the end for the end of central directory record.
                        var scanOffset = fileHandle.size() - 22
                        // Worked: a 10-byte file gives -12 and is rejected here, while a 22-byte
                        // file starts scanning at 0.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The backwards scan checks at most 65536 positions below the last
                        // possible start and never goes past the file start; a 100-byte file
                        // starts at 78 and stops at 0.
                        val stopOffset = max(scanOffset - 65536L, 0L)
                        var eocdSource: BufferedSource
                        // Each candidate offset opens a new buffered source. On a match the loop
                        // breaks with that source still open and positioned just after the
                        // signature, so the reads below continue from there.
                        do {
                            eocdSource = Sources.buffer(fileHandle.source(scanOffset))
                            // On a read error this source is closed before rethrowing, as no later
                            // close would reach it.
                            val found = try {
                                eocdSource.readIntLe() == 101010256
                            } catch (e: Throwable) {
                                eocdSource.close()
                                throw e
                            }
                            if (found) break
                            eocdSource.close()
                            // The position equal to stopOffset is still checked; only dropping
                            // below it throws, so 0 is the last position tried for small files.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        } while (true)

                        var record = try {
                            // Masking with 0xffff reads each 16-bit field unsigned, so a stored
                            // 0xFFFF becomes 65535, not -1.
                            val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                            val diskWithCentralDir = eocdSource.readShortLe().toInt() and 0xffff
                            val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                            val totalEntryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                            // Archives whose counts disagree or that use any disk other than 0 are
                            // rejected as spanned, not read partially.
                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                throw IOException("unsupported zip: spanned")
                            }
                            // These 4 bytes sit between the counts and the directory offset and
                            // are not read.
                            eocdSource.skip(4L)
                            // The mask reads the field as unsigned 32-bit, so a stored -1 becomes
                            // 4294967295 rather than a negative offset.
                            val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                            val commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
                            val eocdRecord = CentralDirectoryRecord(entryCount, centralDirectoryOffset, commentByteCount)
                            // The comment bytes are skipped only to consume the record. Its length
                            // is kept, and the zip64 record below reuses it.
                            eocdSource.skipBytes(commentByteCount)
                            eocdRecord
                        } finally {
                            eocdSource.close()
                        }

                        // A zip64 locator right before the record replaces its counts and offset.
                        val zip64LocatorOffset = scanOffset - 20
                        // The locator is read only when there is room for it before the record. It
                        // stays optional: a mismatched signature leaves the record from above
                        // unchanged.
                        if (zip64LocatorOffset > 0L) {
                            // Worked: a record at 1000 has its locator read from 980; a record at
                            // 20 or below never has one read.
                            Sources.buffer(fileHandle.source(zip64LocatorOffset)).use { locatorSource ->
                                if (locatorSource.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locatorSource.readIntLe()
                                    val zip64EocdOffset = locatorSource.readLongLe()
                                    // A disk count other than 1, or a nonzero central-directory
                                    // disk, is treated as spanned, the same as the 32-bit check.
                                    if (locatorSource.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Once the locator signature matches, the zip64 record is
                                    // required: a wrong signature there throws rather than keeping
                                    // the 32-bit values.
                                    Sources.buffer(fileHandle.source(zip64EocdOffset)).use { zip64Source ->
                                        val signature = zip64Source.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException("bad zip: expected " + ZipEntries.hex(101075792) +
                                                " but was " + ZipEntries.hex(signature))
                                        }
                                        // The 12 bytes skipped here and the 8 skipped below hold
                                        // fields this reader does not use.
                                        zip64Source.skip(12L)
                                        val diskNumber = zip64Source.readIntLe()
                                        val diskWithCentralDirStart = zip64Source.readIntLe()
                                        val entryCount = zip64Source.readLongLe()
                                        // The second 64-bit count must equal the first, the same
                                        // rule as for the 16-bit counts.
                                        if (entryCount != zip64Source.readLongLe() || diskNumber != 0 ||
                                            diskWithCentralDirStart != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Source.skip(8L)
                                        val centralDirectoryOffset = zip64Source.readLongLe()
                                        // The zip64 values replace the count and offset, but the
                                        // comment length still comes from the record above.
                                        record = CentralDirectoryRecord(entryCount, centralDirectoryOffset,
                                            record.commentByteCount)
                                    }
                                }
                            }
                        }

                        val entries = ArrayList<ZipEntry>()
                        // Entries are read in sequence from the final offset, whether it came from
                        // the 32-bit record or from zip64.
                        Sources.buffer(fileHandle.source(record.centralDirectoryOffset)).use { source ->
                            val entryCount = record.entryCount
                            var index = 0L
                            while (index < entryCount) {
                                val entry = ZipEntries.readEntry(source)
                                // One entry whose local header offset is not below the central
                                // directory fails the whole archive, not just that entry.
                                if (entry.offset >= record.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Every entry is parsed to advance the source, even when keepPath
                                // drops it, so the loop always runs entryCount times.
                                if (PathUtils.keepPath(entry.path)) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        // The file system gets the zip path, the system file system and an index
                        // of the kept entries, not the open handle.
                        ArchiveFileSystem(zipPath, systemFileSystem, ZipEntries.buildIndex(entries))
                    }
                    zipFileSystem to ClassLoaderFileSystem.ROOT
                }
                // Jar roots come before directory roots in the result, and each jar is mounted at
                // ROOT.
                jarRoots + fileRoots
            }
        }

    /**
     * Runs the side effect for ids 4 to 14 after casting target per id; through invoke, id 12
     * never arrives here.
     */
    fun runAction() {
        when (id) {
            4 -> {
                // A new holder per call; its resultListener receives the usage events below, and
                // the holder is handed to both review listeners.
                val iarListener: IarListenerHolder = IarListenerHolder()
                val activity = target as Activity

                // Nothing happens when the candidate date equals today. Otherwise today is
                // recorded as the request date before the count is checked.
                if (Kotlin.getString("lib_rating_candidate_date", null) != ScreenUtils.today()) {
                    Kotlin.putString("lib_iar_requested_date", ScreenUtils.today())
                    // At most 3 in-app review requests
                    if (Kotlin.getInt(0, "lib_iar_request_count") >= 3) {
                        // Worked: a stored count of 3 or more lands here, sets both flags and
                        // makes no request; counts 0, 1 and 2 go on and store 1, 2 and 3.
                        Kotlin.putBoolean("lib_rating_completed", true)
                        Kotlin.putBoolean("lib_is_iar_rated", true)
                    } else {
                        // Update the counter
                        try {
                            // A failure to update the counter is only logged. The review request
                            // still goes ahead.
                            Kotlin.putInt(Kotlin.getInt(0, "lib_iar_request_count") +
                                1, "lib_iar_request_count")
                        } catch (cause: Throwable) {
                            Logger.log(cause)
                        }

                        val handler = iarListener.resultListener
                        // The handler may be null; each report is skipped in that case.
                        handler?.handleAction(UsageEvent.IAR_REQUESTED)

                        // The activity manager is set on the monitor before the background task is
                        // given it.
                        val activityManager =
                            activity.getSystemService("activity") as ActivityManager
                        // This one monitor is handed to the background task, the 60 s reset, the
                        // complete listener and the failure listener.
                        val isDelayTimeout = ResultMonitor()
                        isDelayTimeout.activityManager = activityManager

                        try {
                            // Falls back to the activity itself when applicationContext is null.
                            val context: Context = activity.applicationContext ?: activity
                            // Creating the manager and starting the flow sit inside the try, so an
                            // Exception from either ends in the catch below.
                            val manager = ReviewManagerFactory.create(context)

                            // pending stops a second background task from starting while one is in
                            // flight. MultiTaskLambda(5, ...) clears it after 60000 ms (60 s) even if
                            // nothing else does.
                            if (!isDelayTimeout.pending) {
                                isDelayTimeout.pending = true
                                // The task runs on a pool thread, not the caller's;
                                // MultiTaskRunnable kind 26 receives the monitor.
                                Executors.newCachedThreadPool().execute(androidx.activity.MultiTaskRunnable(26, isDelayTimeout))
                                // Reset the pending flag after a timeout.
                                ScreenUtils.runDelayed(60000L, MultiTaskLambda(5, isDelayTimeout))
                            }

                            // The complete listener gets the manager, activity, monitor and
                            // holder; the failure listener is bound to the main-thread executor.
                            val flow = manager.requestReviewFlow()
                            flow.addOnCompleteListener(ReviewCompleteListener(manager, activity, isDelayTimeout, iarListener))
                            val listener = IarResultCallback(isDelayTimeout, iarListener, 0)
                            flow.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener)
                        } catch (e: Exception) {
                            // Clearing pending on failure lets the next call retry without waiting
                            // for the 60 s reset.
                            isDelayTimeout.pending = false
                            // As with the request report, nothing is reported when the holder has
                            // no listener.
                            handler?.handleAction(UsageEvent.IAR_ERROR)
                        }
                    }
                }
            }
            // This is the delayed reset scheduled above; it clears pending whether or not the
            // review flow has finished.
            5 -> (target as ResultMonitor).pending = false
            6 -> {
                val holder = target as GoToPageDialog
                // The dialog is read as nullable, so a holder without one is skipped, and
                // isShowing avoids dismissing one already closed.
                val dialog = holder.dialog as AlertDialog?
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            7 -> (target as app.pdflist.FileActionHandler).dismissDialog()
            8 -> {
                val checkbox = target as MaterialCheckBox
                // Toggles the box; setting isChecked also runs its checked-change listeners, as a
                // tap would.
                checkbox.isChecked = !checkbox.isChecked
            }
            9 -> {
                val holder = target as PasswordDialog
                val dialog = holder.dialog as AlertDialog?
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                // Failure logging and finishing the activity happen only when a prompt is
                // attached. The dialog is dismissed either way.
                val errorHandler = holder.host as OrientationApplier?
                if (errorHandler != null) {
                    Analytics.logEvent(AnalyticsEvent.CTA_FILE_OPEN_FAILURE,
                        OpenFailureLogger.abandonPassword)
                    Kotlin.logReaderAction(ReaderAction.ABANDON_PASSWORD)
                    // Finishing comes last, after the failure event and the abandon action are
                    // logged.
                    errorHandler.activity.finish()
                }
            }
            10 -> (target as WebFormActivity).finish()
            11 -> {
                val aboutActivity = target as AboutActivity

                // Any failure to start the viewer, such as no app handling VIEW, is ignored.
                try {
                    aboutActivity.startActivity(Intent("android.intent.action.VIEW",
                        Uri.parse("https://docs.example/user/doc/privacy.policy.html")))
                } catch (e: Exception) {
                }
            }
            13 -> (target as BaseActivity).finish()
            else -> {
                // Through invoke only id 14 reaches this branch; any id outside 4 to 13 passed to
                // runAction directly also lands here and needs a RecentFilesFragment target.
                val fragment = target as RecentFilesFragment
                fragment.adapter.items.clear()
                // The list is cleared first. The stored count of recent files then picks between
                // the empty state and the file list.
                if (DatabaseManager.countFiles(FileSection.RECENT) == 0) {
                    fragment.showEmptyState()
                } else {
                    fragment.showGroupedList()
                }
            }
        }
    }

    override fun invoke(): Any? =
        when (this.id) {
            0 -> {
                // Id 0 marks the file produced by target as active, keyed by absolute path, and
                // returns it; registering the same path twice throws.
                val file = (target as Lock).produceFile() as File
                // absolutePath does not resolve '..' or links, so "d/../f" and "f" count as
                // different files, while a relative and an absolute spelling of one path collide.
                val absolutePath: String = file.absolutePath

                // The check and the add share one lock, so two callers cannot both register the
                // same absolute path.
                synchronized(Lock.activeFilesLock) {
                    val activeFiles = Lock.activeFiles
                    if (activeFiles.contains(absolutePath)) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: $file." +
                                " You should either maintain your DataStore as a singleton" +
                                " or confirm that there is no two DataStore's active on the" +
                                " same file (by confirming that the scope is cancelled).")
                    }

                    activeFiles.add(absolutePath)
                }
                file
            }
            1 -> {
                // Id 1 looks up SavedStateHandlesVM on the owner through ModelProvider, using a
                // factory built from a single initializer for that class.
                val owner = target as androidx.lifecycle.ViewModelStoreOwner
                val initializers = ArrayList<Initializer>()
                initializers.add(Initializer(androidx.lifecycle.SavedStateHandlesVM::class.java))
                val factory = InitializerFactory(*initializers.toTypedArray())
                // The key string is fixed, so every call for one owner asks for the same entry.
                ModelProvider(owner, factory).get(androidx.lifecycle.SavedStateHandlesVM::class.java,
                    "androidx.lifecycle.internal.SavedStateHandlesVM") as androidx.lifecycle.SavedStateHandlesVM
            }
            2 -> {
                // Id 2 reads the source in up to three passes over one wrapped stream: a peeked
                // bounds pass, an optional peeked EXIF pass, then the full decode with sampling
                // and scaling options, followed by a flip or rotation redraw.
                val decoder = target as BitmapDecoder
                val options = BitmapFactory.Options()
                val imageSource = decoder.source
                // Read errors are captured on this wrapper and rethrown after each decode pass
                // instead of surfacing only as a bad result.
                val safeSource = ExceptionCatchingSource(imageSource.openSource())
                // All passes read through safeBufferedSource, so the wrapper records the errors of
                // each.
                val safeBufferedSource = Sources.buffer(safeSource)

                // Read only the bounds and MIME type first.
                options.inJustDecodeBounds = true
                // Both the bounds pass and the EXIF read go through PeekSource, so they consume
                // nothing, and the full decode below starts from the first byte.
                BitmapFactory.decodeStream(
                    SourceInputStream(Sources.buffer(PeekSource(safeBufferedSource)), 1), null, options)
                safeSource.exception?.let { throw it }
                options.inJustDecodeBounds = false
                // outMimeType may be null when the bounds pass cannot identify the image, and
                // RESPECT_PERFORMANCE then skips EXIF.
                val mimeType = options.outMimeType

                // RESPECT_ALL reads EXIF even when the MIME type is null or unlisted.
                val readExif = when (decoder.exifPolicy) {
                    Mode.RESPECT_PERFORMANCE ->
                        mimeType != null && ExifMimeTypes.supported.contains(mimeType)
                    Mode.IGNORE -> false
                    Mode.RESPECT_ALL -> true
                }

                val exifOrientation = if (readExif) {
                    // Read the image's EXIF data.
                    val exifInterface = ExifInterface(ExifInputStream(
                        SourceInputStream(Sources.buffer(PeekSource(safeBufferedSource)), 1)))
                    // An absent tag defaults to 1, which gives no flip and 0 degrees.
                    val orientation = exifInterface.getAttributeInt("Orientation", 1)
                    // Orientations 2, 4, 5 and 7 are mirrored. Rotation comes from a second read
                    // of the same tag, so 4 means flipped plus 180 degrees.
                    val isFlipped = (orientation == 2 ||
                        orientation == 7 ||
                        orientation == 4 ||
                        orientation == 5)
                    // Worked: 6 gives 90 degrees unflipped, 7 gives 90 flipped, and 8 gives 270
                    // unflipped.
                    val rotateDegrees = when (exifInterface.getAttributeInt("Orientation", 1)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(rotateDegrees, isFlipped)
                } else {
                    ExifData.NONE
                }
                // The EXIF read is checked on its own, so its read error surfaces before any
                // decode options are prepared.
                safeSource.exception?.let { throw it }

                // The decoded bitmap is never written to; the flip and rotation path draws into a
                // new bitmap instead.
                options.inMutable = false
                val requestOptions = decoder.options
                val colorSpace = requestOptions.colorSpace
                // Without a requested colour space the option keeps its default.
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                // Premultiplication follows the request instead of the option's default of true.
                options.inPremultiplied = requestOptions.premultipliedAlpha
                val requestedConfig = requestOptions.config
                val rotationDegrees = exifOrientation.rotationDegrees
                val isFlipped = exifOrientation.isFlipped
                // Flipped or rotated images are redrawn on a Canvas below, so an unset or HARDWARE
                // config is replaced with ARGB_8888 before decoding.
                val normalizedConfig =
                    if ((isFlipped || rotationDegrees > 0) &&
                        (requestedConfig == null || requestedConfig == Bitmap.Config.HARDWARE)
                    ) {
                        // Worked: a rotated JPEG requested as HARDWARE becomes ARGB_8888 here and,
                        // with allowRgb565, RGB_565 in the next step.
                        Bitmap.Config.ARGB_8888
                    } else {
                        requestedConfig
                    }
                // RGB_565 replaces ARGB_8888 only for JPEG and only when the request allows it.
                val finalConfig =
                    if (requestOptions.allowRgb565 && normalizedConfig == Bitmap.Config.ARGB_8888 &&
                        options.outMimeType == "image/jpeg"
                    ) {
                        Bitmap.Config.RGB_565
                    } else {
                        normalizedConfig
                    }
                // outConfig comes from the bounds pass. An RGBA_F16 source stays F16 unless
                // HARDWARE was chosen.
                options.inPreferredConfig =
                    if (options.outConfig == Bitmap.Config.RGBA_F16 &&
                        finalConfig != Bitmap.Config.HARDWARE
                    ) {
                        // Worked: an F16 source requested as RGB_565 still decodes as RGBA_F16,
                        // while a HARDWARE request wins.
                        Bitmap.Config.RGBA_F16
                    } else {
                        finalConfig
                    }
                // originalSize holds the source's metadata; only whether it is ResourceMetadata
                // matters below.
                val originalSize = imageSource.metadata()
                val context = requestOptions.context
                // context supplies the display density both for resource scaling and for the final
                // bitmap.
                val size = requestOptions.size
                // A resource decoded at its original size is scaled by density alone, from the
                // resource density to the display density, with no sampling.
                val isScaling = originalSize is ResourceMetadata && size == Size.ORIGINAL

                // A resource at original size takes this branch even when EXIF rotation applies;
                // the redraw below still rotates it.
                if (isScaling) {
                    // Set the target density and let BitmapFactory scale the image instead
                    // of using BitmapFactory.Options.inSampleSize.
                    options.inSampleSize = 1
                    options.inScaled = true
                    // Worked: a 160 dpi resource on a 480 dpi display decodes at three times its
                    // stored width and height.
                    val sourceDensity = (originalSize as ResourceMetadata).density
                    options.inDensity = sourceDensity
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth: Int
                    outWidth = options.outWidth
                    // Bounds come from the peeked pass; a non-positive width or height decodes
                    // unsampled and unscaled in the branches below.
                    if (outWidth > 0) {
                        val outHeight: Int
                        outHeight = options.outHeight
                        if (outHeight > 0) {
                            // Calculate the image's raw size.
                            val rawWidth =
                                if (rotationDegrees == 90 || rotationDegrees == 270) {
                                    outHeight
                                } else {
                                    outWidth
                                }
                            val rawHeight =
                                if (rotationDegrees == 90 || rotationDegrees == 270) {
                                    outWidth
                                } else {
                                    outHeight
                                }

                            // Calculate the target size.
                            val scale = requestOptions.scale
                            val dstWidth =
                                if (size == Size.ORIGINAL) {
                                    rawWidth
                                } else {
                                    Dimensions.toPx(size.width, scale)
                                }
                            val dstHeight =
                                if (size == Size.ORIGINAL) {
                                    rawHeight
                                } else {
                                    Dimensions.toPx(size.height, scale)
                                }

                            // Calculate the image's sample size.
                            val widthRatio = Integer.highestOneBit(rawWidth / dstWidth)
                            val heightRatio = Integer.highestOneBit(rawHeight / dstHeight)
                            var sampleSize =
                                when (scale) {
                                    Scale.FIT -> max(widthRatio, heightRatio)
                                    Scale.FILL -> min(widthRatio, heightRatio)
                                }
                            // A ratio is 0 when the target exceeds the raw size, so the sample
                            // size is clamped to 1.
                            if (sampleSize < 1) sampleSize = 1
                            // Because both ratios come from highestOneBit and the clamp gives 1,
                            // the sample size is always a power of two.
                            options.inSampleSize = sampleSize

                            // Calculate the image's current and target sizes.
                            val rawWidthAtSample = rawWidth / sampleSize.toDouble()
                            val rawHeightAtSample = rawHeight / sampleSize.toDouble()
                            val dstWidthAtSample: Double = dstWidth.toDouble()
                            val dstHeightAtSample: Double = dstHeight.toDouble()

                            // Calculate the scaling multiplier.
                            val multiplier: Double =
                                when (scale) {
                                    Scale.FIT -> {
                                        min(dstWidthAtSample / rawWidthAtSample,
                                            dstHeightAtSample / rawHeightAtSample)
                                    }
                                    Scale.FILL -> {
                                        max(dstWidthAtSample / rawWidthAtSample,
                                            dstHeightAtSample / rawHeightAtSample)
                                    }
                                }.let { if (requestOptions.allowInexactSize && it > 1.0) 1.0 else it }

                            // Update the options.
                            options.inScaled = multiplier != 1.0
                            // The multiplier was already capped at 1.0 when allowInexactSize is
                            // set, so small images are then never enlarged.
                            if (options.inScaled) {
                                if (multiplier > 1.0) {
                                    // Deriving both densities from Int.MAX_VALUE lets their
                                    // integer ratio carry the multiplier finely: 2.0 gives
                                    // 1073741824 against 2147483647.
                                    options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    // Worked: FILL's 0.67 sets inTargetDensity to about two thirds
                                    // of Int.MAX_VALUE against an inDensity of Int.MAX_VALUE.
                                    options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                                }
                            }
                        } else {
                            // Without positive bounds no size can be computed, so the image
                            // decodes unsampled and unscaled.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        // Reached when the width is not positive; the settings match the height
                        // case above.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // use closes the buffered source, and the wrapped source under it, after this last
                // read.
                var bitmap = safeBufferedSource.use { input ->
                    BitmapFactory.decodeStream(SourceInputStream(input, 1), null, options)
                }
                safeSource.exception?.let { throw it }
                // Read errors were rethrown just above, so reaching null here points at
                // undecodable data.
                if (bitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not" +
                            " decode the image data read from the input source (e.g. network, disk, or" +
                            " memory) as it's not encoded as a valid image format.")
                }
                // The bitmap always gets the display density, whichever density pair was used to
                // decode it.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || rotationDegrees > 0) {
                    // Apply a matrix transformation to handle any
                    // horizontal flipping and rotations using EXIF orientation.
                    val matrix = Matrix()

                    // Use the center of the image for any flipping / rotations.
                    val cx = bitmap.width / 2f
                    val cy = bitmap.height / 2f

                    if (isFlipped) {
                        // The flip is posted before the rotation, so orientation 7 mirrors first
                        // and then turns 90 degrees.
                        matrix.postScale(-1f, 1f, cx, cy)
                    }

                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), cx, cy)
                    }

                    // Calculate the number of pixels required for the flipped/rotated image.
                    val rect =
                        RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

                    matrix.mapRect(rect)
                    // Worked: a 400x300 bitmap turned 90 about (200, 150) maps to left 50, top
                    // -50, so the translate shifts it by (-50, 50) into the 300x400 output.
                    if (rect.left != 0f || rect.top != 0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }

                    // Create a new bitmap with the required number of configured pixels
                    // that we can apply the transformation to.
                    val rotatedWidth =
                        if (exifOrientation.rotationDegrees != 90 &&
                            exifOrientation.rotationDegrees != 270
                        ) {
                            bitmap.width
                        } else {
                            bitmap.height
                        }
                    val rotatedHeight =
                        if (exifOrientation.rotationDegrees != 90 &&
                            exifOrientation.rotationDegrees != 270
                        ) {
                            bitmap.height
                        } else {
                            bitmap.width
                        }
                    // Only 90 and 270 swap the sides; a null config falls back to ARGB_8888.
                    val outputBitmap =
                        Bitmap.createBitmap(rotatedWidth,
                            rotatedHeight,
                            bitmap.config ?: Bitmap.Config.ARGB_8888)

                    // Apply the matrix to the bitmap.
                    val canvas = Canvas(outputBitmap)
                    canvas.drawBitmap(bitmap, matrix, DecodePaint.paint)
                    // The source bitmap is recycled once drawn, so only outputBitmap may be used
                    // after this point.
                    bitmap.recycle()
                    bitmap = outputBitmap
                }
                // The drawable uses the context's resources, the same ones whose display density
                // was stamped on the bitmap.
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The result is marked as sampled whenever the decode used a sample size above 1
                // or density scaling.
                DecodeResult(drawable,
                    options.inSampleSize > 1 ||
                        options.inScaled)
            }
            // Id 3 returns the dialog's horizontal frame margin in whole pixels.
            3 -> (target as DialogContentLayout).resources
                .getDimensionPixelSize(R.dimen.md_dialog_frame_margin_horizontal)
            // These ids return Unit after running their action. Ids 15, 16 and any unlisted id, 12
            // included, go to collectClasspath.
            4, 5, 6, 7, 8, 9, 10, 11, 13, 14 -> {
                runAction()
                Unit
            }
            else -> collectClasspath()
        }
}
