/*
 * The state of the API server stand-in (see ApiServer) and the answer to every path the app calls.
 * Users, tokens, sites, medias, follows, collections, sync records, owned products and
 * notifications live in memory; articles, the featured feed, products and gift codes come from
 * seed.json; feature flags from decider-features.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    static final class ApiError extends RuntimeException {
        final int status;
        final String type;

        ApiError(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    static final class User {
        int id;
        String email, password, firstName = "", lastName = "", twitter = "";
        boolean emailValidated;
        Site site;
        final Set<Integer> following = new LinkedHashSet<>();
        final Set<Integer> ignoredSuggestions = new HashSet<>();
        final Set<String> ownedProducts = new HashSet<>();
        final List<Map<String, Object>> notifications = new ArrayList<>();
        final List<Map<String, Object>> punsEvents = new ArrayList<>();
        int mailsSent;
    }

    static final class Site {
        int id, userId;
        String subdomain, name = "", description = "", externalLink = "", profileImageId = "";
        boolean brand;
        long recentlyPublished;
        final List<String> bin = new ArrayList<>();        // saved images (the "bin" collection)
        final List<String> collection = new ArrayList<>(); // published collection
    }

    static final class Media {
        String id;
        int siteId;
        String description = "";
        boolean published, showLocation;
        long uploadDate, captureDate;
        int width = 1, height = 1;
        byte[] file;
        int reports;
    }

    static final class SyncRecord {
        String id;
        int userId;
        long lastUpdated, importDate, captureDate;
        boolean active;
        String device = "";
        String hash = "";
        JsonArray stack = new JsonArray();
        byte[] file;
        boolean deleted;
    }

    /**
     * One counter feeds user, created site, media, notification and sync ids, so ids of one kind
     * are not consecutive.
     */
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Site> sites = new LinkedHashMap<>();
    final Map<String, Media> medias = new LinkedHashMap<>();
    final Map<String, SyncRecord> sync = new LinkedHashMap<>();
    final Map<String, String> issuedNonces = new HashMap<>(); // nonce -> userId:product
    final List<String> reportedArticles = new ArrayList<>();
    final Map<String, Integer> devices = new HashMap<>(); // app_id -> the user last calling with it (PUNS)
    private final JsonObject seed;
    private final JsonObject flags;

    Store(File home) {
        // Only sites and medias are read here; articles, featured, store and gifts are read per
        // request, so a missing key fails only on the route that reads it.
        seed = new JsonParser().parse(ApiServer.readFile(new File(home, "seed.json"))).getAsJsonObject();
        flags = new JsonParser().parse(ApiServer.readFile(new File(home, "decider-features.json"))).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("sites")) {
            JsonObject o = e.getAsJsonObject();
            User owner = new User();
            owner.id = ids.incrementAndGet();
            owner.email = o.get("subdomain").getAsString() + "@prod.example";
            // A seeded owner gets a random password that is never returned, so no one can log in
            // as that owner through oauth.
            owner.password = newToken();
            owner.emailValidated = true;
            Site site = new Site();
            site.id = o.get("id").getAsInt();
            site.userId = owner.id;
            site.subdomain = o.get("subdomain").getAsString();
            site.name = o.get("name").getAsString();
            site.description = o.get("description").getAsString();
            site.brand = o.get("brand").getAsBoolean();
            owner.site = site;
            users.put(owner.id, owner);
            sites.put(site.id, site);
        }
        for (JsonElement e : seed.getAsJsonArray("medias")) {
            JsonObject o = e.getAsJsonObject();
            Media m = new Media();
            m.id = o.get("id").getAsString();
            m.siteId = o.get("site_id").getAsInt();
            m.description = o.get("description").getAsString();
            m.width = o.get("width").getAsInt();
            m.height = o.get("height").getAsInt();
            // The colour is "#RRGGBB" read as hex after the '#'; for example "#ff8800" gives
            // 0xFF8800.
            m.file = solidPng(m.width, m.height, Integer.parseInt(o.get("color").getAsString().substring(1), 16));
            m.published = true;
            m.uploadDate = m.captureDate = System.currentTimeMillis();
            medias.put(m.id, m);
        }
    }

    /** A PNG of one colour, for the seeded images. */
    static byte[] solidPng(int w, int h, int rgb) {
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            // Each PNG scanline starts with filter byte 0 (none), then 3 bytes per pixel. A 3x2
            // image therefore holds 2 × (1 + 9) = 20 raw bytes before deflate.
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // IHDR gives width, height, bit depth 8, colour type 2 (RGB), then compression, filter and
        // interlace set to 0.
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        // The CRC covers the chunk type and data but not the length, as PNG requires.
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- helpers

    private static ApiError error(int status, String type) {
        // The message is the type with spaces, so "session_expired" reads "session expired".
        return new ApiError(status, type, type.replace('_', ' '));
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private User authed(ApiServer.Request r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        // The auth_token parameter is tried only when the Authorization token is absent or
        // unknown.
        if (id == null && r.param("auth_token") != null) {
            id = tokens.get(r.param("auth_token"));
        }
        if (id == null) {
            throw error(401, "session_expired");
        }
        return users.get(id);
    }

    private User optionalUser(ApiServer.Request r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        return id == null ? null : users.get(id);
    }

    private User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(String.valueOf(email).trim())) {
                return u;
            }
        }
        return null;
    }

    private Site site(String id) {
        Site s;
        try {
            s = sites.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            s = null;
        }
        if (s == null) {
            throw error(404, "site_not_found");
        }
        return s;
    }

    private Media media(String id) {
        Media m = medias.get(id);
        if (m == null) {
            throw error(404, "media_not_found");
        }
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static ApiServer.Reply ok(Object o) {
        return ApiServer.Reply.json(o);
    }

    static String imageUrl(String mediaId) {
        return "i.prod.example/img/" + mediaId;
    }

    private Map<String, Object> siteJson(Site s) {
        return map("id", String.valueOf(s.id), "user_id", String.valueOf(s.userId), "subdomain", s.subdomain,
                "name", s.name, "description", s.description, "externalLink", s.externalLink,
                "domain", s.subdomain + ".prod.example", "grid_album_id", "album" + s.id,
                "site_collection_id", "collection" + s.id, "profile_image",
                s.profileImageId.isEmpty() ? "" : "https://" + imageUrl(s.profileImageId),
                "profile_image_id", s.profileImageId, "has_grid", true, "has_collection", !s.collection.isEmpty(),
                "has_article", hasArticles(s.id), "type", s.brand ? 2 : 1,
                "recently_published", s.recentlyPublished);
    }

    private boolean hasArticles(int siteId) {
        for (JsonElement a : seed.getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("site_id").getAsInt() == siteId) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> mediaJson(Media m) {
        Site s = sites.get(m.siteId);
        return map("_id", m.id, "site_id", m.siteId, "description", m.description, "grid_name", s.name,
                "perma_subdomain", s.subdomain, "perma_domain", s.subdomain + ".prod.example",
                "permalink", "/" + s.subdomain + "/media/" + m.id, "share_link", "media.example/" + m.id,
                "responsive_url", imageUrl(m.id), "width", m.width, "height", m.height,
                "upload_date", m.uploadDate, "upload_date_ms", m.uploadDate, "capture_date", m.captureDate, "capture_date_ms", m.captureDate,
                "show_location", m.showLocation ? 1 : 0, "has_location", false, "published", m.published,
                "is_video", false, "image_meta", map());
    }

    private List<Media> publishedOf(int siteId) {
        List<Media> out = new ArrayList<>();
        for (Media m : medias.values()) {
            if (m.siteId == siteId && m.published) {
                // Inserting at 0 reverses insertion order, so the newest media come first.
                out.add(0, m);
            }
        }
        return out;
    }

    private void notify(int siteId, String type, User from, Media media) {
        Site target = sites.get(siteId);
        // No notice is made for an unknown site, an anonymous caller, or an action on one's own
        // site.
        if (target == null || from == null || target.userId == from.id) {
            return;
        }
        User owner = users.get(target.userId);
        String who = from.site != null ? from.site.subdomain : from.email;
        owner.notifications.add(0, map("id", String.valueOf(ids.incrementAndGet()), "type", type,
                "deep_link", from.site != null ? "vsco://user/" + from.site.id : "",
                "headline", who + ("followed".equals(type) ? " followed you" : " collected your image"),
                "subhead", media == null ? "" : media.description,
                "img_url", media == null ? "" : "https://" + imageUrl(media.id)));
        long now = System.currentTimeMillis();
        // ids.get() reuses the id just drawn for the notification; route is synchronized, so no
        // other draw comes between. The expiry is 7 days, which is 604,800,000 ms.
        owner.punsEvents.add(map("id", String.valueOf(ids.get()), "event", type, "deep_link",
                from.site != null ? "vsco://user/" + from.site.id : "", "title", who, "subtitle", "",
                "message", owner.notifications.get(0).get("headline"), "sent_at", now, "created_at", now,
                "expires", now + 7L * 24 * 3600 * 1000, "has_banner", true, "is_silent", false, "has_card", true));
    }

    // ---- routing

    synchronized ApiServer.Reply route(ApiServer.Request r) {
        String[] p = r.segments;
        // For example, "/api/2.0/sync/x" gives a = "2.0", b = "sync" and c = "x", the same as
        // "/2.0/sync/x".
        int off = p.length > 0 && "api".equals(p[0]) ? 1 : 0; // the sync host's "api/2.0/sync" base
        String a = part(p, off), b = part(p, off + 1), c = part(p, off + 2), d = part(p, off + 3);
        String m = r.method;
        // Each authenticated call that carries an app_id ties that device to the caller; puns
        // events uses this mapping later.
        if (optionalUser(r) != null && r.param("app_id") != null) {
            devices.put(r.param("app_id"), optionalUser(r).id);
        }
        switch (a) {
            case "1":
                if ("decider".equals(b)) {
                    return decider(r);
                }
                return puns(r, b);
            case "img":
                return ApiServer.Reply.bytes(imageBytes(b), "image/png");
            case "sync-files":
                SyncRecord rec = sync.get(b);
                if (rec == null || rec.file == null) {
                    throw error(404, "syncmedia_not_found");
                }
                return ApiServer.Reply.bytes(rec.file, "image/jpeg");
            case "graph-api":
                return recommendations(r, d);
            case "3.0":
                if ("feeds".equals(b)) {
                    return feed(r);
                }
                break;
            case "2.1":
                return store21(r, b, c, d);
            case "1.3":
                return download(r, d);
            case "2.0":
                switch (b) {
                    case "users": return users(r, c);
                    case "oauth": return oauth(r, c);
                    case "sites": return sites(r, c);
                    case "medias": return medias(r, c, d);
                    case "follows": return follows(r, c);
                    case "collections": return collections(r, c, d);
                    case "articles": return articles(r, c, d);
                    case "search": return search(r, c);
                    case "sync": return sync(r, c, d);
                    case "notifications": return notifications(r);
                    case "gifts": return gift(r);
                    default: break;
                }
                break;
            default:
                break;
        }
        throw new ApiError(404, "not_found", m + " " + r.path);
    }

    private static String part(String[] p, int i) {
        return i < p.length ? p[i] : "";
    }

    // ---- decider

    private ApiServer.Reply decider(ApiServer.Request r) {
        JsonObject body = new JsonObject();
        body.add("decider", flags);
        // The flags are loaded once, so the etag stays the same for a whole run. A client that
        // sends it back in If-None-Match gets an empty 304.
        String etag = "\"" + Integer.toHexString(flags.toString().hashCode()) + "\"";
        if (etag.equals(r.headers.get("if-none-match"))) {
            return new ApiServer.Reply().status(304).header("Etag", etag);
        }
        return ok(body).header("Etag", etag);
    }

    // ---- accounts

    private ApiServer.Reply users(ApiServer.Request r, String sub) {
        switch (sub) {
            case "email": {
                return ok(map("email_status", userByEmail(r.param("email")) != null ? "has_account" : "no_account"));
            }
            case "forgotpassword": {
                User u = userByEmail(r.param("email"));
                if (u == null) {
                    throw error(404, "invalid_email");
                }
                u.mailsSent++;
                return ok(map("sent", true));
            }
            case "resendwelcome": {
                authed(r).mailsSent++;
                return ok(map("sent", true));
            }
            case "verify": { // the link in the welcome mail
                User u = userByEmail(r.param("email"));
                if (u == null) {
                    throw error(404, "invalid_email");
                }
                u.emailValidated = true;
                return ok(map("email_validated", true));
            }
            case "changepassword": {
                User u = authed(r);
                if (!u.password.equals(r.param("current_pass"))) {
                    throw error(400, "invalid_password");
                }
                String next = r.param("new_pass");
                if (next == null || next.length() < 6 || !next.equals(r.param("confirm_pass"))) {
                    throw error(400, "invalid_new_password");
                }
                u.password = next;
                return ok(map("password_updated", true));
            }
            case "":
                if ("POST".equals(r.method)) {
                    return createUser(r);
                }
                // A GET returns the user's fields both at the top level and again under "user".
                Map<String, Object> user = userJson(authed(r));
                Map<String, Object> reply = new LinkedHashMap<>(user);
                reply.put("user", user);
                return ok(reply);
            default: { // POST /2.0/users/{userId}
                User u = authed(r);
                // The path id must be the caller's own id; otherwise the answer is 403.
                if (!sub.equals(String.valueOf(u.id))) {
                    throw error(403, "forbidden");
                }
                if (r.param("firstname") != null) u.firstName = r.param("firstname");
                if (r.param("lastname") != null) u.lastName = r.param("lastname");
                if (r.param("twitter") != null) u.twitter = r.param("twitter");
                String email = r.param("email");
                if (email != null && !email.equalsIgnoreCase(u.email)) {
                    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                        throw error(400, "invalid_email");
                    }
                    if (userByEmail(email) != null) {
                        throw error(400, "email_taken");
                    }
                    u.email = email;
                    // Changing the email clears its validation, which verify sets again.
                    u.emailValidated = false;
                }
                return ok(map("user", userJson(u)));
            }
        }
    }

    private Map<String, Object> userJson(User u) {
        return map("user_id", String.valueOf(u.id), "email", u.email, "first_name", u.firstName,
                "last_name", u.lastName, "twitter", u.twitter, "email_validated", u.emailValidated);
    }

    private ApiServer.Reply createUser(ApiServer.Request r) {
        String email = r.param("email") != null ? r.param("email") : r.param("username");
        String password = r.param("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw error(400, "invalid_email");
        }
        if (userByEmail(email) != null) {
            throw error(400, "email_taken");
        }
        if (password == null || password.length() < 6) {
            throw error(400, "invalid_password");
        }
        User u = new User();
        u.id = ids.incrementAndGet();
        u.email = email.trim();
        u.password = password;
        if (r.param("first_name") != null) u.firstName = r.param("first_name");
        if (r.param("last_name") != null) u.lastName = r.param("last_name");
        if (r.param("twitter") != null) u.twitter = r.param("twitter");
        users.put(u.id, u);
        String token = newToken();
        tokens.put(token, u.id);
        return ok(map("access_token", token, "user_id", String.valueOf(u.id)));
    }

    private ApiServer.Reply oauth(ApiServer.Request r, String sub) {
        if ("logout".equals(sub)) {
            authed(r);
            tokens.remove(r.token);
            return ok(map("logged_out", true));
        }
        User u = userByEmail(r.param("username") != null ? r.param("username") : r.param("email"));
        if (u == null || !u.password.equals(r.param("password"))) {
            throw error(401, "invalid_password");
        }
        String token = newToken();
        tokens.put(token, u.id);
        return ok(map("access_token", token, "user_id", String.valueOf(u.id)));
    }

    // ---- sites

    private Site siteBySubdomain(String subdomain) {
        for (Site s : sites.values()) {
            if (s.subdomain.equalsIgnoreCase(subdomain)) {
                return s;
            }
        }
        return null;
    }

    private ApiServer.Reply sites(ApiServer.Request r, String sub) {
        if ("available".equals(sub)) {
            String s = String.valueOf(r.param("subdomain"));
            // A subdomain must be 3 to 63 letters, digits or hyphens; the answer is 1 or 0, not a
            // boolean.
            boolean valid = s.matches("[A-Za-z0-9-]{3,63}");
            return ok(map("available", valid && siteBySubdomain(s) == null ? 1 : 0));
        }
        if (sub.isEmpty() && "POST".equals(r.method)) {
            User u = authed(r);
            String subdomain = r.param("subdomain") != null ? r.param("subdomain") : r.param("username");
            if (subdomain == null || !subdomain.matches("[A-Za-z0-9-]{3,63}") || siteBySubdomain(subdomain) != null) {
                throw error(400, "invalid_domain");
            }
            if (u.site != null) {
                throw error(400, "grid_exists");
            }
            Site s = new Site();
            s.id = ids.incrementAndGet();
            s.userId = u.id;
            s.subdomain = subdomain;
            s.name = subdomain;
            s.brand = "1".equals(r.param("brand"));
            sites.put(s.id, s);
            u.site = s;
            return ok(map("site", siteJson(s)));
        }
        if (sub.isEmpty()) {
            List<Object> list = new ArrayList<>();
            for (Site s : sites.values()) {
                if ((r.param("subdomain") != null && s.subdomain.equalsIgnoreCase(r.param("subdomain")))
                        || (r.param("user_id") != null && String.valueOf(s.userId).equals(r.param("user_id")))) {
                    list.add(siteJson(s));
                }
            }
            return ok(map("sites", list));
        }
        Site s = site(sub);
        if ("POST".equals(r.method)) {
            User u = authed(r);
            if (s.userId != u.id) {
                throw error(403, "forbidden");
            }
            if (r.param("name") != null) s.name = r.param("name");
            if (r.param("description") != null) s.description = r.param("description");
            if (r.param("externalLink") != null) s.externalLink = r.param("externalLink");
            byte[] image = r.files.get("profile_image");
            if (image != null) {
                // The profile image is stored as an unpublished media, so /img serves it but no
                // grid list shows it.
                Media m = newMedia(s.id);
                m.file = image;
                s.profileImageId = m.id;
            }
        }
        return ok(map("site", siteJson(s)));
    }

    // ---- medias

    private Media newMedia(int siteId) {
        Media m = new Media();
        // The id is nanoTime in hex followed by the counter value, so it is unique within a run.
        m.id = Long.toHexString(System.nanoTime()) + ids.incrementAndGet();
        m.siteId = siteId;
        m.uploadDate = System.currentTimeMillis();
        medias.put(m.id, m);
        return m;
    }

    private ApiServer.Reply medias(ApiServer.Request r, String id, String action) {
        if (id.isEmpty() && "POST".equals(r.method)) {
            User u = authed(r);
            if (u.site == null) {
                throw error(400, "no_grid");
            }
            // Uploading takes two calls: this one reserves an empty media id, then a POST to
            // medias/{id} with the file and publish=1 fills it.
            return ok(map("media_id", newMedia(u.site.id).id));
        }
        if (id.isEmpty()) {
            int siteId = r.intParam("site_id", -1);
            List<Object> list = new ArrayList<>();
            List<Media> all = publishedOf(siteId);
            for (Media m : ApiServer.page(all, r.intParam("page", 1), r.intParam("size", 30))) {
                list.add(mediaJson(m));
            }
            return ok(map("media", list, "page", r.intParam("page", 1), "size", list.size(), "total", all.size()));
        }
        Media m = media(id);
        if ("report".equals(action)) {
            m.reports++;
            return ok(map("media_reported", true));
        }
        if ("DELETE".equals(r.method)) {
            User u = authed(r);
            if (sites.get(m.siteId).userId != u.id) {
                throw error(403, "forbidden");
            }
            medias.remove(id);
            for (Site s : sites.values()) {
                s.bin.remove(id);
                s.collection.remove(id);
            }
            return ok(map("deleted", true));
        }
        if ("POST".equals(r.method)) { // upload the file, then publish with a description
            User u = authed(r);
            if (sites.get(m.siteId).userId != u.id) {
                throw error(403, "forbidden");
            }
            byte[] file = r.files.get("file");
            if (file != null) {
                m.file = file;
                int[] size = pngOrJpegSize(file);
                m.width = size[0];
                m.height = size[1];
                long taken = exifDateTimeOriginal(file);
                // With no EXIF date, the capture date falls back to the upload time.
                m.captureDate = taken != 0 ? taken : m.uploadDate;
            }
            if (r.param("description") != null) m.description = r.param("description");
            if (r.param("show_location") != null) m.showLocation = "1".equals(r.param("show_location"));
            if ("1".equals(r.param("publish"))) {
                if (m.file == null) {
                    throw error(400, "file_upload_error");
                }
                m.published = true;
                sites.get(m.siteId).recentlyPublished = System.currentTimeMillis();
            }
            return ok(map("media", mediaJson(m)));
        }
        return ok(map("media", mediaJson(m)));
    }

    private byte[] imageBytes(String id) {
        Media m = medias.get(id);
        if (m != null && m.file != null) {
            return m.file;
        }
        throw error(404, "media_not_found");
    }

    /** Width and height read from a PNG or JPEG header; 1x1 when neither. */
    static int[] pngOrJpegSize(byte[] f) {
        if (f.length > 24 && f[0] == (byte) 0x89 && f[1] == 'P') {
            // PNG IHDR stores the width at byte 16 and the height at byte 20, big-endian.
            return new int[] {readInt(f, 16), readInt(f, 20)};
        }
        // The loop walks JPEG segments from just after the 2-byte SOI. At an SOF0 to SOF3 marker,
        // the height sits at +5 and the width at +7; a byte other than 0xFF stops the walk.
        for (int i = 2; i + 9 < f.length; ) {
            if (f[i] != (byte) 0xFF) {
                break;
            }
            int marker = f[i + 1] & 0xFF;
            int len = ((f[i + 2] & 0xFF) << 8) | (f[i + 3] & 0xFF);
            if (marker >= 0xC0 && marker <= 0xC3) {
                return new int[] {((f[i + 7] & 0xFF) << 8) | (f[i + 8] & 0xFF), ((f[i + 5] & 0xFF) << 8) | (f[i + 6] & 0xFF)};
            }
            i += 2 + len;
        }
        return new int[] {1, 1};
    }

    /**
     * The EXIF DateTimeOriginal of a JPEG ("yyyy:MM:dd HH:mm:ss", read as GMT as the app shows
     * it) in ms; 0 when it has none.
     */
    static long exifDateTimeOriginal(byte[] f) {
        for (int i = 2; i + 4 < f.length && f[i] == (byte) 0xFF && (f[i + 1] & 0xFF) != 0xDA; ) {
            int len = ((f[i + 2] & 0xFF) << 8) | (f[i + 3] & 0xFF);
            if ((f[i + 1] & 0xFF) == 0xE1 && new String(f, i + 4, Math.min(4, f.length - i - 4), StandardCharsets.ISO_8859_1).equals("Exif")) {
                // APP1 holds "Exif" and two zero bytes after its 2-byte length, so the TIFF header
                // begins 10 bytes after the marker; "II" means little-endian.
                int t = i + 10; // the TIFF header
                boolean le = f[t] == 'I';
                int exif = ifdEntry(f, t + tiff(f, t + 4, 4, le), 0x8769, le); // the Exif IFD's offset
                int date = exif == 0 ? 0 : ifdEntry(f, t + exif, 0x9003, le);  // DateTimeOriginal's offset
                // The date is 19 characters, measured from the TIFF header like every IFD offset.
                if (date == 0 || t + date + 19 > f.length) {
                    return 0;
                }
                java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
                df.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
                try {
                    return df.parse(new String(f, t + date, 19, StandardCharsets.ISO_8859_1)).getTime();
                } catch (java.text.ParseException ex) {
                    return 0;
                }
            }
            i += 2 + len;
        }
        return 0;
    }

    /** The value (or offset) field of a tag in the TIFF IFD at ifd; 0 when the IFD lacks it. */
    private static int ifdEntry(byte[] f, int ifd, int tag, boolean le) {
        // An IFD opens with a 2-byte entry count; each entry is 12 bytes, with the tag at +0 and
        // the value or offset at +8.
        for (int e = ifd + 2, n = tiff(f, ifd, 2, le); n-- > 0 && e + 12 <= f.length; e += 12) {
            if (tiff(f, e, 2, le) == tag) {
                return tiff(f, e + 8, 4, le);
            }
        }
        return 0;
    }

    /** A TIFF number of 2 or 4 bytes, little-endian (II) or big-endian (MM). */
    private static int tiff(byte[] b, int o, int size, boolean le) {
        int v = 0;
        for (int k = 0; k < size && o + k < b.length; k++) {
            // Example: bytes 01 02 read little-endian give 0x0201, and read big-endian give
            // 0x0102.
            v |= (b[o + k] & 0xFF) << (8 * (le ? k : size - 1 - k));
        }
        return v;
    }

    private static int readInt(byte[] b, int o) {
        return ((b[o] & 0xFF) << 24) | ((b[o + 1] & 0xFF) << 16) | ((b[o + 2] & 0xFF) << 8) | (b[o + 3] & 0xFF);
    }

    // ---- follows

    private Map<String, Object> followJson(User owner, Site s, boolean inverse) {
        return map("_id", owner.id + "-" + s.id, "active", true, "inverse_active", inverse, "follower_id", owner.id,
                "site_id", s.id, "site", siteJson(s), "last_followed", String.valueOf(System.currentTimeMillis()));
    }

    private ApiServer.Reply follows(ApiServer.Request r, String sub) {
        User u = authed(r);
        int page = r.intParam("page", 1);
        if (sub.isEmpty()) {
            List<Object> all = new ArrayList<>();
            for (int siteId : u.following) {
                Site s = sites.get(siteId);
                // inverse_active is true when the followed site's owner follows the caller's site.
                all.add(followJson(u, s, users.get(s.userId).site != null && u.site != null
                        && users.get(s.userId).following.contains(u.site.id)));
            }
            List<Object> list = ApiServer.page(all, page, 30);
            return ok(map("follows", list, "page", page, "size", list.size(), "total", all.size(),
                    "has_followers", !followersOf(u).isEmpty()));
        }
        if ("followers".equals(sub)) {
            List<Object> all = new ArrayList<>();
            for (User f : followersOf(u)) {
                all.add(followJson(f, f.site, u.following.contains(f.site.id)));
            }
            List<Object> list = ApiServer.page(all, page, 30);
            return ok(map("followers", list, "page", page, "size", list.size(), "total", all.size()));
        }
        Site s = site(sub);
        if ("POST".equals(r.method)) {
            // Set.add is true only for a new follow, so repeating the follow sends no second
            // notice.
            if (u.following.add(s.id)) {
                notify(s.id, "followed", u, null);
            }
        } else if ("DELETE".equals(r.method)) {
            u.following.remove(s.id);
        }
        boolean following = u.following.contains(s.id);
        return ok(map("is_following", following, "follow", following ? followJson(u, s, false) : null));
    }

    private List<User> followersOf(User u) {
        List<User> out = new ArrayList<>();
        if (u.site == null) {
            return out;
        }
        for (User f : users.values()) {
            if (f.site != null && f.following.contains(u.site.id)) {
                out.add(f);
            }
        }
        return out;
    }

    private ApiServer.Reply recommendations(ApiServer.Request r, String action) {
        User u = authed(r);
        if ("ignore".equals(action)) {
            u.ignoredSuggestions.add(r.intParam("site_id", -1));
            return ok(new JsonArray());
        }
        Set<String> excluded = new HashSet<>();
        for (String s : String.valueOf(r.param("excluded_site_ids")).split(",")) {
            excluded.add(s.trim());
        }
        List<Object> list = new ArrayList<>();
        for (Site s : sites.values()) {
            if ((u.site != null && s.id == u.site.id) || u.following.contains(s.id)
                    || u.ignoredSuggestions.contains(s.id) || excluded.contains(String.valueOf(s.id))) {
                continue;
            }
            List<Object> images = new ArrayList<>();
            // Up to 4 newest images are shown for each suggestion, and a site with no published
            // image is left out.
            for (Media m : ApiServer.page(publishedOf(s.id), 1, 4)) {
                images.add(map("image_url", "https://" + imageUrl(m.id), "width", m.width, "height", m.height));
            }
            if (!images.isEmpty()) {
                list.add(map("site_id", String.valueOf(s.id), "username", s.subdomain, "fullname", s.name, "images", images));
            }
        }
        return ok(map("suggestions", list, "algorithm", "recent"));
    }

    // ---- collections and the bin

    private Site collectionOwner(User u, String id) {
        // A collection id is "bin" for the caller's own saved images or "collection" plus a site
        // id; anything else gives 404.
        if ("bin".equals(id)) {
            if (u == null || u.site == null) {
                throw error(401, "session_expired");
            }
            return u.site;
        }
        if (!id.startsWith("collection")) {
            throw error(404, "collection_not_found");
        }
        return site(id.substring("collection".length()));
    }

    private ApiServer.Reply collections(ApiServer.Request r, String id, String action) {
        User u = optionalUser(r);
        if (id.isEmpty()) { // the collections that hold a media
            String mediaId = String.valueOf(r.param("media_id"));
            List<Object> list = new ArrayList<>();
            for (Site s : sites.values()) {
                if (s.collection.contains(mediaId)) {
                    list.add(map("site_id", s.id, "collection_id", "collection" + s.id, "name", s.name,
                            "profile_image", s.profileImageId.isEmpty() ? "" : "https://" + imageUrl(s.profileImageId),
                            "profile_image_id", s.profileImageId, "allow_action", u != null && u.site != null
                                    && medias.containsKey(mediaId) && medias.get(mediaId).siteId == u.site.id));
                }
            }
            return ok(map("collections", list, "page", 1, "size", list.size(), "total", list.size()));
        }
        if ("optout".equals(id)) { // the image's owner takes it out of another's collection
            User owner = authed(r);
            Media m = media(r.param("media_id"));
            if (owner.site == null || m.siteId != owner.site.id) {
                throw error(403, "forbidden");
            }
            collectionOwner(owner, String.valueOf(r.param("collection_id"))).collection.remove(m.id);
            return ok(map("opted_out", true));
        }
        Site owner = collectionOwner(u, id);
        List<String> target = "bin".equals(id) ? owner.bin : owner.collection;
        if ("GET".equals(r.method)) {
            List<Object> all = new ArrayList<>();
            // The list is read backwards, so the most recently added media come first; ids of
            // deleted media are skipped.
            for (int i = target.size() - 1; i >= 0; i--) {
                Media m = medias.get(target.get(i));
                if (m != null) {
                    Map<String, Object> j = mediaJson(m);
                    j.put("bin_collected_date", m.uploadDate);
                    j.put("sort_id", m.id);
                    all.add(j);
                }
            }
            int page = r.intParam("page", 1);
            List<Object> list = ApiServer.page(all, page, r.intParam("size", 30));
            return ok(map("medias", list, "page", page, "size", list.size(), "total", all.size()));
        }
        User me = authed(r);
        if (me.site == null || me.site.id != owner.id) {
            throw error(403, "forbidden");
        }
        List<String> failed = new ArrayList<>();
        JsonArray ids = r.json == null || !r.json.has("media_ids") ? new JsonArray() : r.json.getAsJsonArray("media_ids");
        int changed = 0;
        for (JsonElement e : ids) {
            // Each media_ids element may be a plain id or an object with media_id.
            String mediaId = e.isJsonObject() ? e.getAsJsonObject().get("media_id").getAsString() : e.getAsString();
            if ("DELETE".equals(r.method)) {
                changed += target.remove(mediaId) ? 1 : 0;
            } else if (medias.containsKey(mediaId) && !target.contains(mediaId)) {
                target.add(mediaId);
                changed++;
                if (!"bin".equals(id)) {
                    notify(medias.get(mediaId).siteId, "collected", me, medias.get(mediaId));
                }
            } else if (!medias.containsKey(mediaId)) {
                failed.add(mediaId);
            }
        }
        if ("DELETE".equals(r.method)) {
            return ok(new JsonArray());
        }
        return ok(map("medias_added", changed, "failed_media_ids", failed));
    }

    // ---- articles, feed, search

    private ApiServer.Reply articles(ApiServer.Request r, String id, String action) {
        JsonArray all = seed.getAsJsonArray("articles");
        if (id.isEmpty()) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement a : all) {
                if (a.getAsJsonObject().get("site_id").getAsString().equals(r.param("site_id"))) {
                    list.add(a);
                }
            }
            int page = r.intParam("page", 1);
            List<JsonElement> shown = ApiServer.page(list, page, 20);
            return ok(map("articles", shown, "page", page, "size", shown.size(), "total", list.size()));
        }
        for (JsonElement a : all) {
            JsonObject o = a.getAsJsonObject();
            // A permalink match can be narrowed by subdomain; otherwise the id must equal the
            // article's _id.
            boolean match = "permalink".equals(action)
                    ? o.get("permalink").getAsString().equals(id) && (r.param("subdomain") == null
                    || sites.get(o.get("site_id").getAsInt()).subdomain.equalsIgnoreCase(r.param("subdomain")))
                    : o.get("_id").getAsString().equals(id);
            if (match) {
                if ("report".equals(action)) {
                    reportedArticles.add(id);
                    return ok(map("article_reported", true));
                }
                return ok(map("article", o));
            }
        }
        throw error(404, "article_not_found");
    }

    private ApiServer.Reply feed(ApiServer.Request r) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("featured")) {
            items.add(e);
        }
        for (JsonElement a : seed.getAsJsonArray("articles")) {
            JsonObject o = a.getAsJsonObject();
            items.add(map("type", "article", "id_str", o.get("_id").getAsString(), "content", o,
                    "sort", o.get("published_date").getAsLong()));
        }
        List<Media> published = new ArrayList<>();
        for (Media m : medias.values()) {
            if (m.published) {
                published.add(0, m);
            }
        }
        for (Media m : published) {
            items.add(map("type", "image", "id_str", m.id, "content", mediaJson(m), "sort", m.uploadDate));
        }
        int from = 0;
        try {
            // The cursor is a plain offset. Example: 45 items and cursor 40 give items 40 to 44,
            // next_cursor "45" and has_next false.
            from = r.param("cursor") == null || r.param("cursor").isEmpty() ? 0 : Integer.parseInt(r.param("cursor"));
        } catch (NumberFormatException e) {
            throw error(400, "invalid_cursor");
        }
        int to = Math.min(items.size(), from + 20);
        return ok(map("feed", items.subList(Math.min(from, to), to), "next_cursor", String.valueOf(to),
                "has_next", to < items.size()));
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    private ApiServer.Reply search(ApiServer.Request r, String kind) {
        String q = String.valueOf(r.param("query")).toLowerCase(Locale.ROOT).trim();
        User u = optionalUser(r);
        List<Object> all = new ArrayList<>();
        if ("grids".equals(kind)) {
            for (Site s : sites.values()) {
                if (contains(s.subdomain, q) || contains(s.name, q)) {
                    List<Media> pub = publishedOf(s.id);
                    all.add(map("siteId", s.id, "siteSubDomain", s.subdomain, "gridName", s.name,
                            "gridImage", s.profileImageId.isEmpty() ? "" : imageUrl(s.profileImageId),
                            "gridImageId", s.profileImageId, "responsive_url", pub.isEmpty() ? "" : imageUrl(pub.get(0).id),
                            "following", u != null && u.following.contains(s.id)));
                }
            }
        } else if ("images".equals(kind)) {
            for (Media m : medias.values()) {
                Site s = sites.get(m.siteId);
                if (m.published && (contains(m.description, q) || contains(s.subdomain, q))) {
                    all.add(map("_meta", map("_id", m.id, "_type", "image"), "imageId", m.id, "description", m.description,
                            "responsive_url", imageUrl(m.id),
                            "dimensions", map("width", m.width, "height", m.height),
                            "grid", map("siteId", s.id, "subdomain", s.subdomain, "name", s.name, "domain", s.subdomain + ".prod.example")));
                }
            }
        } else if ("articles".equals(kind)) {
            for (JsonElement a : seed.getAsJsonArray("articles")) {
                JsonObject o = a.getAsJsonObject();
                if (contains(o.get("title").getAsString(), q) || contains(o.get("subtitle").getAsString(), q)) {
                    JsonObject hit = o.deepCopy(), body = new JsonObject(); // the hit's body: its texts by type
                    for (String type : new String[] {"headline", "text", "caption"}) {
                        body.add(type, new JsonArray());
                    }
                    for (JsonElement item : o.getAsJsonArray("body")) {
                        JsonObject i = item.getAsJsonObject();
                        if (i.get("content").isJsonPrimitive() && body.has(i.get("type").getAsString())) {
                            body.getAsJsonArray(i.get("type").getAsString()).add(i.get("content"));
                        }
                    }
                    hit.add("body", body);
                    Site s = sites.get(o.get("site_id").getAsInt());
                    hit.add("_meta", ApiServer.Reply.GSON.toJsonTree(map("_id", o.get("_id").getAsString(), "_type", "article")));
                    hit.add("grid", ApiServer.Reply.GSON.toJsonTree(map("siteId", s.id, "name", s.name,
                            "subdomain", s.subdomain, "domain", s.subdomain + ".prod.example")));
                    all.add(hit);
                }
            }
        } else {
            throw error(404, "not_found");
        }
        // Search pages count from 0, so 1 is added before ApiServer.page.
        return ok(map("results", ApiServer.page(all, r.intParam("page", 0) + 1, 20) /* search pages count from 0 */, "total", all.size()));
    }

    // ---- notifications and PUNS

    private ApiServer.Reply notifications(ApiServer.Request r) {
        User u = authed(r);
        // Cursors are notification ids, newest first: a page starts below next_cursor, and what is
        // newer than last_used_cursor (the newest the user has seen) is new.
        long below = r.longParam("next_cursor", Long.MAX_VALUE), seen = r.longParam("last_used_cursor", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        boolean more = false;
        for (Map<String, Object> n : u.notifications) {
            long id = Long.parseLong((String) n.get("id"));
            // The loop stops only when one more older item exists after the limit is reached, so
            // has_next is never true on an exact fit.
            if (id < below && items.size() == r.intParam("limit", 20)) {
                more = true;
                break;
            } else if (id < below) {
                Map<String, Object> item = new LinkedHashMap<>(n);
                item.put("is_new", id > seen);
                items.add(item);
            }
        }
        // cursor is always the newest id; next_cursor is the oldest id on this page, for the next
        // request.
        return ok(map("items", items, "cursor", u.notifications.isEmpty() ? "0" : u.notifications.get(0).get("id"),
                "next_cursor", items.isEmpty() ? "0" : items.get(items.size() - 1).get("id"), "has_next", more));
    }

    private ApiServer.Reply puns(ApiServer.Request r, String action) {
        if ("ping".equals(action)) {
            return ok(map("ping", map("time", System.currentTimeMillis())));
        }
        if ("subscribe".equals(action)) {
            return ok(map("subscribed", r.json != null && r.json.has("events")));
        }
        if ("events".equals(action)) {
            // The app polls with its client token: the device (app_id) tells whose events these are.
            User u = devices.containsKey(r.param("app_id")) ? users.get(devices.get(r.param("app_id"))) : optionalUser(r);
            long since = r.longParam("since", 0);
            List<Object> events = new ArrayList<>();
            if (u != null) {
                for (Map<String, Object> e : u.punsEvents) {
                    // Only events created strictly after since are sent, so since set to the last
                    // timestamp skips those already seen.
                    if ((Long) e.get("created_at") > since) {
                        events.add(e);
                    }
                }
            }
            return ok(map("events", events, "timestamp", System.currentTimeMillis()));
        }
        throw error(404, "not_found");
    }

    // ---- sync

    private Map<String, Object> syncJson(SyncRecord s) {
        JsonObject stack = new JsonObject();
        stack.addProperty("hash", s.hash);
        stack.add("stack", s.stack);
        JsonArray stacks = new JsonArray();
        stacks.add(stack);
        // status as VscoPhoto.SYNC_MEDIA_STATUS_*: 0 no file yet, 1 active, 2 inactive, 3 deleted
        return map("_id", s.id, "user_id", s.userId, "status", s.deleted ? 3 : s.file == null ? 0 : s.active ? 1 : 2,
                "last_updated", s.lastUpdated, "import_date", s.importDate, "capture_date", s.captureDate,
                "upload_date", s.lastUpdated, "width", s.file == null ? 0 : pngOrJpegSize(s.file)[0],
                "height", s.file == null ? 0 : pngOrJpegSize(s.file)[1], "active", s.active,
                "edit_stacks", stacks, "image_meta", map());
    }

    private ApiServer.Reply sync(ApiServer.Request r, String id, String action) {
        User u = authed(r);
        if (id.isEmpty() && "POST".equals(r.method)) {
            int count = r.intParam("count", 0);
            // count must be 1 to 100; a missing or non-numeric count gives 0 and is refused.
            if (count < 1 || count > 100) {
                throw error(400, "sync_invalid_count");
            }
            List<String> out = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                SyncRecord s = new SyncRecord();
                s.id = "sync" + ids.incrementAndGet();
                s.userId = u.id;
                s.device = String.valueOf(r.param("device"));
                s.lastUpdated = System.currentTimeMillis();
                sync.put(s.id, s);
                out.add(s.id);
            }
            return ok(map("media", out));
        }
        if (id.isEmpty()) {
            long since = 0;
            try {
                since = Long.parseLong(String.valueOf(r.param("since")));
            } catch (NumberFormatException ignored) {
                since = 0;
            }
            List<Object> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (SyncRecord s : sync.values()) {
                // Records come in insertion order, and at most size of them (default 100) are
                // listed for each call.
                if (s.userId == u.id && s.lastUpdated > since && list.size() < r.intParam("size", 100)) {
                    list.add(syncJson(s));
                }
            }
            return ok(map("media", list, "timestamp", now));
        }
        SyncRecord s = sync.get(id);
        if (s == null || s.userId != u.id) {
            throw error(404, "syncmedia_not_found");
        }
        if ("image".equals(action)) {
            if (s.file == null) {
                throw error(404, "file_error");
            }
            return new ApiServer.Reply().status(302).header("Location", "https://s.prod.example/sync-files/" + s.id);
        }
        if (s.deleted) {
            throw error(400, "sync_media_deleted");
        }
        if ("1".equals(r.param("delete"))) {
            s.deleted = true;
        } else {
            // previous_hash must equal the stored hash unless no edit stack is stored yet;
            // otherwise the answer is 409.
            if (r.param("previous_hash") != null && !s.hash.isEmpty() && !s.hash.equals(r.param("previous_hash"))) {
                throw error(409, "invalid_edit_stack");
            }
            if (r.param("active") != null) s.active = "1".equals(r.param("active"));
            if (r.param("import_date") != null) s.importDate = Long.parseLong(r.param("import_date"));
            if (r.param("edit_stack") != null) {
                JsonElement stack = new JsonParser().parse(r.param("edit_stack"));
                if (!stack.isJsonArray()) {
                    throw error(400, "invalid_edit_stack");
                }
                s.stack = stack.getAsJsonArray();
                // The hash is SHA-1 of the raw edit_stack text, so a client must send the same
                // text back as previous_hash.
                s.hash = sha1(r.param("edit_stack"));
            }
            if (r.files.get("file") != null) s.file = r.files.get("file");
        }
        s.lastUpdated = System.currentTimeMillis();
        return ok(map("media", syncJson(s)));
    }

    private static String sha1(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- store, purchases, gifts

    private JsonObject product(String sku) {
        for (JsonElement e : seed.getAsJsonObject("store").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("sku").getAsString().equalsIgnoreCase(sku)) {
                return p;
            }
        }
        throw error(404, "product_not_found");
    }

    private ApiServer.Reply grant(User u, String sku) {
        String nonce = newToken();
        // The nonce maps to "userId:SKU"; a restore uses "*" to cover every key.
        issuedNonces.put(nonce, u.id + ":" + sku.toUpperCase(Locale.ROOT));
        JsonArray keys = new JsonArray();
        for (JsonElement k : product(sku).getAsJsonArray("keys")) {
            keys.add(k);
        }
        return ok(map("nonce", nonce, "keys", keys));
    }

    private User storeUser(ApiServer.Request r) {
        // A token in the body or query (auth_token, then token) is tried before the Authorization
        // header.
        String token = r.param("auth_token") != null ? r.param("auth_token") : r.param("token");
        Integer id = token == null ? null : tokens.get(token);
        if (id == null && r.token != null) {
            id = tokens.get(r.token);
        }
        return id == null ? null : users.get(id);
    }

    private ApiServer.Reply store21(ApiServer.Request r, String what, String platform, String sku) {
        User u = storeUser(r);
        switch (what) {
            case "camstore": {
                JsonObject store = seed.getAsJsonObject("store").deepCopy();
                for (JsonElement e : store.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    boolean owned = u != null && u.ownedProducts.contains(p.get("sku").getAsString().toUpperCase(Locale.ROOT));
                    // owned wins over comp, so an owned free product reads "purchased".
                    p.addProperty("product_status", owned ? "purchased" : p.get("comp").getAsBoolean() ? "comped" : "unpurchased");
                    p.addProperty("been_downloaded", false);
                }
                return ok(store);
            }
            case "purchaseChecker": {
                String product = String.valueOf(r.param("product_id")).toUpperCase(Locale.ROOT);
                if (u == null || !u.ownedProducts.contains(product)) {
                    throw error(403, "not_purchased");
                }
                return grant(u, product);
            }
            case "fulfillment": {
                JsonObject p = product(sku);
                // Only comped (free) products are fulfilled here: this stand-in holds no store key to
                // check a Play receipt with, so every receipt is refused.
                if (!"1".equals(r.param("comp")) || !p.has("comp") || !p.get("comp").getAsBoolean()) {
                    throw error(403, "invalid_receipt");
                }
                if (u == null) {
                    throw error(401, "session_expired");
                }
                u.ownedProducts.add(sku.toUpperCase(Locale.ROOT));
                return grant(u, sku);
            }
            case "restore": {
                if (u == null) { // the app sends Play receipts alone, which this stand-in can't check
                    throw error(403, "invalid_receipt");
                }
                JsonArray keys = new JsonArray();
                for (String owned : u.ownedProducts) {
                    for (JsonElement k : product(owned).getAsJsonArray("keys")) {
                        keys.add(k);
                    }
                }
                if (keys.size() == 0) {
                    throw error(403, "not_purchased");
                }
                String nonce = newToken();
                issuedNonces.put(nonce, u.id + ":*");
                return ok(map("nonce", nonce, "keys", keys));
            }
            default:
                throw error(404, "not_found");
        }
    }

    private ApiServer.Reply download(ApiServer.Request r, String effectKey) {
        String grant = issuedNonces.get(String.valueOf(r.param("nonce")));
        if (grant == null) {
            throw error(403, "FORBIDDEN");
        }
        String product = grant.substring(grant.indexOf(':') + 1);
        boolean covered = "*".equals(product);
        if (!covered) {
            for (JsonElement k : product(product).getAsJsonArray("keys")) {
                // The match is case-insensitive against the granted product's keys.
                covered |= k.getAsString().equalsIgnoreCase(effectKey);
            }
        }
        if (!covered) {
            throw error(403, "FORBIDDEN");
        }
        // The packs are encrypted with the app's own key, which is not in this project.
        throw error(404, "pack_not_available");
    }

    private ApiServer.Reply gift(ApiServer.Request r) {
        User u = authed(r);
        String code = String.valueOf(r.param("gift_code"));
        for (JsonElement g : seed.getAsJsonArray("gifts")) {
            JsonObject gift = g.getAsJsonObject();
            if (gift.get("code").getAsString().equals(code)) {
                u.ownedProducts.add(gift.get("sku").getAsString().toUpperCase(Locale.ROOT));
                return ok(new JsonArray());
            }
        }
        throw error(400, "invalid_gift_code");
    }
}
