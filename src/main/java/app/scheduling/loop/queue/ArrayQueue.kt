package app.scheduling.loop.queue

/**
 * The first-in, first-out queue of a TaskLoop (addLast, removeFirstOrNull).
 */
typealias ArrayQueue<T> = ArrayDeque<T>
