/*
 * Wraps the remote API as a thin repository: each method forwards its arguments to ApiServices
 * through the held RemoteDataSource, with no caching, retry or validation here. Most methods
 * return the Retrofit Call unstarted, so the caller chooses to enqueue or execute it, and may do
 * so only once per Call. Four methods enqueue at once with a BaseApiCallback instead, so results
 * arrive through onSuccess or onError and nothing is returned. Every method except getForceUpdate
 * and getPostalCode sends an access token as its first argument.
 */
package app.data.repository;

import java.util.List;
import java.util.Map;

import app.data.remote.BaseApiCallback;
import app.data.remote.RemoteDataSource;

import org.app.batterydukan.ui.model.AddCompanyProfileRequest;
import org.app.batterydukan.ui.model.AddRetailerProfileRequest;
import org.app.batterydukan.ui.model.AddServiceCenterRequest;
import org.app.batterydukan.ui.model.AddSupplierRequest;
import org.app.batterydukan.ui.model.BaseProfileSubmitResponse;
import org.app.batterydukan.ui.model.BaseResponse;
import org.app.batterydukan.ui.model.BrandsResponse;
import org.app.batterydukan.ui.model.BusinessProfileResponse;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.app.batterydukan.ui.model.EntityTypeResponse;
import org.app.batterydukan.ui.model.FilterRequest;
import org.app.batterydukan.ui.model.FollowRequestModel;
import org.app.batterydukan.ui.model.FollowResponse;
import org.app.batterydukan.ui.model.ForceUpdateResponse;
import org.app.batterydukan.ui.model.GroupIdList;
import org.app.batterydukan.ui.model.HashtagFollowResponse;
import org.app.batterydukan.ui.model.Hashtags;
import org.app.batterydukan.ui.model.MyNetworkSubscriptionResponse;
import org.app.batterydukan.ui.model.NetworkUserResponse;
import org.app.batterydukan.ui.model.PostalCodeResponse;
import org.app.batterydukan.ui.model.ProductResultResponse;
import org.app.batterydukan.ui.model.RoleListModel;
import org.app.batterydukan.ui.model.SearchProductRequest;
import org.app.batterydukan.ui.model.SelectFilterTypeResponse;
import org.app.batterydukan.ui.model.SuggestionResponse;
import org.app.batterydukan.ui.model.UpdateUserDetail;
import org.app.batterydukan.ui.model.UserAddressRequest;
import org.app.batterydukan.ui.model.UserPersonalizeResponse;
import org.app.batterydukan.ui.model.UserProfileResponse;

import retrofit2.Call;

public final class RestApiRepository {

    /**
     * Shared by all methods; each one reads apiService from it at call time rather than caching
     * it.
     */
    public final RemoteDataSource restApiDataSource;

    /**
     * RestApiRepositoryFactory calls this with a RemoteDataSource taken from its provider.
     */
    public RestApiRepository(RemoteDataSource restApiDataSource) {
        this.restApiDataSource = restApiDataSource;
    }

    /**
     * The five booleans follow token, userId and type in declared order into getUserDetails, so a
     * caller that swaps two still compiles but sends different flags.
     */
    public Call<UserProfileResponse> getUserProfile(String token, String userId, String type, boolean  isBasicUserProile, boolean  isFollowerRequire, boolean  isFollowingRequire,
                                                    boolean  isAllPostRequire,
                                                    boolean  isUserMetaDetailsRequired

    ) {
        return this.restApiDataSource.apiService.getUserDetails(token, userId, type, isBasicUserProile, isFollowerRequire,
                isFollowingRequire, isAllPostRequire, isUserMetaDetailsRequired);
    }

    /**
     * Hands back the unstarted call from getRolesLisDetails, with the token and type passed
     * unchanged.
     */
    public  Call<RoleListModel> getRoleList(String accessToken, String type) {

        return this.restApiDataSource.apiService.getRolesLisDetails(accessToken, type);

    }


    /**
     * The four profile-submit methods share one pattern: the request body goes out as given, and
     * the call yields a BaseProfileSubmitResponse.
     */
    public Call<BaseProfileSubmitResponse> addCompanyProfile(String accessToken, AddCompanyProfileRequest addCompanyProfileRequest) {
        return this.restApiDataSource.apiService.addCompanyProfile(accessToken, addCompanyProfileRequest);
    }


    public Call<BaseProfileSubmitResponse> addRetailerProfile(String accessToken, AddRetailerProfileRequest addRetailerProfileRequest) {
        return this.restApiDataSource.apiService.addRetailerProfile(accessToken, addRetailerProfileRequest);
    }

    public Call<BaseProfileSubmitResponse> addServiceCenterProfile(String accessToken, AddServiceCenterRequest addServiceCenterRequest) {
        return this.restApiDataSource.apiService.addServiceCenterProfile(accessToken, addServiceCenterRequest);
    }

    /**
     * Maps to the service method addSupplierDistributorProfile, whose name differs from this
     * wrapper's.
     */
    public Call<BaseProfileSubmitResponse> addSupplierProfile(String accessToken, AddSupplierRequest addSupplierRequest) {
        return this.restApiDataSource.apiService.addSupplierDistributorProfile(accessToken, addSupplierRequest);
    }

    /**
     * Nine flags plus productType are forwarded in declared order; swapping two booleans compiles but
     * asks for the wrong lists.
     */
    public Call<SelectFilterTypeResponse> getFilterType(String token,
                                                        boolean isComSupValueList,
                                                        boolean isProductCategoryList,
                                                        boolean isProductSubCategoryList,
                                                        boolean isProductList,
                                                        boolean isCountryList,
                                                        boolean isStateList,
                                                        boolean isCityList,
                                                        boolean isPincodeList,
                                                        boolean isConditionList,
                                                        String productType
    ) {

        // Returns the call unstarted; productType is the only argument here that isn't a flag, and
        // it travels last.
        return this.restApiDataSource.apiService.getFilterType(token,
                isComSupValueList,
                isProductCategoryList,
                isProductSubCategoryList,
                isProductList,
                isCountryList,
                isStateList,
                isCityList,
                isPincodeList,
                isConditionList,
                productType
        );

    }

    /**
     * Always passes an empty string as the second argument to getNetworkUser, so callers can't set
     * that value through this method.
     */
    public Call<NetworkUserResponse> getNetworkUsers(String token) {
        return this.restApiDataSource.apiService.getNetworkUser(token, "");

    }

    /**
     * The response body is a bare List of FollowResponse, not a wrapper object.
     */
    public Call<List<FollowResponse>> getFollowers(String token, String userId) {
        return this.restApiDataSource.apiService.getFollowers(token, userId);

    }

    /**
     * The map is forwarded as given; its keys and values are not checked here, and an empty map is
     * sent as is.
     */
    public Call<MyNetworkSubscriptionResponse> subscribeToMyNetwork(String token, Map<String, String> subscribeMap) {

        return this.restApiDataSource.apiService.subscribeToMyNetwork(token, subscribeMap);

    }

    /**
     * Sends page first, then pageSize; there is no range check, so zero or negative values reach
     * the service unchanged.
     */
    public Call<List<CreatePostResponse>> getPosts(String token, int page, int pageSize) {
        return this.restApiDataSource.apiService.getPost(token, page, pageSize);
    }

    /**
     * Takes no token, so it can be called even when no access token is stored; isLatest is the
     * only argument.
     */
    public Call<ForceUpdateResponse> getForceUpdate(boolean isLatest) {
        return this.restApiDataSource.apiService.getForceUpdate(isLatest);
    }

    public Call<UserPersonalizeResponse> getUserPersonalizeProduct(String token, boolean productTypes, boolean productBrands,
                                                                   boolean productOem, GroupIdList groupIdList) {
        // The GroupIdList body and the three flags are forwarded in the service method's order,
        // after the token.
        return this.restApiDataSource.apiService.getUserPersonalizeProduct(token, productTypes, productBrands, productOem, groupIdList);
    }

    /**
     * The page size comes before the page, as HomeViewModel passes them.
     */
    public Call<ProductResultResponse> searchProduct(String token,
                                                     boolean flag1, boolean flag2, boolean flag3, boolean flag4,
                                                     boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                                                     boolean flag9, boolean flag10, boolean flag11, boolean flag12,
                                                     boolean flag13, boolean flag14, boolean flag15, boolean flag16,
                                                     boolean flag17, boolean flag18, boolean flag19, boolean flag20,
                                                     boolean flag21, int pageSize, int page, boolean flag22,
                                                     SearchProductRequest searchProductRequest) {
        // All 22 flags, both ints and the request body keep their positions in the forwarded call;
        // nothing here is defaulted or reordered.
        return this.restApiDataSource.apiService.searchProduct(token, flag1, flag2, flag3, flag4, flag5, flag6, flag7,
                flag8, flag9, flag10, flag11, flag12, flag13, flag14, flag15, flag16, flag17, flag18, flag19, flag20,
                flag21, pageSize, page, flag22, searchProductRequest);
    }

    public Call<ProductResultResponse> getProductSearchResult(String token, FilterRequest filterRequest,
                                                              boolean flag1, boolean flag2, boolean flag3, boolean flag4,
                                                              boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                                                              boolean flag9, boolean flag10, int page, int size) {
        // Unlike searchProduct, page comes before size here, and the filter body sits before the
        // ten flags rather than after them.
        return this.restApiDataSource.apiService.getProductSearchResult(token, filterRequest, flag1, flag2, flag3, flag4,
                flag5, flag6, flag7, flag8, flag9, flag10, page, size);
    }

    public void getEntityType(String token, boolean productTypes, boolean productBrands, boolean productOem,
                              BaseApiCallback<EntityTypeResponse> callback) {
        // Enqueues at once, so the outcome reaches callback.onSuccess or onError on Retrofit's
        // callback thread. Calling this twice sends two separate requests.
        this.restApiDataSource.apiService.getEntityTypes(token, productTypes, productBrands, productOem).enqueue(callback);
    }

    public Call<SuggestionResponse> getSuggestions(String token, int page, int pageSize) {
        // Takes page, then pageSize, in the same order as getPosts.
        return this.restApiDataSource.apiService.getSuggestions(token, page, pageSize);
    }

    public Call<List<FollowResponse>> getFollowings(String token, String userId) {
        // Works like getFollowers but calls getFollowings; the body is again a bare List.
        return this.restApiDataSource.apiService.getFollowings(token, userId);
    }

    public Call<FollowResponse> followUser(String token, FollowRequestModel followRequestModel) {
        // Following sends a request body, while unFollowUser sends only a userId; the two calls
        // return different response types.
        return this.restApiDataSource.apiService.followUser(token, followRequestModel);
    }

    public Call<BaseResponse> unFollowUser(String token, String userId) {
        return this.restApiDataSource.apiService.unFollowUser(token, userId);
    }

    public void getHashTagSuggestion(String token, int page, int limit, BaseApiCallback<List<Hashtags>> callback) {
        // Enqueued immediately, like getEntityType. On a failed response, BaseApiCallback looks
        // for a message field in the error body before calling onError.
        this.restApiDataSource.apiService.getHashTagSuggestion(token, page, limit).enqueue(callback);
    }

    public void followHashtag(String token, String hashTagId, BaseApiCallback<HashtagFollowResponse> callback) {
        // Both hashtag calls enqueue at once and differ only in the endpoint; unfollowing reports
        // a plain BaseResponse.
        this.restApiDataSource.apiService.followHashtag(token, hashTagId).enqueue(callback);
    }

    public void unFollowHashtag(String token, String hashTagId, BaseApiCallback<BaseResponse> callback) {
        this.restApiDataSource.apiService.unFollowHashtag(token, hashTagId).enqueue(callback);
    }

    public Call<BusinessProfileResponse> getBussinessProfile(String token, String userId) {
        // Forwards the token and userId to the service method with the same name.
        return this.restApiDataSource.apiService.getBussinessProfile(token, userId);
    }

    public Call<BrandsResponse> getBrands(String accessToken) {
        return this.restApiDataSource.apiService.getBrands(accessToken);
    }

    public Call<BaseResponse> updateUserDetail(String token, UpdateUserDetail updateUserDetail) {
        // Both update methods send a body and return an unstarted call that yields a BaseResponse.
        return this.restApiDataSource.apiService.updateUserDetail(token, updateUserDetail);
    }

    public Call<BaseResponse> updateAddress(String token, UserAddressRequest userAddressRequest) {
        return this.restApiDataSource.apiService.updateAddress(token, userAddressRequest);
    }

    public Call<List<PostalCodeResponse>> getPostalCode(String pincode) {
        // Sends the pincode without a token and without trimming or checking it; the body is a
        // List of PostalCodeResponse.
        return this.restApiDataSource.apiService.getPostalCode(pincode);
    }
}
