// Stand-in for Crashlytics' BreadcrumbHandler: what a breadcrumb source hands its breadcrumbs to.
package core;

public interface LogRecord {
}
