// Stand-in for Toro's CacheManager (im.ene.toro, not served on Maven Central): the key under
// which the Container keeps a row's playback position.
package im.ene.toro;

public interface CacheManager {
    Object getKeyForOrder(int order);
}
