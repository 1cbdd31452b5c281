// Stand-in for firebase-components' ComponentContainer: where a component's factory gets the
// components it depends on, by type or by qualified type.
package container;

import components.WidgetManager;

public interface ComponentContainer {
    Object get(Class<?> type);

    Object get(WidgetManager qualified);
}
