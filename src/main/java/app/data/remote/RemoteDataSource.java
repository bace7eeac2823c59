/*
 * Holds the ApiServices instance, which repositories reach through its public field.
 */
package app.data.remote;

import org.app.batterydukan.data.remote.ApiServices;

public final class RemoteDataSource {

    public final ApiServices apiService;

    public RemoteDataSource(ApiServices apiService) {
        this.apiService = apiService;
    }
}
