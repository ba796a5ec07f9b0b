/*
 * Stand-in for the school's server. It answers every endpoint the app's HttpRequest calls at
 * <server>/cugapp/<endpoint>.dataInfc from in-memory state seeded from stubs/server/data.json,
 * and serves under cugapp/ the course packages (stubs/server/courses), the placeholder images
 * (stubs/server/eventImage) and the photos uploaded to it. It listens on 127.0.0.1 only, on the
 * port of the System property cug.server.port (default 8089). For tests it keeps each endpoint's
 * last query string.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class StubServer {
	private static final Map<Integer, StubServer> RUNNING = new HashMap<>();
	/** UserFee flag of a payment that has arrived. */
	private static final String FEE_PAID = "40208d8c3d0a622a013d0a68d2710002";

	private final Map<String, Function<Req, Object>> routes = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	/** For tests: the query string ("" for none) of each endpoint's last request, by endpoint path under cugapp/. */
	public final Map<String, String> lastQuery = new java.util.concurrent.ConcurrentHashMap<>();
	private final int port;
	private final File root;
	private final HttpServer http;
	private final ExecutorService pool;
	private JSONObject db;
	private int seq;

	/** Starts the server on the port of cug.server.port (default 8089) and blocks. */
	public static void main(String[] args) throws InterruptedException {
		start(Integer.getInteger("cug.server.port", 8089));
		System.out.println("stand-in server on http://127.0.0.1:" + Integer.getInteger("cug.server.port", 8089) + "/cugapp/");
		new CountDownLatch(1).await();
	}

	/** Starts the server on port, or returns the one already running there. */
	public static synchronized StubServer start(int port) {
		StubServer s = RUNNING.get(port);
		if (s == null) {
			s = new StubServer(port);
			RUNNING.put(port, s);
		}
		return s;
	}

	public void stop() {
		synchronized (StubServer.class) {
			RUNNING.remove(port);
		}
		http.stop(0);
		pool.shutdownNow();
	}

	/** Drops all changes (posts, comments, likes, records, orders, uploads, passwords) and reloads the seed data. */
	public synchronized void reset() {
		try {
			db = JSON.parseObject(new String(Files.readAllBytes(new File(root, "data.json").toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		db.put("orders", new JSONArray());
		uploads.clear();
		seq = 1000;
	}

	/** For tests only (no payment reaches this server): marks an order paid and books it on the user's fees. */
	public static synchronized boolean markPaid(String orderNo) {
		for (StubServer s : RUNNING.values()) {
			synchronized (s) {
				JSONObject o = s.find("orders", "orderno", orderNo);
				if (o == null || "1".equals(o.getString("confirmFlag"))) {
					continue;
				}
				o.put("confirmFlag", "1");
				o.put("confirmDate", now());
				JSONObject u = s.find("users", "stuNo", o.getString("stuno"));
				JSONObject info = u.getJSONObject("info");
				BigDecimal amount = new BigDecimal(o.getString("feeAmount"));
				info.put("FEE_ARREARAGE_AMOUNT", new BigDecimal(info.getString("FEE_ARREARAGE_AMOUNT")).subtract(amount).setScale(2).toPlainString());
				info.put("FEE_PAYED_AMOUNT", new BigDecimal(info.getString("FEE_PAYED_AMOUNT")).add(amount).setScale(2).toPlainString());
				JSONObject fee = new JSONObject();
				fee.put("feeAmount", o.getString("feeAmount"));
				fee.put("paydate", o.getString("confirmDate").substring(0, 10));
				fee.put("payxuenian", o.getString("confirmDate").substring(0, 4) + "学年");
				fee.put("flag", FEE_PAID);
				u.getJSONArray("fees").add(0, fee);
				return true;
			}
		}
		return false;
	}

	private StubServer(int port) {
		this.port = port;
		root = findRoot();
		routes();
		reset();
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "stubserver-" + port);
			t.setDaemon(true);
			return t;
		});
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			pool.shutdown();
			throw new UncheckedIOException(e);
		}
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
	}

	/** stubs/server of the project: from cug.server.root, the working folder, or beside target/classes. */
	private static File findRoot() {
		String p = System.getProperty("cug.server.root");
		File f = new File(p != null ? p : "stubs/server");
		if (p == null && !new File(f, "data.json").isFile()) {
			try {
				File classes = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				f = new File(classes, "../../stubs/server");
			} catch (Exception e) {
				// keep the working folder's path
			}
		}
		return f;
	}

	// ---------------------------------------------------------------- endpoints

	private void routes() {
		// users
		routes.put("studentMobileLogin/studentLogin", q -> {
			JSONObject u = find("users", "stuNo", q.s("stuNo"));
			JSONObject a = new JSONObject();
			if (q.s("stuNo").isEmpty() || q.s("passWord").isEmpty()) {
				a.put("message", "请输入学号和密码");
			} else if (u == null || !u.getString("passWord").equals(q.p.get("passWord"))) {
				a.put("message", "学号或密码错误");
			} else {
				a = pick(u, "userId", "stuNo", "stuName", "gradeId", "majorId", "siteId", "siteCode", "semsid", "realEdutype");
				a.put("message", "登录成功");
			}
			a.put("status", a.containsKey("userId") ? "1" : "0");
			return a;
		});
		routes.put("dateInterface/studentpwdMod", q -> {
			JSONObject u = find("users", "userId", q.s("userId"));
			if (u == null) {
				return no("用户不存在");
			}
			if (!u.getString("passWord").equals(q.p.get("pwd"))) {
				return no("原密码错误");
			}
			if (q.s("newPwd").isEmpty()) {
				return no("新密码不能为空");
			}
			u.put("passWord", q.p.get("newPwd"));
			return ok(null, null, "修改密码成功");
		});
		routes.put("dateInterface/studentInfo", q -> userPart(q, u -> u.getJSONObject("info"), "data"));
		routes.put("dateInterface/studentPaper", q -> {
			JSONObject u = find("users", "userId", q.s("userId"));
			return u == null ? no("用户不存在") : u.get("paper") == null ? no("暂无论文信息") : ok("data", u.get("paper"), "");
		});
		routes.put("dateInterface/doscore", q -> userPart(q, u -> byPage(u.getJSONArray("scores"), q), "rows"));
		routes.put("dateInterface/StudyProces", q -> userPart(q, u -> byPage(u.getJSONArray("progress"), q), "rows"));
		routes.put("dateInterface/studentFeeDetail", q -> userPart(q, u -> byPage(u.getJSONArray("fees"), q), "rows"));
		routes.put("dateInterface/doMyTest", q -> userPart(q, u -> byPage(filter(u.getJSONArray("examPlans"), "semsid", q.s("semsid")), q), "rows"));
		routes.put("dateInterface/excetPlane", q -> {
			JSONObject u = find("users", "userId", q.s("userId"));
			if (u == null) {
				return no("用户不存在");
			}
			for (Object o : db.getJSONArray("plans")) {
				JSONObject p = (JSONObject) o;
				if (p.getString("majorId").equals(or(q.s("majorId"), u.getString("majorId")))
						&& p.getString("realEdutype").equals(or(q.s("realEdutype"), u.getString("realEdutype")))
						&& p.getString("gradeId").equals(or(q.s("gradeId"), u.getString("gradeId")))) {
					JSONObject a = ok("datelist", p.getJSONArray("semesters"), "");
					a.put("plan", pick(p, "majorName", "realEduName"));
					return a;
				}
			}
			return no("暂无教学计划");
		});

		// home lists, teachers, majors, notes
		routes.put("lqzInterface/listCourseandTeacher", q -> {
			JSONObject rows = new JSONObject();
			rows.put("course", courseList(q));
			rows.put("teacher", teacherList(q));
			return ok("rows", rows, "");
		});
		routes.put("lqzInterface/listCourse", q -> ok("rows", courseList(q), ""));
		routes.put("lqzInterface/listTeacher", q -> ok("rows", teacherList(q), ""));
		routes.put("lqzInterface/Teacherdetail", q -> one("teachers", "id", q.s("pid"), "教师不存在", q));
		routes.put("lqzInterface/listMajor", q -> {
			JSONArray a = new JSONArray();
			for (Object o : byPage(db.getJSONArray("majors"), q)) {
				a.add(pick((JSONObject) o, "id", "name", "imgurl"));
			}
			return ok("rows", a, "");
		});
		routes.put("lqzInterface/Majordetail", q -> one("majors", "id", q.s("id"), "专业不存在", q));
		// these callers send the first row (0, then +12), not a page number
		for (String[] n : new String[][] { { "notelist", "tzgg" }, { "homezsjz", "zsjz" }, { "homezdjj", "zdjj" },
				{ "homebanner", "banner" }, { "homezyts", "zyts" } }) {
			routes.put("dateInterface/" + n[0], q -> {
				JSONArray a = new JSONArray();
				for (Object o : slice(filter(db.getJSONArray("notes"), "type", n[1]), Math.max(q.i("page", 0), 0), q.i("rows", 10))) {
					a.add(note((JSONObject) o, q, false));
				}
				return ok("rows", a, "");
			});
		}
		routes.put("dateInterface/noteinfo", q -> {
			JSONObject n = find("notes", "href", q.s("url"));
			return n == null ? no("内容不存在") : ok("row", note(n, q, true), "");
		});

		// courses and study records
		routes.put("courseMobile/courseList", q -> {
			JSONObject u = find("users", "stuNo", q.s("stuno"));
			Map<String, JSONArray> byType = new LinkedHashMap<>();
			for (Object code : u == null ? new JSONArray() : u.getJSONArray("courses")) {
				JSONObject c = find("courses", "coursecode", (String) code);
				if (c != null) {
					JSONObject item = new JSONObject();
					item.put("CODE", c.getString("coursecode"));
					item.put("CLASSNAME", c.getString("courseName"));
					byType.computeIfAbsent(c.getString("flagCourseType"), t -> new JSONArray()).add(item);
				}
			}
			JSONArray groups = new JSONArray();
			byType.forEach((t, l) -> groups.add(new JSONObject().fluentPut("ctype", t).fluentPut("data", l)));
			JSONObject a = new JSONObject();
			a.put("status", groups.isEmpty() ? "0" : "1");
			a.put("msg", u == null ? "请先登录" : groups.isEmpty() ? "暂无课程" : "");
			a.put("data", groups);
			return a;
		});
		routes.put("courseMobile/courseStudyPro", q -> {
			JSONObject c = find("courses", "coursecode", q.s("coursecode"));
			if (c == null) {
				return new JSONObject().fluentPut("status", "0").fluentPut("msg", "课程不存在").fluentPut("resitem", new JSONArray());
			}
			JSONObject a = pick(c, "coursecode", "courseName", "imgUrl", "flagCourseType", "courseNote");
			JSONArray res = new JSONArray();
			for (Object o : c.getJSONArray("resitem")) {
				JSONObject r = pick((JSONObject) o, "resname", "url", "flag");
				if (!r.getString("url").isEmpty()) {
					r.put("url", q.base + r.getString("url"));
				}
				res.add(r);
			}
			a.put("resitem", res);
			return a;
		});
		routes.put("courseMobile/courseXmlRead", q -> {
			String url = q.s("xmlUrl").replaceAll("[?#].*", "");
			int i = url.indexOf("/cugapp/");
			File f = i < 0 ? null : served(url.substring(i + 8));
			try {
				if (f != null && f.getName().equals("imsmanifest.xml")) {
					return manifest(f);
				}
			} catch (Exception e) {
				// an unreadable manifest is answered like a missing one
			}
			return new JSONObject().fluentPut("status", "0").fluentPut("msg", "课程目录不存在");
		});
		routes.put("courseMobile/courseDetailUpload", q -> {
			JSONObject m;
			try {
				m = JSON.parseObject(q.s("message"));
			} catch (RuntimeException e) {
				m = null;
			}
			JSONObject u = m == null ? null : find("users", "stuNo", m.getString("userid"));
			JSONArray items = m == null ? null : m.getJSONArray("item");
			String msg = u == null ? "用户不存在" : items == null || items.isEmpty() ? "没有学习记录" : null;
			for (int k = 0; msg == null && k < items.size(); k++) {
				if (!items.getJSONObject(k).getString("time").matches("\\d{1,9}")) {
					msg = "学习时长有误";
				}
			}
			if (msg != null) {
				return new JSONObject().fluentPut("status", "0").fluentPut("code", "201").fluentPut("msg", msg);
			}
			JSONObject c = find("courses", "coursecode", m.getString("courseid"));
			for (Object o : items) {
				JSONObject r = pick((JSONObject) o, "title", "chapter", "starttime", "time");
				r.put("stuno", u.getString("stuNo"));
				r.put("courseId", m.getString("courseid"));
				r.put("courseName", c != null ? c.getString("courseName") : m.getString("coursename"));
				r.put("type", or(q.s("type"), "1"));
				db.getJSONArray("records").add(r);
			}
			return new JSONObject().fluentPut("status", "1").fluentPut("code", "202").fluentPut("msg", "上传成功");
		});
		routes.put("peCourserecordTab/listInfc", q -> {
			JSONObject u = find("users", "stuNo", q.s("stuno"));
			if (u == null) {
				return no("请先登录");
			}
			Map<String, JSONObject> per = new LinkedHashMap<>();
			for (Object o : filter(db.getJSONArray("records"), "stuno", u.getString("stuNo"))) {
				JSONObject r = (JSONObject) o;
				JSONObject c = per.computeIfAbsent(r.getString("courseId"), id -> new JSONObject()
						.fluentPut("courseId", id).fluentPut("courseName", r.getString("courseName")).fluentPut("unm", "0").fluentPut("timeSum", "0"));
				c.put("unm", String.valueOf(c.getIntValue("unm") + 1));
				c.put("timeSum", String.valueOf(c.getLongValue("timeSum") + r.getLongValue("time")));
			}
			return ok("rows", byPage(new ArrayList<>(per.values()), q), "");
		});
		routes.put("peCourseNuitTab/listxq", q -> {
			JSONObject u = find("users", "stuNo", q.s("stuno"));
			if (u == null) {
				return no("请先登录");
			}
			return ok("rows", byPage(filter(filter(db.getJSONArray("records"), "stuno", u.getString("stuNo")), "courseId", q.s("courseid")), q), "");
		});

		// group posts
		routes.put("record/listdataInfc", q -> {
			List<Object> l = filter(filter(newestFirst(), "stuno", q.s("stuno")), "rtype", "0".equals(q.s("rtype")) ? "" : q.s("rtype"));
			return ok("rows", posts(byPage(l, q)), "");
		});
		routes.put("record/rmlist", q -> {
			List<Object> l = newestFirst();
			l.sort(Comparator.comparingInt(o -> -((JSONObject) o).getJSONArray("likes").size() - ((JSONObject) o).getJSONArray("comments").size()));
			return ok("rows", posts(byPage(l, q)), "");
		});
		routes.put("record/listdetails", q -> {
			JSONObject p = find("posts", "recordid", q.s("recordid"));
			if (p == null) {
				return no("帖子不存在");
			}
			JSONObject g = post(p);
			g.put("pinlun", pinlun(byPage(reversed(p.getJSONArray("comments")), q), p, false));
			g.put("dianzan", pinlun(byPage(reversed(p.getJSONArray("likes")), q), p, false));
			return ok("rows", g, "");
		});
		routes.put("record/listsave", q -> {
			JSONObject u = find("users", "stuNo", q.s("stuno"));
			if (u == null) {
				return no("请先登录");
			}
			if (q.s("content").isEmpty()) {
				return no("内容不能为空");
			}
			if (q.s("content").length() > 140) {
				return no("内容不能超过140字");
			}
			for (String img : q.s("image").split(",")) {
				if (!img.isEmpty() && !uploads.containsKey(img) && served(img) == null) {
					return no("图片不存在");
				}
			}
			JSONObject p = new JSONObject();
			p.put("recordid", "r" + ++seq);
			p.put("stuno", u.getString("stuNo"));
			p.put("content", q.s("content"));
			p.put("image", q.s("image").isEmpty() ? null : q.s("image"));
			p.put("rtype", or(q.s("rtype"), "1"));
			p.put("rdate", now());
			p.put("comments", new JSONArray());
			p.put("likes", new JSONArray());
			db.getJSONArray("posts").add(p);
			return ok(null, null, "发布成功");
		});
		routes.put("record/toUpfile", q -> {
			List<String> paths = new ArrayList<>();
			for (Object[] f : q.files) {
				Matcher m = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher((String) f[0]);
				String path = "upload/" + ++seq + (m.find() ? m.group().toLowerCase() : ".jpg");
				uploads.put(path, (byte[]) f[1]);
				paths.add(path);
			}
			return paths.isEmpty() ? no("没有收到图片") : ok("row", String.join(",", paths), "上传成功");
		});
		routes.put("postcomment/pinlunsave", q -> {
			JSONObject p = find("posts", "recordid", q.s("recordid"));
			JSONObject u = find("users", "stuNo", q.s("stuno"));
			String msg = q.s("content").isEmpty() ? "评论内容不能为空" : p == null ? "帖子不存在" : u == null ? "请先登录" : null;
			if (msg != null) {
				return no(msg);
			}
			p.getJSONArray("comments").add(new JSONObject().fluentPut("stuno", u.getString("stuNo")).fluentPut("content", q.s("content")).fluentPut("cdate", now()));
			return ok(null, null, "评论成功");
		});
		routes.put("postthumbsup/dianzansave", q -> {
			JSONObject p = find("posts", "recordid", q.s("recordid"));
			JSONObject u = find("users", "stuNo", q.s("stuno"));
			String msg = p == null ? "帖子不存在" : u == null ? "请先登录"
					: !filter(p.getJSONArray("likes"), "stuno", u.getString("stuNo")).isEmpty() ? "您已经点过赞了" : null;
			if (msg != null) {
				return no(msg);
			}
			p.getJSONArray("likes").add(new JSONObject().fluentPut("stuno", u.getString("stuNo")).fluentPut("cdate", now()));
			return ok(null, null, "点赞成功");
		});
		routes.put("postcomment/mylistdataInfc", q -> mine(q, "comments"));
		routes.put("postthumbsup/mylistdataInfc", q -> mine(q, "likes"));

		// fees and orders
		routes.put("peFeeStupayDetail/toSaveorder", q -> {
			JSONObject u = find("users", "stuNo", q.s("stuno"));
			if (u == null) {
				return no("用户不存在");
			}
			BigDecimal amount;
			try {
				amount = new BigDecimal(q.s("feeAmount"));
			} catch (NumberFormatException e) {
				amount = BigDecimal.ZERO;
			}
			if (amount.signum() <= 0 || amount.scale() > 2 || amount.compareTo(new BigDecimal(u.getJSONObject("info").getString("FEE_ARREARAGE_AMOUNT"))) > 0) {
				return no("缴费金额必须大于0且不超过欠缴金额");
			}
			JSONObject o = new JSONObject();
			o.put("orderno", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ++seq);
			o.put("stuno", u.getString("stuNo"));
			o.put("ordername", q.s("ordername"));
			o.put("feeAmount", amount.setScale(2).toPlainString());
			o.put("orderdate", now());
			o.put("confirmFlag", "0");
			db.getJSONArray("orders").add(o);
			String order = "<B2CReq><orderid>" + o.getString("orderno") + "</orderid><amount>" + o.getString("feeAmount") + "</amount></B2CReq>";
			String tranData = Base64.getEncoder().encodeToString(order.getBytes(StandardCharsets.UTF_8));
			JSONObject pay = new JSONObject();
			pay.put("tranData", tranData);
			pay.put("merSignMsg", Base64.getEncoder().encodeToString(sha256(tranData)));
			pay.put("merCert", Base64.getEncoder().encodeToString("stand-in merchant certificate".getBytes(StandardCharsets.UTF_8)));
			pay.put("amount", amount);
			pay.put("orderno", o.getString("orderno"));
			return ok("data", pay, "订单已生成");
		});
		routes.put("peFeeStupayDetail/getOrderInfo", q -> {
			JSONObject o = find("orders", "orderno", q.s("orderNo"));
			return o == null ? no("订单不存在") : ok("data", pick(o, "orderno", "feeAmount", "confirmFlag", "orderdate", "confirmDate"), "");
		});
	}

	private Object userPart(Req q, Function<JSONObject, Object> part, String field) {
		JSONObject u = find("users", "userId", q.s("userId"));
		return u == null ? no("用户不存在") : ok(field, part.apply(u), "");
	}

	private JSONArray courseList(Req q) {
		JSONArray a = new JSONArray();
		for (Object o : byPage(db.getJSONArray("courses"), q)) {
			a.add(pick((JSONObject) o, "coursecode", "courseName", "imgUrl", "flagCourseType", "courseNote"));
		}
		return a;
	}

	private JSONArray teacherList(Req q) {
		JSONArray a = new JSONArray();
		for (Object o : byPage(db.getJSONArray("teachers"), q)) {
			a.add(pick((JSONObject) o, "id", "name", "imgurl", "xueli", "zhicheng"));
		}
		return a;
	}

	private Object one(String list, String key, String value, String unknown, Req q) {
		JSONObject o = find(list, key, value);
		return o == null ? no(unknown) : ok("row", o, "");
	}

	private static JSONObject note(JSONObject n, Req q, boolean withContent) {
		JSONObject a = pick(n, "href", "title", "date");
		a.put("typeImg", q.base + n.getString("typeImg"));
		if (withContent) {
			a.put("content", n.getString("content"));
		}
		return a;
	}

	private List<Object> newestFirst() {
		return reversed(db.getJSONArray("posts"));
	}

	private JSONObject post(JSONObject p) {
		JSONObject g = pick(p, "recordid", "content", "image", "rdate");
		g.put("name", name(p.getString("stuno")));
		g.put("tnum", String.valueOf(p.getJSONArray("likes").size()));
		g.put("cnum", String.valueOf(p.getJSONArray("comments").size()));
		return g;
	}

	private JSONArray posts(List<Object> l) {
		JSONArray a = new JSONArray();
		for (Object o : l) {
			a.add(post((JSONObject) o));
		}
		return a;
	}

	/** Comments or likes as PinLun rows; with postAsContent a like shows the post's author and text. */
	private JSONArray pinlun(List<Object> l, JSONObject p, boolean postAsContent) {
		JSONArray a = new JSONArray();
		for (Object o : l) {
			JSONObject c = (JSONObject) o;
			JSONObject r = new JSONObject();
			r.put("recordid", p.getString("recordid"));
			r.put("name", name(postAsContent ? p.getString("stuno") : c.getString("stuno")));
			r.put("content", postAsContent ? p.getString("content") : c.getString("content"));
			r.put("cdate", c.getString("cdate"));
			a.add(r);
		}
		return a;
	}

	/** The user's own comments or likes over all posts, newest first. */
	private Object mine(Req q, String kind) {
		JSONObject u = find("users", "stuNo", q.s("stuno"));
		if (u == null) {
			return no("请先登录");
		}
		List<Object[]> l = new ArrayList<>();
		for (Object o : db.getJSONArray("posts")) {
			for (Object c : filter(((JSONObject) o).getJSONArray(kind), "stuno", u.getString("stuNo"))) {
				l.add(new Object[] { o, c });
			}
		}
		l.sort(Comparator.comparing((Object[] e) -> ((JSONObject) e[1]).getString("cdate")).reversed());
		JSONArray a = new JSONArray();
		for (Object e : byPage(l, q)) {
			Object[] pc = (Object[]) e;
			a.addAll(pinlun(List.of(pc[1]), (JSONObject) pc[0], kind.equals("likes")));
		}
		return ok("rows", a, "");
	}

	private String name(String stuno) {
		JSONObject u = find("users", "stuNo", stuno);
		return u == null ? stuno : u.getString("stuName");
	}

	/** Organizations and items of an imsmanifest.xml; each item's identifierref is the href of the resource it names. */
	private static JSONObject manifest(File f) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = dbf.newDocumentBuilder().parse(f);
		Map<String, String> href = new HashMap<>();
		for (Element rs : children(doc.getDocumentElement(), "resources")) {
			for (Element r : children(rs, "resource")) {
				href.put(r.getAttribute("identifier"), r.getAttribute("href"));
			}
		}
		JSONArray orgs = new JSONArray();
		for (Element os : children(doc.getDocumentElement(), "organizations")) {
			for (Element o : children(os, "organization")) {
				JSONObject org = new JSONObject().fluentPut("title", title(o)).fluentPut("items", items(o, href));
				orgs.add(new JSONObject().fluentPut("organization", org));
			}
		}
		return new JSONObject().fluentPut("status", orgs.isEmpty() ? "0" : "1").fluentPut("organizations", orgs);
	}

	private static JSONArray items(Element parent, Map<String, String> href) {
		JSONArray a = new JSONArray();
		for (Element it : children(parent, "item")) {
			JSONObject o = new JSONObject().fluentPut("title", title(it)).fluentPut("identifier", it.getAttribute("identifier"));
			o.put("identifierref", href.get(it.getAttribute("identifierref")));
			JSONArray sub = items(it, href);
			o.put("items", sub.isEmpty() ? null : sub);
			a.add(o);
		}
		return a;
	}

	private static String title(Element e) {
		List<Element> t = children(e, "title");
		return t.isEmpty() ? "" : t.get(0).getTextContent().trim();
	}

	private static List<Element> children(Element e, String tag) {
		List<Element> l = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().replaceFirst("^.*:", "").equals(tag)) {
				l.add((Element) n);
			}
		}
		return l;
	}

	// ---------------------------------------------------------------- helpers

	private JSONObject find(String list, String key, String value) {
		for (Object o : db.getJSONArray(list)) {
			if (value != null && value.equals(((JSONObject) o).getString(key))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** Items whose key equals value; all items for an empty value. */
	private static List<Object> filter(List<Object> l, String key, String value) {
		List<Object> a = new ArrayList<>();
		for (Object o : l) {
			if (value.isEmpty() || value.equals(((JSONObject) o).getString(key))) {
				a.add(o);
			}
		}
		return a;
	}

	private static List<Object> reversed(List<Object> l) {
		List<Object> a = new ArrayList<>(l.size());
		for (int i = l.size() - 1; i >= 0; i--) {
			a.add(l.get(i));
		}
		return a;
	}

	/** Page `page` (from 1; 0 or less counts as 1) of `rows` items. */
	private static List<Object> byPage(List<?> l, Req q) {
		int rows = q.i("rows", 10);
		return slice(l, (Math.max(q.i("page", 1), 1) - 1) * rows, rows);
	}

	private static List<Object> slice(List<?> l, int from, int rows) {
		List<Object> a = new ArrayList<>();
		for (int i = from; i < l.size() && i < from + Math.max(rows, 1); i++) {
			a.add(l.get(i));
		}
		return a;
	}

	private static JSONObject pick(JSONObject o, String... keys) {
		JSONObject a = new JSONObject();
		for (String k : keys) {
			a.put(k, o.get(k));
		}
		return a;
	}

	private static String or(String s, String dflt) {
		return s.isEmpty() ? dflt : s;
	}

	private static JSONObject ok(String field, Object value, String msg) {
		JSONObject a = new JSONObject().fluentPut("code", "202").fluentPut("msg", msg);
		if (field != null) {
			a.put(field, value);
		}
		return a;
	}

	private static JSONObject no(String msg) {
		return new JSONObject().fluentPut("code", "201").fluentPut("msg", msg);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static byte[] sha256(String s) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A file it serves under cugapp/: course packages and placeholder images only. */
	private File served(String path) {
		try {
			for (String dir : new String[] { "courses", "eventImage" }) {
				File base = new File(root, dir).getCanonicalFile();
				File f = new File(root, path).getCanonicalFile();
				if (f.toPath().startsWith(base.toPath()) && f.isFile()) {
					return f;
				}
			}
		} catch (IOException e) {
			// not served
		}
		return null;
	}

	// ---------------------------------------------------------------- HTTP

	/** One request's parameters (query, url-encoded or multipart body) and uploaded files. */
	private static final class Req {
		final Map<String, String> p = new HashMap<>();
		final List<Object[]> files = new ArrayList<>();
		String base;

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		int i(String k, int dflt) {
			try {
				return Integer.parseInt(s(k));
			} catch (NumberFormatException e) {
				return dflt;
			}
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String ep = path.startsWith("/cugapp/") ? path.substring(8) : "";
			Function<Req, Object> h = ep.endsWith(".dataInfc") ? routes.get(ep.substring(0, ep.length() - 9)) : null;
			if (h != null) {
				Req q = read(ex);
				lastQuery.put(ep, java.util.Objects.toString(ex.getRequestURI().getRawQuery(), ""));
				q.base = "http://" + or(java.util.Objects.toString(ex.getRequestHeaders().getFirst("Host"), ""), "127.0.0.1:" + port) + "/cugapp/";
				Object answer;
				synchronized (this) {
					answer = h.apply(q);
				}
				send(ex, HttpURLConnection.HTTP_OK, "application/json;charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] b;
			synchronized (this) {
				b = uploads.get(ep);
			}
			File f = b == null && !ep.isEmpty() ? served(ep) : null;
			if (f != null) {
				b = Files.readAllBytes(f.toPath());
			}
			String ext = ep.replaceAll("^.*\\.", "").toLowerCase();
			String type = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "html", "text/html;charset=UTF-8",
					"xml", "text/xml;charset=UTF-8").getOrDefault(ext, "application/octet-stream");
			if (b == null) {
				send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, HttpURLConnection.HTTP_OK, type, b);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	private static Req read(HttpExchange ex) throws IOException {
		Req q = new Req();
		form(ex.getRequestURI().getRawQuery(), q);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher m = Pattern.compile("(?i)multipart/form-data.*boundary=\"?([^\";]+)").matcher(type);
		if (m.find()) {
			multipart(body, m.group(1), q);
		} else {
			form(new String(body, StandardCharsets.UTF_8), q);
		}
		return q;
	}

	private static void form(String s, Req q) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				q.p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static void multipart(byte[] body, String boundary, Req q) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int i = indexOf(body, delim, 0);
		while (i >= 0 && i + delim.length + 2 <= body.length && body[i + delim.length] != '-') {
			int start = i + delim.length + 2;
			int next = indexOf(body, delim, start);
			int head = indexOf(body, blank, start);
			if (next < 0 || head < 0 || head > next) {
				return;
			}
			String h = new String(body, start, head - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
			Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(h);
			Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(h);
			if (file.find()) {
				q.files.add(new Object[] { file.group(1), content });
			} else if (name.find()) {
				q.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
			}
			i = next;
		}
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
