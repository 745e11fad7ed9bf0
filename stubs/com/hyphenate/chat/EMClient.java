// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat), whose native library cannot load on a
// JVM: the client. It signs in to the chat server stand-in (stubs/backend/ImServerApi, at the
// app's setting api.base.url) with an account of the backend stand-in, whose password is the
// user's phone, keeps each account's conversations (its local store, kept after it signs out)
// and the session's contacts and groups in memory, and fetches
// what is new for the account every second, handing it to the registered listeners.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EMClient {
    private static final String TAG = "EMClient";
    private static final String PREFS = "hyphenate_sdk";
    private static final EMClient instance = new EMClient();

    /** The thread the SDK runs its calls and callbacks on. */
    static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EMClient");
        t.setDaemon(true);
        return t;
    });

    private final OkHttpClient http = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMTranslationManager translationManager = new EMTranslationManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options = new EMOptions();
    private volatile String currentUser;
    private volatile String password;
    private volatile String token;
    private volatile boolean connected;
    private volatile Thread poller;
    /** The sequence number of the last message or event fetched. */
    private long seq;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** Takes the options; an account that signed in before and did not sign out is signed in again (autoLogin). */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String user = prefs.getString("user", null);
        String pwd = prefs.getString("pwd", null);
        if (options.getAutoLogin() && user != null && pwd != null && token == null) {
            currentUser = user;
            executor.execute(() -> {
                try {
                    signIn(user, pwd);
                } catch (HyphenateException e) {
                    EMLog.e(TAG, "auto login: " + e.getDescription());
                }
            });
        }
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public void login(String username, String password, EMCallBack callback) {
        executor.execute(() -> {
            try {
                if (username == null || username.isEmpty()) throw new HyphenateException(EMError.INVALID_USER_NAME, "用户名不能为空");
                if (password == null || password.isEmpty()) throw new HyphenateException(EMError.INVALID_PASSWORD, "密码不能为空");
                if (token != null) throw new HyphenateException(EMError.USER_ALREADY_LOGIN, "用户已登录");
                signIn(username, password);
                callback.onSuccess();
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /** Signs out: the session ends on the server and here (groups, the saved sign-in); the conversations stay in the local store. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        executor.execute(() -> {
            if (token != null) {
                try {
                    call("POST", "im/logout", null);
                } catch (HyphenateException e) {
                    EMLog.e(TAG, "logout: " + e.getDescription());
                }
            }
            endSession();
            callback.onSuccess();
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public String getAccessToken() {
        return token;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMTranslationManager translationManager() {
        return translationManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    // ---------------------------------------------------------------- session

    private synchronized void signIn(String username, String pwd) throws HyphenateException {
        JSONObject data = (JSONObject) call("POST", "im/login", json("username", username, "password", pwd));
        if (!username.equals(currentUser)) groupManager.clear();
        chatManager.open(username);
        token = data.optString("token");
        currentUser = username;
        password = pwd;
        seq = 0;
        if (context != null) context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("user", username).putString("pwd", pwd).apply();
        sync(true);
        connected = true;
        for (EMConnectionListener l : connectionListeners) l.onConnected();
        Thread t = new Thread(this::poll, "EMClient-sync");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private synchronized void endSession() {
        token = null;
        currentUser = null;
        password = null;
        connected = false;
        poller = null;
        chatManager.open(null);
        groupManager.clear();
        if (context != null) context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** Fetches what is new every second while signed in; tells the connection listeners of losses. */
    private void poll() {
        while (poller == Thread.currentThread()) {
            try {
                Thread.sleep(1000);
                sync(false);
                if (!connected) {
                    connected = true;
                    for (EMConnectionListener l : connectionListeners) l.onConnected();
                }
            } catch (InterruptedException e) {
                return;
            } catch (HyphenateException e) {
                if (poller != Thread.currentThread()) return;
                if (e.getErrorCode() == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    endSession();
                    for (EMConnectionListener l : connectionListeners) l.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                    return;
                }
                if (connected) {
                    connected = false;
                    for (EMConnectionListener l : connectionListeners) l.onDisconnected(EMError.NETWORK_ERROR);
                }
                if (e.getErrorCode() == EMError.USER_NOT_LOGIN && password != null) {
                    // the server forgot the session (it restarted): sign in again
                    String user = currentUser;
                    String pwd = password;
                    poller = null;
                    executor.execute(() -> {
                        try {
                            signIn(user, pwd);
                        } catch (HyphenateException again) {
                            EMLog.e(TAG, "reconnect: " + again.getDescription());
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Fetches the messages and events since the last fetch. The first fetch of a session loads the
     * account's conversations (its unread messages go to the message listeners); later ones hand
     * new messages to the message listeners.
     */
    synchronized void sync(boolean initial) throws HyphenateException {
        if (token == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "用户未登录");
        JSONObject data = (JSONObject) call("GET", "im/sync?since=" + seq, null);
        seq = data.optLong("seq", seq);
        JSONArray messages = data.optJSONArray("messages");
        JSONArray events = data.optJSONArray("events");
        chatManager.fetched(messages == null ? new JSONArray() : messages, currentUser, initial);
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject e = events.optJSONObject(i);
            String kind = e.optString("kind");
            if (kind.equals("read") || kind.equals("recall")) chatManager.handle(e);
            else if (kind.startsWith("group") || kind.startsWith("member")) groupManager.handle(e);
            else contactManager.handle(e);
        }
    }

    // ---------------------------------------------------------------- the chat server

    static String baseUrl() {
        String url = System.getProperty("api.base.url", "https://api.service.example/");
        return url.endsWith("/") ? url : url + "/";
    }

    static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** One call to the chat server: its data (a JSONObject, JSONArray or value, null for none), or its error code and message. */
    Object call(String method, String path, JSONObject body) throws HyphenateException {
        Request.Builder b = new Request.Builder().url(baseUrl() + path);
        if (token != null) b.header("im-token", token);
        if (method.equals("POST")) b.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body == null ? "{}" : body.toString()));
        try (Response response = http.newCall(b.build()).execute()) {
            JSONObject o = new JSONObject(response.body().string());
            if (o.optInt("code") != 200) throw new HyphenateException(o.optInt("code", EMError.GENERAL_ERROR), o.optString("message"));
            Object data = o.opt("data");
            return data == JSONObject.NULL ? null : data;
        } catch (IOException | JSONException e) {
            throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, "无法连接聊天服务器：" + e.getMessage());
        }
    }

    /** Stores a file with the server; returns its address. */
    String upload(String key, byte[] bytes) throws HyphenateException {
        Request request = new Request.Builder().url(baseUrl() + "im/files/" + key)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new HyphenateException(EMError.FILE_UPLOAD_FAILED, "文件上传失败：" + response.code());
            return baseUrl() + "files/" + key;
        } catch (IOException e) {
            throw new HyphenateException(EMError.FILE_UPLOAD_FAILED, "文件上传失败：" + e.getMessage());
        }
    }

    byte[] download(String url) throws HyphenateException {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new HyphenateException(EMError.FILE_DOWNLOAD_FAILED, "文件下载失败：" + response.code());
            return response.body().bytes();
        } catch (IOException e) {
            throw new HyphenateException(EMError.FILE_DOWNLOAD_FAILED, "文件下载失败：" + e.getMessage());
        }
    }
}
