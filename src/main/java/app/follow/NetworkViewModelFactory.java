package app.follow;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;

import g.c.c_2;
import k.a.a_2;

import org.app.batterydukan.ui.main.network.NetworkViewModel;

/**
 * Builds a NetworkViewModel from two providers, and each get() returns a new instance.
 */
public final class NetworkViewModelFactory implements c_2 {
    public final a_2<PreferenceHelper> dataSourceProvider;

    public final a_2<RestApiRepository> repositoryProvider;

    @Override
    public Object get() {
        NetworkViewModel networkViewModel = new NetworkViewModel(this.repositoryProvider.get());
        // The preference helper is set after construction, so it is not yet available inside the
        // NetworkViewModel constructor.
        networkViewModel.preferenceHelper = this.dataSourceProvider.get();
        return networkViewModel;
    }

    public NetworkViewModelFactory(a_2<RestApiRepository> a2, a_2<PreferenceHelper> a22) {
        this.repositoryProvider = a2;
        this.dataSourceProvider = a22;
    }
}
