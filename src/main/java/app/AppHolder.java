/*
 * Forwards to core.AppHolder.getApp on every call and keeps no reference of its own.
 */
package app;

import com.mivelor.pdf.ReaderApp;

/** The application under this name, handed on to core.AppHolder. */
public final class AppHolder {

    public static ReaderApp getApplication() { return core.AppHolder.getApp(); }
}
