// Stand-in for firebase-components' ComponentFactory: builds a component from its container.
package components;

import container.ComponentContainer;

public interface Component {
    Object build(ComponentContainer container);
}
