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
    KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
    builder.add(adapterFactory);
    Moshi moshi = builder.build();
    return moshi;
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
    OkHttpClient build = builder.build();
    Intrinsics.checkExpressionValueIsNotNull(build, "OkHttpClient.Builder()\n \u202624))\n            .build()");
    return build;
  }

  /**
   * Provides application repository unit.
   *
   * @param app Application context.
   */
  public final PreferenceHelper provideAppRepository(App app) {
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

    // The system property backend.url points the app at another backend, such as the stand-in.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url", "https://203.0.113.10:8080/"))
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build();
    Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026hi))\n            .build()");
    return retrofit;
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

    Object create = retrofit.create(ApiServices.class);
    Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(ApiServices::class.java)");
    return (ApiServices) create;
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
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(app);
    Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(app)");
    return firebaseAnalytics;
  }
}
