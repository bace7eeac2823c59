/*
 * Empty marker type; click handling casts it to HashTagFragment.
 */
package app.follow;

public interface HashtagClickCallback {
}
