// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver: the breadcrumb source fed by analytics
// events, which keeps the handler they go to.
package events;

import app.crashlytics.LogSink;
import core.LogRecord;

public final class EventQueue implements LogSink {
    public final int kind;
    public final int flags;
    public LogRecord handler;

    public EventQueue(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public void registerHandler(LogRecord handler) {
        this.handler = handler;
    }
}
