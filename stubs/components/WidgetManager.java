// Stand-in for firebase-components' Qualified: a type together with the annotation that qualifies
// it, usable as a key.
package components;

public final class WidgetManager {
    public final Class<?> qualifier;
    public final Class<?> type;

    public WidgetManager(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WidgetManager && ((WidgetManager) o).qualifier == qualifier && ((WidgetManager) o).type == type;
    }

    @Override
    public int hashCode() {
        return 31 * qualifier.hashCode() + type.hashCode();
    }
}
