package binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a view of a binding by id, handed on to androidx.viewbinding.ViewBindings. */
public final class ViewFinder {

    public static <T extends View> T findView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
