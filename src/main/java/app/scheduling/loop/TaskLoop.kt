package app.scheduling.loop

import app.scheduling.loop.queue.ArrayQueue

abstract class TaskLoop : EventLoopBase() {
    // Queue of tasks offered to this loop, created on first use
    protected var taskQueue: ArrayQueue<ScheduledTask<*>>? = null

    fun offerTask(task: ScheduledTask<*>) {
        (taskQueue?: ArrayQueue<ScheduledTask<*>>().also {
            taskQueue = it
        }).addLast(task)
    }

    private var useCount = 0L
    private var completionRequested = false

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        // Only a plain use arms completion, so a loop used only unconfined never completes on
        // reaching zero.
        if (!unconfined) completionRequested = true
    }

    /**
     * Unconfined uses count in the upper 32 bits. Example: two unconfined uses and one plain use
     * give 2 × 2^32 + 1.
     */
    fun useCountDelta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L

    /**
     * Returns false when there is no queue or it is empty.
     */
    fun runNextTask(): Boolean = taskQueue?.removeFirstOrNull()?.run() != null

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        when {
            // A negative count means decrements outnumbered increments, so it fails fast instead
            // of going on.
            useCount > 0 -> return
            useCount == 0L -> if (completionRequested) complete()
            else -> error("Extra decrementUseCount")
        }
    }

    // Shuts the loop down once it is no longer in use
    protected abstract fun complete()
}
