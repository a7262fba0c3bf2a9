// Stand-in for the shop's HTTP API (the real server can't be had here). It serves, on loopback,
// each request that the app's BristolApi sends, computing every answer from shop-data.json beside
// it and from what the app sent; accounts and orders live in memory while it runs. An error is a
// non-2xx reply with {"ERROR": ["message"]}. Images all get one plain placeholder.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers every HTTP request on one context: a path under /img/ gets the placeholder bytes, and
 * any other request has its query and, for POST, its form body merged into one map, with body
 * values replacing query values of the same name. The "request" value picks a handler, which reads
 * and may change the JSON tree loaded at construction. Handlers run while holding the instance
 * lock, the same lock orders() takes, so changes to users and orders happen one request at a time.
 * An ApiException becomes a reply with its code, and any other runtime failure becomes a 500
 * plain-text reply with the exception's text.
 */
public final class ShopServer {
    /** Query names that are not product property filters. */
    private static final List<String> NOT_FILTERS = Arrays.asList("request", "id", "shopId", "skip", "limit");

    private final HttpServer mServer;
    private final JsonObject mData;
    private final byte[] mImage;

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
            mData = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = ShopServer.class.getResourceAsStream("placeholder.png")) {
            mImage = readAll(in);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mServer.start();
    }

    /** Starts on the given loopback port; 0 takes a free one. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The orders as stored now, the guests' ones included. */
    public synchronized JsonArray orders() {
        return mData.getAsJsonArray("orders").deepCopy();
    }

    private static final class ApiException extends Exception {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestURI().getPath().startsWith("/img/")) {
                send(exchange, 200, "image/png", mImage);
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JsonElement reply;
            try {
                synchronized (this) {
                    reply = handle(params, base);
                }
            } catch (ApiException e) {
                JsonObject error = new JsonObject();
                JsonArray messages = new JsonArray();
                messages.add(e.getMessage());
                error.add("ERROR", messages);
                sendJson(exchange, e.code, error);
                return;
            }
            sendJson(exchange, 200, reply);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement handle(Map<String, String> q, String base) throws ApiException {
        String request = q.getOrDefault("request", "");
        switch (request) {
            case "getMainSections":
                return mainSections(base);
            case "getSubSections":
                return subSections(q.get("id"), base);
            case "getProductsList":
                return productList(q, null, base);
            case "getProductsListByShop":
                return productList(q, shop(q.get("shopId")), base);
            case "getPropertiesList":
                return properties(q.get("id"));
            case "getProductInfo":
                return product(required(find("products", "ID", q.get("id")), "Товар не найден"), base);
            case "getProductInfoByCode":
                return product(required(find("products", "CODE", q.get("code")), "Товар не найден"), base);
            case "getProductsBySearch":
                return search(q, base);
            case "getSaleProductsList":
                return sale(q, base);
            case "getPromoProduct":
                return product(find("products", "ID", mData.get("promoProduct").getAsString()), base);
            case "getShopsByGeo":
                return shopsByGeo(q, null);
            case "getShopsByGeo2":
                return shopsByGeo(q, q.get("id"));
            case "getRegions":
                return regions();
            case "getCitiesByReg":
                return required(find("regions", "NAME", q.get("reg")), "Регион не найден").get("CITIES");
            case "getShopsByCity":
                return shopsByCity(q.get("city"));
            case "reg":
                return register(q);
            case "auth":
                return login(q.get("login"), q.get("password"), "EMAIL", "PHONE");
            case "auth2":
                return login(q.get("login"), q.get("password"), "CARD", "CARD");
            case "getUserData":
                return userData(user(q));
            case "createOrder":
                return createOrder(user(q).get("ID").getAsString(), q);
            case "createOrderWithoutReg":
                return createOrder(null, q);
            case "getBasketsByUserId":
                return currentOrders(user(q), base);
            case "getOrdersByUserId":
                return archiveOrders(user(q));
            case "deleteOrder":
                return deleteOrder(user(q), q.get("orderId"));
            default:
                throw new ApiException(400, "Неизвестный запрос " + request);
        }
    }

    // Catalog

    private JsonArray mainSections(String base) {
        JsonArray result = new JsonArray();
        for (JsonObject section : all("sections")) {
            JsonObject item = copy(section);
            JsonArray promo = new JsonArray();
            for (JsonObject p : productsIn(section.get("ID").getAsString())) {
                if (promo.size() < 3) promo.add(product(p, base));
            }
            item.add("PROMO_ITEMS", promo);
            result.add(item);
        }
        return result;
    }

    private JsonArray subSections(String sectionId, String base) {
        JsonArray result = new JsonArray();
        for (JsonObject sub : all("subsections")) {
            if (!sub.get("SECTION").getAsString().equals(sectionId)) continue;
            JsonObject item = copy(sub);
            List<JsonObject> products = productsIn(sub.get("ID").getAsString());
            if (!products.isEmpty()) item.add("PROMO_ITEM", product(products.get(0), base));
            result.add(item);
        }
        return result;
    }

    /** Products of a subsection, or of every subsection of a section. */
    private List<JsonObject> productsIn(String categoryId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : all("products")) {
            String category = p.get("CATEGORY").getAsString();
            JsonObject sub = find("subsections", "ID", category);
            if (category.equals(categoryId) || (sub != null && sub.get("SECTION").getAsString().equals(categoryId))) {
                result.add(p);
            }
        }
        return result;
    }

    private JsonArray productList(Map<String, String> q, JsonObject shop, String base) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : productsIn(q.get("id"))) {
            if ((shop == null || stocks(shop, p.get("ID").getAsString())) && matches(p, q)) result.add(p);
        }
        return page(result, q, base);
    }

    /** Every query parameter beyond the request's own is a filter: "price" a "min-max" range, the
     *  others a property code and the value it must have. */
    private boolean matches(JsonObject p, Map<String, String> q) {
        for (Map.Entry<String, String> filter : q.entrySet()) {
            if (NOT_FILTERS.contains(filter.getKey())) continue;
            if (filter.getKey().equals("price")) {
                if (p.get("PRICE").isJsonNull()) continue;
                String[] range = filter.getValue().split("-");
                double price = p.get("PRICE").getAsDouble();
                if (price < Double.parseDouble(range[0]) || price > Double.parseDouble(range[1])) return false;
            } else if (!filter.getValue().equals(param(p, filter.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static String param(JsonObject p, String code) {
        for (JsonElement param : p.getAsJsonArray("PARAMS")) {
            if (param.getAsJsonObject().get("CODE").getAsString().equals(code)) {
                return param.getAsJsonObject().get("VALUE").getAsString();
            }
        }
        return null;
    }

    private JsonObject properties(String categoryId) {
        JsonObject result = new JsonObject();
        List<JsonObject> products = productsIn(categoryId);
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        Map<String, JsonObject> filters = new LinkedHashMap<>();
        for (JsonObject p : products) {
            if (!p.get("PRICE").isJsonNull()) {
                min = Math.min(min, p.get("PRICE").getAsDouble());
                max = Math.max(max, p.get("PRICE").getAsDouble());
            }
            for (JsonElement e : p.getAsJsonArray("PARAMS")) {
                JsonObject param = e.getAsJsonObject();
                String code = param.get("CODE").getAsString();
                JsonObject filter = filters.get(code);
                if (filter == null) {
                    filter = new JsonObject();
                    filter.addProperty("NAME", param.get("NAME").getAsString());
                    filter.addProperty("PARAM", code);
                    filter.add("VALUES", new JsonArray());
                    filters.put(code, filter);
                }
                if (!filter.getAsJsonArray("VALUES").contains(param.get("VALUE"))) {
                    filter.getAsJsonArray("VALUES").add(param.get("VALUE"));
                }
            }
        }
        if (min <= max) {
            JsonObject price = new JsonObject();
            price.addProperty("NAME", "Цена");
            price.addProperty("PARAM", "price");
            price.addProperty("MIN", Math.floor(min));
            price.addProperty("MAX", Math.ceil(max));
            price.addProperty("SELECTED_NAME", (long) Math.floor(min) + "-" + (long) Math.ceil(max));
            result.add("price", price);
        }
        for (Map.Entry<String, JsonObject> filter : filters.entrySet()) {
            result.add(filter.getKey(), filter.getValue());
        }
        return result;
    }

    private JsonArray search(Map<String, String> q, String base) {
        String text = q.getOrDefault("search", "").toLowerCase();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : all("products")) {
            if (p.get("NAME").getAsString().toLowerCase().contains(text)) result.add(p);
        }
        return page(result, q, base);
    }

    /** Products with a discount, within the category that "id" names, if it names one. */
    private JsonArray sale(Map<String, String> q, String base) {
        String id = q.get("id");
        boolean category = find("sections", "ID", id) != null || find("subsections", "ID", id) != null;
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : category ? productsIn(id) : all("products")) {
            if (p.has("DISCOUNTS")) result.add(p);
        }
        return page(result, q, base);
    }

    private JsonArray page(List<JsonObject> products, Map<String, String> q, String base) {
        JsonArray result = new JsonArray();
        for (JsonObject p : slice(products, q)) {
            result.add(product(p, base));
        }
        return result;
    }

    /** The rows from "skip" on, at most "limit" of them. */
    private static List<JsonObject> slice(List<JsonObject> rows, Map<String, String> q) {
        int skip = Math.min(integer(q.get("skip"), 0), rows.size());
        int limit = integer(q.get("limit"), rows.size());
        return rows.subList(skip, Math.min(rows.size(), skip + limit));
    }

    /** A product as the app reads it: its image and icons are links to this server. */
    private JsonObject product(JsonObject p, String base) {
        JsonObject result = copy(p);
        String image = base + "/img/" + p.get("ID").getAsString() + ".png";
        result.addProperty("IMAGE_LINK", image);
        JsonObject icons = new JsonObject();
        JsonArray flags = p.has("FLAGS") ? p.getAsJsonArray("FLAGS") : new JsonArray();
        for (String icon : new String[]{"HIT", "NEW"}) {
            icons.addProperty(icon, flags.contains(new JsonPrimitive(icon)) ? base + "/img/" + icon + ".png" : "");
        }
        icons.addProperty("SALE", p.has("DISCOUNTS") ? base + "/img/SALE.png" : "");
        result.add("ICONS", icons);
        result.remove("FLAGS");
        return result;
    }

    // Shops

    private JsonArray shopsByGeo(Map<String, String> q, String productId) {
        final double latitude = Double.parseDouble(q.get("latitude"));
        final double longitude = Double.parseDouble(q.get("longitude"));
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : all("shops")) {
            if (productId != null && !stocks(shop, productId)) continue;
            JsonObject item = shopReply(shop);
            JsonObject at = shop.getAsJsonObject("COORDINATE");
            item.addProperty("DISTANCE", Math.round(distance(latitude, longitude,
                    at.get("LATITUDE").getAsDouble(), at.get("LONGITUDE").getAsDouble())));
            shops.add(item);
        }
        shops.sort(Comparator.comparingLong(s -> s.get("DISTANCE").getAsLong()));
        JsonArray result = new JsonArray();
        slice(shops, q).forEach(result::add);
        return result;
    }

    /** Metres between two points on the earth's surface (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonArray regions() {
        JsonArray result = new JsonArray();
        for (JsonObject region : all("regions")) {
            result.add(region.get("NAME"));
        }
        return result;
    }

    private JsonArray shopsByCity(String city) {
        JsonArray result = new JsonArray();
        for (JsonObject shop : all("shops")) {
            if (shop.get("CITY").getAsString().equals(city)) result.add(shopReply(shop));
        }
        return result;
    }

    private static JsonObject shopReply(JsonObject shop) {
        JsonObject result = copy(shop);
        result.remove("PRODUCTS");
        result.remove("CITY");
        return result;
    }

    private static boolean stocks(JsonObject shop, String productId) {
        return shop.getAsJsonArray("PRODUCTS").contains(new JsonPrimitive(productId));
    }

    private JsonObject shop(String shopId) throws ApiException {
        return required(find("shops", "ID", shopId), "Магазин не найден");
    }

    // Accounts

    private JsonObject register(Map<String, String> q) throws ApiException {
        String name = q.get("name");
        String mail = q.get("mail");
        String phone = q.get("phone");
        String password = q.get("password");
        if (isEmpty(name) || isEmpty(mail) || isEmpty(phone) || isEmpty(password)) {
            throw new ApiException(400, "Заполните все поля");
        }
        if (find("users", "EMAIL", mail) != null || find("users", "PHONE", phone) != null) {
            throw new ApiException(409, "Пользователь с такими email или телефоном уже есть");
        }
        JsonObject user = new JsonObject();
        user.addProperty("ID", nextId("users"));
        user.addProperty("NAME", name);
        user.addProperty("EMAIL", mail);
        user.addProperty("PHONE", phone);
        user.addProperty("PASSWORD", password);
        user.addProperty("BALANCE", 0);
        user.addProperty("TOKEN", UUID.randomUUID().toString());
        mData.getAsJsonArray("users").add(user);
        return registration(user);
    }

    /** Finds the user whose field (either of the two) is the login, then checks the password hash. */
    private JsonObject login(String login, String password, String field, String otherField) throws ApiException {
        JsonObject user = find("users", field, login);
        if (user == null) user = find("users", otherField, login);
        if (user == null) throw new ApiException(404, "Пользователь не найден");
        if (!user.get("PASSWORD").getAsString().equals(password)) throw new ApiException(403, "Неверный пароль");
        return registration(user);
    }

    private static JsonObject registration(JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("STATUS", "OK");
        result.add("ID", user.get("ID"));
        result.add("TOKEN", user.get("TOKEN"));
        return result;
    }

    /** The user that "id" names, if "token" is that user's token. */
    private JsonObject user(Map<String, String> q) throws ApiException {
        JsonObject user = find("users", "ID", q.get("id"));
        if (user == null || !user.get("TOKEN").getAsString().equals(q.get("token"))) {
            throw new ApiException(401, "Требуется вход");
        }
        return user;
    }

    private static JsonObject userData(JsonObject user) {
        JsonObject result = new JsonObject();
        for (String field : new String[]{"NAME", "EMAIL", "PHONE", "BALANCE"}) {
            result.add(field, user.get(field));
        }
        return result;
    }

    // Orders

    private JsonObject createOrder(String userId, Map<String, String> q) throws ApiException {
        JsonObject shop = shop(q.get("storeId"));
        if (isEmpty(q.get("productIds"))) throw new ApiException(400, "Заказ пуст");
        JsonArray products = new JsonArray();
        for (String id : q.get("productIds").split(",")) {
            required(find("products", "ID", id), "Товар не найден");
            products.add(id);
        }
        JsonObject order = new JsonObject();
        String id = nextId("orders");
        order.addProperty("ID", id);
        order.addProperty("USER", userId);
        order.add("SHOP", shop.get("ID"));
        order.add("PRODUCTS", products);
        order.addProperty("ARCHIVE", false);
        order.addProperty("IS_SUCCESS", 0);
        if (userId == null) {
            order.addProperty("NAME", q.get("name"));
            order.addProperty("PHONE", q.get("phone"));
            order.addProperty("MAIL", q.get("mail"));
        }
        mData.getAsJsonArray("orders").add(order);
        JsonObject result = new JsonObject();
        result.addProperty("STATUS", "Заказ №" + id + " принят");
        result.addProperty("NEW_ORDER_ID", Integer.parseInt(id));
        return result;
    }

    private List<JsonObject> ordersOf(JsonObject user, boolean archive) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : all("orders")) {
            if (user.get("ID").equals(order.get("USER")) && order.get("ARCHIVE").getAsBoolean() == archive) {
                result.add(order);
            }
        }
        return result;
    }

    /** Current orders, each with its products counted. */
    private JsonObject currentOrders(JsonObject user, String base) {
        JsonArray orders = new JsonArray();
        for (JsonObject order : ordersOf(user, false)) {
            Map<String, JsonObject> products = new LinkedHashMap<>();
            for (JsonElement id : order.getAsJsonArray("PRODUCTS")) {
                JsonObject product = products.get(id.getAsString());
                if (product == null) {
                    product = product(find("products", "ID", id.getAsString()), base);
                    product.addProperty("count", 0);
                    products.put(id.getAsString(), product);
                }
                product.addProperty("count", product.get("count").getAsInt() + 1);
            }
            JsonObject item = new JsonObject();
            item.add("ORDER_ID", order.get("ID"));
            JsonArray list = new JsonArray();
            products.values().forEach(list::add);
            item.add("PRODUCTS", list);
            orders.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("ORDERS", orders);
        return result;
    }

    private JsonObject archiveOrders(JsonObject user) {
        JsonArray orders = new JsonArray();
        for (JsonObject order : ordersOf(user, true)) {
            JsonObject shop = find("shops", "ID", order.get("SHOP").getAsString());
            JsonObject item = new JsonObject();
            item.add("ID", order.get("ID"));
            item.add("IS_SUCCESS", order.get("IS_SUCCESS"));
            item.add("DATE", order.get("DATE"));
            item.add("SHOP_NAME", shop.get("NAME"));
            item.add("SHOP_ADDRESS", shop.get("ADDRESS"));
            orders.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("ORDERS", orders);
        return result;
    }

    private JsonObject deleteOrder(JsonObject user, String orderId) throws ApiException {
        JsonArray orders = mData.getAsJsonArray("orders");
        for (int i = 0; i < orders.size(); i++) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (order.get("ID").getAsString().equals(orderId) && user.get("ID").equals(order.get("USER"))) {
                orders.remove(i);
                JsonObject result = new JsonObject();
                result.addProperty("STATUS", "OK");
                return result;
            }
        }
        throw new ApiException(404, "Заказ не найден");
    }

    // Helpers

    private List<JsonObject> all(String table) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : mData.getAsJsonArray(table)) {
            result.add(e.getAsJsonObject());
        }
        return result;
    }

    private JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject row : all(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) return row;
        }
        return null;
    }

    private static JsonObject required(JsonObject row, String message) throws ApiException {
        if (row == null) throw new ApiException(404, message);
        return row;
    }

    private String nextId(String table) {
        int max = 0;
        for (JsonObject row : all(table)) {
            max = Math.max(max, Integer.parseInt(row.get("ID").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int integer(String s, int otherwise) {
        return isEmpty(s) ? otherwise : Integer.parseInt(s);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> result = new HashMap<>();
        if (isEmpty(query)) return result;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                result.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
