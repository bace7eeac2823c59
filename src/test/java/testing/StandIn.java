package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.data.remote.RemoteDataSource;
import app.data.repository.RestApiRepository;
import app.di.NetworkModule;
import app.preferences.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.app.batterydukan.data.remote.ApiServices;
import org.app.batterydukan.ui.model.LoginRequest;
import org.app.batterydukan.ui.model.LoginResponse;
import org.app.batterydukan.ui.model.OTPRequest;
import org.app.batterydukan.ui.model.RegisterRequest;
import org.app.batterydukan.ui.model.RegisterResponse;
import org.app.batterydukan.ui.model.UserAddressRequest;
import org.app.batterydukan.ui.model.UserTypeRequest;
import org.app.batterydukan.ui.model.UserLogInModel;
import org.app.batterydukan.ui.model.VerifyOTPRequest;

import retrofit2.Response;
import stubs.server.BackendServer;

/**
 * The backend stand-in for the screen tests: started once, in-process on a free port, with the
 * app pointed at it (backend.url); its log, where the OTP SMS goes, is kept to read codes from.
 */
public final class StandIn {

    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static BackendServer server;

    private StandIn() {
    }

    public static synchronized BackendServer start() throws IOException {
        if (server == null) {
            PrintStream stdout = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    stdout.write(b);
                    synchronized (log) {
                        log.write(b);
                    }
                }
            }, true));
            server = BackendServer.start(0);
        }
        System.setProperty("backend.url", server.url());
        return server;
    }

    /** The code of the last SMS the stand-in sent to the number. */
    public static String lastOtp(String number) {
        String text;
        synchronized (log) {
            text = new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS to " + Pattern.quote(number) + ": <#> (\\d{6})").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no SMS to " + number, code);
        return code;
    }

    /** An ApiServices on the stand-in, as the app builds it, for a test's own calls. */
    public static ApiServices api() throws IOException {
        start();
        NetworkModule module = new NetworkModule();
        return new RestApiRepository(new RemoteDataSource(module.provideApiServices(
                module.provideRetrofit(new OkHttpClient(), module.provideMoshi())))).restApiDataSource.apiServices;
    }

    /**
     * Signs a seeded trader in with an OTP, as the onboarding does, and stores the session the
     * way the app keeps it, so that the app starts as that signed-in user. Returns the user id.
     */
    public static String signIn(String number) throws IOException {
        ApiServices api = api();
        String valifyId = api.requestOtp(false, new OTPRequest(number, null)).execute().body().getData().getValifyId();
        api.verifyOTP(new VerifyOTPRequest(valifyId, lastOtp(number))).execute();
        Response<LoginResponse> answer = api.verifyLogin(new LoginRequest(null, number, null)).execute();
        assertEquals(200, answer.code());
        UserLogInModel user = answer.body().getUserLogInStatus().get(0);
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        preferences.saveAccessToken(user.getUser_accessToken());
        preferences.saveUserId(user.getUser_userId());
        preferences.saveUserName(user.getUser_name());
        return user.getUser_userId();
    }

    /**
     * Signs a new trader up as the onboarding does (OTP, register, business type, an address in
     * Pune), stores the session as signIn does and returns the user id: a user no other test knows.
     */
    public static String signUp(String name, String userType) throws IOException {
        ApiServices api = api();
        String number = String.valueOf(7_000_000_000L + (long) (Math.random() * 999_999_999L));
        String valifyId = api.requestOtp(false, new OTPRequest(number, null)).execute().body().getData().getValifyId();
        api.verifyOTP(new VerifyOTPRequest(valifyId, lastOtp(number))).execute();
        RegisterResponse user = api.registerMobileUser(new RegisterRequest(name, null, null, number, null, null, null, null))
                .execute().body();
        UserAddressRequest address = new UserAddressRequest("1 FC Road", null, "Pune", "Pune", "Maharashtra", "India", "411001", null, null);
        api.onBoardUserWithAddress(user.getAccessToken(), new UserTypeRequest(null, name, userType, address, null)).execute();
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        preferences.saveAccessToken(user.getAccessToken());
        preferences.saveUserId(user.getUserId());
        preferences.saveUserName(name);
        return user.getUserId();
    }

    /** Runs the main looper, where the app's callbacks arrive, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
