/*
 * Keeps user and session values in one private SharedPreferences file, each under a fixed string
 * key. Getters fall back to defaults when a key is absent: an empty string for most strings, "en"
 * for the language and false for the two flags. Every write goes through apply, which updates the
 * in-memory copy at once and saves to disk in the background, so a read right after a save sees
 * the new value.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public final SharedPreferences preferences;
    /**
     * All keys live in this one named file; renaming it would make every getter start from its
     * default and lose the saved values.
     */
    private static final String PREF_NAME = "org.app.batterydukan.ui.preferenceHelper";

    /**
     * Keep these key strings unchanged, since values already stored under an old key would no
     * longer be read.
     */
    private final String ACCESS_TOKEN = "accessToken";

    private final String USER_EMAIL = "user_email";

    private final String USER_ID = "userId";

    private final String USER_NAME = "user_name";

    private final String MOBILE_NO = "mobile_no";

    private final String USER_ADDRESS = "user_address";

    private final String USER_PIC_URL = "user_pic_url";

    private final String USER_TYPE = "userType";

    private final String APP_LANGUAGE = "app_language";

    private final String IS_REFFERER_INSTALLED = "isReferrerInstalled";

    private final String POST_CREATED = "is_post_created";

    private final String IS_FILTER_TYPE_SELECTED = "is_filter_type_selected";

    public PreferenceHelper(Context context) {
        // MODE_PRIVATE keeps the file private to this app. Android returns one shared instance per
        // file name within a process, so separate helpers see each other's writes.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        // Returns an empty string, not null, when no token has been saved, so a missing token and
        // a saved empty one look the same.
        return preferences.getString(ACCESS_TOKEN, "");
    }

    public void saveAccessToken(String accessToken) {
        preferences.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public void saveFilterType(String filterType) {
        preferences.edit().putString(IS_FILTER_TYPE_SELECTED, filterType).apply();
    }

    public String getUserEmail() {
        return preferences.getString(USER_EMAIL, "");
    }

    public void saveUserAddress(String userAddress) {
        preferences.edit().putString(USER_ADDRESS, userAddress).apply();
    }

    public void saveUserEmail(String userEmail) {
        preferences.edit().putString(USER_EMAIL, userEmail).apply();
    }

    public String getUserId() {
        return preferences.getString(USER_ID, "");
    }

    public void saveUserId(String userId) {
        preferences.edit().putString(USER_ID, userId).apply();
    }

    public String getUserName() {
        return preferences.getString(USER_NAME, "");
    }

    public void saveUserName(String userName) {
        preferences.edit().putString(USER_NAME, userName).apply();
    }

    public String getMobileNo() {
        return preferences.getString(MOBILE_NO, "");
    }

    public void saveUserType(String userType) {
        preferences.edit().putString(USER_TYPE, userType).apply();
    }

    public String getUserPicUrl() {
        return preferences.getString(USER_PIC_URL, "");
    }

    public void saveUserPicUrl(String userPicUrl) {
        preferences.edit().putString(USER_PIC_URL, userPicUrl).apply();
    }

    public boolean isReferrerInstalled() {
        // Reads false until something writes the key.
        return preferences.getBoolean(IS_REFFERER_INSTALLED, false);
    }

    // Writes the currently stored value back unchanged.
    public void refreshReferrerInstalled() {
        preferences.edit().putBoolean(IS_REFFERER_INSTALLED, preferences.getBoolean(IS_REFFERER_INSTALLED, false)).apply();
    }

    public boolean getPostCreated() {
        // Reads false when the flag has never been set, and also after clear.
        return preferences.getBoolean(POST_CREATED, false);
    }

    public void setPostCreated(boolean postCreated) {
        preferences.edit().putBoolean(POST_CREATED, postCreated).apply();
    }

    public String getAppLanguage() {
        // Falls back to "en" when no language has been stored.
        return preferences.getString(APP_LANGUAGE, "en");
    }

    public void clear() {
        // Removes every key in the file, including the token and language, so afterwards each
        // getter returns its default; for example, getAppLanguage gives "en" again and
        // getAccessToken gives an empty string.
        preferences.edit().clear().apply();
    }
}
