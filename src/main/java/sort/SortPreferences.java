/*
 * Reads the stored sort choice back into a SortOrder and turns it into a PdfFile comparator;
 * getComparator reads the preference on every call, so a changed choice applies to the next sort.
 */
package sort;

import com.mivelor.pdf.data.model.PdfFile;

import java.util.Comparator;

import model.SortOrder;

import util.AppUtils;

/** The file list's order, kept under app_list_sort_type as the SortOrder's name. */
public final class SortPreferences {

    /** The stored order; TIME when none is stored or the stored name matches no order. */
    public static SortOrder getSortOrder() {
        // A null default lets an absent key fall through the loop, since no name equals null.
        String name = AppUtils.getString("app_list_sort_type", null);
        for (SortOrder order : SortOrder.values()) {
            if (order.name().equals(name)) {
                return order;
            }
        }
        return SortOrder.TIME;
    }

    /** Newest modified first for TIME, by name ignoring case for NAME. */
    public static Comparator<PdfFile> getComparator() {
        if (getSortOrder() == SortOrder.NAME) {
            return (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        }
        // Arguments are swapped so larger modify values come first; e.g. 200 sorts before 100.
        return (a, b) -> Long.compare(b.getModify(), a.getModify());
    }
}
