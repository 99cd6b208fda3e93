// Part of the stand-in for the JMessage IM SDK (not served by any registry here): the small in-process
// IM behind JMessageClient, Conversation, Message and UserInfo; the app doesn't call it. Accounts,
// conversations and messages are kept in memory and saved in the app's files (jmessage.json), so they
// survive a restart of the app. Callbacks run on the main thread. A receiver registered while a user
// is logged in gets the events of the messages that reach that user, by method name: onEvent(E) on a
// background thread, onEventMainThread(E) on the main thread.
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

public final class ImStore {
    private static final int OK = 0;
    private static final int USER_EXISTS = 898001;
    private static final int NO_SUCH_USER = 898002;
    private static final int WRONG_PASSWORD = 801004;
    private static final int NOT_LOGGED_IN = 871300;
    private static final int NO_FILE = 871301;

    private static class Account {
        String name;
        String password;
        String nickname = "";
        String avatar = "";
        List<String> muted = new ArrayList<>();
        Map<String, Conversation> conversations = new LinkedHashMap<>();
    }

    private static class Data {
        Map<String, Account> accounts = new LinkedHashMap<>();
        int lastMessageId;
        String me;
    }

    private static final Gson GSON = new Gson();
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "jmessage");
        t.setDaemon(true);
        return t;
    });
    /** Receiver -> the user logged in when it registered. */
    private static final Map<Object, String> RECEIVERS = new LinkedHashMap<>();
    private static Context app;
    private static File file;
    private static Data data = new Data();

    private ImStore() {
    }

    /** Loads the store of this app; a new Application (a new process) starts from its own files. */
    public static synchronized void init(Context context) {
        Context a = context.getApplicationContext();
        if (a == app) {
            return;
        }
        app = a;
        file = new File(a.getFilesDir(), "jmessage.json");
        synchronized (RECEIVERS) {
            RECEIVERS.clear();
        }
        data = new Data();
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Data d = GSON.fromJson(in, Data.class);
                if (d != null) {
                    data = d;
                }
            } catch (Exception e) {
                Log.e("JMessage", "cannot read " + file, e);
            }
        }
    }

    public static Context context() {
        return app;
    }

    static void save() {
        if (file == null) {
            return;
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(data, out);
        } catch (Exception e) {
            Log.e("JMessage", "cannot write " + file, e);
        }
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void answer(BasicCallback callback, int code, String desc) {
        if (callback != null) {
            onMain(() -> callback.gotResult(code, desc));
        }
    }

    private static Account me() {
        return data.me == null ? null : data.accounts.get(data.me);
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (data.accounts.containsKey(userName)) {
            answer(callback, USER_EXISTS, "user exist");
            return;
        }
        Account a = new Account();
        a.name = userName;
        a.password = password;
        data.accounts.put(userName, a);
        save();
        answer(callback, OK, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        Account a = data.accounts.get(userName);
        if (a == null) {
            answer(callback, NO_SUCH_USER, "user not exist");
        } else if (!a.password.equals(password)) {
            answer(callback, WRONG_PASSWORD, "invalid password");
        } else {
            data.me = userName;
            save();
            answer(callback, OK, "Success");
        }
    }

    /** The user as the logged-in user sees it; a user with no account has just its name. */
    static UserInfo userInfo(String userName) {
        Account a = data.accounts.get(userName);
        Account me = me();
        return new UserInfo(userName, a == null ? "" : a.nickname, a == null ? "" : a.avatar,
                me != null && me.muted.contains(userName) ? 1 : 0);
    }

    public static UserInfo myInfo() {
        return data.me == null ? null : userInfo(data.me);
    }

    public static void updateNickname(UserInfo info, BasicCallback callback) {
        Account me = me();
        if (me == null) {
            answer(callback, NOT_LOGGED_IN, "not logged in");
            return;
        }
        me.nickname = info.getNickname() == null ? "" : info.getNickname();
        save();
        answer(callback, OK, "Success");
    }

    public static void updateAvatar(File avatar, BasicCallback callback) {
        Account me = me();
        if (me == null) {
            answer(callback, NOT_LOGGED_IN, "not logged in");
        } else if (avatar == null || !avatar.isFile()) {
            answer(callback, NO_FILE, "file not found");
        } else {
            me.avatar = avatar.getAbsolutePath();
            save();
            answer(callback, OK, "Success");
        }
    }

    static void avatarBitmap(String path, GetAvatarBitmapCallback callback) {
        WORKER.execute(() -> {
            Bitmap bitmap = path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
            onMain(() -> callback.gotResult(bitmap == null ? NO_FILE : OK, bitmap == null ? "no avatar" : "Success", bitmap));
        });
    }

    static void setNoDisturb(String userName, boolean mute, BasicCallback callback) {
        Account me = me();
        if (me == null) {
            answer(callback, NOT_LOGGED_IN, "not logged in");
            return;
        }
        me.muted.remove(userName);
        if (mute) {
            me.muted.add(userName);
        }
        save();
        answer(callback, OK, "Success");
    }

    /** The logged-in user's conversation with peer (created if create), or null. */
    public static Conversation conversation(String peer, boolean create) {
        Account me = me();
        return me == null ? null : conversation(me, peer, create);
    }

    private static Conversation conversation(Account owner, String peer, boolean create) {
        Conversation c = owner.conversations.get(peer);
        if (c == null && create) {
            c = new Conversation(owner.name, peer);
            owner.conversations.put(peer, c);
            save();
        }
        return c;
    }

    /** The logged-in user's conversations, the one with the latest message first. */
    public static List<Conversation> conversations() {
        Account me = me();
        List<Conversation> list = me == null ? new ArrayList<>() : new ArrayList<>(me.conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(latest(b), latest(a)));
        return list;
    }

    private static long latest(Conversation c) {
        Message m = c.getLatestMessage();
        return m == null ? 0 : m.createTime;
    }

    public static boolean deleteConversation(String peer) {
        Account me = me();
        if (me == null || me.conversations.remove(peer) == null) {
            return false;
        }
        save();
        return true;
    }

    public static int unreadCount() {
        int n = 0;
        for (Conversation c : conversations()) {
            n += c.unread;
        }
        return n;
    }

    static Message addMessage(Conversation c, String text) {
        Message m = new Message(++data.lastMessageId, text, c.owner, c.peer, System.currentTimeMillis());
        c.messages.add(m);
        save();
        return m;
    }

    /** Puts a copy of m in the recipient's conversation with the sender, unread, and tells its receivers. */
    public static void send(Message m) {
        Account to = data.accounts.get(m.target);
        if (!m.from.equals(data.me)) {
            answer(m.sendCallback, NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (to == null) {
            answer(m.sendCallback, NO_SUCH_USER, "user not exist");
            return;
        }
        if (!m.target.equals(m.from)) {
            Message copy = new Message(++data.lastMessageId, m.text, m.from, m.target, m.createTime);
            Conversation c = conversation(to, m.from, true);
            c.messages.add(copy);
            c.unread++;
            save();
            post(new MessageEvent(copy), m.target);
        }
        answer(m.sendCallback, OK, "Success");
    }

    public static void addReceiver(Object receiver) {
        synchronized (RECEIVERS) {
            RECEIVERS.put(receiver, data.me);
        }
    }

    public static void removeReceiver(Object receiver) {
        synchronized (RECEIVERS) {
            RECEIVERS.remove(receiver);
        }
    }

    private static void post(Object event, String userName) {
        List<Object> receivers = new ArrayList<>();
        synchronized (RECEIVERS) {
            for (Map.Entry<Object, String> e : RECEIVERS.entrySet()) {
                if (userName.equals(e.getValue())) {
                    receivers.add(e.getKey());
                }
            }
        }
        for (Object receiver : receivers) {
            for (Method method : receiver.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !params[0].isInstance(event)) {
                    continue;
                }
                if (method.getName().equals("onEvent")) {
                    WORKER.execute(() -> invoke(method, receiver, event));
                } else if (method.getName().equals("onEventMainThread")) {
                    onMain(() -> invoke(method, receiver, event));
                }
            }
        }
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
