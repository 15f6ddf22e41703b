/*
 * Replacement for the app's server, part of server.ApiServer: accounts, SMS codes, bearer tokens,
 * the profile, reference data (districts, work units, enums, agreements), messages and feedback.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.security.spec.KeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import static server.ApiServer.Fail;
import static server.ApiServer.Req;
import static server.ApiServer.newest;
import static server.ApiServer.now;
import static server.ApiServer.page;
import static server.ApiServer.str;

final class Accounts {
    /**
     * Lifetimes in milliseconds: an SMS code lasts 5 minutes (300,000), an access token 2 hours
     * (7,200,000) and a refresh token 30 days (2,592,000,000). That last value needs the long
     * literal, because it is larger than an int can hold.
     */
    private static final long CODE_MS = 5 * 60_000L, ACCESS_MS = 2 * 3600_000L, REFRESH_MS = 30 * 86400_000L;

    /** An issued token: its user, when it expires, and the other token of its pair. */
    private static final class Token {
        /**
         * pair names the other token issued in the same grant, so using a refresh token can also
         * drop the access token it came with.
         */
        final String user, pair;
        final long until;

        Token(String user, String pair, long until) {
            this.user = user;
            this.pair = pair;
            this.until = until;
        }
    }

    private final ApiServer s;
    private final List<JsonObject> users;
    /**
     * Hashes live apart from the user objects, keyed by userId as "base64 salt:base64 hash". A
     * user has no entry until setPassword runs for it.
     */
    private final Map<String, String> passwords = new HashMap<>();
    /**
     * Keyed by "mobile#type". The value holds the code and its expiry time in milliseconds, as a
     * string. A new code for the same key replaces the old one.
     */
    private final Map<String, String[]> codes = new HashMap<>();
    /**
     * Both maps are keyed by the token string. userOf reads the access map; the refresh_token
     * grant removes from the refresh map.
     */
    private final Map<String, Token> access = new HashMap<>(), refresh = new HashMap<>();
    /**
     * Maps a district code to its name, flattened by names() from every level of the seeded tree.
     */
    private final Map<String, String> districts = new HashMap<>();
    /**
     * addFeedback appends here, so the newest entry is last.
     */
    final JsonArray feedback = new JsonArray();

    Accounts(ApiServer s) {
        this.s = s;
        users = s.list("users");
        for (JsonObject u : users) {
            // Seeded users without _password get no hash here, so password login fails for them
            // until a reset sets one.
            if (u.has("_password")) setPassword(u, str(u, "_password"));
        }
        names(s.seed.getAsJsonArray("districts"));
        s.on("POST", "auth/token", this::token);
        s.on("GET", "user/info", r -> view(me(r)));
        s.on("POST", "sms/code", this::sendCode);
        s.on("POST", "user/register", this::register);
        // The password length is checked before useCode runs. A bad password therefore fails
        // without using up the code. After the new hash is stored, every token of this user is
        // removed, which ends all of its sessions.
        s.on("POST", "user/password/reset", r -> {
            JsonObject u = byMobile(r.s("mobile"));
            if (u == null) throw new Fail(400, "该手机号未注册");
            String password = password(r.s("password"));
            useCode(r.s("mobile"), 1, r.s("verifyCode"));
            setPassword(u, password);
            access.values().removeIf(t -> t.user.equals(str(u, "userId")));
            refresh.values().removeIf(t -> t.user.equals(str(u, "userId")));
            return null;
        });
        s.on("POST", "user/password/change", r -> {
            JsonObject u = me(r);
            // Only the mobile already bound to this account is accepted, with a type-3 code.
            // Tokens are kept here, unlike after a reset.
            if (!r.s("mobile").equals(str(u, "mobile"))) throw new Fail(400, "请使用本账号绑定的手机号");
            String password = password(r.s("password"));
            useCode(r.s("mobile"), 3, r.s("verifyCode"));
            setPassword(u, password);
            return null;
        });
        s.on("POST", "user/update", this::update);
        s.on("POST", "user/mobile", r -> {
            changeMobile(me(r), r);
            return null;
        });
        s.on("GET", "district/tree", r -> s.seed.get("districts"));
        s.on("GET", "org/unit/page", r -> {
            // Filters by the most specific code sent, in the order areaCode, cityCode,
            // provinceCode. If none is sent, the key is provinceCode with an empty value and
            // removeIf keeps every unit.
            String key = !r.s("areaCode").isEmpty() ? "areaCode" : !r.s("cityCode").isEmpty() ? "cityCode" : "provinceCode";
            List<JsonObject> units = s.list("orgUnits");
            units.removeIf(o -> !r.s(key).isEmpty() && !str(o, key).equals(r.s(key)));
            return page(units, r);
        });
        s.on("GET", "enum/list", r -> s.seed.get("enums"));
        // the app asks agreement/user for its privacy-policy link (type 0) and agreement/service for its user agreement
        s.on("GET", "agreement/user", r -> s.seed.getAsJsonObject("agreements").get("privacy"));
        s.on("GET", "agreement/service", r -> s.seed.getAsJsonObject("agreements").get("service"));
        s.on("GET", "message/page", r -> {
            String user = r.user();
            return page(newest(s.list("messages"), m -> str(m, "_userId").equals(user)), r);
        });
        s.on("POST", "message/read", r -> {
            String user = r.user();
            // The match needs both the caller's _userId and the id. Another user's message
            // therefore gives the same 404 as a missing one.
            JsonObject m = s.list("messages").stream().filter(x -> str(x, "_userId").equals(user) && str(x, "id").equals(r.s("id")))
                    .findFirst().orElseThrow(() -> new Fail(404, "消息不存在"));
            m.addProperty("isRead", 1);
            return null;
        });
        s.on("POST", "feedback", this::addFeedback);
    }

    /**
     * Returns the first user with this userId, or null.
     */
    JsonObject byId(String userId) {
        return users.stream().filter(u -> str(u, "userId").equals(userId)).findFirst().orElse(null);
    }

    /**
     * Returns null for an unknown or expired token. An expired token is not removed from the map
     * here.
     */
    String userOf(String accessToken) {
        Token t = access.get(accessToken);
        return t != null && t.until > ApiServer.millis() ? t.user : null;
    }

    /**
     * Returns the stored code without checking its expiry or using it up, or null if none is
     * stored.
     */
    String code(String mobile, int type) {
        String[] c = codes.get(mobile + "#" + type);
        return c == null ? null : c[0];
    }

    private JsonObject byMobile(String mobile) {
        return users.stream().filter(u -> str(u, "mobile").equals(mobile)).findFirst().orElse(null);
    }

    private JsonObject me(Req r) {
        return byId(r.user());
    }

    /** POST auth/token: grant_type password, mobile (SMS code, type 0) or refresh_token; tokens at the top level. */
    private JsonElement token(Req r) {
        JsonObject u;
        // Each grant either sets u or throws, so no token is issued for a failed login.
        switch (r.s("grant_type")) {
            case "password":
                u = byMobile(r.s("username"));
                if (u == null || !passwordMatches(u, r.s("password"))) throw new Fail(400, "用户名或密码错误");
                break;
            case "mobile":
                // The mobile grant reads mobile, and falls back to username when mobile is empty.
                String mobile = r.s("mobile").isEmpty() ? r.s("username") : r.s("mobile");
                u = byMobile(mobile);
                if (u == null) throw new Fail(400, "该手机号未注册");
                useCode(mobile, 0, r.s("vcode"));
                break;
            case "refresh_token":
                // The token is removed before its expiry is checked. Each refresh token thus works
                // once, and an expired one is dropped as well.
                Token old = refresh.remove(r.s("refresh_token"));
                if (old == null || old.until < ApiServer.millis()) throw new Fail(401, "登录已过期，请重新登录");
                // Removes the access token issued together with the old refresh token, so the old
                // pair stops working.
                access.remove(old.pair);
                u = byId(old.user);
                break;
            default:
                throw new Fail(400, "不支持的登录方式");
        }
        // Each grant makes a fresh pair, and each Token records the other token as its pair.
        String a = secret(), rt = secret(), user = str(u, "userId");
        long now = ApiServer.millis();
        access.put(a, new Token(user, rt, now + ACCESS_MS));
        refresh.put(rt, new Token(user, a, now + REFRESH_MS));
        // The tokens go into r.top rather than the return value, which is null.
        r.top.addProperty("access_token", a);
        r.top.addProperty("refresh_token", rt);
        r.top.addProperty("token_type", "bearer");
        r.top.addProperty("expires_in", ACCESS_MS / 1000);
        return null;
    }

    /** POST sms/code: 6 random digits per mobile and purpose, valid 5 minutes, printed here instead of sent. */
    private JsonElement sendCode(Req r) {
        String mobile = r.s("mobile");
        // A missing type becomes -1 and is rejected by the range check 0..4.
        int type = r.i("type", -1);
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        if (type < 0 || type > 4) throw new Fail(400, "验证码类型错误");
        // Types 2 (new mobile) and 4 (register) need a number not yet registered. Types 0, 1 and 3
        // need a registered one.
        boolean forNewMobile = type == 2 || type == 4;
        if (forNewMobile && byMobile(mobile) != null) throw new Fail(409, "该手机号已注册");
        if (!forNewMobile && byMobile(mobile) == null) throw new Fail(400, "该手机号未注册");
        // %06d keeps leading zeros, so nextInt giving 4217 yields "004217".
        String code = String.format("%06d", ApiServer.RANDOM.nextInt(1_000_000));
        codes.put(mobile + "#" + type, new String[]{code, String.valueOf(ApiServer.millis() + CODE_MS)});
        System.out.println("[sms] " + mobile + " type " + type + " code " + code);
        return null;
    }

    /** Checks the code sent to this mobile for this purpose; a matching code is used up. */
    private void useCode(String mobile, int type, String code) {
        // An empty code is rejected before any lookup.
        if (code.isEmpty()) throw new Fail(400, "请输入验证码");
        String[] c = codes.get(mobile + "#" + type);
        // A missing, wrong or expired code all give the same message. A wrong code leaves the
        // stored code in place, so the user can retry until it expires.
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < ApiServer.millis()) {
            throw new Fail(400, "验证码错误或已失效");
        }
        // The code is removed only when it matched.
        codes.remove(mobile + "#" + type);
    }

    private JsonElement register(Req r) {
        String mobile = r.s("mobile");
        if (byMobile(mobile) != null) throw new Fail(409, "该手机号已注册");
        if (r.s("fullName").isEmpty()) throw new Fail(400, "请输入姓名");
        // The code is used only after the duplicate and name checks pass. register stores no
        // password, so password login fails for a new user until one is set.
        useCode(mobile, 4, r.s("verifyCode"));
        JsonObject u = new JsonObject();
        u.addProperty("userId", s.nextId("u"));
        u.addProperty("mobile", mobile);
        for (String key : new String[]{"fullName", "idCard", "provinceCode", "cityCode", "areaCode"}) u.addProperty(key, r.s(key));
        u.addProperty("nickName", r.s("fullName"));
        // The request key orgUniTid is stored under orgUnitId. update does the same mapping.
        u.addProperty("orgUnitId", r.s("orgUniTid"));
        u.addProperty("statusUsing", 1);
        users.add(u);
        return null;
    }

    /** POST user/update: only the keys sent change, all checked before any is stored; answers the whole user. */
    private JsonElement update(Req r) {
        // set collects every change. Any Fail thrown before the final copy leaves u unchanged.
        JsonObject u = me(r), set = new JsonObject();
        for (String key : new String[]{"nickName", "idCard", "educationType", "provinceCode", "cityCode", "areaCode"}) {
            if (r.p.has(key)) set.addProperty(key, r.s(key));
        }
        if (r.p.has("orgUniTid")) set.addProperty("orgUnitId", r.s("orgUniTid"));
        // the app's name screen (姓名) sends the user's name as nickName
        if (r.p.has("nickName")) {
            if (r.s("nickName").isEmpty()) throw new Fail(400, "请输入姓名");
            // A nickName sent here also replaces fullName.
            set.addProperty("fullName", r.s("nickName"));
        }
        if (r.p.has("sex")) {
            int sex = r.i("sex", -1);
            if (sex != 0 && sex != 1) throw new Fail(400, "性别选择有误");
            set.addProperty("sex", sex);
        }
        if (r.p.has("education")) {
            if (s.enumValue("ENUM_EDUCATION", r.s("education")) == null) throw new Fail(400, "学历选择有误");
            set.addProperty("education", r.s("education"));
        }
        for (String key : new String[]{"userLogo", "digitalPhotos"}) {
            if (!r.p.has(key)) continue;
            String uid;
            try {
                // The value must be JSON with a uid. Text that does not parse gives "", which is
                // not a key of s.files, so it is rejected.
                uid = str(JsonParser.parseString(r.s(key)).getAsJsonObject(), "uid");
            } catch (RuntimeException e) {
                uid = "";
            }
            if (!s.files.containsKey(uid)) throw new Fail(400, "图片不存在，请重新上传");
            set.addProperty(key, uid);
        }
        // changeMobile writes the new mobile straight into u once its own checks pass. A failure
        // there aborts the whole update before set is applied.
        if (!r.s("mobile").isEmpty() && !r.s("mobile").equals(str(u, "mobile"))) changeMobile(u, r);
        set.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        return view(u);
    }

    private void changeMobile(JsonObject u, Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        if (byMobile(mobile) != null) throw new Fail(409, "该手机号已注册");
        // The type-2 code must have been sent to the new number.
        useCode(mobile, 2, r.s("verifyCode"));
        u.addProperty("mobile", mobile);
    }

    /** The user as the app reads it: district and work unit names resolved. */
    private JsonObject view(JsonObject u) {
        // Works on a deep copy, so the resolved names are not stored on the user. An unknown code
        // resolves to "".
        JsonObject o = u.deepCopy();
        o.addProperty("provinceName", districts.getOrDefault(str(u, "provinceCode"), ""));
        o.addProperty("cityName", districts.getOrDefault(str(u, "cityCode"), ""));
        o.addProperty("areaName", districts.getOrDefault(str(u, "areaCode"), ""));
        o.addProperty("orgUnitName", orgName(u));
        o.addProperty("orgInfoName", orgName(u));
        // the service phone is the training centre's, not the user's own
        org(u).ifPresent(org -> o.addProperty("fixedTelephone", str(org, "fixedTelephone")));
        return o;
    }

    private Optional<JsonObject> org(JsonObject u) {
        // Scans the whole unit list on each call; view calls it three times.
        return s.list("orgUnits").stream().filter(o -> str(o, "id").equals(str(u, "orgUnitId"))).findFirst();
    }

    String orgName(JsonObject u) {
        return org(u).map(o -> str(o, "name")).orElse("");
    }

    private JsonElement addFeedback(Req r) {
        String user = r.user(), type = r.s("feedbackType"), content = r.s("feedbackContent");
        if (content.isEmpty()) throw new Fail(400, "请输入反馈内容");
        // The limit counts Java chars (UTF-16 units), not bytes.
        if (content.length() > 500) throw new Fail(400, "反馈内容不能超过500字");
        // The type may be empty. If given, it must be a known ENUM_FEEDBACK_TYPE value.
        if (!type.isEmpty() && s.enumValue("ENUM_FEEDBACK_TYPE", type) == null) throw new Fail(400, "反馈类型有误");
        JsonObject f = new JsonObject();
        f.addProperty("id", s.nextId("fb"));
        f.addProperty("userId", user);
        f.addProperty("feedbackType", type);
        f.addProperty("feedbackContent", content);
        f.addProperty("userContact", r.s("userContact"));
        f.addProperty("feedbackImg", r.s("feedbackImg"));
        f.addProperty("createTime", now());
        feedback.add(f);
        return null;
    }

    /**
     * Walks the tree depth first through childList. A node without childList passes null and stops
     * the recursion.
     */
    private void names(JsonArray tree) {
        if (tree == null) return;
        for (JsonElement e : tree) {
            districts.put(str(e.getAsJsonObject(), "code"), str(e.getAsJsonObject(), "name"));
            names(e.getAsJsonObject().getAsJsonArray("childList"));
        }
    }

    private static String password(String password) {
        // Accepts 6 to 20 characters inclusive. It returns the password unchanged so callers can
        // check and assign in one step.
        if (password.length() < 6 || password.length() > 20) throw new Fail(400, "密码长度为6-20位");
        return password;
    }

    private void setPassword(JsonObject u, String password) {
        // A fresh 16-byte salt on every set, so the same password stores differently each time.
        byte[] salt = new byte[16];
        ApiServer.RANDOM.nextBytes(salt);
        passwords.put(str(u, "userId"), Base64.getEncoder().encodeToString(salt) + ":" + hash(password, salt));
    }

    private boolean passwordMatches(JsonObject u, String password) {
        String stored = passwords.get(str(u, "userId"));
        if (stored == null) return false;
        // parts[0] is the salt and parts[1] the hash. The hash is recomputed with that salt and
        // compared with MessageDigest.isEqual, whose time does not depend on where the bytes
        // differ.
        String[] parts = stored.split(":");
        return MessageDigest.isEqual(parts[1].getBytes(), hash(password, Base64.getDecoder().decode(parts[0])).getBytes());
    }

    private static String hash(String password, byte[] salt) {
        try {
            // PBKDF2 with HMAC-SHA256, 10,000 iterations and a 256-bit key: 32 bytes, which become
            // 44 Base64 characters.
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            // Checked exceptions from the key factory are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static String secret() {
        // 32 random bytes, encoded as URL-safe Base64 without padding, make a 43-character token.
        byte[] b = new byte[32];
        ApiServer.RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
