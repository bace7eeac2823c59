package app.data.repository;

import java.util.List;
import java.util.Map;

import app.data.remote.RemoteDataSource;

import org.app.batterydukan.ui.model.AddCompanyProfileRequest;
import org.app.batterydukan.ui.model.AddRetailerProfileRequest;
import org.app.batterydukan.ui.model.AddServiceCenterRequest;
import org.app.batterydukan.ui.model.AddSupplierRequest;
import org.app.batterydukan.ui.model.BaseProfileSubmitResponse;
import org.app.batterydukan.ui.model.FollowResponse;
import org.app.batterydukan.ui.model.MyNetworkSubscriptionResponse;
import org.app.batterydukan.ui.model.NetworkUserResponse;
import org.app.batterydukan.ui.model.RoleListModel;
import org.app.batterydukan.ui.model.SelectFilterTypeResponse;
import org.app.batterydukan.ui.model.UserProfileResponse;

import retrofit2.Call;

/**
 * Thin pass-through: every method returns the un-executed Call, so the caller chooses sync or
 * async.
 */
public final class RestApiRepository {

    public final RemoteDataSource restApiDataSource;

    public RestApiRepository(RemoteDataSource restApiDataSource) {
        this.restApiDataSource = restApiDataSource;
    }

    /**
     * Arguments go on to getUserDetails in the same order; the flags select which profile sections
     * come back.
     */
    public Call<UserProfileResponse> getUserProfile(String token, String userId, String type, boolean  isBasicUserProile, boolean  isFollowerRequire, boolean  isFollowingRequire,
                                                    boolean  isAllPostRequire,
                                                    boolean  isUserMetaDetailsRequired

    ) {
        return this.restApiDataSource.apiServices.getUserDetails(token, userId, type, isBasicUserProile, isFollowerRequire,
                isFollowingRequire, isAllPostRequire, isUserMetaDetailsRequired);
    }

    public  Call<RoleListModel> getRoleList(String accessToken, String type) {

        // Only forwards the token and type; no checking is done here.
        return this.restApiDataSource.apiServices.getRolesLisDetails(accessToken, type);

    }


    public Call<BaseProfileSubmitResponse> addCompanyProfile(String accessToken, AddCompanyProfileRequest addCompanyProfileRequest) {
        return this.restApiDataSource.apiServices.addCompanyProfile(accessToken, addCompanyProfileRequest);
    }


    public Call<BaseProfileSubmitResponse> addRetailerProfile(String accessToken, AddRetailerProfileRequest addRetailerProfileRequest) {
        return this.restApiDataSource.apiServices.addRetailerProfile(accessToken, addRetailerProfileRequest);
    }

    public Call<BaseProfileSubmitResponse> addServiceCenterProfile(String accessToken, AddServiceCenterRequest addServiceCenterRequest) {
        return this.restApiDataSource.apiServices.addServiceCenterProfile(accessToken, addServiceCenterRequest);
    }

    public Call<BaseProfileSubmitResponse> addSupplierProfile(String accessToken, AddSupplierRequest addSupplierRequest) {
        // Supplier requests go to the supplier/distributor endpoint.
        return this.restApiDataSource.apiServices.addSupplierDistributorProfile(accessToken, addSupplierRequest);
    }

    /**
     * Ten flags plus stateId are forwarded in declared order; swapping two booleans compiles but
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
                                                        String stateId
    ) {

        return this.restApiDataSource.apiServices.getFilterType(token,
                isComSupValueList,
                isProductCategoryList,
                isProductSubCategoryList,
                isProductList,
                isCountryList,
                isStateList,
                isCityList,
                isPincodeList,
                isConditionList,
                stateId
        );

    }

    public Call<NetworkUserResponse> getNetworkUsers(String token) {
        // Always sends "" as the second argument; callers cannot pass a value through this method.
        return this.restApiDataSource.apiServices.getNetworkUser(token, "");

    }

    public Call<List<FollowResponse>> getFollowers(String token, String userId) {
        return this.restApiDataSource.apiServices.getFollowers(token, userId);

    }

    /**
     * The map is passed as is; its keys must be what subscribeToMyNetwork expects.
     */
    public Call<MyNetworkSubscriptionResponse> subscribeToMyNetwork(String token, Map<String, String> subscribeMap) {

        return this.restApiDataSource.apiServices.subscribeToMyNetwork(token, subscribeMap);

    }
}
