/*
 * Gathers helpers exposed to Java as statics: dp conversion, color lookup, coroutine launching,
 * delayed main-thread posting, screen metrics and date strings. The background helpers all route
 * through launchOnIo and return the Job launched in ViewUtils.scope(). Screen-size queries try the
 * newest API first and fall back step by step to the system display metrics.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import app.listener.TaskRunnable
import com.mivelor.pdf.ui.activity.SplashActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import views.ViewUtils

object ScreenUtils {

    @JvmField
    val defaultFlag = 0

    @JvmField
    val value = defaultFlag

    init {
        listOf(
            "fcnt",
            "fujitsu",
            "google",
            "huawei",
            "kyocera",
            "lge",
            "motorola",
            "oppo",
            "tcl",
            "tinno",
            "samsung",
            "sharp",
            "sony",
            "xiaomi",
            "zte",
        )
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Truncates rather than rounds, so 10 dp at density 2.625 gives 26.25, returned as 26.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes r: Int) = ContextCompat.getColor(context, r)

    @JvmStatic
    fun launchOnMain(block: () -> Unit): Job = ViewUtils.scope().launch {
        block()
    }

    /**
     * Unlike launchOnMain, the block runs on the IO dispatcher, not the scope's own dispatcher.
     */
    @JvmStatic
    fun launchOnIo(block: () -> Unit): Job = ViewUtils.scope().launch {
        runOnIo(block)
    }

    /** Runs the block off the main thread, like launchOnIo. */
    @JvmStatic
    fun runInBackground(block: Function0<*>): Job = launchOnIo { block() }

    /**
     * Takes the same path as runInBackground, and whatever the block returns is discarded.
     */
    @JvmStatic
    fun runAsync(block: Function0<*>): Job = launchOnIo { block() }

    @JvmStatic
    fun runDelayed(ms: Long, block: Function0<*>) {
        // A new Handler on the main looper runs the block on the main thread after at least ms
        // milliseconds. No handle is returned, so the caller has nothing to remove the post with.
        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(2, block), ms)
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // On API 30 and up the current window bounds are used, and a non-positive height falls
        // through to the older display query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val h = wm.currentWindowMetrics.bounds.height()
            if (h > 0) return h
        }

        @Suppress("DEPRECATION")
        run {
            val size = Point()
            // getRealSize includes the system bar areas, so this is the full display height.
            wm.defaultDisplay.getRealSize(size)
            if (size.y > 0) return size.y
        }

        // This is the last resort, reached only when both queries above yield zero.
        return Resources.getSystem().displayMetrics.heightPixels
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // This uses the same three-step fallback as getScreenHeight, on the horizontal axis.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val w = wm.currentWindowMetrics.bounds.width()
            if (w > 0) return w
        }
        @Suppress("DEPRECATION")
        run {
            val size = Point()
            wm.defaultDisplay.getRealSize(size)
            if (size.x > 0) return size.x
        }
        return Resources.getSystem().displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenAspectRatio(context: SplashActivity): Float {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        @Suppress("DEPRECATION")
        run {
            val s = Point()
            // getSize, unlike getRealSize, can leave out system decoration areas. For example,
            // 1080 by 2340 gives 2340 / 1080 ≈ 2.167.
            wm.defaultDisplay.getSize(s)
            if (s.x > 0 && s.y > 0)
                return s.y.toFloat() / s.x.toFloat()
        }
        val d = Resources.getSystem().displayMetrics
        if (d.widthPixels > 0 && d.heightPixels > 0)
            return d.heightPixels.toFloat() / d.widthPixels.toFloat()
        // NaN means no size was found. Callers must test it with isNaN, since every ordinary
        // comparison with NaN is false.
        return Float.NaN
    }

    @JvmStatic
    fun getDateStamp(): String {
        val date = Date()
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. A new formatter per
        // call means no thread shares a SimpleDateFormat, which is not thread-safe.
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        return dateFormat.format(date)
    }

    /** Today as yyyy-MM-dd in local time, the form the rating dates are stored in. */
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())

}
