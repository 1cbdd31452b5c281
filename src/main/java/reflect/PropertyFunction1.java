package reflect;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Combines KProperty with Function1 and declares no members.
 */
public interface PropertyFunction1 extends KProperty, Function1 {}
