/*
 * Builds coroutine dispatchers from executors registered in a component container. The four shared
 * instances differ only in kind, which selects the qualifier annotation used to look up an
 * Executor: ExecutorQualifier, ClickHandler, AnnotationType or NoopCallback. create wraps the
 * executor it finds with ExecutorsKt.from. build is the Component entry point and returns exactly
 * what create returns for every kind.
 */
package app.executor;

import qualifiers.AnnotationType;
import qualifiers.ClickHandler;
import qualifiers.ExecutorQualifier;
import qualifiers.NoopCallback;

import container.ComponentContainer;

import java.util.concurrent.Executor;

import components.Component;
import components.WidgetManager;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ExecutorFactory implements Component {
    public static final ExecutorFactory blockingExecutor;
    public static final ExecutorFactory lightweightExecutor;
    public static final ExecutorFactory backgroundExecutor;
    public static final ExecutorFactory uiExecutor;

    /**
     * The static instances use 0 for blockingExecutor through 3 for uiExecutor; any value other
     * than 0, 1 or 2 behaves like 3, because create falls to its default case.
     */
    public final int kind;

    static {
        blockingExecutor = new ExecutorFactory(0);
        lightweightExecutor = new ExecutorFactory(1);
        backgroundExecutor = new ExecutorFactory(2);
        uiExecutor = new ExecutorFactory(3);
    }

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }

    public final CoroutineDispatcher create(ComponentContainer c) {
        // Each case fetches the Executor registered under a different qualifier and wraps it in a
        // coroutine dispatcher.
        switch (this.kind) {
            case 0: {
                final Object executor = c.get(new WidgetManager(ExecutorQualifier.class, Executor.class));
                // Throws NullPointerException if the container yields null, so a missing executor
                // fails at lookup time rather than inside the dispatcher.
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return ExecutorsKt.from((Executor) executor);
            }

            case 1: {
                final Object executor = c.get(new WidgetManager(ClickHandler.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return ExecutorsKt.from((Executor) executor);
            }


            case 2: {
                final Object executor = c.get(new WidgetManager(AnnotationType.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return ExecutorsKt.from((Executor) executor);
            }

            // Kind 3 and every unlisted kind end here and look up the executor qualified by
            // NoopCallback.
            default: {
                final Object executor = c.get(new WidgetManager(NoopCallback.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return ExecutorsKt.from((Executor) executor);
            }
        }
    }

    @Override
    public final Object build(ComponentContainer componentContainer) {
        // Every branch makes the same call, so the switch does not change the result.
        switch (this.kind) {
            case 0:
                return create(componentContainer);
            case 1:
                return create(componentContainer);
            case 2:
                return create(componentContainer);
            default:
                return create(componentContainer);
        }
    }
}
