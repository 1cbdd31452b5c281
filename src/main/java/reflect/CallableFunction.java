package reflect;

/**
 * Joins the KCallable and Function contracts into a single type.
 */
public interface CallableFunction extends kotlin.reflect.KCallable, kotlin.Function {}
