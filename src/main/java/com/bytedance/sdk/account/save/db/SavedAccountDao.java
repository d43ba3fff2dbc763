package com.bytedance.sdk.account.save.db;

import com.bytedance.sdk.account.save.entity.SavedAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The saved accounts, one per login type and key, kept for the process; a transaction runs under
 * the store's lock.
 */
public class SavedAccountDao {
    private static final SavedAccountDao INSTANCE = new SavedAccountDao();
    private final List<SavedAccount> accounts = new ArrayList<>();

    public static SavedAccountDao getInstance() {
        return INSTANCE;
    }

    public synchronized void runInTransaction(SaveTransaction transaction) {
        transaction.execute();
        transaction.onFinish();
    }

    public synchronized int getCount() {
        return accounts.size();
    }

    /** Type 0: every account; else those of the type and key; newest first. */
    public synchronized List<SavedAccount> query(int type, Object key) {
        List<SavedAccount> found = new ArrayList<>();
        for (SavedAccount a : accounts) {
            if (type == 0 || (a.getLoginType() == type && String.valueOf(a.getLoginKey()).equals(String.valueOf(key)))) found.add(a);
        }
        Collections.sort(found, new Comparator<SavedAccount>() {
            @Override
            public int compare(SavedAccount x, SavedAccount y) {
                return Long.compare(y.getTime(), x.getTime());
            }
        });
        return found;
    }

    /** The account of the type and key, if saved (null if not). */
    public synchronized SavedAccount touch(int type, String key, long time) {
        List<SavedAccount> found = query(type, key);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized boolean insert(SavedAccount account) {
        return accounts.add(account);
    }

    /** Puts the account in place of the saved one of its type and key. */
    public synchronized boolean update(SavedAccount account) {
        SavedAccount old = touch(account.getLoginType(), account.getLoginKey(), account.getTime());
        if (old == null) return false;
        accounts.set(accounts.indexOf(old), account);
        return true;
    }

    public synchronized void removeOldest() {
        if (accounts.isEmpty()) return;
        SavedAccount oldest = accounts.get(0);
        for (SavedAccount a : accounts) if (a.getTime() < oldest.getTime()) oldest = a;
        accounts.remove(oldest);
    }

    /** Gives the user's saved accounts the secure id; false when none is saved. */
    public synchronized boolean updateSecUid(String userId, String secUid) {
        boolean updated = false;
        for (SavedAccount a : accounts) {
            if (String.valueOf(a.getUserId()).equals(userId)) {
                a.setSecUid(secUid);
                updated = true;
            }
        }
        return updated;
    }
}
