/*
 * The server stand-in's data: named tables of rows, each row a map of the JSON keys that the app's
 * beans read (so a row goes out as it is). Every table's fields are listed where its *Routes class
 * creates its rows. Users and the money ledger are shared by all areas and live here.
 */
package com.velriria.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class Db {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    /** A row from key, value, key, value, ... */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row under the table's next id (1, 2, ...) kept in idKey, and returns it. */
    public Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        int id = ids.merge(table, 1, Integer::sum);
        row.put(idKey, id);
        table(table).add(row);
        return row;
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    /** The first row whose key has this value (compared as text), or null. */
    public Map<String, Object> one(String table, String key, Object value) {
        for (Map<String, Object> r : table(table))
            if (value != null && String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    public static String str(Map<String, Object> r, String key) {
        Object v = r.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public static int num(Map<String, Object> r, String key) {
        Object v = r.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double money(Map<String, Object> r, String key) {
        try {
            return Double.parseDouble(String.valueOf(r.get(key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String fmt(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    // ---- users: rows keyed by user_id, holding UserBean's keys (money as "0.00" text) and the
    // server's own: password, user_code (invite code), inviter (user_id or 0), check_real, check_ali,
    // check_wx, ali_account, ali_name, task_count (publishes left)

    public Map<String, Object> user(Object userId) {
        return one("users", "user_id", userId);
    }

    public Map<String, Object> userByPhone(String phone) {
        return one("users", "phone", phone);
    }

    /**
     * The ledger, one for every job that moves money: adds amount (negative for a debit) to the
     * user's balance and writes a "bill" row (bill_id, user_id, money signed text, remark, type,
     * addtime seconds). type: 0 a plain debit or credit, 1 earnings (task rewards, red packets,
     * invite commissions), as billDetail's kind argument reads them.
     */
    public Map<String, Object> ledger(Object userId, double amount, int type, String remark) {
        Map<String, Object> u = user(userId);
        u.put("money", fmt(money(u, "money") + amount));
        return insert("bill", "bill_id", row("user_id", num(u, "user_id"), "money", (amount >= 0 ? "+" : "") + fmt(amount),
                "remark", remark, "type", type, "addtime", now()));
    }
}
