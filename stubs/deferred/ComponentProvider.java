// Stand-in for firebase-components' Provider: hands out a component.
package deferred;

public interface ComponentProvider {
    Object get();
}
