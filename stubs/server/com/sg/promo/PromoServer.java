/*
 * Stand-in for the maker's self-promotion web services (not reachable here): a small HTTP server
 * on 127.0.0.1 answering the icon, banner, fullpage and back-fullpage services from a data file of
 * apps (a JSON array of {app_name, pkgName, desc, timer, color}), and serving each app's images as
 * PNGs of its colour.
 */
package com.sg.promo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class PromoServer {

	/* The property com.sg.calnovan.Util reads its base address from. */
	public static final String BASE_URL_PROPERTY = "promo.base.url";
	private static final String ROOT = "/selfpromotion/";
	/* Image kinds and their sizes in pixels. */
	private static final Map<String, int[]> SIZES = Map.of("icon", new int[] {72, 72},
			"banner", new int[] {320, 50}, "fullpage", new int[] {320, 480});

	private static HttpServer server;
	private static String baseUrl;
	private static List<Map<String, String>> apps;

	private PromoServer() {
	}

	/**
	 * Starts the server once (later calls return the running one's address) on the port of the
	 * promo.base.url property when it names 127.0.0.1, otherwise on a free port, and sets the
	 * property to the server's base address, which it returns. The address must be set before
	 * com.sg.calnovan.Util is first used.
	 */
	public static synchronized String start(File appsFile) throws IOException {
		if (server != null) {
			return baseUrl;
		}
		try (Reader reader = Files.newBufferedReader(appsFile.toPath(), StandardCharsets.UTF_8)) {
			apps = new Gson().fromJson(reader, new TypeToken<List<Map<String, String>>>() {}.getType());
		}
		int port = 0;
		String preset = System.getProperty(BASE_URL_PROPERTY);
		if (preset != null && preset.startsWith("http://127.0.0.1:")) {
			port = URI.create(preset).getPort();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(ROOT, PromoServer::handle);
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
		System.setProperty(BASE_URL_PROPERTY, baseUrl);
		return baseUrl;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(ROOT.length());
		Map<String, String> form = readForm(exchange);
		Object answer = null;
		byte[] body;
		String type = "application/json; charset=UTF-8";
		switch (path) {
		case "icon/icon_web_services.php":
		case "banner/banner_web_services.php":
			answer = adAfter(form, path.substring(0, path.indexOf('/')), "pkgName", "url");
			break;
		case "instantialadd/fullpage_index.php":
			answer = adAfter(form, "fullpage", "packageName", "thumbnail");
			break;
		case "iconintertial/icon_intertials.php":
			List<Map<String, String>> list = new ArrayList<>();
			for (int i = 1; i <= apps.size(); i++) {
				Map<String, String> app = apps.get(i - 1);
				list.add(Map.of("app_name", app.get("app_name"), "pkgName", app.get("pkgName"),
						"desc", app.get("desc"), "url", imageUrl(i, "icon")));
			}
			answer = list;
			break;
		}
		if (answer != null) {
			body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("images/") && (body = image(path)) != null) {
			type = "image/png";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * The app after the one with the caller's index "id" (indexes count from 1 and wrap), passing
	 * over the caller's own package; null if no other app is left.
	 */
	private static Map<String, String> adAfter(Map<String, String> form, String kind,
			String packageKey, String imageKey) {
		int id;
		try {
			id = Integer.parseInt(form.getOrDefault("id", "0"));
		} catch (NumberFormatException e) {
			id = 0;
		}
		for (int k = 1; k <= apps.size(); k++) {
			int index = (Math.floorMod(id, apps.size()) + k - 1) % apps.size() + 1;
			Map<String, String> app = apps.get(index - 1);
			if (!app.get("pkgName").equals(form.get("package_name"))) {
				Map<String, String> ad = new LinkedHashMap<>();
				ad.put("index", "" + index);
				ad.put(packageKey, app.get("pkgName"));
				ad.put(imageKey, imageUrl(index, kind));
				if (!kind.equals("fullpage")) {
					ad.put("timer", app.get("timer"));
				}
				return ad;
			}
		}
		return null;
	}

	private static String imageUrl(int index, String kind) {
		return baseUrl + "images/" + index + "/" + kind + ".png";
	}

	/* images/<index>/<kind>.png: a PNG of the app's colour in the kind's size, or null. */
	private static byte[] image(String path) throws IOException {
		String[] parts = path.split("/");
		if (parts.length != 3 || !parts[2].endsWith(".png") || !parts[1].matches("\\d+")) {
			return null;
		}
		int index = Integer.parseInt(parts[1]);
		int[] size = SIZES.get(parts[2].substring(0, parts[2].length() - 4));
		if (size == null || index < 1 || index > apps.size()) {
			return null;
		}
		return png(size[0], size[1], Integer.parseInt(apps.get(index - 1).get("color").substring(1), 16));
	}

	/* A truecolour PNG filled with one rgb colour. */
	private static byte[] png(int width, int height, int rgb) throws IOException {
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < height; y++) {
				deflater.write(0);
				for (int x = 0; x < width; x++) {
					deflater.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
				}
			}
		}
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream ihdr = new DataOutputStream(header);
		ihdr.writeInt(width);
		ihdr.writeInt(height);
		ihdr.write(new byte[] {8, 2, 0, 0, 0});
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", pixels.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		DataOutputStream out = new DataOutputStream(png);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.writeInt(data.length);
		out.writeBytes(type);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
