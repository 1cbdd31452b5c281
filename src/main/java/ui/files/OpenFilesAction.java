/*
 * Posts a BrowseEvent for FileCategory.FILE to the default EventBus on every invoke and returns
 * Unit; the shared INSTANCE is the empty recent list's button action.
 */
package ui.files;

import kotlin.Unit;

import events.BrowseEvent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import model.FileCategory;

public final class OpenFilesAction extends Lambda implements Function0 {
    public static final OpenFilesAction INSTANCE = new OpenFilesAction(0);

    public OpenFilesAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        EventBus.getDefault().post(new BrowseEvent(FileCategory.FILE));
        return Unit.INSTANCE;
    }
}
