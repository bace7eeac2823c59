// Stand-in for Toro 3's exoplayer.Config (not served by any registry here): how the players of one
// ExoCreator load media: the media source builder and an optional cache for the downloaded bytes.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.upstream.cache.Cache;

public final class Config {
    final MediaSourceBuilder mediaSourceBuilder;
    final Cache cache;

    private Config(MediaSourceBuilder mediaSourceBuilder, Cache cache) {
        this.mediaSourceBuilder = mediaSourceBuilder;
        this.cache = cache;
    }

    public static final class Builder {
        private MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.DEFAULT;
        private Cache cache;

        public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
            this.mediaSourceBuilder = mediaSourceBuilder;
            return this;
        }

        public Builder setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Config build() {
            return new Config(mediaSourceBuilder, cache);
        }
    }
}
