// Stand-in for Toro 3's exoplayer.ToroExo (not served by any registry here): the app-wide registry
// of ExoCreators, one per Config.
package im.ene.toro.exoplayer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ToroExo {
    private static ToroExo instance;

    private final Context context;
    private final Map<Config, ExoCreator> creators = new HashMap<>();
    private final Config defaultConfig = new Config.Builder().build();

    private ToroExo(Context context) {
        this.context = context;
    }

    /** One registry per application (a new application, as in each test run, gets a new one). */
    public static synchronized ToroExo with(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ToroExo(application);
        }
        return instance;
    }

    /** The creator registered for this config, made the first time the config is asked for. */
    public ExoCreator getCreator(Config config) {
        ExoCreator creator = creators.get(config);
        if (creator == null) {
            creator = new ExoCreator(context, config);
            creators.put(config, creator);
        }
        return creator;
    }

    public ExoCreator getDefaultCreator() {
        return getCreator(defaultConfig);
    }

    /** Releases the players that no helper is using. */
    public void cleanUp() {
        for (ExoCreator creator : creators.values()) {
            creator.cleanUp();
        }
    }
}
