package app.di;

import app.preferences.PreferenceHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.app.batterydukan.App;
import org.app.batterydukan.data.remote.ApiServices;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetworkModule {

  /**
   * Provide Moshi (JSON adapter) object.
   */
  public final Moshi provideMoshi() {
    Moshi.Builder builder = new Moshi.Builder();
    builder.add(new KotlinJsonAdapterFactory());
    return builder.build();
  }

  /**
   * Provide OkHttpClient object.
   *
   * @param app Application context to enable caching.
   */
  public final OkHttpClient provideOkHttpClient(App app) {
    if (app == null) {
      Intrinsics.checkParameterIsNotNull(app, "app");
      throw null;
    }

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(30L, TimeUnit.SECONDS);
    builder.writeTimeout(10L, TimeUnit.SECONDS);
    builder.readTimeout(30L, TimeUnit.SECONDS);

    // Logging request and response
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    builder.addInterceptor(loggingInterceptor);

    // Implement cache mechanism
    builder.cache(new Cache(new File(app.getCacheDir(), "batterydukan"), 10485760L));
    return builder.build();
  }

  /**
   * Provides the app's PreferenceHelper.
   *
   * @param app Application context.
   */
  public final PreferenceHelper providePreferenceHelper(App app) {
    if (app == null) {
      Intrinsics.checkParameterIsNotNull(app, "app");
      throw null;
    }

    return new PreferenceHelper(app);
  }

  /**
   * Provide Retrofit.
   *
   * @param okHttpClient OkHttpClient generated above with all its configuration.
   * @param moshi Moshi object to register [MoshiConverterFactory].
   */
  public final Retrofit provideRetrofit(OkHttpClient okHttpClient, Moshi moshi) {
    if (okHttpClient == null) {
      Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
      throw null;
    }

    if (moshi == null) {
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      throw null;
    }

    // The system property backend.url points the app at another backend.
    return new Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url", "https://203.0.113.10:8080/"))
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build();
  }

  /**
   * Provide ApiServices.
   *
   * @param retrofit Retrofit instance used to create the service.
   */
  public final ApiServices provideApiServices(Retrofit retrofit) {
    if (retrofit == null) {
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      throw null;
    }

    return retrofit.create(ApiServices.class);
  }

  /**
   * Provide firebase analytics.
   *
   * @param app The application context which is necessary to initialize firebase.
   */
  public final FirebaseAnalytics provideFirebaseAnalytics(App app) {
    if (app == null) {
      Intrinsics.checkParameterIsNotNull(app, "app");
      throw null;
    }
    return FirebaseAnalytics.getInstance(app);
  }
}
