package app.data.remote;

import org.app.batterydukan.data.remote.ApiServices;

/**
 * Holds the one ApiServices instance that the repository calls through.
 */
public final class RemoteDataSource {

    public final ApiServices apiServices;

    public RemoteDataSource(ApiServices apiServices) {
        this.apiServices = apiServices;
    }

    /**
     * Kotlin callers read the field as apiService.
     */
    public ApiServices getApiService() {
        return apiServices;
    }
}
