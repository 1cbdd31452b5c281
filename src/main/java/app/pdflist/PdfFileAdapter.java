/*
 * Drives a RecyclerView list of PDF files, group titles and bottom loader rows, all kept together
 * in one copy-on-write list. getItemViewType maps each item's class to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills PDF rows with name,
 * date, size, icon or stored thumbnail, and a four-entry menu built through ViewBundle. Every
 * click and menu action gets the listener field as it stands at bind time. addItem, removeItem,
 * updateItem and setItems change the list and then send the matching RecyclerView notification,
 * and findPosition locates a PDF by its id.
 */
package app.pdflist;

import app.files.PdfFiles;

import app.files.FileUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.R;
import com.mivelor.pdf.data.model.PdfFile;

import app.crash.CrashlyticsWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.exifinterface.media.ExifInterface;

import util.AppUtils;
import util.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import core.AppHolder;

import views.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import widgets.ViewBundle;

import sort.SortPreferences;

/**
 * Each item must be a PdfFile, GroupHead or FileListItem. Any other class maps to view type 0,
 * which onCreateViewHolder rejects.
 */
public final class PdfFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these three values and onCreateViewHolder accepts them; 0 is left
     * for positions out of range and for unknown classes.
     */
    public static final int VIEW_GROUP_HEAD = 21;
    public static final int VIEW_LOADER = 31;
    public static final int VIEW_PDF_FILE = 11;
    /**
     * A mixed list of PdfFile, GroupHead and FileListItem objects. Iteration in findPosition and
     * addItem walks a snapshot, so a change made during the loop is not seen by it.
     */
    public final CopyOnWriteArrayList items = new CopyOnWriteArrayList();
    /**
     * Read again on every bind, so a row keeps whichever listener was set when it was last bound.
     */
    public FileActionListener listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A stale position yields 0, which onCreateViewHolder would reject if asked to create a
        // view for it.
        if (position < 0 || position >= this.items.size()) {
            return 0;
        }
        Object item = this.items.get(position);
        if (item instanceof PdfFile) {
            return VIEW_PDF_FILE;
        }
        if (item instanceof GroupHead) {
            return VIEW_GROUP_HEAD;
        }
        return item instanceof FileListItem ? VIEW_LOADER : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs every holder created by onCreateViewHolder to be an ItemHolder, as
        // PdfFileHolder, GroupHeadHolder and LoaderHolder are cast from it.
        ItemHolder itemHolder = (ItemHolder) holder;
        // A position at or past the end binds nothing, and the holder keeps whatever it showed
        // before.
        if (position < this.items.size()) {
            Object item = this.items.get(position);
            if (item instanceof PdfFile) {
                PdfFileHolder pdfHolder = (PdfFileHolder) itemHolder;
                PdfFile pdfFile = (PdfFile) item;
                // The listener is captured once here and given to each action object built below.
                FileActionListener callback = this.listener;
                Intrinsics.checkNotNullParameter(pdfFile, "pdf");
                String path = pdfFile.getPath();
                ((TextView) pdfHolder.findView(R.id.pdf_name)).setText(pdfFile.getName());
                TextView timeView = (TextView) pdfHolder.findView(R.id.pdf_time);
                long time = PdfFiles.rowTime(pdfFile);
                // The row date comes from PdfFiles.rowTime, shown as two-digit day, short month
                // name and four-digit year.
                timeView.setText(CommonUtils.formatDate("dd MMM, yyyy", new Date(time)));
                ((TextView) pdfHolder.findView(R.id.pdf_size)).setText(AppUtils.formatSize(pdfFile.getSize()));
                View removableView = pdfHolder.findView(R.id.pdf_removable);
                // A PdfFile with a null path throws here, before the removable marker and the menu
                // are set up.
                Intrinsics.checkNotNull(path);
                ViewUtils.setVisible(removableView, FileUtils.isOutsideAppStorage(path));
                ViewUtils.setOnClick(pdfHolder.findView(R.id.pdf_card), new PdfClickAction(callback, pdfFile, position, 0));
                ImageView defaultPic = (ImageView) pdfHolder.findView(R.id.pdf_default_pic);
                // The default icon is shown and the thumbnail hidden first, so a recycled holder
                // never keeps the previous row's thumbnail when this row has none.
                ViewUtils.show(defaultPic);
                int picRes;
                try {
                    // column1 holds a flag as text: "true" in any letter case selects the lock
                    // icon, and anything else, null included, selects the plain file icon.
                    picRes = Boolean.parseBoolean(pdfFile.getColumn1()) ? R.drawable.pic_pdf_lock : R.drawable.pic_pdf_file;
                } catch (Exception unused) {
                    picRes = R.drawable.pic_pdf_file;
                }
                defaultPic.setImageResource(picRes);
                ImageView thumbnail = (ImageView) pdfHolder.findView(R.id.pdf_thumbnail);
                ViewUtils.hide(thumbnail);
                String key = ViewUtils.pathKey(path);
                // The thumbnail file path is read from the reader_config preferences under
                // key_thumbnail_ plus the key from ViewUtils.pathKey; a null key or a missing
                // entry leaves the default icon.
                String thumbnailPath = key == null ? null : AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE).getString("key_thumbnail_".concat(key), null);
                if (thumbnailPath != null) {
                    File file = new File(thumbnailPath);
                    Bitmap bitmap = null;
                    try {
                        // The EXIF orientation picks the rotation angle, so an image tagged
                        // ORIENTATION_ROTATE_90 is drawn with a 90 degree matrix.
                        int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // Any orientation other than the three rotations leaves the image unrotated.
                        float degrees = orientation != ExifInterface.ORIENTATION_ROTATE_180 ? orientation != ExifInterface.ORIENTATION_ROTATE_90 ? orientation != ExifInterface.ORIENTATION_ROTATE_270 ? 0.0f : 270.0f : 90.0f : 180.0f;
                        Matrix matrix = new Matrix();
                        matrix.postRotate(degrees);
                        Bitmap decoded;
                        // try-with-resources closes the stream even when decoding throws.
                        try (FileInputStream in = new FileInputStream(file)) {
                            decoded = BitmapFactory.decodeStream(in, null, null);
                        }
                        // decodeStream returns null for data it cannot decode; bitmap then stays
                        // null and the default icon remains.
                        if (decoded != null) {
                            // The rotated copy is made with filtering; for 90 or 270 degrees its
                            // width and height are swapped compared with the decoded image.
                            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                        }
                    } catch (Exception e) {
                        // A failure in EXIF reading, file access or decoding is recorded, and the
                        // row keeps the default icon.
                        CrashlyticsWrapper.getInstance().recordException(e);
                    }
                    if (bitmap != null) {
                        ViewUtils.hide(defaultPic);
                        ViewUtils.show(thumbnail);
                        thumbnail.setImageBitmap(bitmap);
                    }
                }
                // Files outside app storage, but not inside the app's own external dirs
                boolean restricted = false;
                if (FileUtils.isOutsideAppStorage(path)) {
                    restricted = true;
                    // getExternalFilesDirs can hold null entries for volumes that are not
                    // available, and those entries are skipped.
                    File[] externalFilesDirs = AppHolder.getApp().getApplicationContext().getExternalFilesDirs(null);
                    Intrinsics.checkNotNullExpressionValue(externalFilesDirs, "getExternalFilesDirs(...)");
                    for (File dir : externalFilesDirs) {
                        if (dir != null) {
                            String absolutePath = dir.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            // The prefix test ignores case, so a path that differs from an app
                            // directory only in letter case still counts as inside it.
                            if (StringsKt.startsWith(path, absolutePath, true)) {
                                restricted = false;
                                break;
                            }
                        }
                    }
                }
                View menuView = pdfHolder.findView(R.id.pdf_menu);
                Context context = menuView.getContext();
                Intrinsics.checkNotNull(context);
                ViewBundle menu = new ViewBundle(context, 8);
                menu.actionView = menuView;
                String deleteLabel = context.getString(R.string.label_delete);
                Intrinsics.checkNotNull(deleteLabel);
                // restricted goes both into the delete and rename actions and into addItem, so
                // both entries depend on the storage check above.
                PdfMenuAction deleteAction = new PdfMenuAction(restricted, context, callback, pdfFile, position, 0);
                ViewBundle.addItem(menu, deleteLabel, R.drawable.ic_delete, deleteAction, false, restricted, 40);
                String renameLabel = context.getString(R.string.label_rename);
                Intrinsics.checkNotNull(renameLabel);
                ViewBundle.addItem(menu, renameLabel, R.drawable.ic_rename, new PdfMenuAction(restricted, context, callback, pdfFile, position, 1), false, restricted, 40);
                String detailLabel = context.getString(R.string.label_detail);
                Intrinsics.checkNotNullExpressionValue(detailLabel, "getString(...)");
                // Detail and share reuse PdfClickAction; the trailing number tells the card tap
                // (0), detail (1) and share (2) apart within that class.
                ViewBundle.addItem(menu, detailLabel, R.drawable.ic_detail, new PdfClickAction(callback, pdfFile, position, 1), false, false, 56);
                String shareLabel = context.getString(R.string.label_share);
                Intrinsics.checkNotNullExpressionValue(shareLabel, "getString(...)");
                ViewBundle.addItem(menu, shareLabel, R.drawable.ic_share, new PdfClickAction(callback, pdfFile, position, 2), false, false, 56);
                // build runs only after all four entries have been added.
                menu.build();
                return;
            }
            if (item instanceof GroupHead) {
                GroupHeadHolder headHolder = (GroupHeadHolder) itemHolder;
                GroupHead groupHead = (GroupHead) item;
                Intrinsics.checkNotNullParameter(groupHead, "head");
                ((TextView) headHolder.findView(R.id.group_title)).setText(groupHead.title);
                return;
            }
            // Loader rows carry no data, so they show their layout as inflated.
            if (item instanceof FileListItem) {
                LoaderHolder loaderHolder = (LoaderHolder) itemHolder;
                FileListItem fileListItem = (FileListItem) item;
                Intrinsics.checkNotNullParameter(fileListItem, "head");
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_PDF_FILE) {
            View pdfView = inflater.inflate(R.layout.recycler_pdf_file, parent, false);
            Intrinsics.checkNotNull(pdfView);
            return new PdfFileHolder(pdfView);
        }
        if (viewType == VIEW_GROUP_HEAD) {
            View headView = inflater.inflate(R.layout.recycler_group_head, parent, false);
            Intrinsics.checkNotNull(headView);
            return new GroupHeadHolder(headView);
        }
        // Any other type, including the 0 from getItemViewType, throws here.
        if (viewType != VIEW_LOADER) {
            throw new IllegalArgumentException(androidx.activity.SharedHelpers.concat("unknown view type ", viewType));
        }
        View loaderView = inflater.inflate(R.layout.recycler_bottom_loader, parent, false);
        Intrinsics.checkNotNull(loaderView);
        return new LoaderHolder(loaderView);
    }

    /**
     * Inserts a PDF at its sorted position: it copies the items, adds the new one, sorts the copy
     * with the comparator from SortPreferences and inserts at the new item's index. An item that
     * is already present by equals is ignored. If the list holds any group head or loader, nothing
     * is inserted. Example: items [A, C] sorted by name, adding B sorts the copy to [A, B, C], so
     * B goes in at index 1 and notifyItemInserted(1) fires.
     */
    public final void addItem(PdfFile pdfFile) {
        Intrinsics.checkNotNullParameter(pdfFile, "item");
        if (this.items.contains(pdfFile)) {
            this.items.indexOf(pdfFile);
            return;
        }
        try {
            ArrayList sorted = new ArrayList();
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (!(next instanceof PdfFile)) {
                    return;
                } else {
                    sorted.add(next);
                }
            }
            sorted.add(pdfFile);
            CollectionsKt.sortWith(sorted, SortPreferences.getComparator());
            int index = sorted.indexOf(pdfFile);
            this.items.add(index, pdfFile);
            notifyItemInserted(index);
        } catch (Exception e) {
            CrashlyticsWrapper.getInstance().recordException(e);
        }
    }

    /**
     * Removes the first PdfFile whose id matches the argument's id; when no row matches, the list
     * and the view are left alone.
     */
    public final void removeItem(PdfFile pdfFile) {
        Intrinsics.checkNotNullParameter(pdfFile, "item");
        int position = findPosition(pdfFile);
        if (position > -1) {
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The list passed in is copied into items, so later changes to it do not reach the adapter.
     */
    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Items are replaced before the refresh, so a failure in the refresh leaves the new contents in
        // place.
        this.items.clear();
        this.items.addAll(list);
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            CrashlyticsWrapper.getInstance().recordException(e);
        }
    }

    /**
     * Replaces the row that has the same id, or falls back to addItem when no row has it, so
     * updating an unknown file inserts it in sorted order.
     */
    public final void updateItem(PdfFile pdfFile) {
        Intrinsics.checkNotNullParameter(pdfFile, "item");
        int position = findPosition(pdfFile);
        if (position > -1) {
            this.items.set(position, pdfFile);
            notifyItemChanged(position);
        } else {
            addItem(pdfFile);
        }
    }

    /**
     * Scans linearly and returns the index of the first PdfFile whose id equals the argument's id,
     * or -1 if none matches. Group heads and loaders are skipped but still counted. Example: for
     * [GroupHead, P1, P2], searching P2's id returns 2.
     */
    public final int findPosition(PdfFile pdfFile) {
        Iterator it = this.items.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // index turns negative only after Integer.MAX_VALUE elements, and then
            // throwIndexOverflow throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if ((next instanceof PdfFile) && Intrinsics.areEqual(((PdfFile) next).getId(), pdfFile.getId())) {
                return index;
            }
            index = nextIndex;
        }
        return -1;
    }
}
