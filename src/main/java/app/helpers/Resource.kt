package app.helpers

/**
 * A backend result handed from a ViewModel to its screen: its status, the answer and a message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?)
