package app.scheduling.loop

/**
 * Base of the event loops; a loop runs the ScheduledTasks offered to it.
 */
abstract class EventLoopBase

/**
 * A unit of work offered to a TaskLoop; run() performs it once.
 */
class ScheduledTask<T>(private val block: () -> T) {
    /**
     * Runs on the caller's thread; the block's result is dropped.
     */
    fun run() {
        block()
    }
}
