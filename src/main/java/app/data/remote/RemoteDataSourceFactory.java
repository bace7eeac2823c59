/*
 * Dagger factory that builds a new RemoteDataSource on every get call, asking the injected
 * provider for ApiServices each time.
 */
package app.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.app.batterydukan.data.remote.ApiServices;

public final class RemoteDataSourceFactory implements Factory {

    public final Provider<ApiServices> apiServicesProvider;

    public RemoteDataSourceFactory(Provider<ApiServices> apiServicesProvider) {
        this.apiServicesProvider = apiServicesProvider;
    }

    @Override
    public Object get() {
        return new RemoteDataSource(apiServicesProvider.get());
    }
}
