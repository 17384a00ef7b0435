// Stand-in for the app's cloud server (REST and message WebSocket), on this machine, for the tests and the start example.
package com.zentenia.stub;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.callback.ListenCallback;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.body.JSONObjectBody;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerRequestImpl;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.zentenia.cloudservice.pojo.enums.ErrorType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's cloud server (REST and WebSocket on one port of this machine), for the tests
 * and the start example. Generic: GET answers the JSON stored at a path (or an element of the array at
 * its parent whose "id" is the last segment), POST stores its body, DELETE removes it. On top of that
 * it does the real work of app authentication (nonce, signed access-token request, tokens it issued),
 * SMS-code login, upload tokens and the form upload, and the per-account message socket; a merchant's
 * account shows what was posted to its shop name, contact, regions and roles. A posted good joins its
 * merchant's list (with a new id, not yet verified) and answers at /merchandises/{id}; a deleted good leaves
 * that list. BEGIN_WORK and FINISH_WORK set a contract item's status to 2 and 3. A posted building log is
 * kept at /contracts/{c}/items/{i}/buildingLogs/{id} and joins the contract's list of logs.
 */
public class CloudServer {

    public static final int PORT = 18080;

    /** One request as the server got it. */
    public static class Request {
        public final String method, path, query, body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private final JSONObject data;
    private final AsyncHttpServer http = new AsyncHttpServer();
    private final List<Request> requests = new ArrayList<>();
    private final Set<String> nonces = new HashSet<>(), tokens = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, WebSocket> sockets = new HashMap<>();
    private final Map<String, List<JSONObject>> received = new HashMap<>();
    private int nextId;

    public CloudServer(String dataJson) {
        try {
            data = new JSONObject(dataJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        http.websocket("/accounts/([^/]+)/online", "example-websocket", this::online);
        for (String method : new String[] {"GET", "POST", "DELETE"}) {
            http.addAction(method, ".*", this::handle);
        }
    }

    public void start() {
        ListenCallback accept = http.getListenCallback();
        ListenCallback utf8 = new ListenCallback() {
            @Override
            public void onAccepted(AsyncSocket socket) {
                // The server library reads a request body in US-ASCII unless its socket names a charset.
                accept.onAccepted((AsyncSocket) Proxy.newProxyInstance(AsyncSocket.class.getClassLoader(),
                        new Class<?>[] {AsyncSocket.class}, (proxy, method, args) -> {
                            try {
                                return method.getName().equals("charset") ? "UTF-8" : method.invoke(socket, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }));
            }

            @Override
            public void onListening(AsyncServerSocket socket) {
                accept.onListening(socket);
            }

            @Override
            public void onCompleted(Exception ex) {
                accept.onCompleted(ex);
            }
        };
        // The server listening now, kept where every Robolectric sandbox sees it: a new one stops it
        // first, so a test need not stop its own.
        Runnable running = (Runnable) System.getProperties().put(CloudServer.class.getName(), (Runnable) this::stop);
        if (running != null) {
            running.run();
        }
        // The previous server's port may take a moment to be released.
        for (int i = 0; AsyncServer.getDefault().listen(null, PORT, utf8) == null; i++) {
            if (i == 50) {
                throw new IllegalStateException("port " + PORT + " is in use");
            }
            sleep(100);
        }
    }

    public void stop() {
        AsyncServer.getDefault().run(http::stop);
        List<WebSocket> open;
        synchronized (this) {
            open = new ArrayList<>(sockets.values());
        }
        for (WebSocket ws : open) {
            ws.close();
        }
    }

    public synchronized Object get(String path) {
        Object value = data.opt(path);
        if (value == null && path.lastIndexOf('/') > 0) {
            JSONArray list = data.optJSONArray(path.substring(0, path.lastIndexOf('/')));
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null && path.substring(path.lastIndexOf('/') + 1).equals(item.optString("id"))) {
                    return item;
                }
            }
        }
        return value;
    }

    public synchronized void put(String path, Object json) {
        try {
            data.put(path, json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized Request last(String method, String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.method.equals(method) && r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Sends a message over the account's socket, waiting up to 10 s for the account to connect. */
    public void push(String accountId, JSONObject message) {
        WebSocket ws = null;
        for (int i = 0; i < 100 && ws == null; i++) {
            synchronized (this) {
                ws = sockets.get(accountId);
            }
            if (ws == null) {
                sleep(100);
            }
        }
        if (ws == null) {
            throw new IllegalStateException("no socket for " + accountId);
        }
        ws.send(message.toString());
    }

    public synchronized List<JSONObject> socketMessages(String accountId) {
        return new ArrayList<>(received.getOrDefault(accountId, new ArrayList<>()));
    }

    private synchronized void online(WebSocket ws, AsyncHttpServerRequest request) {
        String account = request.getMatcher().group(1);
        record(request, null);
        sockets.put(account, ws);
        ws.setStringCallback(text -> onSocketText(account, text));
        ws.setClosedCallback(ex -> {
            synchronized (this) {
                sockets.remove(account, ws);
            }
        });
    }

    private synchronized void onSocketText(String account, String text) {
        try {
            JSONObject m = new JSONObject(text);
            received.computeIfAbsent(account, k -> new ArrayList<>()).add(m);
            if (m.optString("type").equals("SMSG_ACK")) {
                return;
            }
            sockets.get(account).send(new JSONObject().put("type", "RMSG_ACK")
                    .put("sequence_no", m.optLong("sequence_no")).toString());
            WebSocket to = sockets.get(m.optString("to"));
            if (m.optString("type").equals("SMSG_TALK_MESSAGE") && to != null) {
                to.send(new JSONObject(text).put("type", "RMSG_TALK_MESSAGE").put("from", account).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private synchronized Request record(AsyncHttpServerRequest request, String body) {
        String line = ((AsyncHttpServerRequestImpl) request).getStatusLine().split(" ")[1];
        String query = line.contains("?") ? line.substring(line.indexOf('?') + 1) : null;
        Request r = new Request(request.getMethod(), request.getPath(), query, body);
        requests.add(r);
        return r;
    }

    private void handle(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        response.getHeaders().set("Connection", "close");
        if (request.getBody() instanceof MultipartFormDataBody) {
            upload(request, response, (MultipartFormDataBody) request.getBody());
            return;
        }
        JSONObject body = request.getBody() instanceof JSONObjectBody ? ((JSONObjectBody) request.getBody()).get() : null;
        String token = request.getQuery().getString("accessToken");
        try {
            synchronized (this) {
                Request r = record(request, body == null ? null : body.toString());
                if (token != null && !tokens.contains(token)) {
                    send(response, 401, new JSONObject().put("code", ErrorType.ERR_APP_ACCESS_TOKEN_INVALID.getCode()));
                } else if (r.method.equals("GET")) {
                    Object value = get(r.path);
                    send(response, value == null ? 404 : 200, value == null ? new JSONObject().put("code", 404) : value);
                } else if (r.method.equals("DELETE")) {
                    Object value = get(r.path);
                    data.remove(r.path);
                    for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        JSONObject goods = data.optJSONObject(keys.next());
                        JSONArray all = goods == null ? null : goods.optJSONArray("merchandises");
                        for (int i = 0; all != null && i < all.length(); i++) {
                            if (r.path.equals("/merchandises/" + all.getJSONObject(i).optString("id"))) {
                                all.remove(i);
                                goods.put("count", goods.optInt("count") - 1);
                                break;
                            }
                        }
                    }
                    JSONArray list = data.optJSONArray(r.path.substring(0, r.path.lastIndexOf('/')));
                    for (int i = 0; list != null && i < list.length(); i++) {
                        if (list.opt(i) == value) {
                            list.remove(i);
                            break;
                        }
                    }
                    send(response, value == null ? 404 : 200, new JSONObject().put("code", value == null ? 404 : 200));
                } else {
                    post(r.path, body == null ? new JSONObject() : body, request, response);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(String path, JSONObject body, AsyncHttpServerRequest request, AsyncHttpServerResponse response)
            throws JSONException {
        if (path.matches("/applications/[^/]+/nonce")) {
            String nonce = UUID.randomUUID().toString();
            nonces.add(nonce);
            send(response, 200, new JSONObject().put("nonce", nonce));
        } else if (path.matches("/applications/[^/]+/accessToken")) {
            String basic = request.getHeaders().get("Authorization").substring("Basic ".length());
            String secret = new String(Base64.getDecoder().decode(basic), StandardCharsets.UTF_8).split(":", 2)[1];
            String nonce = body.optString("nonce");
            if (!nonces.remove(nonce) || !sha1((nonce + secret).getBytes(StandardCharsets.UTF_8)).equals(body.optString("signature"))) {
                send(response, 403, new JSONObject().put("code", 403));
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            send(response, 200, new JSONObject().put("access_token", token)
                    .put("refresh_token", UUID.randomUUID().toString()).put("expired_in", 7200));
        } else if (path.matches("/applications/[^/]+/profile")) {
            send(response, 200, new JSONObject());
        } else if (path.equals("/applications/uploadToken")) {
            JSONObject policy = new JSONObject(body.toString());
            policy.put("scope", policy.optString("scope").isEmpty() ? "uploads" : policy.getString("scope"));
            String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            send(response, 200, new JSONObject().put("upload_token", "stub:" + sha1(encoded.getBytes()) + ":" + encoded));
        } else if (path.equals("/accounts/phoneVerificationTokens")) {
            // The code is printed to standard output rather than sent by SMS as the real service
            // would do. It is kept in codes for smsCode and loginSessions to read.
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            codes.put(body.optString("phone"), code);
            System.out.println("SMS code for " + body.optString("phone") + ": " + code);
            send(response, 200, new JSONObject());
        } else if (path.equals("/accounts/loginSessions")) {
            String phone = body.optString("username");
            if (codes.get(phone) == null || !codes.get(phone).equals(body.optString("credential"))) {
                send(response, 400, new JSONObject().put("code", 400));
                return;
            }
            String account = "a" + ++nextId;
            for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject merchant = data.optJSONObject(key);
                if (key.matches("/merchants/[^/]+") && merchant != null && phone.equals(merchant.optString("phone"))) {
                    account = key.substring("/merchants/".length());
                }
            }
            send(response, 200, new JSONObject().put("session_id", UUID.randomUUID().toString()).put("account_id", account));
        } else {
            JSONObject merchant = data.optJSONObject(path.replaceFirst("/[^/]+$", ""));
            if (path.matches("/merchants/[^/]+/(shopName|contact|regions|roles)") && merchant != null) {
                merchant(merchant, path.substring(path.lastIndexOf('/') + 1), body);
            }
            String id = "n" + ++nextId;
            String href = path;
            JSONArray list = data.optJSONArray(path);
            JSONObject goods = data.optJSONObject(path);
            if (list != null) {
                list.put(body.put("id", id));
                href = path + "/" + id;
            } else if (path.matches("/merchants/[^/]+/merchandise") && goods != null && goods.has("merchandises")) {
                goods.getJSONArray("merchandises").put(body.put("id", id).put("verified", 0));
                goods.put("count", goods.optInt("count") + 1);
                href = "/merchandises/" + id;
                data.put(href, body);
            } else if (path.matches("/contracts/[^/]+/items/[^/]+/actions")) {
                JSONObject item = (JSONObject) get(path.substring(0, path.lastIndexOf('/')));
                String action = body.optString("action");
                if (item != null && (action.equals("BEGIN_WORK") || action.equals("FINISH_WORK"))) {
                    item.put("status", action.equals("BEGIN_WORK") ? 2 : 3);
                }
            } else if (path.matches("/contracts/[^/]+/items/[^/]+/buildingLogs")) {
                JSONObject item = (JSONObject) get(path.substring(0, path.lastIndexOf('/')));
                String name = item == null ? "" : item.optString("name");
                long now = System.currentTimeMillis() / 1000;
                href = path + "/" + id;
                data.put(href, new JSONObject().put("description", body.optString("description"))
                        .put("createTime", now).put("itemName", name).put("images", new JSONArray()));
                String logs = path.replaceFirst("/items/[^/]+/", "/items/");
                if (data.optJSONArray(logs) == null) {
                    data.put(logs, new JSONArray());
                }
                data.getJSONArray(logs).put(new JSONObject().put("id", id)
                        .put("itemId", path.split("/")[4]).put("itemName", name).put("createTime", now));
            } else {
                data.put(path, body);
            }
            send(response, 200, new JSONObject().put("id", id).put("href", href));
        }
    }

    /** The merchant's account shows what its shop name, contact, regions and roles were set to. */
    private static void merchant(JSONObject merchant, String field, JSONObject body) throws JSONException {
        if (field.equals("shopName")) {
            merchant.put("name", body.opt("shop_name"));
        } else if (field.equals("contact")) {
            merchant.put("contact", body.opt("contact"));
        } else if (field.equals("regions")) {
            merchant.put("regions", body.opt("values"));
        } else {
            JSONArray roles = new JSONArray();
            for (int i = 0; i < body.getJSONArray("roles").length(); i++) {
                JSONObject role = body.getJSONArray("roles").getJSONObject(i);
                JSONArray crafts = new JSONArray();
                for (int j = 0; j < role.getJSONArray("crafts").length(); j++) {
                    crafts.put(new JSONObject().put("id", role.getJSONArray("crafts").get(j)));
                }
                roles.put(new JSONObject().put("id", role.get("role_id")).put("crafts", crafts));
            }
            merchant.put("worksRolesList", roles);
        }
    }

    /** The upload SDK's form upload (fields token, key, file): kept as {key, hash, size}. */
    private void upload(AsyncHttpServerRequest request, AsyncHttpServerResponse response, MultipartFormDataBody form) {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        form.setMultipartCallback(part -> {
            if (part.isFile()) {
                form.setDataCallback((emitter, bb) -> {
                    byte[] bytes = bb.getAllByteArray();
                    file.write(bytes, 0, bytes.length);
                });
            }
        });
        request.setEndCallback(ex -> {
            try {
                synchronized (this) {
                    // The form's token field is never read, so any token uploads here, unlike a
                    // real upload service, which refuses a token it did not sign.
                    String key = form.getField("key");
                    JSONObject answer = new JSONObject().put("key", key).put("hash", sha1(file.toByteArray()));
                    record(request, answer.toString());
                    data.put("/" + key, new JSONObject(answer.toString()).put("size", file.size()));
                    response.getHeaders().set("X-Reqid", UUID.randomUUID().toString());
                    send(response, 200, answer);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void send(AsyncHttpServerResponse response, int code, Object json) {
        response.code(code);
        response.send("application/json; charset=utf-8", json.toString());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
