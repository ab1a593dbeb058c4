/*
 * Backend replacement for the app's API server: an in-process HTTP server (JDK com.sun.net.httpserver + gson)
 * on 127.0.0.1 that answers the app's /a/*.json calls from its own data (Store, loaded from seed.json) and
 * serves the pages and files its replies point at (/pages/..., /files/...).
 *
 * Wire format: every call is a POST whose body is the UTF-8 JSON envelope ParamHandler builds
 * ({"client_id":"90005",...,"user_token":"<token>",...,"data":{<params>}}), read whatever the Content-Type
 * (gzip accepted with Content-Encoding: gzip). Every reply is HTTP 200, application/json;charset=UTF-8:
 * {"flag":1,"code":"0","msg":"","data":...} on success, {"flag":0,"code":"<code>","msg":"<text>"} on error.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.Store.b;
import static stubserver.Store.fmt;
import static stubserver.Store.i;
import static stubserver.Store.l;
import static stubserver.Store.s;

public class Backend {

	static {
		System.setProperty("java.awt.headless", "true");
	}

	/** Session codes (HttpCodeEmun): token replaced by a newer login / token missing or unknown. */
	static final String CODE_REPEAT = "1007", CODE_NOLOGIN = "1008";
	/** Business error without a code of its own (message shown as is). */
	static final String CODE_BIZ = "3000";
	static final String[] STATES = {"RECOMMENDING", "UNFIT", "INVITED", "WAIT4CONFIRM", "UNARRIVED", "ARRIVED"};
	static final String[] STATE_NAMES = {"推荐中", "不合适", "邀请面试", "待确认到场", "未到场", "已到场"};
	static final long DAY = 24 * 3600000L;

	/** Calls that need no session. */
	static final Set<String> OPEN = new HashSet<>(Arrays.asList("/a/system/getNewVersion.json", "/a/user/login.json",
			"/a/user/autoLogin.json", "/a/system/generateUUID.json", "/a/industry/getIndustyandjobtitle.json",
			"/a/public/getAreas.json", "/a/public/getJobTitles.json", "/a/system/saveOrUpdateBaiduId.json", "/a/user/logout.json"));
	/** Writes whose reply is replayed when the client retries the same body (a timed-out request is sent twice). */
	static final Set<String> WRITES = new HashSet<>(Arrays.asList("/a/order/grabOrder.json", "/a/order/cancelGrabOrder.json",
			"/a/order/applyEndOrder.json", "/a/candidate/recommend.json", "/a/candidate/recommendResume.json",
			"/a/candidate/setCandidateWait4Confirm.json", "/a/candidate/setCandidateUnarrived.json", "/a/user/saveUserhInfo.json",
			"/a/withdraw/withdrawMoney.json", "/a/system/feedBack.json", "/a/user/saveCdkUserhAlipay.json",
			"/a/user/sendcdkusermobilecaptcha.json", "/a/user/verifyMobile.json", "/a/user/updatePassword.json",
			"/a/message/publishMsg.json", "/a/resume/buyResume.json", "/a/validation/verifyCaptcha.json"));

	/** Typed texts the app sends through JSONUtils.procSpecialChar, whose escapes ("\\n" for a line break...) are turned back into what the user typed. */
	static final Set<String> TYPED = new HashSet<>(Arrays.asList("context", "reason", "comments", "userhAchievement"));

	static final Gson GSON = new Gson();
	static final SecureRandom RND = new SecureRandom();

	final HttpServer server;
	final ExecutorService pool = Executors.newFixedThreadPool(4);
	final String seedFile;
	Store st;
	/** token -> {key, time, reply} of its last successful write */
	final Map<String, Object[]> lastWrite = new HashMap<>();
	final Map<String, byte[]> images = new HashMap<>();
	final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();

	static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** One API call: envelope, its data object, the user (when signed in) and the host base URL. */
	static class Req {
		JsonObject env, d, u;
		int uid;
		String base, token;

		String s(String k) {
			return Store.s(d, k);
		}

		int n(String k) {
			try {
				return d.has(k) && !d.get(k).isJsonNull() ? (int) Double.parseDouble(d.get(k).getAsString().trim()) : 0;
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	// ---- start / stop ----

	public static Backend start(int port) throws IOException {
		return start(port, null);
	}

	/** seedFile null: system property backend.seed, else class path resource seed.json */
	public static Backend start(int port, String seedFile) throws IOException {
		return new Backend(port, seedFile);
	}

	Backend(int port, String seedFile) throws IOException {
		this.seedFile = seedFile;
		st = new Store(seedFile);
		routes();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** Back to the seed state (sessions dropped). */
	public synchronized void reset() throws IOException {
		st = new Store(seedFile);
		lastWrite.clear();
	}

	/** The SMS code last sent to a mobile (no SMS goes out), or null. */
	public synchronized String smsCode(String mobile) {
		for (Map.Entry<String, String[]> e : st.sms.entrySet())
			if (e.getKey().endsWith(":" + mobile))
				return e.getValue()[0];
		return null;
	}

	/** The feedback texts the users sent, oldest first. */
	public synchronized List<String> feedbacks() {
		List<String> out = new ArrayList<>();
		for (JsonObject f : st.list("feedbacks", null))
			out.add(s(f, "context"));
		return out;
	}

	/** The text of a captcha image, or null. */
	public synchronized String captchaText(String verifyKey) {
		return st.captchas.get(verifyKey);
	}

	/** Distributes every grab still waiting (status 1) now: the orders become the users' serving orders. */
	public synchronized void distribute() {
		for (JsonObject g : st.list("grabs", x -> i(x, "grabStatus") == 1))
			serve(g);
	}

	/** A company publishes a new open order like order likeCeId (a copy with the next ceId and ejobId, published now); its ceId. */
	public synchronized int publishOrder(int likeCeId, String title) {
		JsonObject x = order(likeCeId).deepCopy();
		int ceId = 0, ejobId = 0;
		for (JsonObject y : st.list("orders", null)) {
			ceId = Math.max(ceId, i(y, "ceId"));
			ejobId = Math.max(ejobId, i(y, "ejobId"));
		}
		x.addProperty("ceId", ceId + 1);
		x.addProperty("ejobId", ejobId + 1);
		x.addProperty("ejobTitle", title);
		x.addProperty("open", true);
		x.addProperty("time", System.currentTimeMillis());
		st.arr("orders").add(x);
		return ceId + 1;
	}

	/** The push client id the app registered (saveOrUpdateBaiduId) for the user with this login name, or "". */
	public synchronized String pushClientId(String loginName) {
		return s(st.find("users", "loginName", loginName), "pushClientId");
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 18480);
		Backend b = start(port, args.length > 1 ? args[1] : null);
		System.out.println("Backend replacement listening on http://127.0.0.1:" + b.port());
	}

	// ---- HTTP ----

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null && !host.isEmpty() ? host : "127.0.0.1:" + port());
			if (path.startsWith("/a/")) {
				byte[] raw = ex.getRequestBody().readAllBytes();
				if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding")))
					try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(raw))) {
						raw = in.readAllBytes();
					}
				JsonObject reply = api(path, new String(raw, StandardCharsets.UTF_8), base);
				if (reply == null)
					send(ex, 404, "text/plain;charset=UTF-8", "no such call".getBytes(StandardCharsets.UTF_8));
				else
					send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/files/")) {
				byte[] f = file(path);
				if (f == null)
					send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				else
					send(ex, 200, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", f);
			} else if (path.startsWith("/pages/")) {
				String html = page(path, ex.getRequestURI().getQuery(), base);
				send(ex, html == null ? 404 : 200, "text/html;charset=UTF-8",
						(html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Cache-Control", "no-store");
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	synchronized JsonObject api(String path, String body, String base) {
		JsonObject reply = new JsonObject();
		Req r = new Req();
		r.base = base;
		try {
			try {
				r.env = JsonParser.parseString(body).getAsJsonObject();
			} catch (RuntimeException e) {
				throw new Fail(CODE_BIZ, "请求参数格式错误");
			}
			r.d = r.env.has("data") && r.env.get("data").isJsonObject() ? r.env.getAsJsonObject("data") : new JsonObject();
			for (String k : TYPED)
				if (r.d.has(k) && r.d.get(k).isJsonPrimitive())
					r.d.addProperty(k, r.s(k).replace("\\n", "\n").replace("\\t", "\t").replace("\\b", "\b").replace("\\f", "\f").replace("\\r", "\r"));
			r.token = s(r.env, "user_token").isEmpty() ? r.s("user_token") : s(r.env, "user_token");
			String key = path + "\n" + body;
			Object[] last = lastWrite.get(r.token);
			if (WRITES.contains(path) && last != null && last[0].equals(key)
					&& System.currentTimeMillis() - (Long) last[1] < 30000)
				return (JsonObject) last[2];
			Function<Req, JsonElement> route = routes.get(path);
			if (route == null)
				return null;
			distributeDue();
			if (!OPEN.contains(path))
				auth(r);
			JsonElement data = route.apply(r);
			reply.addProperty("flag", 1);
			reply.addProperty("code", "0");
			reply.addProperty("msg", "");
			if (data != null)
				reply.add("data", data);
			if (WRITES.contains(path))
				lastWrite.put(r.token, new Object[] {key, System.currentTimeMillis(), reply});
		} catch (Fail f) {
			reply.addProperty("flag", 0);
			reply.addProperty("code", f.code);
			reply.addProperty("msg", f.getMessage());
		}
		return reply;
	}

	void auth(Req r) {
		if (r.token.isEmpty())
			throw new Fail(CODE_NOLOGIN, "请先登录");
		Integer id = st.tokens.get(r.token);
		if (id == null) {
			if (st.oldTokens.containsKey(r.token))
				throw new Fail(CODE_REPEAT, "您的账号已在其他设备登录，请重新登录");
			throw new Fail(CODE_NOLOGIN, "登录已失效，请重新登录");
		}
		r.uid = id;
		r.u = st.find("users", "userId", id);
	}

	/** The 70 calls of the app: path -> handler (its reply's data, or null for none). */
	void routes() {
		// system / login
		routes.put("/a/system/getNewVersion.json", r -> version(r));
		routes.put("/a/user/login.json", r -> login(r));
		routes.put("/a/user/autoLogin.json", r -> autoLogin(r));
		routes.put("/a/system/generateUUID.json", r -> uuid(r));
		routes.put("/a/system/saveOrUpdateBaiduId.json", r -> pushId(r));
		routes.put("/a/system/feedBack.json", r -> feedBack(r));
		routes.put("/a/user/logout.json", r -> logout(r));
		// orders
		routes.put("/a/order/getTopBussinessOrderList.json", r -> orderListDown(r));
		routes.put("/a/order/getPreBussinessOrderList.json", r -> orderListUp(r));
		routes.put("/a/order/hasNewBussinessOrder.json", r -> hasNewOrder(r));
		routes.put("/a/order/changeOrderReaded.json", r -> orderRead(r));
		routes.put("/a/order/getOrderDetail.json", r -> orderComp(order(r.n("ceId")), r));
		routes.put("/a/order/getEcompDetail.json", r -> company(r));
		routes.put("/a/order/grabOrder.json", r -> grab(r));
		routes.put("/a/order/cancelGrabOrder.json", r -> cancelGrab(r));
		routes.put("/a/order/getMyOrderList.json", r -> myOrders(r));
		routes.put("/a/order/applyEndOrder.json", r -> applyEnd(r));
		routes.put("/a/order/isApplyEndOrder.json", r -> res(!st.list("applyEnds", a -> i(a, "userId") == r.uid && i(a, "ejobId") == r.n("ejobId")).isEmpty()));
		routes.put("/a/order/getRecommendHistory.json", r -> history(r));
		routes.put("/a/order/getCanRecommendOrderList.json", r -> canRecommendOrders(r));
		// candidates
		routes.put("/a/candidate/getRecommendingCandidateList.json", r -> candidates(r, "RECOMMENDING"));
		routes.put("/a/candidate/getUnfitCandidateList.json", r -> candidates(r, "UNFIT"));
		routes.put("/a/candidate/getInviteCandidateList.json", r -> candidates(r, "INVITED"));
		routes.put("/a/candidate/getWait4ConfirmCandidateList.json", r -> candidates(r, "WAIT4CONFIRM"));
		routes.put("/a/candidate/getUnarrivedCandidateList.json", r -> candidates(r, "UNARRIVED"));
		routes.put("/a/candidate/getArriveCandidateList.json", r -> candidates(r, "ARRIVED"));
		routes.put("/a/candidate/setCandidateWait4Confirm.json", r -> confirmArrival(r, "WAIT4CONFIRM"));
		routes.put("/a/candidate/setCandidateUnarrived.json", r -> confirmArrival(r, "UNARRIVED"));
		routes.put("/a/candidate/getCandidateProcessInfo.json", r -> process(myCandidate(r, r.n("canId"))));
		routes.put("/a/candidate/checkCompHasTel.json", r -> checkPhone(r));
		routes.put("/a/candidate/recommend.json", r -> recommend(r));
		routes.put("/a/candidate/recommendResume.json", r -> recommendResume(r));
		// account
		routes.put("/a/user/getUserhInfo.json", r -> hunter(r.u, r.base));
		routes.put("/a/user/saveUserhInfo.json", r -> saveInfo(r));
		routes.put("/a/user/getUserhScore.json", r -> score(r));
		routes.put("/a/user/getUserhLossScoreList.json", r -> lossScores(r));
		routes.put("/a/user/getCdkUserhAlipayAndMobile.json", r -> alipayAndMobile(r));
		routes.put("/a/user/saveCdkUserhAlipay.json", r -> saveAlipay(r));
		routes.put("/a/user/sendcdkusermobilecaptcha.json", r -> sendSms(r));
		routes.put("/a/user/verifyMobile.json", r -> verifyMobile(r));
		routes.put("/a/user/updatePassword.json", r -> updatePassword(r));
		routes.put("/a/user/saveUserhAppSettings.json", r -> {
			r.u.addProperty("pushFlag", r.n("pushFlag") == 0 ? 0 : 1);
			return null;
		});
		routes.put("/a/user/getUserhAppSettings.json", r -> settings(r));
		routes.put("/a/user/getSmallIndustries.json", r -> smallIndustries(r));
		routes.put("/a/user/getCdkUserhJobTitleNew.json", r -> myJobTitles(r));
		// withdrawals
		routes.put("/a/withdraw/withdrawMoney.json", r -> withdraw(r));
		routes.put("/a/withdraw/getLatestWithdrawMoneyRecord.json", r -> latestWithdraw(r));
		routes.put("/a/withdraw/withdrawMoneyRecord.json", r -> withdrawRecords(r));
		routes.put("/a/withdraw/getWithdrawMoneyAccount.json", r -> withdrawAccount(r));
		// résumés
		routes.put("/a/cvSearch/matchResume.json", r -> matchResume(r));
		routes.put("/a/cvSearch/getSoChooser.json", r -> chooser());
		routes.put("/a/cvSearch/soResume.json", r -> soResume(r));
		routes.put("/a/resumeManage/getTalentGroupList.json", r -> talentGroups(r));
		routes.put("/a/resumeManage/getTalentList.json", r -> talentList(r));
		routes.put("/a/resume/showResumeDetail.json", r -> resumeDetail(r));
		routes.put("/a/resume/canBuyResume.json", r -> canBuy(r, resume(r)));
		routes.put("/a/resume/buyResume.json", r -> buyResume(r));
		routes.put("/a/resume/getResumeTel.json", r -> resumeTel(r));
		routes.put("/a/resume/getResumeCommentList.json", r -> resumeComments(r));
		routes.put("/a/validation/createCaptchaImg.json", r -> createCaptcha());
		routes.put("/a/validation/verifyCaptcha.json", r -> verifyCaptcha(r));
		// messages and hunter jobs
		routes.put("/a/message/getUserCMsgList.json", r -> sessions(r));
		routes.put("/a/message/getUserCDialogList.json", r -> dialog(r));
		routes.put("/a/message/publishMsg.json", r -> publishMsg(r));
		routes.put("/a/job/getRunnningJobList.json", r -> runningJobs(r));
		routes.put("/a/job/getHJobRecommendMatchResult.json", r -> jobMatch(r));
		routes.put("/a/job/showJobDetail.json", r -> jobDetail(r));
		// dictionaries
		routes.put("/a/industry/getIndustyandjobtitle.json", r -> st.arr("industries"));
		routes.put("/a/public/getAreas.json", r -> st.arr("areas"));
		routes.put("/a/public/getJobTitles.json", r -> jobTitles());
	}

	// ---- helpers ----

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			Object v = kv[k + 1];
			if (v instanceof JsonElement)
				o.add((String) kv[k], (JsonElement) v);
			else if (v instanceof Number)
				o.addProperty((String) kv[k], (Number) v);
			else if (v instanceof Boolean)
				o.addProperty((String) kv[k], (Boolean) v);
			else if (v != null)
				o.addProperty((String) kv[k], String.valueOf(v));
		}
		return o;
	}

	static JsonArray ja(List<? extends JsonElement> list) {
		JsonArray a = new JsonArray();
		list.forEach(a::add);
		return a;
	}

	/** Boolean reply whose Java getter is isRes(): both key spellings. */
	static JsonObject res(boolean v) {
		return o("res", v, "isRes", v);
	}

	static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.max(0, page) * size;
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static String newToken() {
		String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < 32; k++)
			sb.append(abc.charAt(RND.nextInt(abc.length())));
		return sb.toString();
	}

	static String mask(String account) {
		int at = account.indexOf('@');
		if (at > 0)
			return account.substring(0, Math.min(3, at)) + "***" + account.substring(at);
		return account.length() > 7 ? account.substring(0, 3) + "****" + account.substring(account.length() - 4) : account;
	}

	static String secs(long ms) {
		return String.valueOf(ms / 1000);
	}

	static void fail(String msg) {
		throw new Fail(CODE_BIZ, msg);
	}

	JsonObject order(int ceId) {
		JsonObject o = st.find("orders", "ceId", ceId);
		if (o == null)
			fail("订单不存在");
		return o;
	}

	JsonObject company(int ecompId) {
		return st.find("companies", "ecompId", ecompId);
	}

	JsonObject grabOf(int uid, int ceId) {
		List<JsonObject> g = st.list("grabs", x -> i(x, "userId") == uid && i(x, "ceId") == ceId);
		return g.isEmpty() ? null : g.get(0);
	}

	JsonObject resumeByUserc(int usercId) {
		return st.find("resumes", "usercId", usercId);
	}

	JsonObject resume(Req r) {
		JsonObject res = st.find("resumes", "resEncodeId", r.s("resIdEncode"));
		if (res == null)
			throw new Fail("4015", "简历不存在");
		return res;
	}

	static List<String> strs(JsonObject u, String key) {
		List<String> out = new ArrayList<>();
		if (u.has(key))
			for (JsonElement e : u.getAsJsonArray(key))
				out.add(e.getAsString());
		return out;
	}

	static void addStr(JsonObject u, String key, String v) {
		if (!u.has(key))
			u.add(key, new JsonArray());
		if (!strs(u, key).contains(v))
			u.getAsJsonArray(key).add(v);
	}

	boolean hasUnread(int uid) {
		return !st.list("messages", m -> i(m, "userId") == uid && s(m, "userType").equals("0") && !b(m, "read")).isEmpty();
	}

	boolean pendingWithdraw(int uid) {
		return !st.list("withdrawals", w -> i(w, "userId") == uid && s(w, "withdrawStatus").equals("1")).isEmpty();
	}

	// ---- system / login ----

	JsonElement version(Req r) {
		JsonObject v = st.obj("version");
		int cur = i(r.env, "version_code");
		int update = cur < i(v, "versionCode") ? (cur < i(v, "forceBelowCode") ? 1 : 0) : -1;
		return o("update", update, "versionName", s(v, "versionName"), "changeLog", s(v, "changeLog"),
				"url", r.base + "/files/apk/" + s(v, "apk"));
	}

	JsonObject loginPo(JsonObject u, String token, String base) {
		int uid = i(u, "userId");
		return o("token", token, "hasMyOrder", !st.list("grabs", g -> i(g, "userId") == uid && i(g, "grabStatus") == 4).isEmpty(),
				"hasUnreadMsg", hasUnread(uid), "userhStatus", i(u, "userhStatus"), "userhLogo", base + "/files/photo/u" + uid + ".png");
	}

	static void checkAccount(JsonObject u) {
		switch (s(u, "account")) {
		case "notmember": throw new Fail("1002", "您还不是猎头会员，请先申请开通会员服务");
		case "noapproval": throw new Fail("1003", "您的实名认证正在审核中，请耐心等待");
		case "forbid": throw new Fail("1004", "您的账号已被禁用，请联系客服");
		case "closed": throw new Fail("1005", "您的账号已停止服务");
		default:
		}
	}

	JsonElement login(Req r) {
		String name = r.s("userName").trim();
		JsonObject u = null;
		for (JsonObject x : st.list("users", null))
			if (!name.isEmpty() && (s(x, "loginName").equalsIgnoreCase(name) || s(x, "mobileLogin").equals(name)))
				u = x;
		if (u == null || !s(u, "md5Password").equalsIgnoreCase(r.s("password")))
			throw new Fail("1001", "用户名或密码错误");
		checkAccount(u);
		int uid = i(u, "userId");
		st.tokens.entrySet().removeIf(e -> {
			if (e.getValue() == uid)
				st.oldTokens.put(e.getKey(), uid);
			return e.getValue() == uid;
		});
		String token = newToken();
		st.tokens.put(token, uid);
		return loginPo(u, token, r.base);
	}

	JsonElement autoLogin(Req r) {
		String t = r.s("userToken").isEmpty() ? r.token : r.s("userToken");
		Integer uid = st.tokens.get(t);
		if (uid == null)
			throw st.oldTokens.containsKey(t) ? new Fail(CODE_REPEAT, "您的账号已在其他设备登录，请重新登录")
					: new Fail(CODE_NOLOGIN, "登录已失效，请重新登录");
		JsonObject u = st.find("users", "userId", uid);
		checkAccount(u);
		return loginPo(u, t, r.base);
	}

	JsonElement uuid(Req r) {
		String key = r.s("imei") + "|" + r.s("wlanMac") + "|" + r.s("additionalId");
		return o("uuid", st.uuids.computeIfAbsent(key,
				k -> UUID.nameUUIDFromBytes(k.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")));
	}

	JsonElement pushId(Req r) {
		Integer uid = st.tokens.get(r.token);
		if (uid != null)
			st.find("users", "userId", uid).addProperty("pushClientId", r.s("getuiId"));
		else
			st.obj("settings").addProperty("pushId:" + s(r.env, "device_uuid"), r.s("getuiId"));
		return null;
	}

	JsonElement feedBack(Req r) {
		if (r.s("context").trim().isEmpty())
			fail("请填写反馈内容");
		st.arr("feedbacks").add(o("userId", r.uid, "os", r.s("os"), "devModel", r.s("devModel"), "context", r.s("context"),
				"time", System.currentTimeMillis()));
		return null;
	}

	JsonElement logout(Req r) {
		st.tokens.remove(r.s("oldToken"));
		st.tokens.remove(r.token);
		return null;
	}

	// ---- orders ----

	/** Open orders matching the list filters, newest (highest ceId) first. */
	List<JsonObject> orders(Req r) {
		if (Store.codes(s(r.u, "userhJobTitleNew")).isEmpty())
			throw new Fail("2009", "请先设置您擅长的职能");
		if (i(r.u, "creditScore") <= 0)
			throw new Fail("2008", "您的信用积分为0，暂时不能查看订单");
		String ind = r.s("smallIndustry").trim(), jt = r.s("userhJobTitleNew").trim(), kw = r.s("ejobTitle").trim();
		List<String> dqs = Store.codes(r.s("dqs").replace(":", ""));
		List<String> mine = Store.codes(s(r.u, "userhJobTitleNew"));
		List<JsonObject> out = st.list("orders", x -> b(x, "open")
				&& (ind.isEmpty() || s(x, "smallIndustry").equals(ind))
				&& (dqs.isEmpty() || dqs.stream().anyMatch(c -> s(x, "ecomDq").startsWith(c)))
				&& (jt.isEmpty() || (jt.equals("-1") ? mine.stream().noneMatch(m -> s(x, "jobTitleNew").startsWith(m)) : s(x, "jobTitleNew").startsWith(jt)))
				&& (kw.isEmpty() || s(x, "ejobTitle").contains(kw) || s(company(i(x, "ecompId")), "ecompName").contains(kw)));
		out.sort(Comparator.comparingInt((JsonObject x) -> i(x, "ceId")).reversed());
		return out;
	}

	JsonElement orderListDown(Req r) {
		JsonArray rows = new JsonArray();
		for (JsonObject x : page(orders(r), 0, st.setting("pageSize", 20)))
			rows.add(orderComp(x, r));
		JsonArray banners = new JsonArray();
		for (JsonObject bn : st.list("banners", null))
			banners.add(o("picUrl", r.base + "/files/banner/" + s(bn, "id") + ".png", "contentUrl", r.base + "/pages/banner/" + s(bn, "id")));
		return o("cdkEJobDtoList", rows, "adBannerDtoList", banners);
	}

	JsonElement orderListUp(Req r) {
		int start = r.n("startCeId");
		JsonArray rows = new JsonArray();
		List<JsonObject> all = orders(r);
		all.removeIf(x -> start > 0 && i(x, "ceId") >= start);
		for (JsonObject x : page(all, 0, st.setting("pageSize", 20)))
			rows.add(orderComp(x, r));
		return rows;
	}

	JsonElement hasNewOrder(Req r) {
		int start = r.n("startCeId");
		return res(!st.list("orders", x -> b(x, "open") && i(x, "ceId") > start).isEmpty());
	}

	JsonElement orderRead(Req r) {
		order(r.n("ceId"));
		addStr(r.u, "readOrders", String.valueOf(r.n("ceId")));
		return null;
	}

	int grabStatus(JsonObject order, int uid) {
		JsonObject g = grabOf(uid, i(order, "ceId"));
		if (g != null && i(g, "grabStatus") != 0)
			return i(g, "grabStatus");
		return b(order, "open") ? 0 : 3;
	}

	JsonObject orderBase(JsonObject x, String base) {
		JsonObject c = company(i(x, "ecompId"));
		return o("ejobId", i(x, "ejobId"), "ceId", i(x, "ceId"), "ejobTitle", s(x, "ejobTitle"), "ecompName", s(c, "ecompName"),
				"ecomDqName", st.dqName(s(x, "ecomDq")), "ecompId", i(x, "ecompId"), "salaryInfo", s(x, "salaryInfo"),
				"price", i(x, "price"), "serviceTypeName", s(x, "serviceTypeName"), "ecomDq", s(x, "ecomDq"),
				"isPriceHighLight", b(x, "isPriceHighLight"), "ecompLogo", base + "/files/logo/" + i(x, "ecompId") + ".png");
	}

	JsonObject orderComp(JsonObject x, Req r) {
		JsonObject p = orderBase(x, r.base);
		JsonObject c = company(i(x, "ecompId"));
		int gs = grabStatus(x, r.uid);
		long now = System.currentTimeMillis();
		p.addProperty("isNew", now - l(x, "time") < 3 * DAY && !strs(r.u, "readOrders").contains(s(x, "ceId")));
		for (String k : new String[] {"jobDesc", "positionDuty", "leaderRequirement", "companyList"})
			p.addProperty(k, s(x, k));
		for (String k : new String[] {"jobSpecial", "jobRequirements", "recruitDesc"})
			p.add(k, x.has(k) ? x.get(k) : new JsonArray());
		p.addProperty("ecompFeedbackRate", c == null ? 0 : c.get("ecompFeedbackRate").getAsFloat());
		p.addProperty("grabStatus", String.valueOf(gs));
		p.addProperty("creditScore", i(r.u, "creditScore"));
		p.addProperty("grabName", "");
		p.addProperty("currentTime", now);
		p.addProperty("endTime", l(x, "time") + 30 * DAY);
		p.addProperty("userOrderStatusExt", gs);
		return p;
	}

	JsonElement company(Req r) {
		JsonObject c = company(r.n("ecompId"));
		if (c == null)
			fail("企业不存在");
		JsonObject small = st.smallIndustry(s(c, "ecompIndustry"));
		return o("ecompId", i(c, "ecompId"), "ecompLogo", r.base + "/files/logo/" + i(c, "ecompId") + ".png", "ecompName", s(c, "ecompName"),
				"ecompAddress", s(c, "ecompAddress"), "ecompDesc", s(c, "ecompDesc"), "ecompIndustry", s(c, "ecompIndustry"),
				"ecompIndustryName", s(small, "name"), "ecompScale", s(c, "ecompScale"), "ecompKind", s(c, "ecompKind"),
				"ecompKindName", s(c, "ecompKindName"), "mapTitle", s(c, "mapTitle"));
	}

	void serve(JsonObject g) {
		g.addProperty("grabStatus", 4);
		g.addProperty("servingSince", System.currentTimeMillis());
		g.addProperty("hrCalled", false);
	}

	/** Timed rule: a grab waiting for distribution becomes a serving order at its distribution time. */
	void distributeDue() {
		long now = System.currentTimeMillis();
		for (JsonObject g : st.list("grabs", x -> i(x, "grabStatus") == 1))
			if (now >= (g.has("distributeAt") ? l(g, "distributeAt") : l(g, "time") + st.setting("distributeSeconds", 60) * 1000L))
				serve(g);
	}

	JsonElement grab(Req r) {
		JsonObject x = order(r.n("ceId"));
		JsonObject g = grabOf(r.uid, i(x, "ceId"));
		int gs = g == null ? 0 : i(g, "grabStatus");
		if (gs == 1 || gs == 2 || gs == 11)
			return o("mes", mes(g));
		if (gs != 0)
			fail("您已抢过该订单");
		if (!b(x, "open"))
			throw new Fail("2001", "该订单已结束，去看看其他订单吧");
		if (i(r.u, "userhStatus") != 1)
			fail("您的账号尚未通过审核，暂不能抢单");
		int credit = i(r.u, "creditScore");
		if (credit <= 0)
			throw new Fail("2004", "您的信用积分为0，暂时不能抢单");
		if (s(r.u, "alipayAccount").isEmpty() || !s(r.u, "mobileStatus").equals("1"))
			throw new Fail("2007", "请先设置支付宝账户并验证手机号码");
		long pending = st.list("grabs", y -> i(y, "userId") == r.uid && (i(y, "grabStatus") == 1 || i(y, "grabStatus") == 2
				|| i(y, "grabStatus") == 11)).size();
		long going = pending + st.list("grabs", y -> i(y, "userId") == r.uid && i(y, "grabStatus") == 4).size();
		if (pending >= 6)
			throw new Fail("2002", "您同时抢单的数量已达6个，请等待分单结果");
		if (credit < 6 && going >= 3)
			throw new Fail("2003", "您当前信用积分下最多同时进行3个订单");
		if (credit < 10 && going >= 6)
			throw new Fail("2005", "您当前信用积分下最多同时进行6个订单");
		if (going >= 10)
			throw new Fail("2006", "您最多同时进行10个订单");
		long now = System.currentTimeMillis();
		if (g == null) {
			g = o("userId", r.uid, "ceId", i(x, "ceId"));
			st.arr("grabs").add(g);
		}
		g.addProperty("grabStatus", 1);
		g.addProperty("resourceType", r.s("resourceType"));
		g.addProperty("time", now);
		g.addProperty("distributeAt", now + st.setting("distributeSeconds", 60) * 1000L);
		return o("mes", mes(g));
	}

	String mes(JsonObject g) {
		long at = g.has("distributeAt") ? l(g, "distributeAt") : l(g, "time") + st.setting("distributeSeconds", 60) * 1000L;
		Calendar c = Calendar.getInstance();
		int today = c.get(Calendar.DAY_OF_YEAR);
		c.setTimeInMillis(at);
		return (c.get(Calendar.DAY_OF_YEAR) == today ? "今天" : "明天") + fmt(at, "HH:mm");
	}

	JsonElement cancelGrab(Req r) {
		JsonObject g = grabOf(r.uid, r.n("ceId"));
		if (g == null || i(g, "grabStatus") == 0)
			fail("您尚未抢该订单");
		if (i(g, "grabStatus") != 1)
			fail("该订单当前状态不能取消抢单");
		g.addProperty("grabStatus", 0);
		return null;
	}

	JsonElement myOrders(Req r) {
		List<JsonObject> gs = st.list("grabs", g -> i(g, "userId") == r.uid && i(g, "grabStatus") == 4);
		gs.sort(Comparator.comparingLong((JsonObject g) -> servingSince(g)).reversed());
		JsonArray out = new JsonArray();
		long now = System.currentTimeMillis();
		for (JsonObject g : gs) {
			JsonObject x = order(i(g, "ceId"));
			JsonObject p = orderBase(x, r.base);
			long left = b(g, "hrCalled") ? 0 : Math.max(0, servingSince(g) + DAY - now) / 1000;
			p.addProperty("tips", b(g, "hrCalled") ? "请尽快推荐合适人选，企业HR正在等待"
					: left > 0 ? "内请拨打企业HR电话沟通职位需求" : "已超过24小时未拨打企业HR电话");
			p.addProperty("countdown", left);
			int[] n = new int[STATES.length];
			for (JsonObject c : st.list("candidates", c -> i(c, "userId") == r.uid && i(c, "ceId") == i(x, "ceId")))
				n[Arrays.asList(STATES).indexOf(s(c, "state"))]++;
			String[] keys = {"recommendTotal", "unfitTotal", "inviteTotal", "waiting4Confirm", "unarrivedTotal", "arrivedTotal"};
			for (int k = 0; k < keys.length; k++)
				p.addProperty(keys[k], n[k]);
			p.addProperty("hrName", s(x, "hrName"));
			p.addProperty("hr400BigTel", s(x, "hr400BigTel"));
			p.addProperty("hr400SmallTel", s(x, "hr400SmallTel"));
			out.add(p);
		}
		return out;
	}

	long servingSince(JsonObject g) {
		return g.has("servingSince") ? l(g, "servingSince") : l(g, "time") + 3600000L;
	}

	JsonObject orderByJob(int ejobId) {
		JsonObject x = st.find("orders", "ejobId", ejobId);
		if (x == null)
			fail("职位不存在");
		return x;
	}

	JsonElement applyEnd(Req r) {
		JsonObject x = orderByJob(r.n("ejobId"));
		JsonObject g = grabOf(r.uid, i(x, "ceId"));
		if (g == null || i(g, "grabStatus") != 4)
			fail("该订单不在服务中");
		if (r.s("reason").trim().isEmpty())
			fail("请选择或填写结束原因");
		if (st.list("applyEnds", a -> i(a, "userId") == r.uid && i(a, "ejobId") == r.n("ejobId")).isEmpty())
			st.arr("applyEnds").add(o("userId", r.uid, "ejobId", r.n("ejobId"), "reason", r.s("reason"), "time", System.currentTimeMillis()));
		return null;
	}

	JsonElement history(Req r) {
		JsonObject x = orderByJob(r.n("ejobId"));
		int start = r.n("startCeId");
		List<JsonObject> cs = st.list("candidates", c -> i(c, "ceId") == i(x, "ceId") && s(c, "state").equals("UNFIT")
				&& (start <= 0 || i(c, "canId") < start));
		cs.sort(Comparator.comparingInt((JsonObject c) -> i(c, "canId")).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject c : page(cs, 0, 15))
			out.add(candidate(c));
		return out;
	}

	JsonElement canRecommendOrders(Req r) {
		int usercId = r.n("usercId");
		List<JsonObject> gs = st.list("grabs", g -> i(g, "userId") == r.uid && i(g, "grabStatus") == 4);
		if (gs.isEmpty())
			fail("您还没有正在服务的订单，暂时不能推荐");
		JsonArray out = new JsonArray();
		for (JsonObject g : gs) {
			if (!st.list("candidates", c -> i(c, "userId") == r.uid && i(c, "ceId") == i(g, "ceId") && i(c, "usercId") == usercId).isEmpty())
				continue;
			JsonObject p = orderBase(order(i(g, "ceId")), r.base);
			out.add(o("ceId", p.get("ceId"), "jobId", p.get("ejobId"), "ejobTitle", p.get("ejobTitle"), "ecompName", p.get("ecompName"),
					"ecomDqName", p.get("ecomDqName"), "salaryInfo", p.get("salaryInfo"), "ecompLogo", p.get("ecompLogo")));
		}
		if (out.size() == 0)
			fail("该人选已推荐到您所有服务中的订单");
		return out;
	}

	// ---- candidates ----

	JsonObject candidate(JsonObject c) {
		int st0 = Arrays.asList(STATES).indexOf(s(c, "state"));
		JsonObject x = st.find("orders", "ceId", i(c, "ceId"));
		long since = c.has("tConfirm") ? l(c, "tConfirm") : l(c, "updated");
		return o("canId", i(c, "canId"), "firstName", s(c, "firstName"), "edu", s(c, "edu"), "age", s(c, "age"),
				"sex", s(c, "sex").isEmpty() ? "男" : s(c, "sex"), "curCompany", s(c, "curCompany"), "curTitle", s(c, "curTitle"),
				"statusUpdateTime", fmt(l(c, "updated"), "yyyy-MM-dd HH:mm"), "cecStatus", s(c, "state"), "status", STATE_NAMES[st0],
				"readFlag", i(c, "readFlag"), "unfitReason", s(c, "unfitReason"), "inteviewLocation", s(c, "inteviewLocation"),
				"hrName", s(x, "hrName"), "hr400Tel", s(x, "hr400BigTel") + "," + s(x, "hr400SmallTel"),
				"inteviewSuggestion", s(c, "inteviewSuggestion"),
				"overdate", String.valueOf(Math.max(0, (System.currentTimeMillis() - since) / DAY)),
				"money", s(c, "money").isEmpty() ? "0" : s(c, "money"), "highlight", s(c, "highlight"));
	}

	JsonElement candidates(Req r, String state) {
		List<JsonObject> cs = st.list("candidates", c -> i(c, "userId") == r.uid && i(c, "ceId") == r.n("ceId") && s(c, "state").equals(state));
		cs.sort(Comparator.comparingLong((JsonObject c) -> l(c, "updated")).reversed());
		JsonArray out = new JsonArray();
		cs.forEach(c -> out.add(candidate(c)));
		return out;
	}

	JsonObject myCandidate(Req r, int canId) {
		JsonObject c = st.find("candidates", "canId", canId);
		if (c == null || i(c, "userId") != r.uid)
			fail("人选不存在");
		return c;
	}

	JsonElement confirmArrival(Req r, String to) {
		JsonObject c = myCandidate(r, r.n("canId"));
		if (!s(c, "state").equals("INVITED"))
			fail("该人选当前状态不能确认");
		long now = System.currentTimeMillis();
		c.addProperty("state", to);
		c.addProperty("tConfirm", now);
		c.addProperty("updated", now);
		return null;
	}

	static JsonArray process(JsonObject c) {
		String[] labels = {"成功推荐人选", "等待企业HR查看简历", "等待企业HR约面试", "等待企业确认到场"};
		String[] keys = {"tRecommend", "tView", "tInvite", "tConfirm"};
		JsonArray out = new JsonArray();
		for (int k = 0; k < labels.length; k++)
			out.add(labels[k] + "|" + (c.has(keys[k]) ? fmt(l(c, keys[k]), "yyyy-MM-dd HH:mm") : "-1"));
		return out;
	}

	/** "0" ok, "-1" the company already has this phone, "-2" already recommended here by this user, "-3" invalid */
	String[] phoneRule(Req r, String tel, int ceId) {
		if (!tel.matches("1[3-9]\\d{9}"))
			return new String[] {"-3", "请输入正确的手机号码"};
		JsonObject x = order(ceId);
		if (!st.list("candidates", c -> i(c, "userId") == r.uid && i(c, "ceId") == ceId && s(c, "resTel").equals(tel)).isEmpty())
			return new String[] {"-2", "您已推荐过该人选到此订单"};
		for (JsonObject c : st.list("candidates", c -> s(c, "resTel").equals(tel))) {
			JsonObject y = st.find("orders", "ceId", i(c, "ceId"));
			if (y != null && i(y, "ecompId") == i(x, "ecompId"))
				return new String[] {"-1", "该人选已被推荐到此企业，请勿重复推荐"};
		}
		return new String[] {"0", ""};
	}

	JsonElement checkPhone(Req r) {
		String[] v = phoneRule(r, r.s("telnum").trim(), r.n("ceId"));
		return o("status", v[0], "msg", v[1]);
	}

	void checkServing(Req r, int ceId) {
		order(ceId);
		JsonObject g = grabOf(r.uid, ceId);
		if (g == null || i(g, "grabStatus") != 4)
			fail("该订单不在服务中，不能推荐人选");
	}

	JsonObject newCandidate(Req r, int ceId) {
		long now = System.currentTimeMillis();
		JsonObject c = o("canId", st.newId(), "userId", r.uid, "ceId", ceId, "state", "RECOMMENDING", "readFlag", 0,
				"time", now, "tRecommend", now, "updated", now);
		st.arr("candidates").add(c);
		return c;
	}

	JsonElement recommend(Req r) {
		int ceId = r.n("ceId");
		checkServing(r, ceId);
		String tel = r.s("resTel").trim();
		String[] rule = phoneRule(r, tel, ceId);
		if (!rule[0].equals("0"))
			fail(rule[1]);
		if (r.s("userName").trim().isEmpty() || r.s("curCompany").trim().isEmpty() || r.s("curtitle").trim().isEmpty())
			fail("请填写完整的人选信息");
		if (!r.s("sex").equals("男") && !r.s("sex").equals("女"))
			fail("请选择人选性别");
		byte[] file;
		try {
			file = Base64.getDecoder().decode(r.s("fileContent"));
		} catch (IllegalArgumentException e) {
			file = null;
		}
		if (file == null || file.length == 0)
			fail("请上传人选简历附件");
		if (file.length > 1024 * 1024)
			fail("简历附件不能超过1M");
		JsonObject c = newCandidate(r, ceId);
		for (String[] kv : new String[][] {{"firstName", "userName"}, {"sex", "sex"}, {"age", "age"}, {"curCompany", "curCompany"},
				{"curTitle", "curtitle"}, {"resTel", "resTel"}, {"comments", "comments"}, {"fileName", "fileName"},
				{"contentType", "contentType"}, {"fileContent", "fileContent"}})
			c.addProperty(kv[0], r.s(kv[1]).trim());
		c.addProperty("edu", st.eduName(r.s("edu")));
		c.addProperty("fileSize", file.length);
		return process(c);
	}

	JsonElement recommendResume(Req r) {
		int ceId = r.n("ceId");
		checkServing(r, ceId);
		JsonObject res = st.find("resumes", "resEncodeId", r.s("resIdEncode"));
		if (res == null)
			res = resumeByUserc(r.n("usercId"));
		if (res == null)
			fail("简历不存在");
		int usercId = i(res, "usercId");
		if (!st.list("candidates", c -> i(c, "userId") == r.uid && i(c, "ceId") == ceId && i(c, "usercId") == usercId).isEmpty())
			fail("该人选已推荐到此订单，请勿重复推荐");
		if (r.s("comments").trim().length() < 5)
			fail("推荐理由不能少于5个字");
		String[] rule = phoneRule(r, s(res, "resTel"), ceId);
		if (rule[0].equals("-1"))
			fail(rule[1]);
		JsonObject c = newCandidate(r, ceId);
		c.addProperty("firstName", s(res, "name"));
		c.addProperty("sex", s(res, "sex"));
		c.addProperty("age", s(res, "age"));
		c.addProperty("edu", s(res, "eduName"));
		c.addProperty("curCompany", s(res, "company"));
		c.addProperty("curTitle", s(res, "jobTitle"));
		c.addProperty("resTel", s(res, "resTel"));
		c.addProperty("comments", r.s("comments"));
		c.addProperty("usercId", usercId);
		c.addProperty("resIdEncode", s(res, "resEncodeId"));
		return null;
	}

	// ---- account ----

	JsonObject hunter(JsonObject u, String base) {
		JsonObject small = st.smallIndustry(s(u, "userhIndustry"));
		List<String> names = new ArrayList<>();
		for (String c : Store.codes(s(u, "userhJobTitleNew")))
			names.add(st.jobTitleName(c));
		JsonObject p = o("userhLogo", base + "/files/photo/u" + i(u, "userId") + ".png", "userhIndustryName", s(small, "name"),
				"userhBigIndustry", s(small, "pcode"), "userhJobTitleNewName", String.join(",", names),
				"userhDqName", st.dqName(s(u, "userhDq")), "userhTitleName", s(u, "userhTitle"), "score", i(u, "creditScore"),
				"hasWithdrawApply", pendingWithdraw(i(u, "userId")));
		for (String k : new String[] {"userhName", "userhEName", "userhCellphone", "qq", "userhSex", "userhCompany", "userhTitle",
				"userhJobTitleNew", "userhIndustry", "userhSalaryLow", "userhSalaryHigh", "userhAchievement", "userhDq", "validityDate"})
			p.addProperty(k, s(u, k));
		p.addProperty("isCdkHcompUserh", b(u, "isCdkHcompUserh"));
		p.addProperty("canModifyIndustry", b(u, "canModifyIndustry"));
		for (String k : new String[] {"userhTotalIncome", "withdrawTotalMoney", "limitationWithdraw"})
			p.addProperty(k, i(u, k));
		return p;
	}

	JsonElement saveInfo(Req r) {
		int low = r.n("userhSalaryLow"), high = r.n("userhSalaryHigh");
		if (low <= 0 || high <= low || high > 999)
			fail("期望薪资范围不正确");
		String ind = r.s("userhIndustry");
		if (!ind.isEmpty() && st.smallIndustry(ind) == null)
			fail("行业不存在");
		for (String c : Store.codes(r.s("userhJobTitleNew")))
			if (st.jobTitleName(c).isEmpty())
				fail("职能不存在");
		if (!r.s("userhDq").isEmpty() && st.dqName(r.s("userhDq")).isEmpty())
			fail("地区不存在");
		for (String k : new String[] {"userhEName", "userhCompany", "userhIndustry", "userhTitle", "userhDq", "userhAchievement", "userhJobTitleNew"})
			if (r.d.has(k) && !r.d.get(k).isJsonNull())
				r.u.addProperty(k, r.s(k));
		if (r.d.has("userhMobile") && !r.d.get("userhMobile").isJsonNull())
			r.u.addProperty("userhCellphone", r.s("userhMobile"));
		r.u.addProperty("userhSalaryLow", String.valueOf(low));
		r.u.addProperty("userhSalaryHigh", String.valueOf(high));
		r.u.addProperty("canModifyIndustry", false);
		return null;
	}

	JsonElement score(Req r) {
		return o("creditScore", i(r.u, "creditScore"), "validityDate", s(r.u, "validityDate"));
	}

	JsonElement lossScores(Req r) {
		List<JsonObject> ls = st.list("lossScores", x -> i(x, "userId") == r.uid);
		ls.sort(Comparator.comparingLong((JsonObject x) -> l(x, "time")).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject x : ls) {
			JsonObject ord = st.find("orders", "ceId", i(x, "ceId"));
			out.add(o("loseScore", Math.abs(i(x, "loseScore")), "ejobTitle", s(ord, "ejobTitle"), "ecompName", s(company(i(ord, "ecompId")), "ecompName"),
					"lossScoreTypeName", s(x, "lossScoreTypeName"), "lossScoreTime", fmt(l(x, "time"), "yyyy-MM-dd HH:mm:ss")));
		}
		return out;
	}

	JsonElement alipayAndMobile(Req r) {
		boolean pending = pendingWithdraw(r.uid);
		return o("alipayAccount", s(r.u, "alipayAccount"), "alipayName", s(r.u, "alipayName"), "mobile", s(r.u, "mobile"),
				"mobileStatus", s(r.u, "mobileStatus").isEmpty() ? "0" : s(r.u, "mobileStatus"), "statusCode", pending ? "1" : "0",
				"statusMsg", pending ? "您有一笔提现正在处理中，暂不能修改账户信息" : "");
	}

	JsonElement saveAlipay(Req r) {
		String nw = r.s("newAlipayAccount").trim();
		if (nw.isEmpty() || r.s("alipayName").trim().isEmpty())
			fail("请填写支付宝账户和姓名");
		if (pendingWithdraw(r.uid))
			fail("您有一笔提现正在处理中，暂不能修改支付宝账户");
		if (!s(r.u, "alipayAccount").isEmpty() && !s(r.u, "alipayAccount").equals(r.s("oldAlipayAccount").trim()))
			fail("原支付宝账户不正确");
		r.u.addProperty("alipayAccount", nw);
		r.u.addProperty("alipayName", r.s("alipayName").trim());
		return null;
	}

	JsonElement sendSms(Req r) {
		String mobile = r.s("mobile").trim();
		if (!mobile.matches("1\\d{10}"))
			fail("请输入正确的手机号码");
		long now = System.currentTimeMillis();
		String key = r.uid + ":" + mobile;
		for (Map.Entry<String, String[]> e : st.sms.entrySet())
			if (e.getKey().startsWith(r.uid + ":") && now - Long.parseLong(e.getValue()[1]) < 60000)
				fail("验证码已发送，请60秒后再试");
		String code = String.format("%06d", RND.nextInt(1000000));
		st.sms.put(key, new String[] {code, String.valueOf(now)});
		System.out.println("[backend] 短信验证码 " + mobile + ": " + code);
		return null;
	}

	JsonElement verifyMobile(Req r) {
		String mobile = r.s("mobile").trim();
		String[] v = st.sms.get(r.uid + ":" + mobile);
		if (v == null || !v[0].equals(r.s("code").trim()) || System.currentTimeMillis() - Long.parseLong(v[1]) > 10 * 60000)
			fail("验证码错误或已过期");
		st.sms.remove(r.uid + ":" + mobile);
		r.u.addProperty("mobile", mobile);
		r.u.addProperty("mobileStatus", "1");
		return null;
	}

	JsonElement updatePassword(Req r) {
		String login = r.s("userLogin").trim();
		if (!login.equalsIgnoreCase(s(r.u, "loginName")) && !login.equals(s(r.u, "mobileLogin")))
			fail("登录账号不正确");
		if (!Store.md5(r.s("userOldPassword")).equalsIgnoreCase(s(r.u, "md5Password")))
			fail("原密码错误");
		if (!r.s("userNewPassword").matches("[0-9A-Za-z]{4,16}"))
			fail("新密码须为4-16位字母或数字");
		r.u.addProperty("md5Password", Store.md5(r.s("userNewPassword")));
		st.tokens.values().removeIf(id -> id == r.uid);
		return null;
	}

	JsonElement settings(Req r) {
		return o("pushFlag", i(r.u, "pushFlag"));
	}

	JsonElement smallIndustries(Req r) {
		String big = s(st.smallIndustry(s(r.u, "userhIndustry")), "pcode");
		JsonObject ind = st.find("industries", "code", big);
		return ind == null ? new JsonArray() : ind.get("smallIndustryList");
	}

	JsonElement myJobTitles(Req r) {
		JsonArray out = new JsonArray();
		for (String c : Store.codes(s(r.u, "userhJobTitleNew")))
			out.add(o("code", c, "name", st.jobTitleName(c)));
		return out;
	}

	// ---- withdrawals ----

	JsonObject withdrawPo(JsonObject w) {
		long t = l(w, "time");
		String status = s(w, "withdrawStatus");
		return o("withdrawMoney", i(w, "withdrawMoney"), "realMoney", i(w, "realMoney"), "zfbAccount", mask(s(w, "zfbAccount")),
				"withdrawStatus", status, "expectDate", fmt(t + st.setting("expectDays", 3) * DAY, "yyyy-MM-dd"),
				"finishDate", status.equals("1") ? "" : fmt(t + 2 * DAY, "yyyy-MM-dd"), "cuprInfo", s(w, "cuprInfo"));
	}

	List<JsonObject> withdrawals(int uid) {
		List<JsonObject> ws = st.list("withdrawals", w -> i(w, "userId") == uid);
		ws.sort(Comparator.comparingLong((JsonObject w) -> l(w, "time")).reversed());
		return ws;
	}

	JsonElement withdraw(Req r) {
		if (!r.d.has("withdrawMoney"))
			return latestWithdraw(r);
		int amount = r.n("withdrawMoney");
		if (b(r.u, "isCdkHcompUserh"))
			fail("企业账户不能提现");
		if (pendingWithdraw(r.uid))
			fail("您有一笔提现正在处理中，请处理完成后再申请");
		if (s(r.u, "alipayAccount").isEmpty())
			fail("请先设置支付宝账户");
		if (amount <= 0 || amount > i(r.u, "withdrawTotalMoney"))
			fail("提现金额超出可提现金额");
		if (amount < i(r.u, "limitationWithdraw"))
			fail("提现金额不能低于" + i(r.u, "limitationWithdraw") + "元");
		JsonObject w = o("id", st.newId(), "userId", r.uid, "withdrawMoney", amount,
				"realMoney", amount * (100 - st.setting("taxRate", 20)) / 100, "zfbAccount", s(r.u, "alipayAccount"),
				"withdrawStatus", "1", "time", System.currentTimeMillis());
		st.arr("withdrawals").add(w);
		r.u.addProperty("withdrawTotalMoney", i(r.u, "withdrawTotalMoney") - amount);
		return withdrawPo(w);
	}

	JsonElement latestWithdraw(Req r) {
		for (JsonObject w : withdrawals(r.uid))
			if (s(w, "withdrawStatus").equals("1"))
				return withdrawPo(w);
		fail("没有正在处理的提现申请");
		return null;
	}

	JsonElement withdrawRecords(Req r) {
		JsonArray out = new JsonArray();
		withdrawals(r.uid).forEach(w -> out.add(withdrawPo(w)));
		return out;
	}

	JsonElement withdrawAccount(Req r) {
		return o("zfbAccount", s(r.u, "alipayAccount"));
	}

	// ---- résumés ----

	JsonObject resumeRow(JsonObject res, Req r, int utgmId) {
		String uc = s(res, "usercId");
		boolean dl = strs(r.u, "bought").contains(uc), seen = strs(r.u, "viewed").contains(uc);
		return o("resEncodeId", s(res, "resEncodeId"), "utgmId", utgmId, "usercId", i(res, "usercId"), "name", s(res, "name"),
				"photo", r.base + "/files/photo/c" + uc + ".png", "jobTitle", s(res, "jobTitle"), "company", s(res, "company"),
				"dqName", st.dqName(s(res, "dq")), "eduLevel", s(res, "eduName"), "age", s(res, "age"), "sex", s(res, "sex"),
				"workyear", s(res, "workyear"), "lastLoginTime", fmt(l(res, "time"), "yyyy-MM-dd"),
				"download", dl, "isDownload", dl, "view", seen, "isView", seen);
	}

	JsonArray resumeRows(List<JsonObject> list, Req r, int page) {
		list.sort(Comparator.comparingLong((JsonObject x) -> l(x, "time")).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject res : page(list, page, 15))
			out.add(resumeRow(res, r, 0));
		return out;
	}

	JsonElement matchResume(Req r) {
		String big = s(st.smallIndustry(s(r.u, "userhIndustry")), "pcode");
		List<String> mine = Store.codes(s(r.u, "userhJobTitleNew"));
		return resumeRows(st.list("resumes", x -> s(x, "industry").startsWith(big) && !big.isEmpty()
				|| mine.stream().anyMatch(m -> s(x, "jobTitleCode").startsWith(m))), r, r.n("curPage"));
	}

	JsonElement chooser() {
		JsonArray dq = new JsonArray(), ind = new JsonArray(), jt = new JsonArray();
		for (JsonObject p : st.list("areas", null))
			dq.add(o("code", s(p, "code"), "name", s(p, "name"), "values", wholeFirst(s(p, "code"), p.get("cities"))));
		for (JsonObject big : st.list("industries", null)) {
			ind.add(o("code", s(big, "code"), "name", s(big, "name"), "values", wholeFirst(s(big, "code"), big.get("smallIndustryList"))));
			for (JsonElement g : big.getAsJsonArray("jobTitleNewList"))
				jt.add(o("code", s(g.getAsJsonObject(), "code"), "name", s(g.getAsJsonObject(), "name"),
						"values", wholeFirst(s(g.getAsJsonObject(), "code"), g.getAsJsonObject().get("smallJobTitleNew"))));
		}
		JsonObject c = st.obj("chooser").deepCopy();
		c.add("dqChooser", dq);
		c.add("industryChooser", ind);
		c.add("jobTitlesChooser", jt);
		return c;
	}

	/** A chooser group's values: row 0 stands for the whole group (the app sends the group's code for it). */
	static JsonArray wholeFirst(String groupCode, JsonElement values) {
		JsonArray a = new JsonArray();
		a.add(o("code", groupCode, "name", "全部"));
		a.addAll(values.getAsJsonArray());
		return a;
	}

	static boolean inRange(String range, String value) {
		if (range.isEmpty())
			return true;
		try {
			String[] p = range.split("-");
			int v = Integer.parseInt(value.trim());
			return v >= Integer.parseInt(p[0]) && (p.length < 2 || v < Integer.parseInt(p[1]));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	JsonElement soResume(Req r) {
		String kw = r.s("keyWords").trim(), dq = r.s("dqCode"), ind = r.s("industryCode"), jt = r.s("jobTitles"),
				edu = r.s("eduLevel"), sex = r.s("sex");
		return resumeRows(st.list("resumes", x -> (kw.isEmpty() || s(x, "name").contains(kw) || s(x, "jobTitle").contains(kw)
				|| s(x, "company").contains(kw)) && s(x, "dq").startsWith(dq) && s(x, "industry").startsWith(ind)
				&& s(x, "jobTitleCode").startsWith(jt) && (edu.isEmpty() || s(x, "eduLevel").equals(edu))
				&& (sex.isEmpty() || s(x, "sex").equals(sex)) && inRange(r.s("workyear"), s(x, "workyear"))
				&& inRange(r.s("age"), s(x, "age"))), r, r.n("curPage"));
	}

	JsonElement talentGroups(Req r) {
		List<JsonObject> groups = st.list("talentGroups", g -> i(g, "userId") == r.uid);
		JsonArray out = new JsonArray();
		for (JsonObject g : groups) {
			if (i(g, "parentGroupId") != 0 && i(g, "groupId") != 0)
				continue;
			JsonArray kids = new JsonArray();
			int total = members(r.uid, i(g, "groupId")).size();
			for (JsonObject k : groups)
				if (i(k, "parentGroupId") == i(g, "groupId") && i(k, "groupId") != i(g, "groupId") && i(g, "groupId") != 0) {
					int n = members(r.uid, i(k, "groupId")).size();
					total += n;
					kids.add(o("groupId", i(k, "groupId"), "groupName", s(k, "groupName"), "parentGroupId", i(g, "groupId"), "resCnt", n));
				}
			out.add(o("groupId", i(g, "groupId"), "groupName", s(g, "groupName"), "parentGroupId", 0, "resCnt", total, "children", kids));
		}
		return out;
	}

	List<JsonObject> members(int uid, int groupId) {
		return st.list("talentMembers", m -> i(m, "userId") == uid && i(m, "groupId") == groupId);
	}

	JsonElement talentList(Req r) {
		boolean paged = r.d.has("startUtgmId");
		int start = r.n("startUtgmId");
		List<JsonObject> ms = members(r.uid, r.n("groupId"));
		ms.removeIf(m -> paged && start > 0 && i(m, "utgmId") >= start);
		ms.sort(Comparator.comparingInt((JsonObject m) -> i(m, "utgmId")).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject m : page(ms, 0, 15)) {
			JsonObject res = resumeByUserc(i(m, "usercId"));
			if (res != null)
				out.add(resumeRow(res, r, i(m, "utgmId")));
		}
		return out;
	}

	JsonElement resumeDetail(Req r) {
		JsonObject res = resume(r);
		if (b(res, "reviewing"))
			throw new Fail("4001", "该简历正在审核中");
		int views = i(r.u, "viewsSinceCaptcha");
		if (views >= st.setting("captchaEvery", 5))
			throw new Fail("0119", "您查看简历过于频繁，请输入验证码");
		r.u.addProperty("viewsSinceCaptcha", views + 1);
		String uc = s(res, "usercId");
		addStr(r.u, "viewed", uc);
		String pt = newToken();
		st.pageTokens.put(pt, r.uid);
		boolean bought = strs(r.u, "bought").contains(uc);
		boolean serving = !st.list("grabs", g -> i(g, "userId") == r.uid && i(g, "grabStatus") == 4).isEmpty();
		return o("resDetailUrl", r.base + "/pages/resume/" + s(res, "resEncodeId") + "?pt=" + pt, "usercId", i(res, "usercId"),
				"usercName", s(res, "name"), "isShowBuyResumeBtn", !bought, "isShowTelBtn", bought, "isShowRecommendBtn", serving);
	}

	JsonObject canBuy(Req r, JsonObject res) {
		if (strs(r.u, "bought").contains(s(res, "usercId")))
			fail("您已购买过该简历");
		int coins = i(r.u, "goldCoin"), price = st.setting("resumePrice", 20);
		if (b(res, "free"))
			return o("buyType", "0", "goldCoin", "0", "msg", "该简历可免费下载");
		if (i(r.u, "freeResumeLeft") > 0)
			return o("buyType", "1", "goldCoin", "0", "msg", "本月剩余特权免费下载" + i(r.u, "freeResumeLeft") + "次");
		if (coins < price)
			throw new Fail("4002", "金币不足，下载该简历需要" + price + "金币，您当前余额" + coins + "金币");
		return o("buyType", "3", "goldCoin", String.valueOf(price), "msg", "当前余额" + coins + "金币");
	}

	JsonObject contact(JsonObject res) {
		return o("resTel", s(res, "resTel"), "resTelChild", s(res, "resTelChild"), "resName", s(res, "name"));
	}

	JsonElement buyResume(Req r) {
		JsonObject res = resume(r);
		JsonObject offer = canBuy(r, res);
		if (!s(offer, "buyType").equals(r.s("buyType")))
			fail("购买方式已变化，请重新购买");
		if (s(offer, "buyType").equals("1"))
			r.u.addProperty("freeResumeLeft", i(r.u, "freeResumeLeft") - 1);
		r.u.addProperty("goldCoin", i(r.u, "goldCoin") - Integer.parseInt(s(offer, "goldCoin")));
		addStr(r.u, "bought", s(res, "usercId"));
		return contact(res);
	}

	JsonElement resumeTel(Req r) {
		JsonObject res = resume(r);
		boolean talked = !st.list("messages", m -> i(m, "userId") == r.uid && i(m, "usercId") == i(res, "usercId")).isEmpty();
		if (!strs(r.u, "bought").contains(s(res, "usercId")) && !talked)
			fail("购买简历后才能查看联系方式");
		return contact(res);
	}

	JsonElement resumeComments(Req r) {
		JsonObject res = resume(r);
		List<JsonObject> cs = new ArrayList<>();
		if (res.has("comments"))
			res.getAsJsonArray("comments").forEach(c -> cs.add(c.getAsJsonObject()));
		return ja(page(cs, r.n("curPage"), 10));
	}

	JsonElement createCaptcha() {
		StringBuilder text = new StringBuilder();
		for (int k = 0; k < 4; k++)
			text.append(RND.nextInt(10));
		String key = newToken();
		st.captchas.put(key, text.toString());
		return o("imgCode", Base64.getEncoder().encodeToString(captchaPng(text.toString())), "verifyKey", key);
	}

	JsonElement verifyCaptcha(Req r) {
		String text = st.captchas.get(r.s("verifyKey"));
		if (text == null || !text.equalsIgnoreCase(r.s("verifyValue").trim()))
			fail("验证码错误，请重新输入");
		st.captchas.remove(r.s("verifyKey"));
		r.u.addProperty("viewsSinceCaptcha", 0);
		return null;
	}

	// ---- messages and hunter jobs ----

	List<JsonObject> conversation(int uid, int usercId) {
		List<JsonObject> ms = st.list("messages", m -> i(m, "userId") == uid && i(m, "usercId") == usercId);
		ms.sort(Comparator.comparingLong((JsonObject m) -> l(m, "time")));
		return ms;
	}

	JsonElement sessions(Req r) {
		if (i(r.u, "creditScore") <= 0)
			throw new Fail("2008", "您的信用积分为0，暂时不能使用消息功能");
		Map<Integer, JsonObject> last = new HashMap<>();
		Map<Integer, Integer> unread = new HashMap<>();
		for (JsonObject m : st.list("messages", m -> i(m, "userId") == r.uid)) {
			int uc = i(m, "usercId");
			if (!last.containsKey(uc) || l(m, "time") >= l(last.get(uc), "time"))
				last.put(uc, m);
			if (s(m, "userType").equals("0") && !b(m, "read"))
				unread.merge(uc, 1, Integer::sum);
		}
		List<JsonObject> rows = new ArrayList<>(last.values());
		rows.sort(Comparator.comparingLong((JsonObject m) -> l(m, "time")).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject m : page(rows, r.n("curPage"), 15)) {
			int uc = i(m, "usercId");
			JsonObject res = resumeByUserc(uc);
			out.add(o("usercId", uc, "userPhoto", r.base + "/files/photo/c" + uc + ".png", "userName", s(res, "name"),
					"jobTitle", s(res, "jobTitle"), "lastContent", s(m, "content"), "unReadCnt", unread.getOrDefault(uc, 0),
					"lastMsgTime", secs(l(m, "time"))));
		}
		return o("hasUnreadMsg", hasUnread(r.uid), "msgList", out);
	}

	JsonObject messagePo(JsonObject m, Req r, JsonObject res) {
		boolean me = s(m, "userType").equals("1");
		JsonObject p = o("userType", s(m, "userType"), "msgType", s(m, "msgType"), "lastContent", s(m, "content"),
				"lastMsgTime", secs(l(m, "time")), "userName", me ? s(r.u, "userhName") : s(res, "name"),
				"userPhoto", r.base + "/files/photo/" + (me ? "u" + r.uid : "c" + s(res, "usercId")) + ".png", "jobId", i(m, "jobId"));
		if (s(m, "msgType").equals("1")) {
			JsonObject j = st.find("hjobs", "hjobId", i(m, "jobId"));
			p.addProperty("jobTitle", s(j, "jobTitle"));
			p.addProperty("jobSalary", s(j, "jobSalary"));
			p.addProperty("jobDqName", st.dqName(s(j, "jobDq")));
		}
		if (s(m, "msgType").equals("2")) {
			p.addProperty("resid", s(res, "resEncodeId"));
			p.addProperty("resname", s(res, "name") + "的简历");
		}
		return p;
	}

	JsonElement dialog(Req r) {
		int uc = r.n("usercId");
		JsonObject res = resumeByUserc(uc);
		if (res == null)
			fail("用户不存在");
		List<JsonObject> ms = conversation(r.uid, uc);
		int end = ms.size() - 15 * Math.max(0, r.n("curPage"));
		JsonArray out = new JsonArray();
		for (JsonObject m : end <= 0 ? new ArrayList<JsonObject>() : ms.subList(Math.max(0, end - 15), end))
			out.add(messagePo(m, r, res));
		ms.forEach(m -> m.addProperty("read", true));
		return o("resId", s(res, "resEncodeId"), "hasUnreadMsg", hasUnread(r.uid), "userCDialogList", out);
	}

	JsonElement publishMsg(Req r) {
		int uc = r.n("usercId"), jobId = r.n("jobId");
		if (resumeByUserc(uc) == null)
			fail("用户不存在");
		String text = r.s("msgContent");
		if (text.trim().isEmpty())
			fail("消息内容不能为空");
		if (jobId > 0) {
			JsonObject j = st.find("hjobs", "hjobId", jobId);
			if (j == null || i(j, "userId") != r.uid || !b(j, "running"))
				fail("该职位已停止招聘");
			if (conversation(r.uid, uc).stream().anyMatch(m -> i(m, "jobId") == jobId))
				throw new Fail("4016", "您已向TA推荐过该职位，请勿重复推荐");
		}
		st.arr("messages").add(o("userId", r.uid, "usercId", uc, "userType", "1", "msgType", jobId > 0 ? "1" : "0",
				"content", text, "jobId", jobId, "time", System.currentTimeMillis(), "read", true));
		return res(true);
	}

	JsonElement runningJobs(Req r) {
		List<JsonObject> js = st.list("hjobs", j -> i(j, "userId") == r.uid && b(j, "running"));
		JsonArray out = new JsonArray();
		for (JsonObject j : page(js, r.n("curPage"), 10))
			out.add(o("jobId", i(j, "hjobId"), "jobTitle", s(j, "jobTitle"), "jobDqName", st.dqName(s(j, "jobDq")),
					"jobCompany", s(j, "jobCompany"), "jobSalary", s(j, "jobSalary")));
		return o("jobCnt", js.size(), "jobList", out);
	}

	JsonElement jobMatch(Req r) {
		JsonObject res = resumeByUserc(r.n("usercId"));
		JsonObject j = st.find("hjobs", "hjobId", r.n("hjobId"));
		if (res == null || j == null || i(j, "userId") != r.uid)
			fail("职位或人选不存在");
		String m = "0";
		if (conversation(r.uid, i(res, "usercId")).stream().anyMatch(x -> i(x, "jobId") == i(j, "hjobId")))
			m = "5";
		else if (strs(res, "appliedJobs").contains(s(j, "hjobId")))
			m = "6";
		else if (!s(j, "jobDq").startsWith(s(res, "wishDq")))
			m = "1";
		else if (!s(j, "industry").startsWith(s(res, "wishIndustry")))
			m = "2";
		else if (!s(j, "jobTitleCode").startsWith(s(res, "wishJobTitle")))
			m = "3";
		else if (i(j, "salaryHigh") < i(res, "wishSalaryLow"))
			m = "4";
		return o("matchResult", m);
	}

	JsonElement jobDetail(Req r) {
		JsonObject j = st.find("hjobs", "hjobId", r.n("hjobId"));
		if (j == null)
			fail("职位不存在");
		return o("url", r.base + "/pages/job/" + i(j, "hjobId"));
	}

	JsonElement jobTitles() {
		JsonArray out = new JsonArray();
		for (JsonObject big : st.list("industries", null))
			for (JsonElement g : big.getAsJsonArray("jobTitleNewList"))
				g.getAsJsonObject().getAsJsonArray("smallJobTitleNew").forEach(out::add);
		return out;
	}

	// ---- pages and files ----

	static String esc(String t) {
		return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px;color:#333}"
				+ "h2{color:#e4572e}.row{margin:6px 0}.box{border-top:1px solid #ddd;padding-top:8px;margin-top:10px}</style></head><body>"
				+ body + "</body></html>";
	}

	synchronized String page(String path, String query, String base) {
		String[] p = path.split("/");
		if (p.length < 4)
			return null;
		String id = p[3];
		switch (p[2]) {
		case "resume": {
			JsonObject res = st.find("resumes", "resEncodeId", id);
			if (res == null)
				return null;
			Integer uid = null;
			for (String kv : query == null ? new String[0] : query.split("&"))
				if (kv.startsWith("pt="))
					uid = st.pageTokens.get(kv.substring(3));
			JsonObject u = uid == null ? null : st.find("users", "userId", uid);
			boolean bought = u != null && strs(u, "bought").contains(s(res, "usercId"));
			StringBuilder b = new StringBuilder("<h2>" + esc(s(res, "name")) + "</h2>");
			b.append("<div class=\"row\">").append(esc(s(res, "sex") + " | " + s(res, "age") + "岁 | " + s(res, "eduName") + " | "
					+ s(res, "workyear") + "年工作经验 | " + st.dqName(s(res, "dq")))).append("</div>");
			b.append("<div class=\"row\">目前职位：").append(esc(s(res, "jobTitle") + " @ " + s(res, "company"))).append("</div>");
			b.append("<div class=\"row\">联系方式：").append(bought ? esc(s(res, "resTel")) : "购买简历后可查看").append("</div>");
			b.append("<div class=\"box\"><b>工作经历</b>");
			for (String e : strs(res, "experience"))
				b.append("<div class=\"row\">").append(esc(e)).append("</div>");
			b.append("</div><div class=\"box\"><b>求职意向</b><div class=\"row\">").append(esc(st.dqName(s(res, "wishDq")) + "，期望年薪"
					+ i(res, "wishSalaryLow") + "万以上")).append("</div></div>");
			return html(s(res, "name") + "的简历", b.toString());
		}
		case "job": {
			JsonObject j = st.find("hjobs", "hjobId", id);
			if (j == null)
				return null;
			return html(s(j, "jobTitle"), "<h2>" + esc(s(j, "jobTitle")) + "</h2><div class=\"row\">" + esc(s(j, "jobCompany") + " | "
					+ st.dqName(s(j, "jobDq")) + " | 年薪" + s(j, "jobSalary")) + "</div><div class=\"box\"><b>职位描述</b><div class=\"row\">"
					+ esc(s(j, "jobDesc")) + "</div></div>");
		}
		case "banner": {
			JsonObject bn = st.find("banners", "id", id);
			return bn == null ? null : html(s(bn, "title"), "<h2>" + esc(s(bn, "title")) + "</h2><div class=\"row\">活动详情请咨询您的客户经理。</div>"
					+ "<img src=\"" + base + "/files/banner/" + id + ".png\" width=\"100%\">");
		}
		default:
			return null;
		}
	}

	synchronized byte[] file(String path) throws IOException {
		if (path.startsWith("/files/apk/")) {
			String name = s(st.obj("version"), "apk");
			if (!path.equals("/files/apk/" + name))
				return null;
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			try (ZipOutputStream z = new ZipOutputStream(bo)) {
				z.putNextEntry(new ZipEntry("assets/version.txt"));
				z.write(("godten " + s(st.obj("version"), "versionName") + "\n" + s(st.obj("version"), "changeLog"))
						.getBytes(StandardCharsets.UTF_8));
				z.closeEntry();
			}
			return bo.toByteArray();
		}
		if (!path.matches("/files/(logo|photo|banner)/[A-Za-z0-9]+\\.png"))
			return null;
		byte[] img = images.get(path);
		if (img == null) {
			boolean banner = path.startsWith("/files/banner/");
			img = picture(path, banner ? 640 : 120, banner ? 200 : 120);
			images.put(path, img);
		}
		return img;
	}

	/** A small generated picture: a colour from the name, a light frame and a disc. */
	static byte[] picture(String name, int w, int h) throws IOException {
		BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		int hash = name.hashCode();
		g.setColor(Color.getHSBColor((hash & 0xff) / 255f, 0.55f, 0.85f));
		g.fillRect(0, 0, w, h);
		g.setColor(new Color(255, 255, 255, 200));
		g.setStroke(new BasicStroke(Math.max(2, h / 20)));
		g.drawRect(h / 10, h / 10, w - h / 5, h - h / 5);
		g.fillOval(w / 2 - h / 4, h / 4, h / 2, h / 2);
		g.dispose();
		return png(im);
	}

	static byte[] png(BufferedImage im) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(im, "png", bo);
		return bo.toByteArray();
	}

	/** 3x5 dot glyphs of the digits, drawn without fonts (headless machines may have none). */
	static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
			"111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

	static byte[] captchaPng(String text) {
		int w = 120, h = 44, cell = 6;
		BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(new Color(240, 240, 230));
		g.fillRect(0, 0, w, h);
		for (int k = 0; k < 6; k++) {
			g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
			g.drawLine(RND.nextInt(w), RND.nextInt(h), RND.nextInt(w), RND.nextInt(h));
		}
		for (int c = 0; c < text.length(); c++) {
			String glyph = DIGITS[text.charAt(c) - '0'];
			int x0 = 10 + c * 27 + RND.nextInt(4), y0 = 6 + RND.nextInt(6);
			g.setColor(new Color(RND.nextInt(120), RND.nextInt(120), RND.nextInt(120)));
			for (int k = 0; k < 15; k++)
				if (glyph.charAt(k) == '1')
					g.fillRect(x0 + (k % 3) * cell, y0 + (k / 3) * cell, cell, cell);
		}
		g.dispose();
		try {
			return png(im);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
