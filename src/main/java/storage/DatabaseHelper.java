/*
 * Passes the fixed file name to the open helper, so a helper built from any Context opens the same
 * database file.
 */
package storage;

import android.content.Context;

import com.mivelor.pdf.data.model.DaoMaster;

/** Opens the app's database file; a new file gets the tables of the current schema. */
public final class DatabaseHelper extends DaoMaster.OpenHelper {
    public static final String DATABASE_NAME = "pdf_reader.db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME);
    }
}
