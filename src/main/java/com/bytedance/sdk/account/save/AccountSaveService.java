/*
 * Saves and reads back records of accounts the user has logged in with. A login flow first calls
 * setPendingLogin with a login type and key. buildSavedAccount then combines them with the login
 * response into a SavedAccount and clears both, so each pending login is used once. saveAccount,
 * queryAllAccounts and updateSecUid do their database work in a BackgroundTask and report to the
 * callback from onPostExecute, with negative codes for failures. saveAccount keeps the stored
 * count within CacheConfig's limit inside one transaction.
 */
package com.bytedance.sdk.account.save;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.user.LoginResponse;
import com.bytedance.sdk.account.save.callback.ListCallback;
import com.bytedance.sdk.account.save.callback.ResultCallback;
import com.bytedance.sdk.account.save.callback.SaveCallback;
import com.bytedance.sdk.account.save.db.SaveTransaction;
import com.bytedance.sdk.account.save.db.SavedAccountDao;
import com.bytedance.sdk.account.save.entity.SavedAccount;
import com.bytedance.sdk.account.save.task.BackgroundTask;
import com.bytedance.sdk.account.storage.AccountDataStore;
import com.ss.android.d_2;
import com.ss.android.account.AccountManager;
import com.ss.android.account.model.ThirdPartyAccount;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AccountSaveService {
    /**
     * Static state shared by setPendingLogin and buildSavedAccount; a second setPendingLogin
     * before the build replaces the first.
     */
    private static String loginKey;
    private static Integer loginType;

    /**
     * Returns null when no login type is pending or building throws, and clears the pending fields
     * in every case. User fields are filled only when the response and its user info are non-null.
     */
    public static SavedAccount buildSavedAccount(LoginResponse loginResponse) {
        SavedAccount cacheLoginInfo = null;
        try {
            if (loginType != null) {
                SavedAccount.SavedAccountBuilder savedAccountBuilder = new SavedAccount.SavedAccountBuilder().setTime(new Date().getTime());
                if (!(loginResponse == null || loginResponse.getUserInfo() == null)) {
                    savedAccountBuilder.setUserId(loginResponse.getUserId());
                    savedAccountBuilder.setSecUid(loginResponse.getSecUid());
                    String userName = loginResponse.getUserInfo().optString("screen_name");
                    String userAvatar = loginResponse.getUserInfo().optString("avatar_url");
                    savedAccountBuilder.setScreenName(userName);
                    savedAccountBuilder.setAvatarUrl(userAvatar);
                    int mCodeForVerify;
                    // Type 6: each third-party key containing the current loginKey replaces it and
                    // supplies that account's name and id. Because loginKey changes on a match,
                    // later keys match only if they contain the full matched key.
                    if (loginType.intValue() == 6) {
                        Map<String, ThirdPartyAccount> thirdPartyAccounts = loginResponse.getThirdPartyAccounts();
                        if (thirdPartyAccounts != null) {
                            for (String key : thirdPartyAccounts.keySet()) {
                                if (key.contains(loginKey)) {
                                    loginKey = key;
                                    ThirdPartyAccount account = thirdPartyAccounts.get(key);
                                    if (account != null) {
                                        String accountId = account.accountId;
                                        savedAccountBuilder.setAccountName(account.accountName);
                                        savedAccountBuilder.setAccountId(accountId);
                                    }
                                }
                            }
                        }
                    } else if (loginType.intValue() == 1) {
                        // Type 1: the stored key becomes the response's mobile number instead of
                        // the pending key.
                        loginKey = loginResponse.mobileNumber;
                        mCodeForVerify = loginResponse.getCountryCode();
                        savedAccountBuilder.setMobileCode(mCodeForVerify);
                    } else if (loginType.intValue() == 2 || loginType.intValue() == 3) {
                        mCodeForVerify = loginResponse.getCountryCode();
                        // Strip the country code prefix from the stored login key
                        if (!TextUtils.isEmpty(loginKey) && loginKey.startsWith("+")) {
                            // Example: country code 86 and key +8612345 gives 12345; replace
                            // removes every occurrence of +86, not only the leading one.
                            loginKey = loginKey.replace("+" + mCodeForVerify, "");
                        }
                        savedAccountBuilder.setMobileCode(mCodeForVerify);
                    }
                }
                // Type and key are set even when the response had no user info, so such a record
                // holds only these and the time.
                savedAccountBuilder.setLoginType(loginType.intValue()).setLoginKey(loginKey);
                cacheLoginInfo = savedAccountBuilder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginType = null;
        loginKey = null;
        return cacheLoginInfo;
    }

    /**
     * Reports a null or empty list as failure -3, so onSuccess never receives an empty list;
     * onPostExecute casts its argument to the list doWork returns.
     */
    private static void queryAccounts(final int type, final Object key, final ListCallback callback) {
        new BackgroundTask() {
            protected List<SavedAccount> doWork() {
                return SavedAccountDao.getInstance().query(type, key);
            }

            @Override
            protected void onPostExecute(Object obj) {
                deliverList((List) obj);
            }

            protected void deliverList(List<SavedAccount> list) {
                if (callback == null) {
                    return;
                }
                if (list == null || list.size() == 0) {
                    callback.onFailure(-3, "获取多条数据失败或者没有数据");
                } else {
                    callback.onSuccess(list);
                }
            }

            @Override
            protected Object call() {
                return doWork();
            }
        }.execute();
    }

    /**
     * On success it also records userId in AccountDataStore and reports 0; a false result from the
     * DAO reports -1. The context is used only for that store.
     */
    public static void updateSecUid(final Context context, final String userId, final String secUid, final ResultCallback callback) {
        new BackgroundTask() {

            protected OperationResult doWork() {
                OperationResult result;
                boolean updateRes = SavedAccountDao.getInstance().updateSecUid(userId, secUid);
                d_2.debug("SaveService", "updateSecUid res = " + updateRes);
                if (updateRes) {
                    AccountDataStore.getInstance(context).setUserId(userId);
                    result = new OperationResult(0, null);
                } else {
                    result = new OperationResult(-1, "数据更新失败或者没有此数据");
                }
                return result;
            }

            protected void deliverResult(OperationResult operationResult) {
                if (callback == null) {
                    return;
                }
                if (operationResult.code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(operationResult.code, operationResult.message);
                }
            }

            @Override
            protected void onPostExecute(Object obj) {
                deliverResult((OperationResult) obj);
            }

            @Override
            protected Object call() {
                return doWork();
            }
        }.execute();
    }

    public static void queryAllAccounts(ListCallback callback) {
        queryAccounts(0, null, callback);
    }

    /**
     * Returns without calling back when no user is logged in or the record has login type 7. A
     * null record reaches the background work and fails with -6. Update failure gives -1 and
     * insert failure gives -2.
     */
    public static void saveAccount(final SavedAccount account, final SaveCallback callback) {
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        if (account != null && account.getLoginType() == 7) {
            return;
        }
        new BackgroundTask() {
            protected OperationResult doWork() {
                final OperationResult result;
                if (account == null) {
                    return new OperationResult(-6, "登录数据为空");
                }
                result = new OperationResult(0, null);
                final int type = account.getLoginType();
                final String key = account.getLoginKey();
                final long time = account.getTime();
                final SavedAccountDao dao = SavedAccountDao.getInstance();
                dao.runInTransaction(new SaveTransaction() {
                    @Override
                    public void execute() {
                        // Trim the cache down to the configured maximum before saving
                        int count = dao.getCount();
                        int max = CacheConfig.getMaxCacheCount();
                        // Example: count 12 and max 10 removes the two oldest and sets count to
                        // 10, so a new record then removes one more before it is inserted.
                        if (count > max) {
                            for (int i = 0; i < count - max; i++) {
                                dao.removeOldest();
                            }
                            count = max;
                        }
                        // A non-null result from touch on type and key is taken to mean the
                        // account is already stored, so it is updated in place and the count does
                        // not grow.
                        if (dao.touch(type, key, time) != null) {
                            if (!dao.update(account)) {
                                result.code = -1;
                                result.message = "数据更新失败或者没有此数据";
                            }
                        } else if (count == max) {
                            dao.removeOldest();
                            if (dao.insert(account)) {
                                // Returning here keeps the success code set before the
                                // transaction.
                                return;
                            }
                            result.code = -2;
                            result.message = "数据插入失败";
                        } else {
                            if (dao.insert(account)) {
                                return;
                            }
                            result.code = -2;
                            result.message = "数据插入失败";
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                // The reference is final but its fields are mutable, so codes set inside the
                // transaction are returned here.
                return result;
            }

            protected void deliverResult(OperationResult operationResult) {
                if (callback == null) {
                    return;
                }
                if (operationResult.code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(operationResult.code, operationResult.message);
                }
            }

            @Override
            protected void onPostExecute(Object obj) {
                deliverResult((OperationResult) obj);
            }

            @Override
            protected Object call() {
                return doWork();
            }
        }.execute();
    }

    /**
     * Must be called before buildSavedAccount; a null type makes that call return null.
     */
    public static void setPendingLogin(Integer newLoginType, String newLoginKey) {
        loginType = newLoginType;
        loginKey = newLoginKey;
    }

    /**
     * Code 0 means success; any other code goes to onFailure along with the message.
     */
    static class OperationResult {
        public int code;
        public String message;

        OperationResult(int retCode, String retMsg) {
            code = retCode;
            message = retMsg;
        }
    }
}
