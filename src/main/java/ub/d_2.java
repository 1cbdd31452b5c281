package ub;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Combines f_2 with pb.l_2 and declares no members.
 */
public interface d_2 extends KProperty, Function1 {}
