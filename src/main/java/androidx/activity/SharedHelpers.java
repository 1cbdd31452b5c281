/*
 * Stateless static helpers used across the app, grouped by kind: checks that let only null through
 * and otherwise throw ClassCastException, steps that fold a value into a running hash, string and
 * StringBuilder builders, a one-entry map and an unmodifiable copy, and iterators that each yield
 * one fixed coroutine service. Every method works only on its arguments and keeps nothing between
 * calls, so calls can come in any order.
 */
package androidx.activity;

import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.MeasurementEvent;
import com.mivelor.pdf.reader.ReaderActivity;

import reader.ReaderActionHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import kotlin.jvm.internal.Intrinsics;

import views.ViewUtils;

public abstract class SharedHelpers {
    /**
     * Throws ClassCastException for any non-null argument. Null passes silently.
     */
    public static void failCastUnlessNull(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Hash step (Integer.hashCode(value) + hash) * multiplier. For example, hashStep(3, 10, 31) gives (3
     * + 10) * 31 = 403. Overflow wraps silently.
     */
    public static int hashStep(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Adds the protobuf tag size of field number h1 to the three other sizes; the tag size depends
     * only on the field number. For example, field 1 takes a one-byte tag, so tagSizeSum(1, 2, 3,
     * 4) gives 1 + 2 + 3 + 4 = 10.
     */
    public static int tagSizeSum(int h1, int h2, int h3, int h4) {
        return androidx.datastore.preferences.protobuf.CodedOutputStream.computeTagSize(h1) + h2 + h3 + h4;
    }

    /**
     * Same hash step for a string. A null s throws NullPointerException.
     */
    public static int hashStep(String s, int hash, int multiplier) {
        return (hash + s.hashCode()) * multiplier;
    }

    /**
     * Mutates sb by appending the recycler view's exception label, then returns its whole content.
     */
    public static String recyclerViewLabel(RecyclerView rv, StringBuilder sb) {
        // Each part goes through string concatenation, so a null adapter or layout manager prints
        // as null instead of throwing. A null rv throws NullPointerException. The leading space
        // keeps the label apart from what sb already holds.
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    /**
     * The concat forms start from new StringBuilder(s), so a null first argument throws
     * NullPointerException. For example, concat("page ", 3) gives "page 3".
     */
    public static String concat(String s, int value) {
        return new StringBuilder(s).append(value).toString();
    }

    public static String concat(String s, int value, String s2) {
        return new StringBuilder(s).append(value).append(s2).toString();
    }

    public static String concat(String s, int value, String s2, int i) {
        return new StringBuilder(s).append(value).append(s2).append(i).toString();
    }

    public static String concat(String s, long value) {
        return new StringBuilder(s).append(value).toString();
    }

    /**
     * This uses plain + concatenation, so unlike the concat forms a null argument becomes the text
     * null: plus(null, "x") gives "nullx".
     */
    public static String plus(String a, String b) {
        return a + b;
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Both appendAll forms append to the caller's builder, so sb keeps the added text.
     */
    public static String appendAll(StringBuilder sb, int value, String s2) {
        sb.append(value);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendAll(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Appending to an empty builder turns a null initial into the text null, whereas the
     * three-argument form throws on a null first.
     */
    public static StringBuilder builderOf(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Returns a new mutable HashMap on each call, so callers may add further entries.
     */
    public static HashMap singletonHashMap(Class key, g8.a_2 value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Returns an iterator over one fixed service instance. A failure while building it is wrapped
     * in ServiceConfigurationError with the cause kept.
     */
    public static Iterator exceptionPreHandlers() {
        try {
            // Arrays.asList gives a fixed-size list, so remove on the returned iterator throws
            // UnsupportedOperationException.
            CoroutineExceptionHandler[] services = new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()};
            List list = Arrays.asList(services);
            return list.iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * Copies the map before wrapping, so later changes to the argument don't show through.
     */
    public static Map unmodifiableCopy(HashMap map) {
        // The copy is shallow: keys and values are shared with the argument. A null map throws
        // NullPointerException.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void failCastUnlessNull(Parcelable p) {
        if (p != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Like failCastUnlessNull(Object): only a null argument passes.
     */
    public static void failCastUnlessNull(View v) {
        if (v != null) {
            throw new ClassCastException();
        }
    }

    /**
     * target is only passed to Intrinsics.checkNotNullExpressionValue with id. The click handler is set on holder.
     */
    public static void bindReaderAction(LinearLayout target, String id, ReaderActivity activity, int action, LinearLayout holder) {
        // A null target makes checkNotNullExpressionValue throw NullPointerException naming id, so
        // the click handler is never set in that case.
        Intrinsics.checkNotNullExpressionValue(target, id);
        ViewUtils.setOnClick(holder, new ReaderActionHandler(activity, action));
    }

    public static void failCastUnlessNull(MeasurementEvent event) {
        if (event != null) {
            throw new ClassCastException();
        }
    }

    public static void failCastUnlessNull(CoroutineContext.Element handler) {
        if (handler != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Always throws, whatever the argument.
     */
    public static void failCast(Object o) {
        throw new ClassCastException();
    }

    public static void failCastUnlessNull(v4.a_2 listener) {
        if (listener != null) {
            throw new ClassCastException();
        }
    }

    /**
     * This two-string form has the same null rule as the other concat forms.
     */
    public static String concat(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    /**
     * Same as exceptionPreHandlers with a different single service. Failures are wrapped in
     * ServiceConfigurationError.
     */
    public static Iterator mainDispatcherFactories() {
        try {
            MainDispatcherFactory[] services = new MainDispatcherFactory[]{new AndroidDispatcherFactory()};

            List list = Arrays.asList(services);
            return list.iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}
