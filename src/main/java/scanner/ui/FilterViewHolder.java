/*
 * Filter tile holder whose thumbnail and filter fields let FilterAdapter skip re-rendering an
 * unchanged tile.
 */
package scanner.ui;

import android.graphics.Bitmap;
import android.view.View;

import adapters.BaseViewHolder;

public final class FilterViewHolder extends BaseViewHolder {
    public Bitmap thumbnail;
    public ImageFilter filter;

    public FilterViewHolder(View view) {
        super(view);
    }
}
