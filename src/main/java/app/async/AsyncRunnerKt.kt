/*
 * Submits a task to ExecutorHolder with a scope that holds the fragment weakly; errors default to
 * printing their stack trace.
 */
package app.async

import java.lang.ref.WeakReference

val defaultErrorHandler: (Throwable) -> Unit = {
    it.printStackTrace()
}

fun runAsync(
    fragment: Any?,
    onError: ((Throwable) -> Unit)? = defaultErrorHandler,
    task: FragmentActionScope<Any>.() -> Unit
) = ExecutorHolder.submit(
    TaskRunnable(
        task,
        FragmentActionScope(WeakReference(fragment)),
        onError
    )
)
