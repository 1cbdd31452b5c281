/*
 * Sits between OutlineAction and the adapter's listener. Clicks pass straight through, while a
 * level change first updates the adapter's visible list and then notifies the listener. A null
 * listener drops only the notification.
 */
package app.outline;

public final class OutlineForwarder implements OutlineListener {

    public final OutlineAdapter adapter;

    public OutlineForwarder(OutlineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onOutlineClick(OutlineEntity outline) {
        OutlineListener listener = adapter.listener;
        if (listener == null) {
            return;
        }
        listener.onOutlineClick(outline);
    }

    @Override
    public final void onOutlineSet(OutlineEntity selected) {
        adapter.setOutline(selected);

        OutlineListener listener = adapter.listener;
        if (listener == null) {
            return;
        }
        listener.onOutlineSet(selected);
    }
}
