/*
 * Runs RestApiRepository and its ApiServices against StandIn, which @BeforeClass starts once; all
 * tests then share the static repository and api. Each call is enqueued and made synchronous by
 * Answer, which records either the body or the error message and releases a latch. send returns
 * that answer, and ok also requires that no error was recorded. signIn chains an OTP request,
 * verification with the code StandIn recorded, and the login, and returns the first login status,
 * whose access token later calls use. The tests cover OTP refusal, like toggling, following,
 * catalogue search, filtering with paging, and an unknown token.
 */
package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.data.remote.BaseApiCallback;
import app.data.remote.RemoteDataSource;
import app.di.NetworkModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.app.batterydukan.data.remote.ApiServices;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.app.batterydukan.ui.model.FilterRequest;
import org.app.batterydukan.ui.model.FollowRequestModel;
import org.app.batterydukan.ui.model.FollowResponse;
import org.app.batterydukan.ui.model.FollowUser;
import org.app.batterydukan.ui.model.LoginRequest;
import org.app.batterydukan.ui.model.NetworkUserResponse;
import org.app.batterydukan.ui.model.OTPRequest;
import org.app.batterydukan.ui.model.ProductResult;
import org.app.batterydukan.ui.model.ProductResultResponse;
import org.app.batterydukan.ui.model.SearchProductRequest;
import org.app.batterydukan.ui.model.UserLogInModel;
import org.app.batterydukan.ui.model.VerifyOTPRequest;
import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import testing.StandIn;

/**
 * The rules the jobs rest on, through RestApiRepository as the app builds it, against the backend
 * stand-in started in-process on a free port. The OTP is read from the SMS in the stand-in's log.
 */
public class RestApiRepositoryTest {

    /**
     * Shared by every test. Each test that signs in uses a different number, so the server-side
     * state of one test's user is not another's.
     */
    private static RestApiRepository repository;
    /**
     * The service behind the repository, used for endpoints that the tests call directly rather
     * than through repository methods.
     */
    private static ApiServices api;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Started before any client is built; every test depends on it running.
        StandIn.start();
        NetworkModule module = new NetworkModule();
        // Built through NetworkModule's own providers, with a plain OkHttpClient that carries no
        // added interceptors.
        Retrofit retrofit = module.provideRetrofit(new OkHttpClient(), module.provideMoshi());
        repository = new RestApiRepository(new RemoteDataSource(module.provideApiServices(retrofit)));
        // Read through the repository's fields, so api is the same service instance the repository
        // calls.
        api = repository.restApiDataSource.apiService;
    }

    /** Waits for the answer as the app's callbacks see it: a body, or the message shown. */
    private static final class Answer<T> extends BaseApiCallback<T> {
        /**
         * A count of one: whichever of onSuccess or onError fires first releases await.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        T body;
        String error;

        @Override
        public void onSuccess(Response<T> response, boolean isSuccess, String message) {
            // Records only the body and leaves error null, which ok relies on to tell success.
            body = response.body();
            done.countDown();
        }

        @Override
        public void onError(boolean isSuccess, String message) {
            // Records the message the app would show and leaves body null.
            error = message;
            done.countDown();
        }

        Answer<T> await() throws InterruptedException {
            // Fails the test after 10 seconds with no callback, instead of hanging.
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    private static <T> Answer<T> send(Call<T> call) throws InterruptedException {
        Answer<T> answer = new Answer<>();
        // enqueue runs the call asynchronously, and await blocks the test thread until a callback
        // arrives.
        call.enqueue(answer);
        return answer.await();
    }

    private static <T> T ok(Call<T> call) throws InterruptedException {
        Answer<T> answer = send(call);
        // Comparing the error with null makes a refused call fail here, with its message in the
        // failure.
        assertEquals(null, answer.error);
        return answer.body;
    }

    private static String requestOtp(String number) throws InterruptedException {
        OTPRequest request = new OTPRequest();
        request.setMobile(number);
        // The returned valifyId ties the later verification to this request.
        return ok(api.requestOtp(false, request)).getData().getValifyId();
    }

    private static VerifyOTPRequest verify(String valifyId, String otp) {
        VerifyOTPRequest request = new VerifyOTPRequest();
        request.setValifyId(valifyId);
        request.setOtp(otp);
        return request;
    }

    /** Signs a seeded trader in with the OTP from the SMS. */
    private static UserLogInModel signIn(String number) throws InterruptedException {
        // Runs the steps in order: request, verify with the code StandIn recorded for the number,
        // then log in.
        String valifyId = requestOtp(number);
        // lastOtp reads the latest code for the number, so requestOtp has to come first.
        ok(api.verifyOTP(verify(valifyId, StandIn.lastOtp(number))));
        LoginRequest login = new LoginRequest();
        login.setUser_contactNumber(number);
        // The first status carries the access token and user id that the tests use afterwards.
        return ok(api.verifyLogin(login)).getUserLogInStatus().get(0);
    }

    @Test
    public void aWrongOrUsedOtpIsRefusedWithItsMessage() throws Exception {
        String valifyId = requestOtp("9876543210");
        String code = StandIn.lastOtp("9876543210");
        // Picks a code certain to differ from the real one: 654321 when the real code is 123456,
        // otherwise 123456.
        String wrong = code.equals("123456") ? "654321" : "123456";

        // The order matters. The wrong code is refused first, the right code then succeeds once,
        // and reusing it is refused as already used.
        assertEquals("Invalid OTP. Please check the code and try again.", send(api.verifyOTP(verify(valifyId, wrong))).error);
        assertEquals(code, ok(api.verifyOTP(verify(valifyId, code))).getData().getOtp());
        assertEquals("This OTP has already been used. Please request a new one.", send(api.verifyOTP(verify(valifyId, code))).error);
    }

    @Test
    public void aLikeToggles() throws Exception {
        String token = signIn("9000000001").getUser_accessToken();
        // Takes the first post of a page of ten. Its id arrives as a string, while the like
        // endpoint takes a long.
        CreatePostResponse post = ok(repository.getPosts(token, 0, 10)).get(0);
        long postId = Long.parseLong(post.getId());

        // Two calls on the same post undo each other. For example, a post with 3 likes reads 4
        // after the first call and 3 after the second.
        CreatePostResponse liked = ok(repository.restApiDataSource.apiService.sendPostLike(token, postId));
        assertTrue(liked.getLiked());
        assertEquals(post.getLikeCount() + 1, liked.getLikeCount());

        CreatePostResponse unliked = ok(repository.restApiDataSource.apiService.sendPostLike(token, postId));
        assertFalse(unliked.getLiked());
        assertEquals(post.getLikeCount(), unliked.getLikeCount());
    }

    private static List<String> followerIds(String token, String userId) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        // Collects the user ids of userId's followers as seen with token.
        for (FollowResponse f : ok(repository.getFollowers(token, userId))) ids.add(f.getUser().getUserId());
        return ids;
    }

    @Test
    public void aFollowerIsListedAfterAFollowAndGoneAfterAnUnfollow() throws Exception {
        UserLogInModel me = signIn("9000000004");
        String token = me.getUser_accessToken();
        NetworkUserResponse other = null;
        // Scans the first 20 suggestions for one seeded name; if several match, the last one wins,
        // and none fails assertNotNull.
        for (NetworkUserResponse u : ok(repository.getSuggestions(token, 0, 20)).getContent()) {
            if (u.getName().equals("Kiran Auto Garage")) other = u;
        }
        assertNotNull(other);
        // Checks the starting state, so the later contains shows that the follow added the entry.
        assertFalse(followerIds(token, other.getUserId()).contains(me.getUser_userId()));

        FollowRequestModel request = new FollowRequestModel();
        // Only the id and name are filled; every other field is null, zero or false.
        request.setFollowingUser(new FollowUser(other.getUserId(), other.getName(), null, null, 0, 0, null, false, null,
                null, false, false, false, null, null, 0));
        ok(repository.followUser(token, request));
        assertTrue(followerIds(token, other.getUserId()).contains(me.getUser_userId()));

        // Unfollowing returns a message rather than a list, so the followers are queried again to
        // confirm the removal.
        assertEquals("Unfollowed", ok(repository.unFollowUser(token, other.getUserId())).getMessage());
        assertFalse(followerIds(token, other.getUserId()).contains(me.getUser_userId()));
    }

    private static List<String> names(ProductResultResponse answer) {
        List<String> names = new ArrayList<>();
        // Keeps the products in answer order, so the assertions also check ranking.
        for (ProductResult p : answer.getProducts()) names.add(p.getPrimaryName());
        return names;
    }

    private static ProductResultResponse search(String token, String text, int pageSize, int page) throws InterruptedException {
        // Every flag is true; only the text, page size and page change between calls.
        return ok(repository.searchProduct(token, true, true, true, true, true, true, true, true, true, true, true, true,
                true, true, true, true, true, true, true, true, true, pageSize, page, true, new SearchProductRequest(text)));
    }

    @Test
    public void aSearchAndAFilterNarrowAndPageTheCatalogue() throws Exception {
        String token = signIn("9000000002").getUser_accessToken();

        // Copied into a mutable list so the second page can be appended: four results on page 0
        // and two on page 1 give the six expected in order.
        List<String> voltmax = new ArrayList<>(names(search(token, "voltmax", 4, 0)));
        assertEquals(4, voltmax.size());
        voltmax.addAll(names(search(token, "voltmax", 4, 1)));
        assertEquals(List.of("VX35L", "VX45R", "VX65D", "VZ5", "VZ9", "VI-220"), voltmax);
        // The added words narrow the match to two results, which fit on one page.
        assertEquals(List.of("VZ5", "VZ9"), names(search(token, "voltmax two wheeler", 4, 0)));

        // Group, type, two brands and a current capacity of 40 to 90 combine. With a page size of
        // 3, page 0 holds three products and page 1 the fourth.
        FilterRequest filter = new FilterRequest();
        filter.setGroupIds(List.of("111"));
        filter.setTypeName(List.of("Four Wheeler Batteries"));
        filter.setBrandName(List.of("Voltmax", "Ampere One"));
        filter.setLowCurrentCapacity(40);
        filter.setHighCurrentCapacity(90);
        assertEquals(List.of("VX45R", "VX65D", "A1-40"),
                names(ok(repository.getProductSearchResult(token, filter, true, true, true, true, true, true, true, true, true, true, 0, 3))));
        assertEquals(List.of("A1-88"),
                names(ok(repository.getProductSearchResult(token, filter, true, true, true, true, true, true, true, true, true, true, 1, 3))));

        // The bounds carry stray spaces, and the assertion still expects them to select the one
        // product whose DP, 4400, lies between 4000 and 6000.
        filter.setLowDp("4000 ");
        filter.setHighDp(" 6000");
        ProductResultResponse byDp = ok(repository.getProductSearchResult(token, filter, true, true, true, true, true, true, true, true, true, true, 0, 3));
        assertEquals(List.of("VX45R"), names(byDp));
        assertEquals("4400", byDp.getProducts().get(0).getProductPricings().get(0).getDp().getValue());
    }

    @Test
    public void anUnknownTokenIsRefused() throws Exception {
        // The same message is expected on two paths: a call given to send, and a repository method
        // that takes the callback itself.
        String message = "Your session is not valid. Please log in again.";
        assertEquals(message, send(repository.getNetworkUsers("not-a-token")).error);

        Answer<List<org.app.batterydukan.ui.model.Hashtags>> hashtags = new Answer<>();
        // This method enqueues with the given callback, so the answer is awaited directly.
        repository.getHashTagSuggestion("not-a-token", 0, 10, hashtags);
        assertEquals(message, hashtags.await().error);
    }
}
