/*
 * A base for fragments that build their view through a two-argument onCreateView and take part in
 * the default event bus. The framework's three-argument onCreateView is final here. It first fills
 * spacing from resources, then defers to the subclass, which is expected to assign rootView so
 * that findView works. Registration happens in onCreate and ends in onDestroy, and every onResume,
 * including the first, calls updateAppCards.
 */
package base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivelor.pdf.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * A Home tab. Subclasses inflate rootView in onCreateView(inflater, container) and look their
 * views up with findView; their @Subscribe methods get bus events while the fragment exists.
 */
public abstract class BaseFragment extends Fragment {
    /** Request code of the screens the tabs open; none waits for a result. */
    public static final int requestCode = 0;

    public View rootView;
    public boolean dataLoaded;
    /** Space between list rows, default_margin in pixels. */
    public int spacing;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // spacing is set before the subclass builds its view, so list decorations made there can
        // read it. getDimension returns a float that the cast truncates; for example, 16.6 px
        // becomes 16.
        this.spacing = (int) getResources().getDimension(R.dimen.default_margin);
        return onCreateView(inflater, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // EventBus throws when the class has no @Subscribe method; catching the exception lets
            // such tabs run unregistered.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // A tab without @Subscribe methods has nothing to receive.
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Apps may be installed or removed while the tab is away, so its cards update on return. */
    @Override
    public void onResume() {
        super.onResume();
        updateAppCards();
    }

    /**
     * Valid only after the subclass has assigned rootView; before that, the call throws
     * NullPointerException.
     */
    public final View findView(int id) {
        return this.rootView.findViewById(id);
    }

    public final void openActivity(Bundle extras, Class<?> activityClass) {
        Intent intent = new Intent(requireContext(), activityClass);
        // Null extras start the screen with a bare intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** A tab with a toolbar of its own sets it up here; the base has none. */
    public void initToolbar() {
    }

    /** A tab with cards for other apps shows the ones installed here; the base has none. */
    public void updateAppCards() {
    }
}
