/*
 * Methodless marker type for the hashtag adapter's callback, later cast to HashTagFragment.
 */
package app.follow;

public interface NetworkItemMarker {
}
