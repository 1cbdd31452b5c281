/*
 * Packs a value, a kind code and an owner into a Runnable whose run swaps the scanner's crop view
 * for the cropped page and wires saving and filtering to it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.mivelor.pdf.scanner.ScanActivity;

import databinding.ActivityScanBinding;
import scanner.ShareAction;
import scanner.ui.FilterPicker;
import views.ViewUtils;

/**
 * Work handed to the main thread. Kind 9 enters the scanner's filter stage with the cropped page:
 * the page replaces the crop view, the name row and the save button show, and the panel shows
 * the filter strip.
 */
public final class UiTask implements Runnable {
    public final Object value;
    public final int kind;
    public final Object owner;

    public UiTask(Object value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Owner must be a ScanActivity and value a Bitmap, or these casts throw
        // ClassCastException.
        ScanActivity activity = (ScanActivity) owner;
        Bitmap page = (Bitmap) value;
        ActivityScanBinding binding = activity.binding;
        activity.hideSpinner();
        ViewUtils.hide(binding.scannerLocateView);
        // The result view gets its bitmap before it is made visible, so it shows with the page
        // already set.
        binding.scannerResultView.setImageBitmap(page);
        ViewUtils.show(binding.scannerResultView);
        binding.scannerHeaderEditLayout.setVisibility(View.VISIBLE);
        ViewUtils.show(binding.scannerHeaderSaveButton);
        ViewUtils.setOnClick(binding.scannerHeaderSaveButton, new ShareAction(activity, 1));
        // The panel and the picker receive the same page reference.
        activity.getPanel().showFiltersMode(page, new FilterPicker(activity, page));
    }
}
