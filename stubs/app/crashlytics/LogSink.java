// Stand-in for Crashlytics' BreadcrumbSource: takes the handler its breadcrumbs go to.
package app.crashlytics;

import core.LogRecord;

public interface LogSink {
    void registerHandler(LogRecord handler);
}
