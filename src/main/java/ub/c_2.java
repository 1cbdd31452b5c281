package ub;

/**
 * Joins the a_2 and db.a_2 contracts into a single type.
 */
public interface c_2 extends kotlin.reflect.KCallable, kotlin.Function {}
