/*
 * Dagger factory that creates a new RestApiRepository on each get call, asking its provider for a
 * RemoteDataSource every time.
 */
package app.data.repository;

import app.data.remote.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiRepositoryFactory implements Factory {

    public final Provider<RemoteDataSource> restApiDataSourceProvider;

    public RestApiRepositoryFactory(Provider<RemoteDataSource> restApiDataSourceProvider) {
        this.restApiDataSourceProvider = restApiDataSourceProvider;
    }

    @Override
    public Object get() {
        return new RestApiRepository(restApiDataSourceProvider.get());
    }
}
