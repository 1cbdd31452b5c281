/*
 * Holds the widget list that each WidgetLoadTask replaces, and the task doing the loading.
 */
package app.ime;

import java.util.List;

import app.pdf.JobRunner;

/**
 * The form widgets of one page view and the task that loads them.
 */
public final class WidgetManager {

    public JobRunner loadTask;

    public List<WidgetItem> widgets;
}
