// Stand-in for Toro 3's CacheManager (not served by any registry here): gives the key under which
// a Container keeps the playback position of the item at an adapter position.
package im.ene.toro;

public interface CacheManager {

    /** Keys each item by its adapter position. */
    CacheManager DEFAULT = order -> order;

    Object getKeyForOrder(int order);
}
