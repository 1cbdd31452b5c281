// Stand-in for firebase-annotations' qualifier of the lightweight executor.
package qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClickHandler {
}
