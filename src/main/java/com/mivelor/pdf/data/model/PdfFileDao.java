/*
 * Maps PdfFile objects to rows of the PDF_FILE table for greenDAO. Properties gives each of the
 * sixteen columns an ordinal, and createTable and dropTable manage the table. bindValues writes an
 * entity into an insert or update statement, while readKey and the two readEntity methods read a
 * row back from a cursor starting at a column offset. Each property's ordinal fixes its SQL column
 * position, its bind index minus one and its cursor offset, so these parts must change together.
 */
package com.mivelor.pdf.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class PdfFileDao extends AbstractDao<PdfFile, Long> {

    public static final String TABLENAME = "PDF_FILE";

    /**
     * For example Path has ordinal 2: it is the third column in createTable, is bound at index 3
     * and is read from offset + 2.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key; its type is Long, so a null id can stand for
         * a row not yet inserted.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Path = new Property(2, String.class, "path", false, "PATH");
        public static final Property Origin = new Property(3, String.class, "origin", false, "ORIGIN");
        public static final Property Uri = new Property(4, String.class, "uri", false, "URI");
        /**
         * Size, Modify and Recent are primitive long and the four flags primitive boolean, so they
         * always have a value and map to NOT NULL columns.
         */
        public static final Property Size = new Property(5, Long.TYPE, "size", false, "SIZE");
        public static final Property Modify = new Property(6, Long.TYPE, "modify", false, "MODIFY");
        public static final Property Recent = new Property(7, Long.TYPE, "recent", false, "RECENT");
        public static final Property Favorite = new Property(8, Boolean.TYPE, "favorite", false, "FAVORITE");
        public static final Property Hidden = new Property(9, Boolean.TYPE, "hidden", false, "HIDDEN");
        public static final Property Edited = new Property(10, Boolean.TYPE, "edited", false, "EDITED");
        public static final Property Copy = new Property(11, Boolean.TYPE, "copy", false, "COPY");
        public static final Property Column1 = new Property(12, String.class, "column1", false, "COLUMN1");
        public static final Property Column2 = new Property(13, String.class, "column2", false, "COLUMN2");
        public static final Property Column3 = new Property(14, String.class, "column3", false, "COLUMN3");
        public static final Property Column4 = new Property(15, String.class, "column4", false, "COLUMN4");
    }

    public PdfFileDao(DaoConfig config) {
        super(config, null);
    }

    public PdfFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's row id, so a row inserted with a null id is given
        // the next id. PATH is UNIQUE, so a second row with the same path fails with a constraint
        // error, and flags are stored as the integers 0 and 1.
        String sql = "CREATE TABLE " + constraint + "\"PDF_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT NOT NULL ," +
                "\"PATH\" TEXT NOT NULL UNIQUE ," +
                "\"ORIGIN\" TEXT," +
                "\"URI\" TEXT," +
                "\"SIZE\" INTEGER NOT NULL ," +
                "\"MODIFY\" INTEGER NOT NULL ," +
                "\"RECENT\" INTEGER NOT NULL ," +
                "\"FAVORITE\" INTEGER NOT NULL ," +
                "\"HIDDEN\" INTEGER NOT NULL ," +
                "\"EDITED\" INTEGER NOT NULL ," +
                "\"COPY\" INTEGER NOT NULL ," +
                "\"COLUMN1\" TEXT NOT NULL ," +
                "\"COLUMN2\" TEXT NOT NULL ," +
                "\"COLUMN3\" TEXT NOT NULL ," +
                "\"COLUMN4\" TEXT NOT NULL );";
        db.execSQL(sql);
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDF_FILE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement statement, PdfFile entity) {
        // Statements are reused, and a null id, origin or uri binds nothing, so without this clear
        // such a parameter would keep the previous entity's value instead of becoming NULL.
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        // Name, path and column1 to column4 are bound with no null check, matching their NOT NULL
        // columns; a null value there makes bindString throw.
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPath());

        String origin = entity.getOrigin();
        if (origin != null) {
            statement.bindString(4, origin);
        }

        String uri = entity.getUri();
        if (uri != null) {
            statement.bindString(5, uri);
        }

        statement.bindLong(6, entity.getSize());
        statement.bindLong(7, entity.getModify());
        statement.bindLong(8, entity.getRecent());
        // Booleans go in as 1 or 0; readEntity turns any non-zero value back into true.
        statement.bindLong(9, entity.getFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getHidden() ? 1L : 0L);
        statement.bindLong(11, entity.getEdited() ? 1L : 0L);
        statement.bindLong(12, entity.getCopy() ? 1L : 0L);
        statement.bindString(13, entity.getColumn1());
        statement.bindString(14, entity.getColumn2());
        statement.bindString(15, entity.getColumn3());
        statement.bindString(16, entity.getColumn4());
    }

    /**
     * Same binding as the method above, for a raw SQLiteStatement; the two must be kept in step
     * when a column is added or moved.
     */
    @Override
    public final void bindValues(SQLiteStatement statement, PdfFile entity) {
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPath());

        String origin = entity.getOrigin();
        if (origin != null) {
            statement.bindString(4, origin);
        }

        String uri = entity.getUri();
        if (uri != null) {
            statement.bindString(5, uri);
        }

        statement.bindLong(6, entity.getSize());
        statement.bindLong(7, entity.getModify());
        statement.bindLong(8, entity.getRecent());
        statement.bindLong(9, entity.getFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getHidden() ? 1L : 0L);
        statement.bindLong(11, entity.getEdited() ? 1L : 0L);
        statement.bindLong(12, entity.getCopy() ? 1L : 0L);
        statement.bindString(13, entity.getColumn1());
        statement.bindString(14, entity.getColumn2());
        statement.bindString(15, entity.getColumn3());
        statement.bindString(16, entity.getColumn4());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, PdfFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Columns declared NOT NULL are read without an isNull check.
        entity.setName(cursor.getString(offset + 1));
        entity.setPath(cursor.getString(offset + 2));
        entity.setOrigin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUri(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.getLong(offset + 5));
        entity.setModify(cursor.getLong(offset + 6));
        entity.setRecent(cursor.getLong(offset + 7));
        entity.setFavorite(cursor.getShort(offset + 8) != 0);
        entity.setHidden(cursor.getShort(offset + 9) != 0);
        entity.setEdited(cursor.getShort(offset + 10) != 0);
        entity.setCopy(cursor.getShort(offset + 11) != 0);
        entity.setColumn1(cursor.getString(offset + 12));
        entity.setColumn2(cursor.getString(offset + 13));
        entity.setColumn3(cursor.getString(offset + 14));
        entity.setColumn4(cursor.getString(offset + 15));
    }

    @Override
    public final Long updateKeyAfterInsert(PdfFile entity, long rowId) {
        // After an insert the new row id, which equals _id here, is written back into the entity;
        // for example a row id of 42 leaves the entity with id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PdfFile entity) {
        // Tolerates a null entity, unlike hasKey below, which expects a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PdfFile entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new PdfFile through its full constructor in column order, whereas the overload
     * above fills an existing object.
     */
    @Override
    public PdfFile readEntity(Cursor cursor, int offset) {
        PdfFile entity = new PdfFile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getString(offset + 1),
                cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getLong(offset + 6),
                cursor.getLong(offset + 7),
                cursor.getShort(offset + 8) != 0,
                cursor.getShort(offset + 9) != 0,
                cursor.getShort(offset + 10) != 0,
                cursor.getShort(offset + 11) != 0,
                cursor.getString(offset + 12),
                cursor.getString(offset + 13),
                cursor.getString(offset + 14),
                cursor.getString(offset + 15)
        );
        return entity;
    }
}
