package app.di;

import app.preferences.PreferenceHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.app.batterydukan.App;
import org.app.batterydukan.data.remote.ApiServices;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetworkModule {

  /**
   * Provide Moshi (JSON adapter) object.
   */
  public final f.o.a.q provideMoshi() {
    f.o.a.q.a_2 builder = new f.o.a.q.a_2();
    f.o.a.s.a.a_2 adapterFactory = new f.o.a.s.a.a_2();
    builder.a.add(adapterFactory);
    f.o.a.q moshi = new f.o.a.q(builder);
    return moshi;
  }

  /**
   * Provide OkHttpClient object.
   *
   * @param app Application context to enable caching.
   */
  public final m.y provideOkHttpClient(App app) {
    if (app == null) {
      l.y.c.i_2.a("app");
      throw null;
    }

    m.y.b_2 builder = new m.y.b_2();
    builder.x = m.i0.c_2.a("timeout", 30L, TimeUnit.SECONDS);
    builder.z = m.i0.c_2.a("timeout", 10L, TimeUnit.SECONDS);
    builder.y_2 = m.i0.c_2.a("timeout", 30L, TimeUnit.SECONDS);

    // Logging request and response
    m.j0.a_2 loggingInterceptor = new m.j0.a_2();
    m.j0.a_2.a_3 level = m.j0.a_2.a_3.BODY;
    if (level == null) {
      throw new NullPointerException("level == null. Use Level.NONE instead.");
    } else {
      loggingInterceptor.b = level;
      builder.e.add(loggingInterceptor);

      // Implement cache mechanism
      builder.j = new m.c_2(new File(app.getCacheDir(), "batterydukan"), 10485760L);
      builder.k = null;
      m.y build = new m.y(builder);
      l.y.c.i_2.a(build, "OkHttpClient.Builder()\n \u202624))\n            .build()");
      return build;

    }
  }

  /**
   * Provides application repository unit.
   *
   * @param app Application context.
   */
  public final PreferenceHelper provideAppRepository(App app) {
    if (app == null) {
      l.y.c.i_2.a("app");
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
  public final Retrofit provideRetrofit(m.y okHttpClient, f.o.a.q moshi) {
    if (okHttpClient == null) {
      l.y.c.i_2.a("okHttpClient");
      throw null;
    }

    if (moshi == null) {
      l.y.c.i_2.a("moshi");
      throw null;
    }

    // The system property backend.url points the app at another backend, such as the stand-in.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url", "http://203.0.113.10:8080/"))
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build();
    l.y.c.i_2.a(retrofit, "Retrofit.Builder()\n     \u2026hi))\n            .build()");
    return retrofit;
  }

  /**
   * Provide ApiServices.
   *
   * @param retrofit Retrofit instance used to create the service.
   */
  public final ApiServices provideApiServices(Retrofit retrofit) {
    if (retrofit == null) {
      l.y.c.i_2.a("retrofit");
      throw null;
    }

    Object create = retrofit.create(ApiServices.class);
    l.y.c.i_2.a(create, "retrofit.create(ApiServices::class.java)");
    return (ApiServices) create;
  }

  /**
   * Provide firebase analytics.
   *
   * @param app The application context which is necessary to initialize firebase.
   */
  public final FirebaseAnalytics provideFirebaseAnalytics(App app) {
    if (app == null) {
      l.y.c.i_2.a("app");
      throw null;
    }
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(app);
    l.y.c.i_2.a(firebaseAnalytics, "FirebaseAnalytics.getInstance(app)");
    return firebaseAnalytics;
  }
}
