/*
 * A mutable data holder for one stored PDF entry: identity, location, size and times, four flags,
 * and four spare text columns. Each field is reached through a getter and setter that do no
 * checks. The full constructor takes every field in declaration order; the empty constructor
 * leaves references null, numbers 0 and flags false, for the caller to fill.
 */
package com.mivelor.pdf.data.model;

/**
 * Entity of the PDF_FILE table (see PdfFileDao for the columns). COLUMN1 holds "true" for a
 * password-locked file; COLUMN2 to COLUMN4 are reserved and kept as "".
 */
public class PdfFile {
    /**
     * Boxed so it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private String name;
    private String path;
    private String origin;
    private String uri;
    private long size;
    private long modify;
    /**
     * ReaderActivity stores System.currentTimeMillis() here each time the file is shown, so the
     * value is milliseconds since the epoch.
     */
    private long recent;
    private boolean favorite;
    private boolean hidden;
    private boolean edited;
    private boolean copy;
    /**
     * ReaderActivity writes String.valueOf of the document's password check here, so the value is
     * the text "true" or "false", not a boolean.
     */
    private String column1;
    private String column2;
    private String column3;
    private String column4;

    /**
     * Sixteen arguments in field order. Arguments of the same type sit side by side, such as size,
     * modify and recent or the four flags, so a swap compiles and stores the wrong value.
     */
    public PdfFile(Long id, String name, String path, String origin, String uri, long size, long modify,
            long recent, boolean favorite, boolean hidden, boolean edited, boolean copy, String column1,
            String column2, String column3, String column4) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.origin = origin;
        this.uri = uri;
        this.size = size;
        this.modify = modify;
        this.recent = recent;
        this.favorite = favorite;
        this.hidden = hidden;
        this.edited = edited;
        this.copy = copy;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
    }

    public PdfFile() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getModify() { return modify; }
    public void setModify(long modify) { this.modify = modify; }
    public long getRecent() { return recent; }
    public void setRecent(long recent) { this.recent = recent; }
    public boolean getFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public boolean getHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean getEdited() { return edited; }
    public void setEdited(boolean edited) { this.edited = edited; }
    public boolean getCopy() { return copy; }
    public void setCopy(boolean copy) { this.copy = copy; }
    public String getColumn1() { return column1; }
    public void setColumn1(String column1) { this.column1 = column1; }
    public String getColumn2() { return column2; }
    public void setColumn2(String column2) { this.column2 = column2; }
    public String getColumn3() { return column3; }
    public void setColumn3(String column3) { this.column3 = column3; }
    public String getColumn4() { return column4; }
    public void setColumn4(String column4) { this.column4 = column4; }
}
