package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.reader.ReaderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Static helpers called under this short name: Kotlin library calls, each handed on to the
 * Kotlin standard library or kotlinx.coroutines, and the app's own file helpers (its PDF folder,
 * unique file names, the reader intent).
 */
public final class d_2 {

    /** Launches the block in the scope; context and start are the defaults (the mask says so). */
    public static Job M(CoroutineScope scope, Object context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static <T> List<T> O(T[] elements) { return ArraysKt.asList(elements); }

    public static <T> List<T> N(T element) { return CollectionsKt.listOf(element); }

    public static <T> ArrayList<T> S(T[] elements) { return CollectionsKt.arrayListOf(elements); }

    public static int B(List<?> list) { return CollectionsKt.getLastIndex(list); }

    public static void Z() { CollectionsKt.throwIndexOverflow(); }

    public static int X(float value) { return MathKt.roundToInt(value); }

    public static int W(double value) { return MathKt.roundToInt(value); }

    public static Executor u() { return CameraXExecutors.directExecutor(); }

    public static Drawable z(Context context, int resId) { return AppCompatResources.getDrawable(context, resId); }

    /** The folder the app keeps the PDFs it makes (scans, downloads, copies); made if missing. */
    public static File D() {
        Context context = ReaderApp.instance;
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), "PDF");
        I(folder);
        return folder;
    }

    /** Makes the folder and its parents if they are missing. */
    public static void I(File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /** The file itself when free, else the first free "name (n).ext" beside it. */
    public static File y(File file) {
        if (!file.exists()) {
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File candidate;
        int n = 1;
        do {
            candidate = new File(file.getParentFile(), base + " (" + n++ + ")" + extension);
        } while (candidate.exists());
        return candidate;
    }

    /** The intent that opens the file in the reader; null when the file is gone. */
    public static Intent J(PdfFile file) {
        if (!new File(file.getPath()).exists()) {
            return null;
        }
        Intent intent = new Intent(ReaderApp.instance, ReaderActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(new File(file.getPath())));
        return intent;
    }

    /** The time a file row shows: when the file was last modified. */
    public static long a0(PdfFile file) {
        return file.getModify();
    }

    /**
     * Shares the file: an ACTION_SEND chooser with a content Uri from the app's FileProvider
     * (authority package + ".fileprovider"), readable by the app that receives it.
     */
    public static void Y(PdfFile file, android.app.Activity activity) {
        Uri uri = androidx.core.content.FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(file.getPath()));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/pdf");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(com.mivelor.pdf.R.string.label_share)));
    }
}
