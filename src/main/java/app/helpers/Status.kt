package app.helpers

/**
 * State of a backend call as the screens see it.
 */
enum class Status {
    /**
     * The call has started and no answer has come back yet.
     */
    LOADING,
    SUCCESS,
    ERROR
}
