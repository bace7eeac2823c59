package app.data.remote;

import org.app.batterydukan.data.remote.ApiServices;

/**
 * Builds a new RemoteDataSource on each get(), asking the provider for ApiServices every time.
 */
public final class RemoteDataSourceFactory implements g.c.c_2 {

    public final k.a.a_2<ApiServices> apiServicesProvider;

    public RemoteDataSourceFactory(k.a.a_2<ApiServices> apiServicesProvider) {
        this.apiServicesProvider = apiServicesProvider;
    }

    @Override
    public Object get() {
        return new RemoteDataSource(apiServicesProvider.get());
    }
}
