/*
 * Keeps one shared client for a REST backend and its WebSocket channel. It holds the app
 * credentials, access token and login session, mirrors them into SettingsStore, and builds each
 * endpoint URL from baseUrl. Every HTTP call goes through getRequest, postRequest or
 * deleteRequest, which record a request id against its OperateType in pendingOperations. The
 * listener methods onSuccess and onError look that id up and either continue an internal step or
 * hand the result to the ResponseCallback. Authentication runs as a chain of nonce, signed access
 * token and profile upload, and login then stores the session and opens the socket, whose incoming
 * frames handleIncomingMessage acknowledges and passes on. initialize must run before getInstance
 * returns anything, and setCallback must come before results arrive, since every result path
 * dereferences callback.
 */
package com.zentenia.cloudservice;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.android.http.RequestManager;
import com.android.volley.VolleyError;
import com.zentenia.cloudservice.callback.ResponseCallback;
import com.zentenia.cloudservice.util.MessageParser;
import com.zentenia.cloudservice.util.RequestBodyBuilder;
import com.zentenia.cloudservice.util.SdkInitializer;
import com.zentenia.cloudservice.util.SessionSigner;
import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.cloudservice.pojo.AccessTokenInfo;
import com.zentenia.cloudservice.pojo.AppCredentials;
import com.zentenia.cloudservice.pojo.NonceInfo;
import com.zentenia.cloudservice.pojo.PaymentOrder;
import com.zentenia.cloudservice.pojo.ProfileInfo;
import com.zentenia.cloudservice.pojo.SessionInfo;
import com.zentenia.cloudservice.pojo.enums.AccountType;
import com.zentenia.cloudservice.pojo.enums.ConstractsItemActionType;
import com.zentenia.cloudservice.pojo.enums.ErrorType;
import com.zentenia.cloudservice.pojo.enums.FeedBacksType;
import com.zentenia.cloudservice.pojo.enums.GrantType;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.enums.PayAccountType;
import com.zentenia.cloudservice.pojo.enums.PhoneVerifyAction;
import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;
import com.zentenia.cloudservice.pojo.spm.AckMsg;
import com.zentenia.cloudservice.pojo.spm.BaseSMsg;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.WebSocket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared client. As the RequestManager listener, its onSuccess and onError receive results
 * carrying a request id, which is matched against the ids this class registered.
 */
public class CloudServiceClient implements RequestManager.RequestListener {
    
    /**
     * Prefix of every REST and socket URL, set once by the constructor. Only createAccount checks
     * it for emptiness, through hasBaseUrl.
     */
    private String baseUrl = "";
    private Context context = null;
    /**
     * Written only inside the synchronized block of initialize. It is volatile so that the
     * unsynchronized null check there and the read in getInstance see a fully built client.
     */
    private static volatile CloudServiceClient instance = null;
    
    /**
     * Static, yet assigned and initialised in the constructor with this client's context and
     * managerId.
     */
    private static RequestManager requestManager = null;
    /**
     * Source of request ids. It starts at 0, grows by one per request, and is shared across the
     * class because it is static.
     */
    private static int requestSequence = 0;
    /**
     * Receiver of every final result and error. It is dereferenced without a null check, so
     * setCallback has to come first.
     */
    private ResponseCallback callback = null;
    
    /**
     * Persistent copy of the credential, token and session fields. The constructor reads it back,
     * so a new instance resumes with the stored token and session.
     */
    private SettingsStore settings = null;
    private AppCredentials appInfo = null;
    /**
     * Latest server nonce; requestAccessToken signs it together with the app secret.
     */
    private NonceInfo nonceInfo = null;
    /**
     * Current access token, expiry and refresh token. An empty token or expiry sends authenticate
     * back to the nonce step, and endpoint URLs carry this token in their query.
     */
    private AccessTokenInfo accessTokenInfo = null;
    private ProfileInfo profileInfo = null;
    /**
     * Account id and session id from the last successful login, emptied by logout. Account-scoped
     * URLs and connectSocket read them.
     */
    private SessionInfo sessionInfo = null;
    /**
     * Held only in memory, so each new instance starts at false. ensureConnected reports not
     * connected until a profile upload succeeds in this process.
     */
    private boolean profileUploaded = false;
    
    /**
     * Pending or finished WebSocket handshake. It is null until connectSocket opens one and is
     * replaced by each new connect.
     */
    private Future<WebSocket> socketFuture = null;
    /**
     * Maps each request id to the operation that sent it, so onSuccess and onError can tell which
     * handler or callback type applies. Results with an unknown id are ignored.
     */
    private Map<Integer, OperateType> pendingOperations = null;
    
    Thread worker = null;
    /**
     * Built in the constructor with this client and bound to the context's main looper, so
     * messages posted to it run on the main thread.
     */
    Handler handler = null;
    Timer timer = null;
    /**
     * Kept from initialize and passed to RequestManager.init.
     */
    private int managerId;

    /**
     * Runs once, from initialize. RequestManager and SdkInitializer are set up and SettingsStore
     * is opened first, because the credential writes and reads below need the store.
     */
    private CloudServiceClient(Context context, String baseUrl, String appId, String appSecret, String appKey, int managerId) {
        this.context = context;
        requestManager = RequestManager.getInstance();
        requestManager.init(this.context, managerId);
        this.managerId = managerId;
        SdkInitializer.init(this.context);
        settings = SettingsStore.getInstance(this.context);
        this.baseUrl = baseUrl;
        
        // Credentials passed to initialize are persisted, replacing any stored by an earlier run.
        // appInfo below is built from the same arguments, not from the store.
        settings.put(SettingsStore.APP_ID, appId);
        settings.put(SettingsStore.APP_SECRET, appSecret);
        settings.put(SettingsStore.APP_KEY, appKey);
        
        // The nonce, token and session saved by an earlier run are reloaded. A restarted app
        // therefore keeps its login, and authenticate can go straight to the profile upload.
        String nonce = settings.get(SettingsStore.NONCE);
        String accessToken = settings.get(SettingsStore.ACCESS_TOKEN);
        String expiredIn = settings.get(SettingsStore.EXPIRED_IN);
        String refreshToken = settings.get(SettingsStore.REFRESH_TOKEN);
        String accountId = settings.get(SettingsStore.ACCOUNT_ID);
        String sessionId = settings.get(SettingsStore.SESSION_ID);
        
        // Starts empty; onAccountCreated later fills in its href.
        profileInfo = new ProfileInfo();
        appInfo = new AppCredentials(appId, appSecret, appKey);
        nonceInfo = new NonceInfo(nonce);
        accessTokenInfo = new AccessTokenInfo(accessToken, refreshToken, expiredIn);
        sessionInfo = new SessionInfo(sessionId, accountId);
        
        // Request id registry filled by the three request helpers and read by onSuccess and
        // onError.
        pendingOperations = new HashMap<Integer, OperateType>();
        
        handler = new MessageHandler(this, this.context.getMainLooper());
    }
    
    /**
     * 处理收到的消息,通知客户端
     */
    final void handleIncomingMessage(String message) {
        // Handles one raw socket frame. If the frame is not valid JSON, the exception is only
        // printed: no acknowledgement is sent and the callback is not told.
        try {
            JSONObject jo = new JSONObject(message);
            if (jo != null) {
                String type = jo.optString("type");
                // optLong yields 0 when sequence_no is absent, so such a frame is acknowledged
                // with sequence number 0.
                long sequenceNo = jo.optLong("sequence_no");
                
                // 先发送确认
                AckMsg ack = new AckMsg();
                // The acknowledgement goes out before the type is checked, so frames of unknown
                // type or with an unparseable body are still acknowledged. sendMessage drops it if
                // the socket is not open.
                ack.setSequence_no(sequenceNo);
                sendMessage(ack);
                
                // 解析消息并回调
                ReceivePMType pMType = ReceivePMType.getPMType(type);
                
                BaseRMsg msg = MessageParser.getInstance().parse(jo);
                // The message is delivered only when the type is recognised and the parser returns
                // a message. Otherwise the frame is acknowledged and then dropped.
                if (pMType != null && msg != null) {
                    callback.onMessage(msg, pMType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Returns null until initialize has created the client.
     */
    public static CloudServiceClient getInstance() {
        return instance;
    }
    
    /**
     * Double-checked creation: only the first call builds the client. Later calls return that same
     * instance and ignore their arguments, including a different baseUrl or different credentials.
     */
    public static CloudServiceClient initialize(
            Context context, 
            String baseUrl, 
            String appId, 
            String appSecret, 
            String appKey,
            int managerId) {
        if(instance == null) {
            synchronized (CloudServiceClient.class) {
                if(instance == null) {
                    instance = new CloudServiceClient(context, baseUrl, appId, appSecret, appKey, managerId);
                }
            }
        }
        return instance;
    }
    
    /**
     * Reacts only to the three token error types. Because the token is cleared first, authenticate
     * finds it empty and restarts from the nonce request. Other error types leave all state
     * unchanged.
     */
    private void handleAuthError(ErrorType error) {
        switch (error) {
        case ERR_APP_ACCESS_TOKEN_INVALID:
        case ERR_APP_TOKEN_NOT_FOUND:
        case ERR_APP_ACCESS_TOKEN_INVALID_1:
            clearCredentials();               // 清除token信息
            authenticate();                   // 重新进行认证
            break;
        default:
            break;
        }
    }
    
    /**
     * The operation is registered under the new id before the request is sent, so the reply can be
     * matched. For example, the first request made gets id 0, and its OperateType is stored under
     * 0.
     */
    private void getRequest(String url, OperateType operation) {
        int requestId = nextRequestId();
        pendingOperations.put(requestId, operation);
        requestManager.get(url, this.buildAuthHeaders(), this, requestId);
    }
    
    /**
     * Same as getRequest but with a body. params may be null, as in requestNonce.
     */
    private void postRequest(String url, String params, OperateType operation) {
        int requestId = nextRequestId();
        pendingOperations.put(requestId, operation);
        requestManager.post(url, this.buildAuthHeaders(), params, this, requestId);
    }
    
    /**
     * DELETE with no body, registered like the other helpers.
     */
    private void deleteRequest(String url, OperateType operation) {
        int requestId = nextRequestId();
        pendingOperations.put(requestId, operation);
        requestManager.delete(url, this.buildAuthHeaders(), null, this, requestId);
    }
    
    /**
     * 最终回调
     */
    private void notifyCallback(String response, OperateType operate) {
        // 最终回调
        callback.onResponse(response, operate);
    }
    
    /**
     * 认证流程
     */
    private void authenticate() {
        // Only the presence of the token and its expiry string is checked, not whether the expiry
        // has passed. With both present, the stored token is reused and only the profile is
        // uploaded.
        if("".equals(accessTokenInfo.getAccessToken()) || "".equals(accessTokenInfo.getExpiredIn())) {
            requestNonce();
        } else {
            uploadProfile();
        }
    }
    
    /**
     * Clears the nonce and all token fields both in the store and in memory, so neither a restart
     * nor authenticate reuses them. The account and session ids are kept.
     */
    private void clearCredentials() {
        settings.put(SettingsStore.NONCE, "");
        settings.put(SettingsStore.ACCESS_TOKEN, "");
        settings.put(SettingsStore.EXPIRED_IN, "");
        settings.put(SettingsStore.REFRESH_TOKEN, "");
        
        nonceInfo.setNonce("");
        accessTokenInfo.setAccessToken("");
        accessTokenInfo.setExpiredIn("");
        accessTokenInfo.setRefreshToken("");
    }
    
    /**
     * First step of the chain: a POST without a body for this app id. onSuccess routes its reply
     * to onNonceReceived through CREATE_NONCE.
     */
    private void requestNonce() {
        String appId = "";
        if(appInfo != null) {
            appId = appInfo.getAppId();
        }
        // 请求nonce
        String url = baseUrl +"/applications/"+ appId +"/nonce";
        this.postRequest(url, null, OperateType.CREATE_NONCE);
    }
    
    /**
     * Second step: sends the nonce with a signature over the nonce and the app secret. onSuccess
     * routes the reply to onTokenReceived through CREATE_ACCESS_TOKEN.
     */
    private void requestAccessToken() {
        String appId = "";
        String appSecret = "";
        if(appInfo != null) {
            appId = appInfo.getAppId();
            appSecret = appInfo.getAppSecret();
        }
        
        String nonce = "";
        if(nonceInfo != null) {
            nonce = nonceInfo.getNonce();
        }
        
        // The signed text is the nonce followed directly by the secret; for example, nonce "n1"
        // and secret "s9" give "n1s9". When both are empty, no signing happens and a null
        // signature goes to the body builder.
        String signTarget = nonce + appSecret;
        String signature = null;
        if(!"".equals(signTarget)) {
            signature = SessionSigner.sign(signTarget);
        }
        // 构建请求体
        JSONObject body = RequestBodyBuilder.buildAccessTokenBody(nonce, signature);
        // 发起请求
        String url = baseUrl +"/applications/"+ appId +"/accessToken";
        this.postRequest(url, body.toString(), OperateType.CREATE_ACCESS_TOKEN);
    }
    
    /**
     * Last step: posts a profile body built by RequestBodyBuilder, with the token in the query.
     * Success goes to onProfileUploaded, which sets profileUploaded.
     */
    private void uploadProfile() {
        String appId = "";
        if(appInfo != null) {
            appId = appInfo.getAppId();
        }
        
        String accessToken = accessTokenInfo.getAccessToken();
        // 构建profile
        JSONObject body = RequestBodyBuilder.buildProfileBody();
        // 发起请求
        String url = baseUrl +"/applications/"+ appId +"/profile?accessToken="+ accessToken;
        this.postRequest(url, body.toString(), OperateType.UPLOAD_PROFILE);
    }
    
    /**
     * 关闭长连接
     */
    private void closeSocket() {
        // isSocketOpen waits for the handshake future to finish through getSocket, so close is
        // only called on a socket that actually opened.
        if(this.isSocketOpen()) {
            getSocket().close();
        }
    }
    
    /**
     * True when baseUrl is non-empty.
     */
    private boolean hasBaseUrl() {
        return !baseUrl.equals("");
    }
    
    /**
     * Post-increment returns the current counter and then advances it, so ids run 0, 1, 2 in call
     * order.
     */
    private int nextRequestId() {
        return requestSequence++;
    }
    
    /**
     * 收到nonce后的回调
     */
    private void onNonceReceived(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if(json != null) {
                // A missing "nonce" becomes "" and the access token request is still sent with it.
                // If the body does not parse, the chain stops here and the caller gets onError.
                String nonce = json.optString("nonce");
                // Stored in memory before requestAccessToken runs, because that method reads the
                // nonce from nonceInfo. It is also persisted so a restart sees it.
                nonceInfo.setNonce(nonce);
                settings.put(SettingsStore.NONCE, nonce);
                // 申请access token
                this.requestAccessToken();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(OperateType.CREATE_NONCE, -1, "");
        }
    }
    
    /**
     * 构造认证头
     */
    private Map<String, String> buildAuthHeaders() {
        // Builds a fresh map on each call, with the same content for every REST request and for
        // the socket handshake. The Authorization value is recomputed from appInfo each time.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Basic "+ buildBasicAuth());
        return headers;
    }
    
    /**
     * 收到access token后的回调
     */
    private void onTokenReceived(String response) {
        // Handles both a new-token reply and a refresh reply. The three values replace both memory
        // and store, then the profile upload runs, so a token reply leads to one more request
        // rather than a direct callback.
        try {
            JSONObject json = new JSONObject(response);
            if(json != null) {
                String accessToken = json.optString("access_token");
                // optLong gives 0 when expired_in is missing, which becomes the string "0". That
                // string is non-empty, so authenticate would still treat the token as present.
                String expiredIn = json.optLong("expired_in") +"";
                String refreshToken = json.optString("refresh_token");
                
                accessTokenInfo.setAccessToken(accessToken);
                accessTokenInfo.setExpiredIn(expiredIn);
                accessTokenInfo.setRefreshToken(refreshToken);
                
                settings.put(SettingsStore.ACCESS_TOKEN, accessToken);
                settings.put(SettingsStore.EXPIRED_IN, expiredIn);
                settings.put(SettingsStore.REFRESH_TOKEN, refreshToken);
                
                // 上传profile信息
                uploadProfile();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON ends the chain here, reporting code -1 for the token step.
            callback.onError(OperateType.CREATE_ACCESS_TOKEN, -1, "");
        }
    }
    
    /**
     * 构建Authorization头
     */
    private String buildBasicAuth() {
        // The Basic credentials are appKey, a colon and appSecret, Base64-encoded without line
        // breaks; for example, key "k" and secret "s" give "k:s", encoded as "azpz". The bytes
        // come from the platform default charset.
        String appKey = appInfo.getAppKey();
        String appSecret = appInfo.getAppSecret();
        
        String base = appKey +":"+ appSecret;
        return Base64.encodeToString(base.getBytes(), Base64.NO_WRAP);
    }
    
    /**
     * A refresh reply goes through the same path as a new token, including the profile upload that
     * follows it.
     */
    private void onRefreshResponse(String response) {
        this.onTokenReceived(response);
    }
    
    /**
     * 创建长连接
     */
    synchronized final void connectSocket() {
        
        // 如果已有长连接，则直接返回
        if(this.isSocketOpen()) {
            // An open socket is kept, so a repeated connect does nothing.
            return;
        }
        
        // 准备参数
        String accountId = sessionInfo.getAccountId();
        String accessToken = accessTokenInfo.getAccessToken();
        String sessionId = sessionInfo.getSessionId();
        
        // Account id, token and session id are all needed. If any one is empty, nothing happens
        // and no callback reports it.
        if(TextUtils.isEmpty(accountId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(sessionId)) {
            return;
        }
        
        // 构建长连接url与请求
        String url = baseUrl + "/accounts/"+ accountId +"/online?accessToken="+ accessToken +"&sessionID="+ sessionId;
        // The handshake is a GET on the account's online URL, with the token and session id in the
        // query. The REST auth headers are copied onto it next.
        AsyncHttpRequest request = new AsyncHttpRequest(Uri.parse(url), "GET");
        
        // 添加认证头
        Map<String, String> headers = buildAuthHeaders();
        for(String key : headers.keySet()) {
            request.addHeader(key, headers.get(key));
        }
        
        // 打开webSocket连接
        socketFuture = null;
        // The old future is dropped and replaced. SocketCallback, given this client, receives the
        // outcome of the new handshake.
        socketFuture = AsyncHttpClient.getDefaultInstance().websocket(request, "example-websocket", new SocketCallback(this));
    }
    
    /**
     * 注册成功回调
     */
    private void onAccountCreated(String response) {
        // Keeps the returned href only when it is non-empty, then reports the full reply as
        // CREATE_ACCOUNT. A reply that is not JSON is reported through onError with -1.
        try {
            JSONObject json = new JSONObject(response);
            if(json != null) {
                String href = json.optString("href", "");
                if(!"".equals(href)) {
                    profileInfo.setHref(href);
                }
                // 最终回调
                callback.onResponse(response, OperateType.CREATE_ACCOUNT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(OperateType.CREATE_ACCOUNT, -1, "");
        }
    }
    
    /**
     * 获取当前的socket
     */
    final WebSocket getSocket() {
        // Waits for the handshake future to complete. A failed or interrupted handshake yields
        // null, which callers treat as having no socket.
        WebSocket socket = null;
        if(socketFuture != null) {
            try {
                socket = socketFuture.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return socket;
    }
    
    /**
     * 通知profile已经上传成功
     */
    private void onProfileUploaded(String response) {
        // The flag is set without reading the reply; ensureConnected relies on it.
        profileUploaded = true;
        callback.onResponse(response, OperateType.UPLOAD_PROFILE);
    }
    
    /**
     * Stores the session only when both ids are present, yet reports LOGIN to the callback in
     * either case. The caller must check the reply to know whether the login took effect.
     */
    private void onLoginResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if(json != null) {
                String sessionId = json.optString("session_id");
                String accountId = json.optString("account_id");
                
                if(!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(sessionId)) {
                    sessionInfo.setSessionId(sessionId);
                    sessionInfo.setAccountId(accountId);
                    
                    settings.put(SettingsStore.ACCOUNT_ID, accountId);
                    settings.put(SettingsStore.SESSION_ID, sessionId);
                    
                    // 登录成功后创建长连接
                    if(!this.isSocketOpen()) {
                        this.connectSocket();
                    }
                }
                // 最终回调
                callback.onResponse(response, OperateType.LOGIN);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(OperateType.LOGIN, -1, "");
        }
    }
    
    final boolean isSocketOpen() {
        // getSocket runs twice. Both calls read the same future, so they agree once it has
        // completed.
        return getSocket() != null && getSocket().isOpen();
    }
    
    /**
     * 商户 - 修改名称显示类型
     */
    public void requestFullNameShow(int type) {
        // 构建url
        String accessToken = accessTokenInfo.getAccessToken();
        // The merchant is taken from the current session, not from a parameter; the body carries
        // only the display type.
        String accountId = sessionInfo.getAccountId();
        
        String url = baseUrl + "/merchants/"+ accountId +"/fullnameShow?accessToken="+ accessToken ;
        // 构建body
        JSONObject json = RequestBodyBuilder.buildFullNameShowBody(type);
        // post请求
        this.postRequest(url, json.toString(), OperateType.POST_MERCHANTS_FULLNAMESHOW);
    }
    
    /**
     * 工人或商户 - 获取账户账明细
     * @param currentPage 页码
     * @param type 账户类型
     * @param filter 过滤
     * @param sort 排序
     */
    public void getCapitalAccountDetails(int currentPage, PayAccountType type, String filter, String sort) {
        // The account id and token come from the current session and token state.
        String accountId = sessionInfo.getAccountId();
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 拼接url
        currentPage = currentPage < 1 ? 1 : currentPage;
        // Pages start at 1 and hold 100 entries each. A page below 1 is treated as 1, and page 3
        // gives offset (3 - 1) * 100 = 200 with limit 100.
        long offset = (currentPage - 1) * 100;
        String page = "&offset="+ offset +"&limit=100";
        // Filter and sort parameters are added only when non-empty, after offset and limit.
        filter = TextUtils.isEmpty(filter) ? "" : "&filter="+ filter ;
        sort = TextUtils.isEmpty(sort) ? "" : "&sort="+ sort ;

        page += filter + sort;     // 拼接参数
        
        // type must be non-null, because its value is read for accountType.
        String url = baseUrl + "/capitalAccount/"+ accountId +"/details?accessToken="+ accessToken + page +"&accountType="+ type.getValue() ;
        // request请求
        this.getRequest(url, OperateType.GET_CAPITALACCOUNT_DETAILS);
    }

    /**
     * 工人或商户 - 获取账户保证金账明细
     * @param currentPage 页码
     * @param sort 排序
     */
    public void getCapitalAccountMarginsDetails(long currentPage, String sort) {
        String accountId = sessionInfo.getAccountId();
        String accessToken = accessTokenInfo.getAccessToken();

        // 拼接url
        currentPage = currentPage < 1 ? 1 : currentPage;
        // Same 100-entry paging, here with a long page number: page 1 gives offset 0 and page 2
        // gives offset 100.
        long offset = (currentPage - 1) * 100;
        String page = "&offset="+ offset +"&limit=100";
        // Only sort is optional here; this endpoint takes no filter parameter.
        sort = TextUtils.isEmpty(sort) ? "" : "&sort="+ sort ;

        page += sort;
        String url = baseUrl + "/capitalAccount/"+ accountId +"/margins/details?accessToken="+ accessToken + page  ;
        
        // request请求
        this.getRequest(url, OperateType.GET_CAPITALACCOUNT_MARGINS_DETAILS);
    }

    /**
     * 获取商户的货品
     * @param currentPage 页码
     * @param filter 过滤
     * @param sort 排序
     * @param countOnly true: 只返回数量，false: 返回内容
     */
    public void getMerchantMerchandise(long currentPage, String accountId, String filter, String sort, boolean countOnly) {
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 拼接url
        currentPage = currentPage < 1 ? 1 : currentPage;
        // Paging works as in the other list calls. countOnly is always sent, as either true or
        // false.
        long offset = (currentPage - 1) * 100;
        String page = "&offset="+ offset +"&limit=100";
        filter = TextUtils.isEmpty(filter) ? "" : "&filter="+ filter ;
        sort = TextUtils.isEmpty(sort) ? "" : "&sort="+ sort ;
        String countParam = countOnly ? "&countOnly=true" : "&countOnly=false";
        
        page += filter + sort + countParam;     // 拼接参数
        // The accountId comes from the caller here, so any merchant can be queried;
        // getMerchantMerchandiseForCurrent passes the session's own id.
        String url = baseUrl + "/merchants/"+ accountId +"/merchandise?accessToken="+ accessToken + page ;

        // request请求
        this.getRequest(url, OperateType.GET_MERCHANTS_MERCHANDISE);
    }

    /**
     * 获取当前商户的货品
     * @param currentPage 页码
     * @param filter 过滤
     * @param sort 排序
     * @param countOnly true: 只返回数量，false: 返回内容
     */
    public void getMerchantMerchandiseForCurrent(long currentPage, String filter, String sort, boolean countOnly) {
        // Uses the logged-in account id for the generic merchandise call.
        String accountId = sessionInfo.getAccountId();  // 获取商户id
        getMerchantMerchandise(currentPage, accountId, filter, sort, countOnly);
    }
    
    /**
     * Replaces the receiver for all later results; only one receiver is held at a time.
     */
    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 商户 - 创建支付订单
     */
    public void createPaymentOrder(PaymentOrder order) {
        // 获取token
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 构建body
        order.setAccount_id(sessionInfo.getAccountId());
        // The order's account id is overwritten with the session account id before the body is
        // built. Any value the caller set is replaced, and the order object itself is changed.
        JSONObject json = RequestBodyBuilder.buildPaymentOrderBody(order);
        
        String url = baseUrl + "/paymentOrders?accessToken="+ accessToken;
        // post请求
        this.postRequest(url, json.toString(), OperateType.POST_PAYMENT_ORDERS);
    }
    
    /**
     * 商户/客户 - 向订单候选人列表中添加参选人
     */
    public void postOrderCandidate(AccountType type, String orderId, String accountId) {
        // 准备参数
        String accessToken = accessTokenInfo.getAccessToken();
        
        String url = baseUrl + "/orders/"+ orderId +"/candidates?accessToken="+ accessToken;
        String key = "worker_ac_id";
        // Only MERCHANT switches the key to merchant_ac_id. A null or any other type sends the
        // account id as worker_ac_id.
        if(type != null && type == AccountType.MERCHANT) {
            key = "merchant_ac_id";
        }
        JSONObject json = new JSONObject();
        try {
            json.put(key, accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.postRequest(url, json.toString(), OperateType.POST_ORDERS_CANDIDATES);
    }
    
    /**
     * 商户/客户 - 提交意见反馈
     */
    public void postFeedback(FeedBacksType type, String content) {
        // 准备参数
        String accessToken = accessTokenInfo.getAccessToken();
        // The feedback is tied to the logged-in account id.
        String accountId = sessionInfo.getAccountId();
        // 发起请求
        String url = baseUrl + "/feedbacks?accessToken="+ accessToken;
        JSONObject body = RequestBodyBuilder.buildFeedbackBody(type, accountId, content);
        this.postRequest(url, body.toString(), OperateType.POST_FEEDBACKS);
    }
    
    /**
     * 登录
     */
    public void login(GrantType type, String username, String credential) {
        // 准备参数
        String accessToken = accessTokenInfo.getAccessToken();
        // 构造请求
        String url = baseUrl + "/accounts/loginSessions?accessToken="+ accessToken;
        // The reply goes through onLoginResponse, which stores the session and opens the socket
        // before reporting LOGIN.
        JSONObject body = RequestBodyBuilder.buildLoginBody(type, username, credential);
        
        this.postRequest(url, body.toString(), OperateType.LOGIN);
    }
    
    /**
     * 发送消息
     */
    public void sendMessage(BaseSMsg message) {
        // The JSON is built even when the socket is closed. In that case the message is dropped,
        // with no queue and no callback.
        JSONObject json = RequestBodyBuilder.buildSocketMessage(message);
        if(this.isSocketOpen()) {
            getSocket().send(json.toString());
        }
    }
    
    public void checkNewVersion(String currentVersion) {
        String accessToken = accessTokenInfo.getAccessToken();
        // 构造远程请求
        String url = baseUrl +"/applications/newVersion?accessToken="+ accessToken +"&currentVersion="+ currentVersion;
        // currentVersion is appended to the query as given.
        this.getRequest(url, OperateType.CHECK_NEW_VERSION);
    }
    
    /**
     * 商户 - 创建门店地址
     */
    public void postMerchantAddress(String address, double latitude, double longitude) {
        String accessToken = accessTokenInfo.getAccessToken();
        // The merchant is the logged-in account.
        String merchantId = sessionInfo.getAccountId();
        // 准备url
        String url = baseUrl + "/merchants/"+ merchantId +"/address?accessToken="+ accessToken;
        // 构建body
        JSONObject body = RequestBodyBuilder.buildAddressBody(address, latitude, longitude);
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_ADDRESS);
    }
    
    /**
     * 工人/商户 - 请求一个手机验证令牌
     */
    public void requestPhoneVerification(String phone, PhoneVerifyAction action) {
        // Needs no account id, only the token. The body combines phone and action through
        // RequestBodyBuilder.
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备接口url
        String url = baseUrl + "/accounts/phoneVerificationTokens?accessToken="+ accessToken;
        // 构造请求体
        JSONObject body = RequestBodyBuilder.buildPhoneVerifyBody(phone, action);
        // post请求
        this.postRequest(url, body.toString(), OperateType.PHONE_VERIFICATION_TOKENS);
    }
    
    /**
     * 重置密码
     */
    public void resetPassword(String oldPassword, String newPassword) {
        // 准备参数
        String accessToken = accessTokenInfo.getAccessToken();
        // Changes the logged-in account's password, given the old one.
        String accountId = sessionInfo.getAccountId();
        // 构造请求
        String url = baseUrl + "/accounts/"+ accountId +"/password?accessToken="+ accessToken;
        JSONObject body = RequestBodyBuilder.buildResetPasswordBody(oldPassword, newPassword);
        
        this.postRequest(url, body.toString(), OperateType.RESET_PASSWORD);
    }
    
    /**
     * 流水线验收
     */
    public void postContractItemAction(String contractId, String itemId, ConstractsItemActionType type, int stepNo, String remark) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl +"/contracts/"+ contractId +"/items/"+ itemId +"/actions?accessToken="+ accessToken;
        // 构造请求体
        JSONObject body = RequestBodyBuilder.buildContractItemActionBody(type, stepNo, remark);
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_CONTRACTS_ITEM_ACTIONS);
    }
    
    /**
     * 重置账户密码
     */
    public void resetAccountPassword(String phone, String verifyToken, String newPassword) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl +"/accounts/passwords?accessToken="+ accessToken;
        // 构造请求体
        JSONObject body = RequestBodyBuilder.buildAccountPasswordBody(phone, verifyToken, newPassword);
        
        // Reports under RESET_PASSWORD like resetPassword, so a callback cannot tell the two apart
        // by type alone.
        this.postRequest(url, body.toString(), OperateType.RESET_PASSWORD);
    }
    
    /**
     * 流水线变更
     */
    public void postContractItemChange(String contractId, String itemId, String fieldKey, String fieldNewValue, int oldPrice, int newPrice) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl +"/contracts/"+ contractId +"/items/"+ itemId +"/changes?accessToken="+ accessToken;
        // 构造请求体
        JSONObject body = RequestBodyBuilder.buildContractItemChangeBody(fieldKey, fieldNewValue, oldPrice, newPrice);
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_CONTRACTS_ITEM_CHANGES);
    }

    /**
     * 注册一个账户
     */
    public void createAccount(String phone, String password, String verifyToken, String name, AccountType type,Map<String, List<String>> shopinfo,
    		final String houseOwner, final List<String> contractPrice) {
        // 检查是否已经设置了基础url
        if(!this.hasBaseUrl()) {
            // The only call that checks baseUrl. It reports code 0 with a message and sends
            // nothing, so no request id is taken.
            callback.onError(OperateType.CREATE_ACCOUNT, 0, "基础Url地址为空！");
            return;
        }
        // 准备token
        String accessToken = "";
        // The token may still be empty when this runs. The request is sent all the same, with an
        // empty accessToken value.
        if(accessTokenInfo != null) {
            accessToken = accessTokenInfo.getAccessToken();
        }
        // 构建接口参数
        JSONObject params = RequestBodyBuilder.buildCreateAccountBody(phone, password, verifyToken, name, type ,shopinfo, houseOwner, contractPrice);
        // 发起注册请求
        String url = baseUrl +"/accounts?accessToken="+ accessToken ;
        // The reply passes through onAccountCreated, which records the href before the callback.
        this.postRequest(url, params.toString(), OperateType.CREATE_ACCOUNT);
    }
    
    /**
     * 楼盘日志
     */
    public void postContractItemBuildingLog(String contractId, String itemId, JSONObject info) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl +"/contracts/"+ contractId +"/items/"+ itemId +"/buildingLogs?accessToken="+ accessToken;
        // 发起请求
        this.postRequest(url, info.toString(), OperateType.POST_CONTRACTS_ITEM_BUILDINGLOGS);
    }
    
    /**
     * 商户 - 发起人员实名认证
     */
    public void postMerchantVerification(String idNo, List<String> images) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // The merchant id is the logged-in account.
        String merchantId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl +"/merchants/"+ merchantId +"/verification?accessToken="+ accessToken;
        // 构造body
        JSONObject body = RequestBodyBuilder.buildMerchantVerificationBody(idNo, images);
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_VERIFICATION);
    }
    
    /**
     * 商户 - 设置或修改经营区域
     */
    public void postMerchantRegions(String type, Set<String> values) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // Regions are sent for the logged-in merchant; the body builder receives the type string
        // and the set as given.
        String merchantId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl +"/merchants/"+ merchantId +"/regions?accessToken="+ accessToken;
        // 构造body
        JSONObject body = RequestBodyBuilder.buildMerchantRegionsBody(type, values);
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_REGIONS);
    }
    
    /**
     * 上传token
     */
    public void uploadToken(JSONObject json) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl + "/applications/uploadToken?accessToken="+ accessToken;
        // The caller's JSON is sent unchanged.
        this.postRequest(url, json.toString(), OperateType.UPLOAD_TOKEN);
    }
    
    /**
     * 重新认证
     */
    public void reauthenticate() {
        // 进行认证
        this.authenticate();
    }

    /**
     * 获取商户订单列表
     * @param currentPage 页码
     * @param sort 排序
     */
    public void getMerchantOrders(long currentPage, String sort) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // The merchant id is the logged-in account.
        String merchantId = sessionInfo.getAccountId();
        // 计算参数
        currentPage = currentPage < 1 ? 1 : currentPage;
        // 100 entries per page: page 1 gives offset 0 and page 4 gives offset 300. Pages below 1
        // count as 1.
        long offset = 100 * (currentPage - 1);
        sort = TextUtils.isEmpty(sort) ? "" : "&sort="+ sort;
        // 准备url
        String url = baseUrl + "/merchants/"+ merchantId +"/orders?accessToken="+ accessToken +"&offset="+ offset +"&limit=100"+ sort;
        // 发起请求
        this.getRequest(url, OperateType.GET_MERCHANTS_ORDERS);
    }
    
    /**
     * 更换工人或商户的头像
     */
    public void postAccountAvatar(String image) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备accountId
        String accountId = sessionInfo.getAccountId();
        // 准备url
        String url = baseUrl + "/accounts/"+ accountId +"/avatar?accessToken="+ accessToken;
        // 准备body
        JSONObject body = RequestBodyBuilder.buildAvatarBody(image);
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_ACCOUNT_AVATAR);
    }
    
    /**
     * 获取流水线的信息变更历史
     */
    public void getContractItemChanges(String contractId, String itemId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl +"/contracts/"+ contractId +"/items/"+ itemId +"/changes?accessToken="+ accessToken;
        // 发起请求
        this.getRequest(url, OperateType.GET_CONTRACTS_ITEM_CHANGES);
    }
    
    /**
     * 通过id获取单条日志详情
     */
    public void getContractItemBuildingLog(String contractId, String itemId, String logId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl +"/contracts/"+ contractId +"/items/"+ itemId +"/buildingLogs/"+ logId +"?accessToken="+ accessToken;
        // 发起请求
        this.getRequest(url, OperateType.GET_CONTRACTS_ITEM_BUILDINGLOG_BY_ID);
    }
    
    /**
     * 创建合同
     */
    public void postContract(JSONObject body) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl +"/contracts?accessToken="+ accessToken;
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_CONTRACTS);
    }
    
    /**
     * 获取订单列表
     */
    public void getOrders(long currentPage, String filter) {
        // Pages below 1 count as 1.
        currentPage = currentPage < 1 ? 1 : currentPage;
        // Offset for a 100-entry page; for example, page 2 gives 100.
        long offset = 100 * (currentPage - 1);
        // filter is appended only when non-empty.
        filter = TextUtils.isEmpty(filter) ? "" : "&filter="+ filter;
        
        String accessToken = accessTokenInfo.getAccessToken();
        String url = baseUrl + "/orders?accessToken="+ accessToken +"&offset="+ offset +"&limit=100"+ filter;
        this.getRequest(url, OperateType.GET_ORDERS);
    }

    /**
     * 获取房东信息
     */
    public void getHouseOwnerAccountInfo(String houseOwnerId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备发起请求的url
        String url = baseUrl +"/houseOwners/"+ houseOwnerId +"?accessToken="+ accessToken;
        // 发起httpget请求
        this.getRequest(url, OperateType.GET_HOUSEOWNERS_ACCOUNT_INFO);
    }
    
    /**
     * 通过案例id获取装修案例
     * @param merchantId 商户id
     * @param caseId 案例id
     */
    public void getMerchantDecorationCase(String merchantId, String caseId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备发起请求的url
        String url = baseUrl +"/merchants/"+ merchantId +"/decorationCases/"+ caseId +"?accessToken="+ accessToken;
        // 发起httpget请求
        this.getRequest(url, OperateType.GET_MERCHANTS_DECORATION_CASES_BY_ID);
    }

    /**
     * 设置商户角色
     */
    public void postMerchantRole(JSONObject body) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备accountId
        String accountId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl + "/merchants/"+ accountId +"/roles?accessToken="+ accessToken ;
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_ROLES);
    }
    
    /**
     * 确保已经登录
     */
    public boolean ensureConnected() {
        // Connected means the profile was uploaded in this process and the stored account and
        // session ids are both non-empty. The ids are read from settings, not from sessionInfo.
        boolean connected = false;
        
        // 如果已上传了profile信息，且在本地存储中找到accountId、sessionId，说明已登录
        if(settings != null && profileUploaded) {
            String accountId = settings.get(SettingsStore.ACCOUNT_ID);
            String sessionId = settings.get(SettingsStore.SESSION_ID);
            if(!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(sessionId)) {
                connected = true;
                // 如果长连接还没打开，重新连上
                if(!this.isSocketOpen()) {
                    // When connected but the socket is closed, a reconnect starts as a side
                    // effect. The return value still reflects only the stored state.
                    this.connectSocket();
                }
            }
        }
        return connected;
    }
    
    /**
     * 获取账户资金
     */
    public void getCapitalAccount() {
        // Capital account of the logged-in account.
        String accountId = sessionInfo.getAccountId();
        String accessToken = accessTokenInfo.getAccessToken();
        
        String url = baseUrl + "/capitalAccount/"+ accountId +"?accessToken="+ accessToken ;
        this.getRequest(url, OperateType.GET_CAPITALACCOUNT);
    }
    
    public void getContract(String contractId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 准备url
        String url = baseUrl +"/contracts/"+ contractId +"?accessToken="+ accessToken ;
        // 发起请求
        this.getRequest(url, OperateType.GET_CONTRACT);
    }
    
    /**
     * 获取评论内容
     */
    public void getReviewById(String reviewId, String filter) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // filter is added only when non-empty.
        filter = TextUtils.isEmpty(filter) ? "" : "&filter="+ filter;
        
        // 准备url
        String url = baseUrl + "/reviews/"+ reviewId +"?accessToken="+ accessToken + filter;
        
        // 发起请求
        this.getRequest(url, OperateType.GET_REVIEW_BY_ID);
    }
    
    /**
     * 商户 - 创建装修案例
     */
    public void postMerchantDecorationCase(JSONObject body) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备accountId
        String accountId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl + "/merchants/"+ accountId +"/decorationCases?accessToken="+ accessToken ;
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_DECORATION_CASES);
    }
    
    /**
     * 合同模版列表
     */
    public void getContractsAgreements() {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 准备url
        String url = baseUrl + "/contracts/agreements?accessToken="+ accessToken;
        // 发起请求
        this.getRequest(url, OperateType.GET_CONTRACTS_AGREEMENTS);
    }
    
    /**
     * 获取某个合同下所有流水线的信息
     */
    public void getContractItems(String contractId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 准备url
        String url = baseUrl +"/contracts/"+ contractId +"/items?accessToken="+ accessToken;
        // 发起请求
        this.getRequest(url, OperateType.GET_CONTRACT_ITEMS);
    }
    
    /**
     * 商户 - 创建货品
     */
    public void postMerchantMerchandise(JSONObject body) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备accountId
        String accountId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl + "/merchants/"+ accountId +"/merchandise?accessToken="+ accessToken ;
        // 发起请求
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_MERCHANDISE);
    }
    
    /**
     * 获取当前工人自己的账户信息
     */
    public void getCurrentWorkerAccountInfo() {
        // Reuses getWorkerAccountInfo with the logged-in account id.
        String accountId = sessionInfo.getAccountId();
        this.getWorkerAccountInfo(accountId);
    }
    
    /**
     * 获取某个合同下所有流水线的流水日志
     */
    public void getContractAllBuildingLogs(String contractId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 准备url
        String url = baseUrl + "/contracts/"+ contractId +"/items/buildingLogs?accessToken="+ accessToken;
        // 发起请求
        this.getRequest(url, OperateType.GET_CONTRACTS_ALL_BUILDINGLOGS);
    }
    
    /**
     * 获取商户角色
     */
    public void getMerchantRoles() {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl + "/merchants/roles?accessToken="+ accessToken;
        // 发起请求
        this.getRequest(url, OperateType.GET_MERCHANTS_ROLES);
    }
    
    /**
     * 获取工人公开的账户信息
     */
    public void getWorkerAccountInfo(String workerId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备发起请求的url
        String url = baseUrl +"/workers/"+ workerId +"?accessToken="+ accessToken;
        // 发起httpget请求
        this.getRequest(url, OperateType.GET_WORKERS_ACCOUNT_INFO);
    }
    
    /**
     * 获取当前商户自己的账户信息
     */
    public void getCurrentMerchantAccountInfo() {
        // Reuses getMerchantAccountInfo with the logged-in account id.
        String accountId = sessionInfo.getAccountId();
        this.getMerchantAccountInfo(accountId);
    }
    
    /**
     * 获取商户公开的账户信息
     */
    public void getMerchantAccountInfo(String merchantId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备发起请求的url
        String url = baseUrl +"/merchants/"+ merchantId +"?accessToken="+ accessToken;
        // 发起httpget请求
        this.getRequest(url, OperateType.GET_MERCHANTS_ACCOUNT_INFO);
    }
    
    /**
     * 获取当前商户自己的所有案例
     */
    public void getCurrentMerchantDecorationCases() {
        // Lists the logged-in merchant's own decoration cases.
        String accountId = sessionInfo.getAccountId();
        this.getMerchantDecorationCases(accountId);
    }
    
    /**
     * 商户 - 设置或修改营销内容
     */
    public void postMerchantStatement(String content) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备accountId
        String accountId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl + "/merchants/"+ accountId +"/statement?accessToken="+ accessToken ;
        // 构建请求
        JSONObject body = RequestBodyBuilder.buildStatementBody(content);
        // The body is built by RequestBodyBuilder from content.
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_STATEMENT);
    }
    
    /**
     * 获取评级规则
     */
    public void getLevelRules() {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 准备url
        String url = baseUrl + "/levelRules?accessToken="+ accessToken;
        // 发起请求
        this.getRequest(url, OperateType.GET_LEVEL_RULES);
    }
    
    /**
     * 获取一个商户的所有案例
     * @param merchantId 商户id
     */
    public void getMerchantDecorationCases(String merchantId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备发起请求的url
        String url = baseUrl +"/merchants/"+ merchantId +"/decorationCases?accessToken="+ accessToken;
        // 发起httpget请求
        this.getRequest(url, OperateType.GET_MERCHANTS_DECORATION_CASES);
    }
    
    /**
     * 登出
     */
    public void logout() {
        // Logout is local: no request is sent. Account and session ids are cleared, while the
        // token is kept, so a later login needs no new authentication.
        sessionInfo.setAccountId("");
        sessionInfo.setSessionId("");
        
        settings.put(SettingsStore.SESSION_ID, "");
        // Cleared in the store too, so ensureConnected reports false afterwards and a restart does
        // not restore the session.
        settings.put(SettingsStore.ACCOUNT_ID, "");
        
        // 关闭长连接
        closeSocket();
        
        // 回调
        callback.onResponse("", OperateType.LOGOUT);
    }
    
    /**
     * 删除一个案例
     */
    public void deleteMerchantDecorationCase(String caseId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备accountId
        String accountId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl + "/merchants/"+ accountId +"/decorationCases/"+ caseId +"?accessToken="+ accessToken ;
        // 发起请求
        this.deleteRequest(url, OperateType.DELETE_MERCHANTS_DECORATIONCASE_BY_CASEID);
    }
    
    /**
     * 获取一个当前商户自己的装修案例
     * @param caseId 案例id
     */
    public void getCurrentMerchantDecorationCase(String caseId) {
        // Reads one case belonging to the logged-in merchant.
        String accountId = sessionInfo.getAccountId();
        this.getMerchantDecorationCase(accountId, caseId);
    }
    
    /**
     * 获取货品详情
     */
    public void getMerchandiseById(String merchandiseId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl + "/merchandises/"+ merchandiseId +"?accessToken="+ accessToken;
        // 发起请求
        this.getRequest(url, OperateType.GET_MERCHANDISES_BY_ID);
    }
    
    /**
     * 删除货品
     */
    public void deleteMerchandiseById(String merchandiseId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备url
        String url = baseUrl + "/merchandises/"+ merchandiseId +"?accessToken="+ accessToken;
        // http delete 请求
        this.deleteRequest(url, OperateType.DELETE_MERCHANDISES_BY_ID);
    }
    
    /**
     * 商户 - 设置或修改店铺名称
     */
    public void postMerchantShopName(String shopName) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备accountId
        String accountId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl + "/merchants/"+ accountId +"/shopName?accessToken="+ accessToken ;
        // 构建请求
        JSONObject body = new JSONObject();
        try {
            // The body holds the single shop_name field.
            body.put("shop_name", shopName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_SHOPNAME);
    }
    
    @Override
    public void onError(VolleyError error, String url, int requestId) {
        // Results for unregistered ids are ignored. A missing response, or one without data, is
        // reported as code 0 with a connection message; otherwise the error body is decoded as
        // UTF-8 JSON.
        if(pendingOperations.containsKey(requestId)) {
            // 先获取到请求的类型
            OperateType operate = pendingOperations.get(requestId);
            
            //如果error或者error里的networkResponse是空，说明请求服务器根本没得到响应
            if(error == null || error.networkResponse == null || error.networkResponse.data == null) {
                // 最终回调
                callback.onError(operate, 0, "连接服务器失败！");
                return;
            }

            // 解析错误并回调
            try {
                String errStr = new String(error.networkResponse.data, "UTF-8");
                // An empty error body, like one that is not JSON, reports -1 with no message.
                if(!"".equals(errStr)) {
                    JSONObject errJson = new JSONObject(errStr);
                    // A missing code gives -1.
                    int code = errJson.optInt("code", -1);
                    
                    // 根据错误码转成枚举，拿到message
                    String message = "";
                    // Unknown codes give an empty message and skip the auth handling. For one of
                    // the three token errors, re-authentication starts before the caller's onError
                    // runs.
                    ErrorType errType = ErrorType.getErrorType(code);
                    if(errType != null) {
                        message = errType.getMessage();
                        // 检查是否是认证错误的错误码，如果是的话，需要先清除用户信息，再重新认证
                        this.handleAuthError(errType);
                    }
                    // A body that fails to parse as JSON, or fails to decode, lands in the catch
                    // below, which reports it as a body without "code".
                    callback.onError(operate, code, message);
                } else {
                    callback.onError(operate, -1, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(operate, -1, "");
            }
        }
    }
    
    /**
     * Nothing happens when a request starts.
     */
    @Override
    public void onRequest() {
        
    }
    
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int requestId) {
        // Dispatches by the operation stored for this id; ids that are not found are ignored.
        if(pendingOperations.containsKey(requestId)) {
            // 先获取到请求的类型
            OperateType operate = pendingOperations.get(requestId);
            
            // 先将响应结果中跟SDK互动相关的逻辑进行处理，再根据操作类型进行回调
            switch (operate) {
            // Nonce and token replies continue the chain and are not passed to the callback
            // themselves. A nonce reply leads to a token request, whose reply leads to the profile
            // upload, and only UPLOAD_PROFILE reaches onResponse.
            case CREATE_NONCE:
                this.onNonceReceived(response);
                break;
            case CREATE_ACCESS_TOKEN:
                this.onTokenReceived(response);
                break;
            // Account creation and login are handled locally first and then report under their own
            // type.
            case CREATE_ACCOUNT:
                this.onAccountCreated(response);
                break;
            case REFRESH_TOKEN:
                this.onRefreshResponse(response);
                break;
            case UPLOAD_PROFILE:
                this.onProfileUploaded(response);
                break;
            case LOGIN:
                this.onLoginResponse(response);
                break;
            default:
                // Every other operation hands the raw reply to the callback unchanged.
                this.notifyCallback(response, operate);
                break;
            }
        }
    }

    /**
     * Sets the logged-in merchant's contact; the body holds the single contact field.
     */
    public void postMerchantContact(String contact) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 准备accountId
        String accountId = sessionInfo.getAccountId();
        
        // 准备url
        String url = baseUrl + "/merchants/" + accountId + "/contact?accessToken=" + accessToken;
        // 构建请求
        JSONObject body = new JSONObject();
        try {
            body.put("contact", contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.postRequest(url, body.toString(), OperateType.POST_MERCHANTS_CONTACT);
    }

    /**
     * 获取订单详情
     * @param orderId 订单id
     */
    public void getOrderDetail(String orderId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        
        // 准备url
        String url = baseUrl +"/orders/"+ orderId +"?accessToken="+ accessToken ;
        // 发起请求
        this.getRequest(url, OperateType.GET_ORDER_DETAIL);
    }
    
    /**
     * 获取国家的行政区划信息
     */
    public void getCountryAdministrativeDivision(String country) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 设置url
        String url = baseUrl + "/countries/" + country + "/administrativeDivision?accessToken="+ accessToken ;
        // 发起请求
        this.getRequest(url, OperateType.GET_COUNTRY_ADMINISTRATIVEDIVISION);
    }
    
    /**
     * 获取支付订单状态
     */
    public void getPaymentOrderStatus(String payOrderId) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // 设置url
        String url = baseUrl + "/paymentOrders/" + payOrderId + "/status?accessToken="+ accessToken ;
        // 发起请求
        this.getRequest(url, OperateType.GET_PAYMENT_ORDER_STATUS);
    }
    
    /**
     * 获取评论列表
     */
    public void getReviews(String filter) {
        // 准备token
        String accessToken = accessTokenInfo.getAccessToken();
        // filter is added only when non-empty.
        filter = TextUtils.isEmpty(filter) ? "" : "&filter="+ filter;
        
        // 准备url
        String url = baseUrl + "/reviews?accessToken="+ accessToken + filter ;
        
        // 发起请求
        this.getRequest(url, OperateType.GET_REVIEWS);
    }
}
