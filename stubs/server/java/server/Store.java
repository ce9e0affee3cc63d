/*
 * Stand-in for the app's server, which can't be had: the records it keeps.
 * Written from the app's callers only; it holds plain sample data (stubs/server/data.json).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * The stand-in server's records: named collections of JSON objects, each with an "id" (radar
 * feeds use "_id"), loaded from the classpath resource /data.json or, failing that, from the file
 * stubs/server/data.json under the working directory.
 *
 * <p>Public API for tests (every method is synchronized on the store; the objects returned are
 * the live records, so changing them changes what the server answers):
 * <ul>
 * <li>{@code Set<String> collections()} - the collection names;</li>
 * <li>{@code List<JsonObject> records(String collection)} - the live list (created empty if new);</li>
 * <li>{@code JsonObject find(String collection, String id)} - a record by "id" or "_id", or null;</li>
 * <li>{@code JsonObject findBy(String collection, String field, String value)} - first match or null;</li>
 * <li>{@code List<JsonObject> findAll(String collection, String field, String value)};</li>
 * <li>{@code JsonObject add(String collection, JsonObject record)} - stores it first in the list,
 *     giving it an "id" and "createDate" when missing, and returns it;</li>
 * <li>{@code boolean remove(String collection, String id)};</li>
 * <li>{@code JsonObject user(String phoneOrId)} - a record of "users" by id or phone, or null;</li>
 * <li>{@code String lastSmsCode(String phone)} - the last code the "sms" endpoint made, or null;</li>
 * <li>{@code boolean isRead(String userid, String recordId)}, {@code void markRead(..)};</li>
 * <li>{@code void reset()} - reloads data.json and forgets codes and read marks;</li>
 * <li>{@code long smsIntervalMillis} - least time between two codes for one phone (default 60 s;
 *     a quicker request gets Result "2").</li>
 * </ul>
 */
public class Store {
    /** The user id the app itself treats as the guest (tourist) account. */
    public static final String GUEST_ID = "dc46e99089f449aea3beec8531694726";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    private final Set<String> readMarks = new HashSet<>();
    public volatile long smsIntervalMillis = 60_000;

    public Store() {
        reset();
    }

    public synchronized void reset() {
        data.clear();
        smsCodes.clear();
        smsTimes.clear();
        readMarks.clear();
        objects.clear();
        JsonObject root = JsonParser.parseString(readDataFile()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = records(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) list.add(r.getAsJsonObject());
        }
    }

    private static String readDataFile() {
        try (InputStream in = Store.class.getResourceAsStream("/data.json")) {
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[8192];
                    for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
                    return sb.toString();
                }
            }
            Path file = Path.of("stubs", "server", "data.json");
            if (Files.exists(file)) return Files.readString(file, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read data.json", e);
        }
        throw new IllegalStateException("data.json not found on the classpath nor at stubs/server/data.json");
    }

    public synchronized Set<String> collections() {
        return new LinkedHashSet<>(data.keySet());
    }

    public synchronized List<JsonObject> records(String collection) {
        return data.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String collection, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonObject r : records(collection)) if (id.equals(str(r, "id")) || id.equals(str(r, "_id"))) return r;
        return null;
    }

    /** Finds a record with this id in any collection; returns {collection, record} or null. */
    public synchronized Object[] findAnywhere(String id) {
        for (String c : data.keySet()) {
            JsonObject r = find(c, id);
            if (r != null) return new Object[]{c, r};
        }
        return null;
    }

    public synchronized JsonObject findBy(String collection, String field, String value) {
        List<JsonObject> all = findAll(collection, field, value);
        return all.isEmpty() ? null : all.get(0);
    }

    public synchronized List<JsonObject> findAll(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records(collection)) if (Objects.equals(value, str(r, field))) out.add(r);
        return out;
    }

    public synchronized JsonObject add(String collection, JsonObject record) {
        if (str(record, "id").isEmpty() && str(record, "_id").isEmpty()) record.addProperty("id", newId());
        if (!record.has("createDate")) record.addProperty("createDate", now());
        records(collection).add(0, record);
        return record;
    }

    public synchronized boolean remove(String collection, String id) {
        JsonObject r = find(collection, id);
        return r != null && records(collection).remove(r);
    }

    public synchronized JsonObject user(String phoneOrId) {
        if (phoneOrId == null || phoneOrId.isEmpty()) return null;
        for (JsonObject u : records("users"))
            if (phoneOrId.equals(str(u, "id")) || phoneOrId.equals(str(u, "phone"))) return u;
        return null;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes and keeps a 6-digit code for the phone; null when the last one is too recent. */
    public synchronized String newSmsCode(String phone) {
        Long last = smsTimes.get(phone);
        long nowMs = System.currentTimeMillis();
        if (last != null && nowMs - last < smsIntervalMillis) return null;
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        smsTimes.put(phone, nowMs);
        return code;
    }

    public synchronized boolean isRead(String userid, String recordId) {
        return readMarks.contains(userid + "|" + recordId);
    }

    public synchronized void markRead(String userid, String recordId) {
        if (userid != null && !userid.isEmpty() && recordId != null) readMarks.add(userid + "|" + recordId);
    }

    /** For a field that holds an array in this collection's records, splits the text into one. */
    public synchronized JsonElement coerce(String collection, String field, String value) {
        for (JsonObject r : records(collection)) {
            if (r.has(field) && r.get(field).isJsonArray()) {
                JsonArray a = new JsonArray();
                for (String s : value.split("[,，;；]")) if (!s.trim().isEmpty()) a.add(s.trim());
                return a;
            }
        }
        return new com.google.gson.JsonPrimitive(value);
    }

    // ---- small helpers shared by the server classes ----

    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String randomCode(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    // ---- the object store (stand-in for Huawei OBS, where the app uploads reading covers) ----

    /** stored objects by "bucket/key" */
    private final Map<String, byte[]> objects = new HashMap<>();

    public synchronized void putObject(String bucketAndKey, byte[] content) {
        objects.put(bucketAndKey, content);
    }

    /** the stored object's bytes, or null */
    public synchronized byte[] object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    public synchronized Set<String> objectKeys() {
        return new TreeSet<>(objects.keySet());
    }
}
