/*
 * Backend replacement for the app's API server: the data store. It holds the seed data (seed.json) as a
 * gson JSON tree plus the state the calls change (sessions, captchas, SMS codes, page tokens).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

	final JsonObject db;
	/** live token -> user id; replaced token -> user id */
	final Map<String, Integer> tokens = new HashMap<>();
	final Map<String, Integer> oldTokens = new HashMap<>();
	/** captcha key -> text; "userId:mobile" -> {code, time}; page token -> user id; device key -> uuid */
	final Map<String, String> captchas = new HashMap<>();
	final Map<String, String[]> sms = new HashMap<>();
	final Map<String, Integer> pageTokens = new HashMap<>();
	final Map<String, String> uuids = new HashMap<>();
	private int nextId = 100000;

	/** seedFile null: system property backend.seed, else class path resource seed.json, else stubs/backend/seed.json */
	Store(String seedFile) throws IOException {
		if (seedFile == null)
			seedFile = System.getProperty("backend.seed");
		Reader in;
		InputStream res = Store.class.getClassLoader().getResourceAsStream("seed.json");
		if (seedFile != null)
			in = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8);
		else if (res != null)
			in = new InputStreamReader(res, StandardCharsets.UTF_8);
		else
			in = Files.newBufferedReader(Paths.get("stubs/backend/seed.json"), StandardCharsets.UTF_8);
		try (Reader r = in) {
			db = JsonParser.parseReader(r).getAsJsonObject();
		}
		long now = System.currentTimeMillis();
		for (Map.Entry<String, JsonElement> e : db.entrySet()) {
			if (!e.getValue().isJsonArray())
				continue;
			for (JsonElement x : e.getValue().getAsJsonArray()) {
				if (!x.isJsonObject())
					continue;
				JsonObject o = x.getAsJsonObject();
				if (o.has("agoMin"))
					o.addProperty("time", now - o.get("agoMin").getAsLong() * 60000L);
			}
		}
		for (JsonObject u : list("users", null))
			u.addProperty("md5Password", md5(s(u, "password")));
		for (JsonObject c : list("candidates", null))
			initSteps(c);
	}

	/** Step times (ms) a seeded candidate reached for its state (recommend, view, invite, confirm), spread over its age, and its last change. */
	static void initSteps(JsonObject c) {
		long t = c.get("time").getAsLong(), span = Math.max(0, System.currentTimeMillis() - t) / 5;
		String st = s(c, "state");
		c.addProperty("tRecommend", t);
		if (!st.equals("RECOMMENDING") || i(c, "readFlag") != 0)
			c.addProperty("tView", t + span);
		if (!st.equals("RECOMMENDING") && !st.equals("UNFIT"))
			c.addProperty("tInvite", t + 2 * span);
		if (st.equals("WAIT4CONFIRM") || st.equals("UNARRIVED") || st.equals("ARRIVED"))
			c.addProperty("tConfirm", t + 3 * span);
		long u = t;
		for (String k : new String[] {"tView", "tInvite", "tConfirm"})
			if (c.has(k))
				u = c.get(k).getAsLong();
		c.addProperty("updated", st.equals("UNFIT") || st.endsWith("ARRIVED") ? t + 4 * span : u);
	}

	synchronized int newId() {
		return nextId++;
	}

	JsonArray arr(String name) {
		if (!db.has(name))
			db.add(name, new JsonArray());
		return db.getAsJsonArray(name);
	}

	JsonObject obj(String name) {
		return db.has(name) ? db.getAsJsonObject(name) : new JsonObject();
	}

	List<JsonObject> list(String name, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : arr(name)) {
			JsonObject o = e.getAsJsonObject();
			if (p == null || p.test(o))
				out.add(o);
		}
		return out;
	}

	JsonObject find(String name, String key, Object value) {
		for (JsonObject o : list(name, null))
			if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value)))
				return o;
		return null;
	}

	int setting(String key, int def) {
		JsonObject s = obj("settings");
		return s.has(key) ? s.get(key).getAsInt() : def;
	}

	// ---- field access ----

	static String s(JsonObject o, String k) {
		return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
	}

	static int i(JsonObject o, String k) {
		try {
			return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static long l(JsonObject o, String k) {
		return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsLong();
	}

	static boolean b(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
	}

	static String fmt(long ms, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(ms));
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", x));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- dictionaries ----

	/** "北京-海淀" for a city code, "北京" for a province code or the chooser's whole-province code ("010:"), "" when unknown */
	String dqName(String code) {
		for (JsonObject p : list("areas", null)) {
			if (s(p, "code").equals(code) || (s(p, "code") + ":").equals(code))
				return s(p, "name");
			for (JsonElement c : p.getAsJsonArray("cities"))
				if (s(c.getAsJsonObject(), "code").equals(code))
					return s(p, "name") + "-" + s(c.getAsJsonObject(), "name");
		}
		return "";
	}

	/** the small-industry entry {code,name,pcode} or null */
	JsonObject smallIndustry(String code) {
		for (JsonObject big : list("industries", null))
			for (JsonElement c : big.getAsJsonArray("smallIndustryList"))
				if (s(c.getAsJsonObject(), "code").equals(code))
					return c.getAsJsonObject();
		return null;
	}

	/** job title name (a function group or one of its children) or "" */
	String jobTitleName(String code) {
		for (JsonObject big : list("industries", null))
			for (JsonElement g : big.getAsJsonArray("jobTitleNewList")) {
				if (s(g.getAsJsonObject(), "code").equals(code))
					return s(g.getAsJsonObject(), "name");
				for (JsonElement c : g.getAsJsonObject().getAsJsonArray("smallJobTitleNew"))
					if (s(c.getAsJsonObject(), "code").equals(code))
						return s(c.getAsJsonObject(), "name");
			}
		return "";
	}

	String eduName(String code) {
		for (JsonElement e : obj("chooser").getAsJsonArray("eduLevelChooser"))
			if (s(e.getAsJsonObject(), "code").equals(code))
				return s(e.getAsJsonObject(), "name");
		return code;
	}

	/** non-blank codes of a comma list */
	static List<String> codes(String csv) {
		List<String> out = new ArrayList<>();
		for (String c : csv.replace('，', ',').split(","))
			if (!c.trim().isEmpty())
				out.add(c.trim());
		return out;
	}
}
