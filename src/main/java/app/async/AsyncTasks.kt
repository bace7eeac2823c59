package app.async

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * What a task given to runAsync sees: the fragment it was started for, held weakly.
 */
class FragmentActionScope<T>(val weakRef: WeakReference<T?>)

/**
 * The background threads that runAsync tasks run on.
 */
object ExecutorHolder {
    /**
     * Starts a new thread whenever no idle one is free.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun submit(task: Runnable): Future<*> = executor.submit(task)
}

/**
 * Runs a task in its scope and hands anything it throws to onError, when there is one.
 */
class TaskRunnable<T>(
    private val task: FragmentActionScope<T>.() -> Unit,
    private val scope: FragmentActionScope<T>,
    private val onError: ((Throwable) -> Unit)?
) : Runnable {
    override fun run() {
        try {
            scope.task()
        } catch (t: Throwable) {
            // With no onError the throwable is dropped here; either way run returns normally, so
            // the Future from submit never carries it.
            onError?.invoke(t)
        }
    }
}
