// Stand-in for the app's REST backend (see BackendServer): the in-memory state and the rules for
// users, OTPs, tokens, onboarding, business profiles, follows, hashtags, posts, likes, comments and
// app versions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import stubs.server.BackendServer.ApiError;

final class Store {

    static final class User {
        String id, name, email, contactNumber, password, userImg, gcmToken, userType, userTypeId, modifyDate;
        JsonObject address = new JsonObject();
        List<String> groups = new ArrayList<>();
        boolean approved = true, lock, delete, onboarded;
        final Set<Integer> hashtags = new LinkedHashSet<>();
    }

    private static final class Otp {
        String valifyId, contactNumber, code;
        long expiresAt;
        boolean used;
    }

    private static final class Follow {
        String id, followerId, followeeId, createDate;
        boolean approved, blockPosts;
    }

    private static final class Hashtag {
        int id;
        String tag;
        boolean verified, createdByAdmin, publicHashtag;
    }

    private static final class Post {
        long id;
        String authorId, title, htmlTitle, body, imageUrl, videoUrl, createDate;
        boolean publicPost, friendsOnly, hashtagOnly, toUsers, contactVisible;
        final Set<String> visibleTo = new LinkedHashSet<>();
        final Set<Integer> hashtags = new LinkedHashSet<>();
        final Map<String, String> likes = new LinkedHashMap<>();
    }

    private static final class Comment {
        long id, postId;
        String userId, text, createDate;
    }

    static final String ALL_INDIA = "111";
    private static final long OTP_LIFE_MS = 10 * 60 * 1000;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Catalogue catalogue;
    private final JsonObject reference;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Long> verifiedNumbers = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> businessProfiles = new HashMap<>();
    private final Set<String> subscribed = new LinkedHashSet<>();
    private final List<Follow> follows = new ArrayList<>();
    private final Map<Integer, Hashtag> hashtags = new LinkedHashMap<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private long nextId = 1;

    Store(Catalogue catalogue, JsonObject reference) {
        this.catalogue = catalogue;
        this.reference = reference;
        for (JsonObject h : Json.objects(reference, "hashtags")) {
            Hashtag tag = newHashtag(Json.str(h, "hashtag"));
            tag.verified = Json.bool(h, "verified");
            tag.createdByAdmin = true;
        }
    }

    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATE);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 0 || size <= 0) throw new ApiError(400, "page must be 0 or more and size more than 0");
        int from = (int) Math.min((long) page * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static JsonObject ok(String message) {
        return Json.obj("status", 200, "message", message);
    }

    // Identity

    User caller(String token) {
        User user = token == null ? null : users.get(tokens.get(token));
        if (user == null) throw new ApiError(401, "Your session is not valid. Please log in again.");
        return user;
    }

    private String issueToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return token;
    }

    private User user(String id) {
        User user = id == null ? null : users.get(id);
        if (user == null) throw new ApiError(404, "No such user");
        return user;
    }

    private User byNumber(String contactNumber) {
        if (contactNumber == null) return null;
        return users.values().stream().filter(u -> contactNumber.equals(u.contactNumber)).findFirst().orElse(null);
    }

    private User byEmail(String email) {
        if (email == null) return null;
        return users.values().stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    JsonObject requestOtp(boolean isResend, JsonObject body) {
        String number = Json.text(body, "contactNumber");
        if (number == null || !number.matches("\\+?\\d{10,13}")) throw new ApiError(400, "Enter a valid mobile number");
        otps.values().removeIf(o -> o.contactNumber.equals(number));
        Otp otp = new Otp();
        otp.valifyId = UUID.randomUUID().toString();
        otp.contactNumber = number;
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        otp.expiresAt = System.currentTimeMillis() + OTP_LIFE_MS;
        otps.put(otp.valifyId, otp);
        // The code only goes to standard output and no SMS is sent, so whoever signs in reads the
        // OTP from the server's console.
        System.out.println("SMS to " + number + ": <#> " + otp.code + " is your OTP to sign in. It is valid for 10 minutes."
                + (isResend ? " (resent)" : ""));
        User user = byNumber(number);
        return Json.obj("status", 200, "message", isResend ? "OTP sent again" : "OTP sent",
                "data", Json.obj("contactNumber", number, "isExists", user != null,
                        "isOnboard", user != null && user.onboarded, "valify_id", otp.valifyId));
    }

    JsonObject verifyOtp(JsonObject body) {
        Otp otp = otps.get(nz(Json.text(body, "valifyId")));
        String code = Json.text(body, "otp");
        if (otp == null) throw new ApiError(400, "Invalid OTP. Please request a new one.");
        if (otp.used) throw new ApiError(400, "This OTP has already been used. Please request a new one.");
        if (System.currentTimeMillis() > otp.expiresAt) throw new ApiError(400, "This OTP has expired. Please request a new one.");
        if (!otp.code.equals(code)) throw new ApiError(400, "Invalid OTP. Please check the code and try again.");
        otp.used = true;
        verifiedNumbers.put(otp.contactNumber, System.currentTimeMillis());
        return Json.obj("status", 200, "message", "OTP verified", "data", Json.obj("otp", otp.code));
    }

    /** True once per OTP verified for the number in the last ten minutes. */
    private boolean takeVerification(String number) {
        Long at = number == null ? null : verifiedNumbers.remove(number);
        return at != null && System.currentTimeMillis() - at < OTP_LIFE_MS;
    }

    JsonObject login(JsonObject body) {
        String number = Json.text(body, "contactNumber");
        User user = number != null ? byNumber(number) : byEmail(Json.text(body, "email"));
        if (user == null) throw new ApiError(404, "No account with this number. Please sign up.");
        String password = Json.text(body, "password");
        boolean passwordOk = password != null && password.equals(user.password);
        if (!takeVerification(user.contactNumber) && !passwordOk) throw new ApiError(401, "Please verify your number with an OTP first.");
        return Json.obj("status", 200, "message", "Logged in", "users", List.of(Json.obj(
                "userType", user.userType, "name", nz(user.name), "email", nz(user.email), "contactNumber", nz(user.contactNumber),
                "locked", user.lock, "deleted", user.delete, "approved", user.approved,
                "accessToken", issueToken(user), "userId", user.id)));
    }

    JsonObject register(JsonObject body) {
        String number = Json.text(body, "contactNumber");
        String email = Json.text(body, "email");
        String name = Json.text(body, "name");
        if (name == null && email == null) throw new ApiError(400, "A name or an e-mail is required");
        User user = number != null ? byNumber(number) : null;
        if (user == null) user = byEmail(email);
        boolean exists = user != null;
        String password = Json.text(body, "password");
        if (exists) {
            boolean passwordOk = password != null && password.equals(user.password);
            if (!passwordOk && !takeVerification(user.contactNumber)) {
                throw new ApiError(409, "This number or e-mail is already registered. Please log in.");
            }
        } else {
            user = newUser(name, email, number);
            user.password = password;
        }
        user.userImg = Json.text(body, "userImg") != null ? Json.text(body, "userImg") : user.userImg;
        user.gcmToken = Json.text(body, "gcmToken") != null ? Json.text(body, "gcmToken") : user.gcmToken;
        return Json.obj("status", 200, "message", exists ? "Welcome back" : "Registered", "accessToken", issueToken(user),
                "userId", user.id, "isUserOnboarded", user.onboarded, "isExists", exists);
    }

    private User newUser(String name, String email, String number) {
        User user = new User();
        user.id = "u" + nextId++;
        user.name = name;
        user.email = email;
        user.contactNumber = number;
        user.modifyDate = now();
        users.put(user.id, user);
        return user;
    }

    String fcmToken(String userId) {
        return user(userId).gcmToken;
    }

    JsonObject updateFcmToken(User user, JsonObject body) {
        String gcmToken = Json.text(body, "gcmToken");
        if (gcmToken == null) throw new ApiError(400, "gcmToken is required");
        user.gcmToken = gcmToken;
        return ok("FCM token updated");
    }

    // Onboarding and business profiles

    JsonObject userTypes() {
        return Json.obj("status", 200, "message", "User types", "types", Json.objects(reference, "userTypes"));
    }

    private JsonObject userType(String key, String value) {
        return Json.objects(reference, "userTypes").stream().filter(t -> value != null && value.equalsIgnoreCase(Json.str(t, key)))
                .findFirst().orElse(null);
    }

    JsonObject onboard(User user, JsonObject body) {
        JsonObject type = userType("name", Json.text(body, "userType"));
        if (type == null) throw new ApiError(400, "Choose one of the listed business types");
        user.userType = Json.str(type, "name");
        user.userTypeId = Json.str(type, "id");
        if (Json.text(body, "userName") != null) user.name = Json.text(body, "userName");
        if (Json.text(body, "userEmail") != null) user.email = Json.text(body, "userEmail");
        if (Json.child(body, "address") != null) setAddress(user, Json.child(body, "address"));
        user.onboarded = true;
        user.modifyDate = now();
        return ok("You are registered as " + user.userType);
    }

    private void setAddress(User user, JsonObject address) {
        user.address = address.deepCopy();
        user.groups = new ArrayList<>(List.of(ALL_INDIA));
        String state = Json.text(address, "state");
        for (JsonObject group : Json.objects(reference, "groups")) {
            if (state != null && state.equalsIgnoreCase(Json.str(group, "state"))) user.groups.add(Json.str(group, "id"));
        }
    }

    JsonObject roles(User caller, String typeId) {
        JsonObject type = userType("id", typeId);
        if (type == null) throw new ApiError(404, "Unknown business type");
        List<JsonObject> roles = Json.objects(reference, "roles").stream().filter(r -> typeId.equals(Json.str(r, "typeId")))
                .map(r -> Json.obj("typeRoleId", Json.str(r, "typeRoleId"), "name", Json.str(r, "name"),
                        "description", Json.str(r, "description"), "type", Json.obj("typeId", typeId,
                                "typeName", Json.str(type, "name"), "typeDescription", Json.str(type, "description"), "inActive", false)))
                .collect(Collectors.toList());
        return Json.obj("status", 200, "message", "Roles", "typeId", typeId, "roles", roles);
    }

    private String roleName(String typeRoleId) {
        return Json.objects(reference, "roles").stream().filter(r -> Json.str(r, "typeRoleId").equals(typeRoleId))
                .map(r -> Json.str(r, "name")).findFirst().orElse(null);
    }

    private static List<String> brandIds(JsonObject body, String key) {
        return Json.objects(body, key).stream().map(b -> Json.text(b, "brandId")).filter(id -> id != null).collect(Collectors.toList());
    }

    JsonObject saveBusinessProfile(User user, String kind, JsonObject body) {
        if (roleName(Json.text(body, "typeRoleId")) == null) throw new ApiError(400, "Choose your role");
        for (String brandId : kind.equals("company") ? List.of(nz(Json.text(body, "brandId"))) : brandIds(body, "brands")) {
            if (!catalogue.hasBrand(brandId)) throw new ApiError(400, "Choose a listed brand");
        }
        JsonObject owner = Json.obj("userId", user.id);
        JsonObject role = Json.obj("typeRoleId", Json.text(body, "typeRoleId"));
        String id = "bp" + nextId++;
        JsonObject profile;
        switch (kind) {
            case "retailer":
                profile = Json.obj("retailerProfile", Json.obj("retailerProfileId", id, "userId", owner, "typeRoleId", role,
                        "outletName", Json.text(body, "outletName"), "gstNumber", Json.text(body, "gstNumber"),
                        "shopPhotoImgUrl", Json.text(body, "shopPhotoImgUrl"), "bizCardImgUrl", Json.text(body, "bizCardImgUrl"),
                        "bizDesc", Json.text(body, "bizDesc")));
                break;
            case "supplier":
                profile = Json.obj("supplierProfile", Json.obj("supplierProfileId", id, "userId", owner,
                        "brandId", brandIds(body, "brands").stream().map(b -> Json.obj("brandId", b)).collect(Collectors.toList()),
                        "typeRoleId", role, "firstName", Json.text(body, "firstName"), "gstNumber", Json.text(body, "gstNumber"),
                        "businessCardImgUrl", Json.text(body, "bizCardImgUrl"), "bizDesc", Json.text(body, "bizDesc")));
                break;
            case "service-center":
                List<String> brands = brandIds(body, "brands");
                profile = Json.obj("serviceCenterProfile", Json.obj("serviceCenterProfileId", id, "userId", owner,
                        "brandId", brands.isEmpty() ? null : Json.obj("brandId", brands.get(0)), "typeRoleId", role,
                        "firmName", Json.text(body, "firmName"), "gstNumber", Json.text(body, "gstNumber"),
                        "photoServiceCenterImgUrl", Json.text(body, "photoServiceCenterImgUrl"),
                        "bizCardImgUrl", Json.text(body, "bizCardImgUrl"), "bizDesc", Json.text(body, "bizDesc")));
                break;
            case "company":
                profile = Json.obj("companyProfile", Json.obj("companyProfileId", id, "userId", owner,
                        "brand", Json.obj("brandId", Json.text(body, "brandId")), "typeRole", role,
                        "email", Json.text(body, "email"), "designation", Json.text(body, "designation"),
                        "bizCardImgUrl", Json.text(body, "bizCardImgUrl"), "bizDesc", Json.text(body, "bizDesc")));
                break;
            default:
                throw new ApiError(404, "No such business profile kind: " + kind);
        }
        businessProfiles.put(user.id, profile);
        user.modifyDate = now();
        return Json.obj("status", "200", "message", "Business profile saved as " + roleName(Json.text(body, "typeRoleId")));
    }

    JsonObject businessProfile(User caller, String userId) {
        JsonObject profile = businessProfiles.get(user(userId).id);
        JsonObject answer = profile == null ? new JsonObject() : profile.deepCopy();
        answer.addProperty("status", 200);
        answer.addProperty("message", profile == null ? "No business profile yet" : "Business profile");
        return answer;
    }

    // Users

    JsonObject userDetails(User caller, String userId) {
        User u = user(userId);
        int strength = (u.name != null && u.email != null ? 20 : 0) + (u.contactNumber != null ? 20 : 0)
                + (Json.text(u.address, "city") != null ? 20 : 0) + (u.userType != null ? 20 : 0)
                + (businessProfiles.containsKey(u.id) ? 20 : 0);
        return Json.obj("status", "200", "message", "User details", "users", Json.obj("id", u.id, "name", nz(u.name),
                "email", nz(u.email), "contactNumber", nz(u.contactNumber), "userType", nz(u.userType),
                "userTypeId", nz(u.userTypeId), "approved", u.approved, "lock", u.lock, "delete", u.delete,
                "groups", u.groups.stream().map(g -> Json.obj("groupId", g)).collect(Collectors.toList()),
                "address", u.address.deepCopy(), "subscriptions", List.of(),
                "profileStrength", Json.obj("strengthText", "Your profile is " + strength + "% complete",
                        "strengthValue", String.valueOf(strength)), "industries", List.of()));
    }

    JsonObject updateUser(User user, JsonObject body) {
        String number = Json.text(body, "contactNumber");
        User other = byNumber(number);
        if (other != null && other != user) throw new ApiError(409, "This mobile number belongs to another account");
        String email = Json.text(body, "email");
        other = byEmail(email);
        if (other != null && other != user) throw new ApiError(409, "This e-mail belongs to another account");
        if (Json.text(body, "name") != null) user.name = Json.text(body, "name");
        if (email != null) user.email = email;
        if (number != null) user.contactNumber = number;
        if (Json.text(body, "gcmToken") != null) user.gcmToken = Json.text(body, "gcmToken");
        user.modifyDate = now();
        return ok("Profile updated");
    }

    JsonObject updateAddress(User user, JsonObject body) {
        if (Json.text(body, "pincode") == null && Json.text(body, "city") == null) throw new ApiError(400, "Enter a pincode or a city");
        setAddress(user, body);
        user.modifyDate = now();
        return ok("Address updated");
    }

    List<JsonObject> pincode(String pin) {
        List<JsonObject> offices = Json.objects(reference, "pincodes").stream().filter(p -> pin.equals(Json.str(p, "pincode")))
                .map(p -> Json.obj("Name", Json.str(p, "name"), "branchType", "Sub Post Office", "DeliveryStatus", "Delivery",
                        "Taluk", Json.str(p, "taluk"), "Circle", Json.str(p, "state"), "District", Json.str(p, "district"),
                        "Division", Json.str(p, "district"), "Region", Json.str(p, "region"), "State", Json.str(p, "state"),
                        "Country", "India"))
                .collect(Collectors.toList());
        return List.of(offices.isEmpty() ? Json.obj("Message", "No records found", "Status", "Error")
                : Json.obj("Message", "Number of pincode(s) found:" + offices.size(), "Status", "Success", "PostOffice", offices));
    }

    // Network

    private boolean follows(String followerId, String followeeId) {
        return follows.stream().anyMatch(f -> f.followerId.equals(followerId) && f.followeeId.equals(followeeId));
    }

    private long count(boolean followers, String userId) {
        return follows.stream().filter(f -> (followers ? f.followeeId : f.followerId).equals(userId)).count();
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The network profile of user as seen by viewer. */
    JsonObject networkView(User user, User viewer) {
        return Json.obj("id", user.id, "name", nz(user.name), "userName", nz(user.name),
                "email", nz(user.email), "contactNumber", nz(user.contactNumber), "profilePhotoUrl", user.userImg,
                "userMstTypeId", number(user.userTypeId), "userMstTypeName", user.userType,
                "followingCount", count(false, user.id), "followersCount", count(true, user.id),
                "location", Json.text(user.address, "city"), "zipCode", number(Json.text(user.address, "pincode")),
                "state", Json.text(user.address, "state"), "avgRating", 0, "modifyDate", user.modifyDate,
                "userFollowStatus", follows(viewer.id, user.id) ? 1 : 0, "promotionFactor", 0, "verified", user.onboarded,
                "powerUsers", false, "hashtags", followedHashtags(user), "deleted", user.delete, "approved", user.approved,
                "openMessage", true, "openProfile", true, "openFollow", true, "locked", user.lock);
    }

    private JsonObject followUserView(User user, User viewer) {
        return Json.obj("id", user.id, "name", nz(user.name), "contactNumber", user.contactNumber, "email", user.email,
                "followersCount", count(true, user.id), "followingCount", count(false, user.id),
                "hashtags", followedHashtags(user), "isSelected", false, "location", Json.text(user.address, "city"),
                "mainTitle", user.name, "openFollow", true, "openMessage", true, "openProfile", true,
                "profilePhotoUrl", user.userImg, "subTitle", user.userType, "userFollowStatus", follows(viewer.id, user.id) ? 1 : 0);
    }

    JsonObject subscribe(User user) {
        subscribed.add(user.id);
        return Json.obj("statusCode", "OK", "statusCodeValue", 200, "subscribedUser", networkView(user, user));
    }

    JsonObject networkUser(User caller, String userId) {
        return networkView(userId == null ? caller : user(userId), caller);
    }

    JsonObject suggestions(User caller, int page, int size) {
        List<JsonObject> all = users.values().stream()
                .filter(u -> u != caller && u.onboarded && !follows(caller.id, u.id))
                .sorted(Comparator.comparing(u -> nz(u.name).toLowerCase()))
                .map(u -> networkView(u, caller)).collect(Collectors.toList());
        List<JsonObject> content = page(all, page, size);
        int totalPages = (all.size() + size - 1) / size;
        JsonObject sort = Json.obj("sorted", true, "unsorted", false);
        return Json.obj("content", content, "pageable", Json.obj("sort", sort, "pageSize", size, "pageNumber", page,
                        "offset", page * size, "paged", true, "unpaged", false),
                "last", page >= totalPages - 1, "totalPages", totalPages, "totalElements", all.size(),
                "numberOfElements", content.size(), "sort", sort, "first", page == 0, "size", size, "number", page);
    }

    private JsonObject followView(Follow f, User shown, User caller) {
        return Json.obj("id", f.id, "user", networkView(shown, caller), "followingUser", followUserView(user(f.followeeId), caller),
                "createDate", f.createDate, "modifyDate", f.createDate, "approved", f.approved,
                "blockPostsOfFollowUser", f.blockPosts);
    }

    List<JsonObject> followers(User caller, String userId) {
        String id = user(userId).id;
        return follows.stream().filter(f -> f.followeeId.equals(id))
                .map(f -> followView(f, user(f.followerId), caller)).collect(Collectors.toList());
    }

    List<JsonObject> followings(User caller, String userId) {
        String id = user(userId).id;
        return follows.stream().filter(f -> f.followerId.equals(id))
                .map(f -> followView(f, user(f.followeeId), caller)).collect(Collectors.toList());
    }

    /** The follower is the caller; the one followed is followingUser.id. */
    JsonObject follow(User caller, JsonObject body) {
        String targetId = Json.text(Json.child(body, "followingUser"), "id");
        if (targetId == null) throw new ApiError(400, "Choose a user to follow");
        User target = user(targetId);
        if (target == caller) throw new ApiError(400, "You cannot follow yourself");
        Follow edge = follows.stream().filter(f -> f.followerId.equals(caller.id) && f.followeeId.equals(target.id))
                .findFirst().orElse(null);
        if (edge == null) {
            edge = new Follow();
            edge.id = String.valueOf(nextId++);
            edge.followerId = caller.id;
            edge.followeeId = target.id;
            edge.createDate = now();
            edge.approved = true;
            edge.blockPosts = Json.bool(body, "blockPostsOfFollowUser");
            follows.add(edge);
        }
        return followView(edge, caller, caller);
    }

    JsonObject unfollow(User caller, String userId) {
        String id = user(userId).id;
        if (!follows.removeIf(f -> f.followerId.equals(caller.id) && f.followeeId.equals(id))) {
            throw new ApiError(400, "You do not follow this user");
        }
        return ok("Unfollowed");
    }

    // Hashtags

    private Hashtag newHashtag(String tag) {
        Hashtag h = new Hashtag();
        h.id = (int) nextId++;
        h.tag = tag;
        h.publicHashtag = true;
        hashtags.put(h.id, h);
        return h;
    }

    private JsonObject hashtagView(Hashtag h) {
        long postsCount = posts.values().stream().filter(p -> p.hashtags.contains(h.id)).count();
        long followers = users.values().stream().filter(u -> u.hashtags.contains(h.id)).count();
        return Json.obj("id", h.id, "hashtag", h.tag, "postsCount", postsCount, "followersCount", followers,
                "count", postsCount, "verified", h.verified, "createdByAdmin", h.createdByAdmin, "publicHashtag", h.publicHashtag);
    }

    private List<JsonObject> followedHashtags(User user) {
        return user.hashtags.stream().map(id -> hashtagView(hashtags.get(id))).collect(Collectors.toList());
    }

    private Hashtag hashtag(String id) {
        Hashtag h = id != null && id.matches("\\d{1,9}") ? hashtags.get(Integer.parseInt(id)) : null;
        if (h == null) throw new ApiError(404, "No such hashtag");
        return h;
    }

    List<JsonObject> hashtagSuggestions(User caller, int page, int limit) {
        List<JsonObject> all = hashtags.values().stream().filter(h -> !caller.hashtags.contains(h.id)).map(this::hashtagView)
                .sorted(Comparator.comparing((JsonObject h) -> -h.get("followersCount").getAsInt()).thenComparing(h -> h.get("id").getAsInt()))
                .collect(Collectors.toList());
        return new ArrayList<>(page(all, page, limit));
    }

    JsonObject followHashtag(User caller, String id) {
        caller.hashtags.add(hashtag(id).id);
        return Json.obj("statusCode", "OK", "statusCodeValue", 200, "hashtag", followedHashtags(caller));
    }

    JsonObject unfollowHashtag(User caller, String id) {
        if (!caller.hashtags.remove(hashtag(id).id)) throw new ApiError(400, "You do not follow this hashtag");
        return ok("Hashtag unfollowed");
    }

    // Posts

    private boolean canSee(User viewer, Post p) {
        return p.authorId.equals(viewer.id) || p.publicPost || (p.toUsers && p.visibleTo.contains(viewer.id))
                || (p.friendsOnly && follows(viewer.id, p.authorId))
                || (p.hashtagOnly && p.hashtags.stream().anyMatch(viewer.hashtags::contains));
    }

    private Post post(User viewer, String id) {
        Post p = id != null && id.matches("\\d{1,18}") ? posts.get(Long.parseLong(id)) : null;
        if (p == null || !canSee(viewer, p)) throw new ApiError(404, "No such post");
        return p;
    }

    private JsonObject postView(Post p, User viewer) {
        long commentCount = comments.stream().filter(c -> c.postId == p.id).count();
        List<JsonObject> visibleTo = p.visibleTo.stream().map(id -> networkView(users.get(id), viewer)).collect(Collectors.toList());
        return Json.obj("id", String.valueOf(p.id), "user", networkView(users.get(p.authorId), viewer), "title", p.title,
                "htmlTitle", p.htmlTitle, "body", p.body, "imageUrl", p.imageUrl, "videoUrl", p.videoUrl,
                "shareLink", "https://shoplinks.example/posts?userId=" + p.authorId, "contactVisible", p.contactVisible,
                "createDate", p.createDate, "modifyDate", p.createDate, "isPublicPost", p.publicPost,
                "isFriendsOnlyPost", p.friendsOnly, "isPostVisibleToUsers", p.toUsers,
                "postVisibility", Json.obj("visibleToUsers", visibleTo), "commentCount", commentCount, "viewCount", 0,
                "likeCount", p.likes.size(), "reportAbuseCount", 0, "priorityList", 0, "promotionFactor", 0,
                "hashtags", p.hashtags.stream().map(id -> hashtagView(hashtags.get(id))).collect(Collectors.toList()),
                "postVisibleToUsers", p.toUsers, "publicPost", p.publicPost, "friendsOnlyPost", p.friendsOnly,
                "hashtagOnlyPost", p.hashtagOnly, "activePost", true, "liked", p.likes.containsKey(viewer.id),
                "reported", false, "orderable", false);
    }

    private List<JsonObject> newestFirst(User viewer, java.util.function.Predicate<Post> which) {
        List<Post> list = posts.values().stream().filter(p -> canSee(viewer, p) && which.test(p)).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list.stream().map(p -> postView(p, viewer)).collect(Collectors.toList());
    }

    JsonObject createPost(User author, JsonObject body) {
        String title = Json.text(body, "title");
        String imageUrl = Json.text(body, "imageUrl");
        String videoUrl = Json.text(body, "videoUrl");
        if (title == null && imageUrl == null && videoUrl == null) throw new ApiError(400, "Write something or add a photo or video");
        Post p = new Post();
        p.id = nextId++;
        p.authorId = author.id;
        p.title = title == null ? "" : Json.str(body, "title");
        p.htmlTitle = Json.str(body, "htmlTitle");
        p.body = Json.text(body, "body");
        p.imageUrl = imageUrl;
        p.videoUrl = videoUrl;
        p.publicPost = Json.bool(body, "isPublicPost");
        p.friendsOnly = Json.bool(body, "isFriendsOnlyPost");
        p.hashtagOnly = Json.bool(body, "hashtagOnlyPost");
        p.toUsers = Json.bool(body, "isPostVisibleToUsers");
        p.contactVisible = Json.bool(body, "contactVisible");
        for (JsonObject u : Json.objects(Json.child(body, "postVisibility"), "visibleToUsers")) {
            p.visibleTo.add(user(Json.text(u, "id")).id);
        }
        for (JsonObject h : Json.objects(body, "hashtags")) {
            String tag = Json.text(h, "hashtag");
            Hashtag known = hashtags.values().stream().filter(k -> k.tag.equalsIgnoreCase(nz(tag))).findFirst().orElse(null);
            if (known == null && tag == null) known = hashtag(Json.text(h, "id"));
            p.hashtags.add((known != null ? known : newHashtag(tag)).id);
        }
        p.createDate = now();
        posts.put(p.id, p);
        return postView(p, author);
    }

    List<JsonObject> feed(User viewer, int page, int size) {
        return new ArrayList<>(page(newestFirst(viewer, p -> true), page, size));
    }

    JsonObject userPosts(User viewer, String userId) {
        String id = user(userId).id;
        return Json.obj("content", newestFirst(viewer, p -> p.authorId.equals(id)));
    }

    /** Likes the post, or takes the like back when the caller had liked it. */
    JsonObject toggleLike(User caller, String postId) {
        Post p = post(caller, postId);
        if (p.likes.remove(caller.id) == null) p.likes.put(caller.id, now());
        return postView(p, caller);
    }

    List<JsonObject> likes(User caller, String postId) {
        Post p = post(caller, postId);
        return p.likes.entrySet().stream().map(like -> Json.obj("id", String.valueOf(p.id),
                "user", networkView(users.get(like.getKey()), caller), "title", p.title, "createDate", like.getValue()))
                .collect(Collectors.toList());
    }

    private JsonObject commentView(Comment c, User viewer) {
        return Json.obj("comment", c.text, "id", c.id, "likeCount", 0, "user", networkView(users.get(c.userId), viewer),
                "liked", false, "createDate", c.createDate, "modifyDate", c.createDate);
    }

    List<JsonObject> comments(User caller, String postId, int page) {
        Post p = post(caller, postId);
        List<JsonObject> all = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).postId == p.id) all.add(commentView(comments.get(i), caller));
        }
        return new ArrayList<>(page(all, page, 20));
    }

    /** The post is post.id, or else the request's id; the author is the caller. */
    JsonObject comment(User caller, JsonObject body) {
        String text = Json.text(body, "comment");
        if (text == null) throw new ApiError(400, "Write a comment first");
        String postId = Json.text(Json.child(body, "post"), "id");
        Post p = post(caller, postId != null ? postId : Json.str(body, "id"));
        Comment c = new Comment();
        c.id = nextId++;
        c.postId = p.id;
        c.userId = caller.id;
        c.text = text;
        c.createDate = now();
        comments.add(c);
        return commentView(c, caller);
    }

    // App versions

    JsonObject appVersions(boolean latestOnly) {
        List<JsonObject> active = Json.objects(reference, "appVersions").stream().filter(v -> Json.bool(v, "isActive"))
                .sorted(Comparator.comparing((JsonObject v) -> -v.get("appVersion").getAsInt())).collect(Collectors.toList());
        List<JsonObject> answer = latestOnly && !active.isEmpty() ? active.subList(0, 1) : active;
        return Json.obj("status", 200, "message", "App versions", "version", answer);
    }

    // What the backend's admin does

    void lockAccount(String contactNumber, boolean lock) {
        User user = byNumber(contactNumber);
        if (user == null) throw new ApiError(404, "No account with this number");
        user.lock = lock;
    }

    /** Publishes the app version, replacing any entry of the same number; an inactive one is not listed. */
    void publishAppVersion(int appVersion, boolean forceUpdate, boolean active) {
        JsonArray versions = reference.getAsJsonArray("appVersions");
        for (int i = versions.size() - 1; i >= 0; i--) {
            if (versions.get(i).getAsJsonObject().get("appVersion").getAsInt() == appVersion) versions.remove(i);
        }
        versions.add(Json.obj("versionId", "v" + appVersion, "appVersion", appVersion, "createdOn", now(),
                "forceUpdate", forceUpdate, "isActive", active, "isLatest", active, "deleteData", false, "logoutUser", false));
    }

    // Demo traders, made through the same rules as live requests

    void seedUsers(JsonObject seed) {
        Map<String, User> byNumber = new HashMap<>();
        for (JsonObject u : Json.objects(seed, "users")) {
            User user = newUser(Json.str(u, "name"), Json.str(u, "email"), Json.str(u, "contactNumber"));
            onboard(user, Json.obj("userType", Json.str(u, "userType"), "address", Json.child(u, "address")));
            subscribe(user);
            for (String tag : Json.strings(u, "hashtags")) {
                hashtags.values().stream().filter(h -> h.tag.equals(tag)).forEach(h -> user.hashtags.add(h.id));
            }
            byNumber.put(user.contactNumber, user);
        }
        for (JsonObject f : Json.objects(seed, "follows")) {
            follow(byNumber.get(Json.str(f, "from")), Json.obj("followingUser", Json.obj("id", byNumber.get(Json.str(f, "to")).id)));
        }
        for (JsonObject p : Json.objects(seed, "posts")) {
            JsonObject post = p.deepCopy();
            post.addProperty("isPublicPost", true);
            post.add("hashtags", Json.of(Json.strings(p, "hashtags").stream().map(t -> Json.obj("hashtag", t)).collect(Collectors.toList())));
            String id = createPost(byNumber.get(Json.str(p, "author")), post).get("id").getAsString();
            for (String liker : Json.strings(p, "likes")) toggleLike(byNumber.get(liker), id);
            for (JsonObject c : Json.objects(p, "comments")) {
                comment(byNumber.get(Json.str(c, "by")), Json.obj("comment", Json.str(c, "text"), "id", id));
            }
        }
    }
}
