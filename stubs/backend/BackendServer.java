/*
 * Stands in for the app's backend: a small HTTP server on the loopback (JDK HttpServer + Gson)
 * answering every request of ApiHelper.Request from state kept in memory per server instance.
 * Answers are envelopes {"code", "msg", "data"} with code 200 on success. It also serves the
 * rules page (/rules.html) and the images it hands out (/img/<name>.png, solid colour PNGs).
 * Run it with main (port 18090 or args[0]); tests use start(port) and stop().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * handle routes each request. The rules page and PNG paths are answered directly. Any other path
 * has its body parsed as JSON (an empty object when there is no body) and is answered by answer
 * while this instance is locked, so requests touch the piece counts, prizes, sign date and
 * newcomer flag one at a time. A Refusal becomes an envelope with its own code and message, still
 * sent as HTTP 200, while an unknown path gets a plain 404. Granted pieces raise an item's counts,
 * and bonus2Cash spends one of each piece to create a prize that a later call with the prize id
 * redeems.
 */
public class BackendServer {
    static final int OK = 200;
    static final int PIECES = 4;
    static final long ACTIVITY_SECONDS = 3 * 24 * 3600;

    /** A refusal: answered as an envelope with this code and message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Item {
        final int id;
        final String title;
        final String money;
        int number;
        final int[] patches = new int[PIECES];

        Item(int id, String title, String money, int number) {
            this.id = id;
            this.title = title;
            this.money = money;
            this.number = number;
        }

        boolean complete() {
            for (int count : patches) if (count <= 0) return false;
            return true;
        }
    }

    static class Prize {
        int id;
        String title;
        String money;
        String bonus_time;
        String status;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final String url;
    private final List<Item> items = new ArrayList<>();
    private final List<Prize> prizes = new ArrayList<>();
    private long activityEnd = System.currentTimeMillis() / 1000 + ACTIVITY_SECONDS;
    private LocalDate signedOn;
    private boolean newcomerFetched;
    private String bindStats = "0";
    private String nickname = "";
    private long coins;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        items.add(new Item(1, "0.3元现金红包", "0.3", 200));
        items.add(new Item(2, "1元现金红包", "1", 100));
        items.add(new Item(3, "5元现金红包", "5", 50));
        items.add(new Item(4, "10元话费券", "10", 20));
        items.add(new Item(5, "20元购物卡", "20", 10));
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return url;
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
        System.out.println("Backend stand-in listening on " + backend.url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/rules.html")) {
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>活动规则</title></head>"
                        + "<body><h3>活动规则</h3><ol><li>每天签到、免费抽奖可获得碎片。</li>"
                        + "<li>集齐同一奖品的4种碎片即可兑换，奖品在礼品中心提现。</li>"
                        + "<li>活动结束后未兑换的碎片清零。</li></ol></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path.substring(5).hashCode()));
            } else {
                JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                Object data;
                synchronized (this) {
                    data = answer(path, request == null ? new JsonObject() : request);
                }
                if (data == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendEnvelope(exchange, OK, "ok", data);
                }
            }
        } catch (Refusal refusal) {
            sendEnvelope(exchange, refusal.code, refusal.getMessage(), null);
        } finally {
            exchange.close();
        }
    }

    /** The data answering a request path, null for an unknown path. */
    private Object answer(String path, JsonObject request) {
        switch (path) {
            case "/luck_draw/index":
                return index();
            case "/luck_draw/patch_sign":
                if (LocalDate.now().equals(signedOn)) throw new Refusal(1001, "今天已经签到过了");
                signedOn = LocalDate.now();
                return map("item", grant(items.get(random.nextInt(items.size()))));
            case "/luck_draw/first_patch_bonus": {
                if (newcomerFetched) throw new Refusal(1002, "新人礼包已经领取过了");
                Item item = item(intParam(request, "item_id"));
                newcomerFetched = true;
                // Three different pieces of the item.
                List<Integer> pieces = new ArrayList<>();
                for (int i = 0; i < PIECES; i++) pieces.add(i);
                pieces.remove(random.nextInt(PIECES));
                List<Object> won = new ArrayList<>();
                for (int piece : pieces) won.add(grant(item, piece));
                return map("patch_list", won);
            }
            case "/luck_draw/patch_bonus": {
                int itemId = intParam(request, "item_id");
                return grant(itemId == 0 ? items.get(random.nextInt(items.size())) : item(itemId));
            }
            case "/luck_draw/patch_detail": {
                Item item = item(intParam(request, "item_id"));
                return map("url", image("item" + item.id), "item_list", item.patches, "sceneIdPatchBonusLookPatch", "look_patch_pic");
            }
            case "/luck_draw/patch_bonus_record":
                return map("item_list", prizes);
            case "/luck_draw/bonus2cash":
                return bonus2Cash(intParam(request, "item_id"));
            case "/user/w_bind":
                bindStats = "1";
                nickname = request.has("nickname") && !request.get("nickname").isJsonNull() ? request.get("nickname").getAsString() : "";
                return map();
            case "/main/global_float_conf":
                return map("sceneId", "float_video", "sceneIdFloatAlert", "float_alert_pic");
            case "/main/global_float_receive": {
                int coin = 10 + random.nextInt(41);
                coins += coin;
                return map("coin", String.valueOf(coin), "sceneId", "float_reward_pic",
                        "user", map("nickname", nickname, "coin", coins, "bind_stats", bindStats));
            }
            default:
                return null;
        }
    }

    private Object index() {
        long now = System.currentTimeMillis() / 1000;
        // A finished activity period starts the next one.
        while (activityEnd <= now) activityEnd += ACTIVITY_SECONDS;
        List<Object> itemList = new ArrayList<>();
        for (Item item : items) {
            itemList.add(map("item_id", item.id, "title", item.title, "money", item.money, "number", item.number,
                    "url", image("item" + item.id), "patch_list", item.patches));
        }
        List<String> notices = new ArrayList<>();
        notices.add("集齐4种碎片即可兑换奖品");
        for (Prize prize : prizes) notices.add("您已兑换" + prize.title);
        notices.add("每天签到可领取1个碎片");
        Map<String, Object> index = map("notice_tips", notices, "item_list", itemList,
                "activity_time", activityEnd - now,
                "is_sign", LocalDate.now().equals(signedOn) ? "1" : "0",
                "is_new", newcomerFetched ? "1" : "0",
                "bind_stats", bindStats, "sign_delay_time", 3, "new_delay_time", 3);
        for (String scene : new String[]{"SignVideo", "SignFull", "SignBeforePic", "SignAfterPic", "FirstVideo",
                "FirstClose", "FirstBeforePic", "FirstAfterPic", "AllVideo", "AllPic", "OneVideo", "OnePic",
                "WithdrawBeforeVideo"}) {
            index.put("sceneIdPatchBonus" + scene, "patch_bonus_" + scene.toLowerCase());
        }
        return index;
    }

    /**
     * Cash-out of an unredeemed prize (its id) or of a complete item (its id): the item's pieces
     * are exchanged for a prize record waiting to be redeemed in the prize center.
     */
    private Object bonus2Cash(int id) {
        for (Prize prize : prizes) {
            if (prize.id == id) {
                if (!"1".equals(prize.status)) throw new Refusal(1005, "该奖品已经领取过了");
                prize.status = "2";
                return map("title", "提现成功，" + prize.money + "元已到账");
            }
        }
        Item item = item(id);
        if (!item.complete()) throw new Refusal(1004, "碎片还没有集齐");
        if (item.number <= 0) throw new Refusal(1006, "奖品已经兑完了");
        for (int i = 0; i < PIECES; i++) item.patches[i]--;
        item.number--;
        Prize prize = new Prize();
        prize.id = 1000 + prizes.size() + 1;
        prize.title = item.title;
        prize.money = item.money;
        prize.bonus_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        prize.status = "1";
        prizes.add(0, prize);
        return map("title", "兑换成功，请到礼品中心提现");
    }

    private Item item(int id) {
        for (Item item : items) if (item.id == id) return item;
        throw new Refusal(1003, "奖品不存在");
    }

    private Object grant(Item item) {
        return grant(item, random.nextInt(PIECES));
    }

    /** Adds one of the item's piece and describes it as a PatchBonusBean. */
    private Object grant(Item item, int piece) {
        item.patches[piece]++;
        return map("item_id", item.id, "title", item.title, "url", image("item" + item.id),
                "bonus_msg", "获得" + (piece + 1) + "号碎片");
    }

    private String image(String name) {
        return url + "img/" + name + ".png";
    }

    private static int intParam(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private void sendEnvelope(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8",
                gson.toJson(map("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one colour taken from the given number. */
    static byte[] png(int rgb) throws IOException {
        int size = 64;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflater.write(0); // no filter
                for (int x = 0; x < size; x++) {
                    deflater.write(rgb >> 16);
                    deflater.write(rgb >> 8);
                    deflater.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
