/*
 * Turns Retrofit's onResponse and onFailure into two hooks. A 2xx response goes to onSuccess with
 * true and an empty message. A network failure or an error response goes to onError with false and
 * a message.
 */
package app.data.remote;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public abstract class BaseApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(Response<T> response, boolean isSuccess, String message);

    public abstract void onError(boolean isSuccess, String message);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(false, t.getMessage());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response, true, "");
            Timber.d("API response : -----------------------" + response.body() + "------------------");
        } else {
            try {
                // Reads the error body as JSON and takes its message field; optString gives an
                // empty string when that field is absent.
                String errorResponse = response.errorBody().string();
                JSONObject jObjError = new JSONObject(errorResponse);
                onError(false, jObjError.optString("message"));
            } catch (IOException | JSONException e) {
                // If the error body can't be read or isn't JSON, the HTTP status message is
                // reported instead.
                onError(false, response.message());
            }
        }
    }
}
