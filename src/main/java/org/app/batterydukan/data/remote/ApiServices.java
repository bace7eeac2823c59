/*
 * Declares each backend endpoint the app calls, as a Retrofit interface. Each method only builds a
 * Call; nothing is sent until the caller runs execute() or enqueue(), and a Call runs once, so a
 * retry needs clone(). Paths carry no leading slash, so Retrofit resolves them against the path of
 * the base URL. Most calls pass the token first; the sign-in steps, the user type list, the
 * pincode lookup and the version check pass none. @Path values are URL-encoded into the path,
 * @Query values are appended in parameter order, and @Body objects go through the Retrofit
 * instance's converter.
 */
package org.app.batterydukan.data.remote;

import java.util.List;
import java.util.Map;

import org.app.batterydukan.ui.model.AddCompanyProfileRequest;
import org.app.batterydukan.ui.model.AddRetailerProfileRequest;
import org.app.batterydukan.ui.model.AddServiceCenterRequest;
import org.app.batterydukan.ui.model.AddSupplierRequest;
import org.app.batterydukan.ui.model.BaseProfileSubmitResponse;
import org.app.batterydukan.ui.model.BaseResponse;
import org.app.batterydukan.ui.model.BrandsResponse;
import org.app.batterydukan.ui.model.BusinessProfileResponse;
import org.app.batterydukan.ui.model.CommentRequest;
import org.app.batterydukan.ui.model.CreatePostRequest;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.app.batterydukan.ui.model.EntityTypeResponse;
import org.app.batterydukan.ui.model.FcmTokenUpdate;
import org.app.batterydukan.ui.model.FilterRequest;
import org.app.batterydukan.ui.model.FollowRequestModel;
import org.app.batterydukan.ui.model.FollowResponse;
import org.app.batterydukan.ui.model.ForceUpdateResponse;
import org.app.batterydukan.ui.model.GroupIdList;
import org.app.batterydukan.ui.model.HashtagFollowResponse;
import org.app.batterydukan.ui.model.Hashtags;
import org.app.batterydukan.ui.model.LoginRequest;
import org.app.batterydukan.ui.model.LoginResponse;
import org.app.batterydukan.ui.model.MyNetworkSubscriptionResponse;
import org.app.batterydukan.ui.model.NetworkUserResponse;
import org.app.batterydukan.ui.model.OEMRequest;
import org.app.batterydukan.ui.model.OTPRequest;
import org.app.batterydukan.ui.model.OemResponse;
import org.app.batterydukan.ui.model.OnBoardUserAddResponse;
import org.app.batterydukan.ui.model.PostalCodeResponse;
import org.app.batterydukan.ui.model.ProductBrandsResponse;
import org.app.batterydukan.ui.model.ProductModelResponse;
import org.app.batterydukan.ui.model.ProductResultResponse;
import org.app.batterydukan.ui.model.RegisterRequest;
import org.app.batterydukan.ui.model.RegisterResponse;
import org.app.batterydukan.ui.model.RequestOtpModel;
import org.app.batterydukan.ui.model.RoleListModel;
import org.app.batterydukan.ui.model.SearchProductRequest;
import org.app.batterydukan.ui.model.SelectFilterTypeResponse;
import org.app.batterydukan.ui.model.SuggestionResponse;
import org.app.batterydukan.ui.model.UpdateUserDetail;
import org.app.batterydukan.ui.model.UserAddressRequest;
import org.app.batterydukan.ui.model.UserPersonalizeResponse;
import org.app.batterydukan.ui.model.UserPostResponse;
import org.app.batterydukan.ui.model.UserProfileResponse;
import org.app.batterydukan.ui.model.UserTypeRequest;
import org.app.batterydukan.ui.model.UserTypesResponse;
import org.app.batterydukan.ui.model.VerifyOTPRequest;
import org.app.batterydukan.ui.model.VerifyOTPResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The REST backend as Retrofit sees it. Method names, parameter order and types are the ones the
 * repository and the ViewModels call; the paths and verbs are plain choices, since the code does
 * not name them. The access token travels raw in the Authorization header; a null token sends no
 * header. Boolean switches whose meaning the code does not give are sent as flag1, flag2, ...
 */
public interface ApiServices {

    // Sign-up and onboarding

    @POST("otp")
    Call<RequestOtpModel> requestOtp(@Query("isResend") boolean isResend, @Body OTPRequest otpRequest);

    /**
     * Carries no Authorization header, like requestOtp, verifyLogin and registerMobileUser; only
     * the body goes with the request.
     */
    @POST("otp/verify")
    Call<VerifyOTPResponse> verifyOTP(@Body VerifyOTPRequest verifyOTPRequest);

    @POST("login")
    Call<LoginResponse> verifyLogin(@Body LoginRequest loginRequest);

    @POST("users/register")
    Call<RegisterResponse> registerMobileUser(@Body RegisterRequest registerRequest);

    /**
     * Named authHeader here, but the value goes into the same Authorization header as accessToken
     * and token in the other calls.
     */
    @PUT("users/fcm-token")
    Call<BaseResponse> updateFcmToken(@Header("Authorization") String authHeader, @Body FcmTokenUpdate fcmTokenUpdate);

    /**
     * Takes no token and no parameters.
     */
    @GET("user-types")
    Call<UserTypesResponse> getUserTypes();

    @POST("users/onboard")
    Call<OnBoardUserAddResponse> onBoardUserWithAddress(@Header("Authorization") String accessToken, @Body UserTypeRequest request);

    /**
     * The Java parameter is named type but goes out as the typeId query value; a null type leaves
     * that value off the URL.
     */
    @GET("roles")
    Call<RoleListModel> getRolesLisDetails(@Header("Authorization") String accessToken, @Query("typeId") String type);

    @GET("company-brands")
    Call<BrandsResponse> getBrands(@Header("Authorization") String accessToken);

    /**
     * This and the three business profile calls after it all answer with BaseProfileSubmitResponse
     * and differ only in path segment and body class.
     */
    @POST("business-profiles/company")
    Call<BaseProfileSubmitResponse> addCompanyProfile(@Header("Authorization") String accessToken, @Body AddCompanyProfileRequest request);

    @POST("business-profiles/retailer")
    Call<BaseProfileSubmitResponse> addRetailerProfile(@Header("Authorization") String accessToken, @Body AddRetailerProfileRequest request);

    @POST("business-profiles/service-center")
    Call<BaseProfileSubmitResponse> addServiceCenterProfile(@Header("Authorization") String accessToken, @Body AddServiceCenterRequest request);

    @POST("business-profiles/supplier")
    Call<BaseProfileSubmitResponse> addSupplierDistributorProfile(@Header("Authorization") String accessToken, @Body AddSupplierRequest request);

    /**
     * The userId is URL-encoded into the path, so a value holding a slash stays one segment.
     */
    @GET("business-profiles/{userId}")
    Call<BusinessProfileResponse> getBussinessProfile(@Header("Authorization") String token, @Path("userId") String userId);

    // Users

    @GET("users/{userId}")
    Call<UserProfileResponse> getUserDetails(@Header("Authorization") String token,
                                             @Path("userId") String userId,
                                             @Query("type") String type,
                                             @Query("isBasicUserProile") boolean isBasicUserProile,
                                             @Query("isFollowerRequire") boolean isFollowerRequire,
                                             @Query("isFollowingRequire") boolean isFollowingRequire,
                                             @Query("isAllPostRequire") boolean isAllPostRequire,
                                             @Query("isUserMetaDetailsRequired") boolean isUserMetaDetailsRequired);

    /**
     * No user id appears here or in updateAddress; only the token and the body go with the
     * request.
     */
    @PUT("users/me")
    Call<BaseResponse> updateUserDetail(@Header("Authorization") String token, @Body UpdateUserDetail updateUserDetail);

    @PUT("users/me/address")
    Call<BaseResponse> updateAddress(@Header("Authorization") String token, @Body UserAddressRequest userAddressRequest);

    /**
     * The pincode goes into the path and no token is sent; the answer is decoded as a list of
     * PostalCodeResponse rather than a wrapper object.
     */
    @GET("pincodes/{pincode}")
    Call<List<PostalCodeResponse>> getPostalCode(@Path("pincode") String pincode);

    // Network and hashtags

    @POST("network/subscribe")
    Call<MyNetworkSubscriptionResponse> subscribeToMyNetwork(@Header("Authorization") String token, @Body Map<String, String> subscribeMap);

    /**
     * Asks by userId as a query value, while getFollowers and getFollowings put the id in the
     * path.
     */
    @GET("network/user")
    Call<NetworkUserResponse> getNetworkUser(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * The pageSize argument goes out under the name size; page comes first in both the signature
     * and the URL.
     */
    @GET("network/suggestions")
    Call<SuggestionResponse> getSuggestions(@Header("Authorization") String token, @Query("page") int page, @Query("size") int pageSize);

    /**
     * Answers a bare list, as getFollowings does, rather than a wrapper response.
     */
    @GET("network/{userId}/followers")
    Call<List<FollowResponse>> getFollowers(@Header("Authorization") String token, @Path("userId") String userId);

    @GET("network/{userId}/followings")
    Call<List<FollowResponse>> getFollowings(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * Following sends the target in a FollowRequestModel body, while unFollowUser names the target
     * in the path of a DELETE.
     */
    @POST("network/follow")
    Call<FollowResponse> followUser(@Header("Authorization") String token, @Body FollowRequestModel followRequestModel);

    @DELETE("network/follow/{userId}")
    Call<BaseResponse> unFollowUser(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * Pages with limit rather than the size used by getSuggestions and getPost.
     */
    @GET("hashtags/suggestions")
    Call<List<Hashtags>> getHashTagSuggestion(@Header("Authorization") String token, @Query("page") int page, @Query("limit") int limit);

    /**
     * Following and unfollowing a hashtag share one path and differ only in verb, POST here and
     * DELETE below; neither sends a body.
     */
    @POST("hashtags/{hashTagId}/follow")
    Call<HashtagFollowResponse> followHashtag(@Header("Authorization") String token, @Path("hashTagId") String hashTagId);

    @DELETE("hashtags/{hashTagId}/follow")
    Call<BaseResponse> unFollowHashtag(@Header("Authorization") String token, @Path("hashTagId") String hashTagId);

    // Posts

    @POST("posts")
    Call<CreatePostResponse> createPost(@Header("Authorization") String token, @Body CreatePostRequest createPostRequest);

    /**
     * The pageNo argument is sent as page and pageSize as size; each post in the answer is a
     * CreatePostResponse.
     */
    @GET("posts")
    Call<List<CreatePostResponse>> getPost(@Header("Authorization") String token, @Query("page") int pageNo, @Query("size") int pageSize);

    @GET("users/{userId}/posts")
    Call<UserPostResponse> getUserPosts(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * The long postId is written as its decimal text in the path; the answer is a
     * CreatePostResponse.
     */
    @POST("posts/{postId}/like")
    Call<CreatePostResponse> sendPostLike(@Header("Authorization") String token, @Path("postId") long postId);

    /**
     * Likes come back as CreatePostResponse items, the same type used for posts.
     */
    @GET("posts/{postId}/likes")
    Call<List<CreatePostResponse>> getPostLikes(@Header("Authorization") String token, @Path("postId") long postId);

    /**
     * Comments are paged by page alone; no size goes with the request.
     */
    @GET("posts/{postId}/comments")
    Call<List<CommentRequest>> getComments(@Header("Authorization") String token, @Path("postId") long postId, @Query("page") int pageNo);

    /**
     * One CommentRequest class serves as the body sent, as the answer, and as the item type of
     * getComments.
     */
    @POST("posts/comments")
    Call<CommentRequest> commentPost(@Header("Authorization") String token, @Body CommentRequest commentRequest);

    // Catalogue

    @GET("app-versions")
    Call<ForceUpdateResponse> getForceUpdate(@Query("isLatest") boolean isLatest);

    /**
     * The three switches go out as query values and the group ids as the body; getEntityTypes
     * sends the same three switches by GET with no body.
     */
    @POST("catalogue/personalized")
    Call<UserPersonalizeResponse> getUserPersonalizeProduct(@Header("Authorization") String token,
                                                            @Query("productTypes") boolean productTypes,
                                                            @Query("productBrands") boolean productBrands,
                                                            @Query("productOem") boolean productOem,
                                                            @Body GroupIdList groupIdList);

    @GET("catalogue/entity-types")
    Call<EntityTypeResponse> getEntityTypes(@Header("Authorization") String token,
                                            @Query("productTypes") boolean productTypes,
                                            @Query("productBrands") boolean productBrands,
                                            @Query("productOem") boolean productOem);

    /**
     * The nine booleans are positional and of one type, so callers must pass them in this exact
     * order; a swap still compiles. A null productType leaves that query value out.
     */
    @GET("catalogue/filters")
    Call<SelectFilterTypeResponse> getFilterType(@Header("Authorization") String token,
                                                 @Query("isComSupValueList") boolean isComSupValueList,
                                                 @Query("isProductCategoryList") boolean isProductCategoryList,
                                                 @Query("isProductSubCategoryList") boolean isProductSubCategoryList,
                                                 @Query("isProductList") boolean isProductList,
                                                 @Query("isCountryList") boolean isCountryList,
                                                 @Query("isStateList") boolean isStateList,
                                                 @Query("isCityList") boolean isCityList,
                                                 @Query("isPincodeList") boolean isPincodeList,
                                                 @Query("isConditionList") boolean isConditionList,
                                                 @Query("productType") String productType);

    /**
     * Twenty-one flags come before size and page and the twenty-second after them; each boolean
     * maps to its flagN name by position alone. With size 20 and page 2 the query ends in
     * size=20&page=2&flag22=false, since query values follow parameter order.
     */
    @POST("products/search")
    Call<ProductResultResponse> searchProduct(@Header("Authorization") String token,
                                              @Query("flag1") boolean flag1, @Query("flag2") boolean flag2,
                                              @Query("flag3") boolean flag3, @Query("flag4") boolean flag4,
                                              @Query("flag5") boolean flag5, @Query("flag6") boolean flag6,
                                              @Query("flag7") boolean flag7, @Query("flag8") boolean flag8,
                                              @Query("flag9") boolean flag9, @Query("flag10") boolean flag10,
                                              @Query("flag11") boolean flag11, @Query("flag12") boolean flag12,
                                              @Query("flag13") boolean flag13, @Query("flag14") boolean flag14,
                                              @Query("flag15") boolean flag15, @Query("flag16") boolean flag16,
                                              @Query("flag17") boolean flag17, @Query("flag18") boolean flag18,
                                              @Query("flag19") boolean flag19, @Query("flag20") boolean flag20,
                                              @Query("flag21") boolean flag21,
                                              @Query("size") int pageSize,
                                              @Query("page") int page,
                                              @Query("flag22") boolean flag22,
                                              @Body SearchProductRequest searchProductRequest);

    /**
     * The body comes second here, before the ten flags, and page precedes size, the reverse of
     * searchProduct; both are ints, so mixing them up compiles silently.
     */
    @POST("products/filter")
    Call<ProductResultResponse> getProductSearchResult(@Header("Authorization") String token,
                                                       @Body FilterRequest filterRequest,
                                                       @Query("flag1") boolean flag1, @Query("flag2") boolean flag2,
                                                       @Query("flag3") boolean flag3, @Query("flag4") boolean flag4,
                                                       @Query("flag5") boolean flag5, @Query("flag6") boolean flag6,
                                                       @Query("flag7") boolean flag7, @Query("flag8") boolean flag8,
                                                       @Query("flag9") boolean flag9, @Query("flag10") boolean flag10,
                                                       @Query("page") int page,
                                                       @Query("size") int size);

    /**
     * One flag plus the type as a query value; a null type drops it from the URL.
     */
    @GET("catalogue/brands")
    Call<ProductBrandsResponse> getProductBrands(@Header("Authorization") String accessToken, @Query("flag1") boolean flag1, @Query("type") String type);

    /**
     * Models are fetched per brand, passed as the brand query value.
     */
    @GET("catalogue/models")
    Call<ProductModelResponse> getProductModels(@Header("Authorization") String accessToken, @Query("flag1") boolean flag1, @Query("brand") String brand);

    /**
     * OEMRequest is both this body and the item of OemAdapter's list; the four flags go out as
     * flag1 to flag4.
     */
    @POST("catalogue/oem")
    Call<OemResponse> getProductOem(@Header("Authorization") String accessToken,
                                    @Query("flag1") boolean flag1, @Query("flag2") boolean flag2,
                                    @Query("flag3") boolean flag3, @Query("flag4") boolean flag4,
                                    @Body OEMRequest oemRequest);
}
