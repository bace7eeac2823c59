package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import java.time.Duration;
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

    /** The text of the last SMS the stand-in sent to the number. */
    public static String lastSms(String number) {
        String text;
        synchronized (log) {
            text = new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS to " + Pattern.quote(number) + ": (.*)").matcher(text);
        String sms = null;
        while (m.find()) {
            sms = m.group(1);
        }
        assertNotNull("no SMS to " + number, sms);
        return sms;
    }

    /** The code of the last SMS the stand-in sent to the number. */
    public static String lastOtp(String number) {
        Matcher m = Pattern.compile("<#> (\\d{6})").matcher(lastSms(number));
        assertTrue(m.find());
        return m.group(1);
    }

    /** How many requests whose line holds the text the stand-in has answered so far. */
    public static int served(String text) {
        String logged;
        synchronized (log) {
            logged = new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
        return (int) logged.lines().filter(line -> line.contains(text) && line.contains(" -> ")).count();
    }

    /** An ApiServices on the stand-in, as the app builds it, for a test's own calls. */
    public static ApiServices api() throws IOException {
        start();
        NetworkModule module = new NetworkModule();
        return new RestApiRepository(new RemoteDataSource(module.provideApiServices(
                module.provideRetrofit(new OkHttpClient(), module.provideMoshi())))).restApiDataSource.apiService;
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
     * Signs a new user up with an OTP and registers them, as the sign-up does, storing the session
     * (and the number) the way the app keeps it. Returns the user id.
     */
    public static String signUp(String number, String name, String email) throws IOException {
        ApiServices api = api();
        String valifyId = api.requestOtp(false, new OTPRequest(number, null)).execute().body().getData().getValifyId();
        api.verifyOTP(new VerifyOTPRequest(valifyId, lastOtp(number))).execute();
        RegisterResponse user = api.registerMobileUser(new RegisterRequest(name, email, null, number, "", "",
                Base64.encodeToString(number.getBytes(), Base64.NO_WRAP), null)).execute().body();
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        preferences.saveAccessToken(user.getAccessToken());
        preferences.saveUserId(user.getUserId());
        preferences.saveUserName(name);
        preferences.saveUserEmail(email);
        preferences.preferences.edit().putString("mobile_no", number).apply();
        return user.getUserId();
    }

    /** The row of a list at a position, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitForFrames("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** As waitFor, with the screens' frames drawn meanwhile: layout, list rows, spinner selections. */
    public static void waitForFrames(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /**
     * A trader no other test knows: signed up (signUp, with a new number) and onboarded as the
     * business type with an address in Pune, as the onboarding does. Returns the user id.
     */
    public static String newTrader(String name, String userType) throws IOException {
        String userId = signUp(String.valueOf(7_000_000_000L + (long) (Math.random() * 999_999_999L)), name, null);
        UserAddressRequest address = new UserAddressRequest("1 FC Road", null, "Pune", "Pune", "Maharashtra", "India", "411001", null, null);
        api().onBoardUserWithAddress(new PreferenceHelper(RuntimeEnvironment.getApplication()).getAccessToken(),
                new UserTypeRequest(null, name, userType, address, null)).execute();
        return userId;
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
