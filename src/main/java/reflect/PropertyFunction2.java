package reflect;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

/**
 * Combines KProperty with Function2 and declares no members.
 */
public interface PropertyFunction2 extends KProperty, Function2 {}
