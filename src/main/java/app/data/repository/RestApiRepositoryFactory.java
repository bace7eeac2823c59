package app.data.repository;

import app.data.remote.RemoteDataSource;

import g.c.c_2;

/**
 * Makes a fresh RestApiRepository on each get() from the data source provider.
 */
public final class RestApiRepositoryFactory implements c_2 {

    public final k.a.a_2<RemoteDataSource> restApiDataSourceProvider;

    public RestApiRepositoryFactory(k.a.a_2<RemoteDataSource> restApiDataSourceProvider) {
        this.restApiDataSourceProvider = restApiDataSourceProvider;
    }

    @Override
    public Object get() {
        return new RestApiRepository(restApiDataSourceProvider.get());
    }
}
