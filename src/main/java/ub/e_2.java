package ub;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

/**
 * Combines f_2 with pb.p_2 and declares no members.
 */
public interface e_2 extends KProperty, Function2 {}
