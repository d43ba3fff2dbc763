/*
 * Holds one saved sign-in record whose fields are filled through the nested builder; outside the
 * builder, the secure id is the only field with a setter. A caller chains the builder's setters,
 * each of which returns the builder, and then calls build to get the record.
 */
package com.bytedance.sdk.account.save.entity;

/** A signed-in account kept for a later sign-in: how it signed in (type and key), when, and who it is. */
public class SavedAccount {
    /**
     * A field the builder never sets keeps its Java default: 0 for the numbers and null for the
     * strings.
     */
    private int loginType;
    private String loginKey;
    private long time;
    private long userId;
    private String secUid;
    private String screenName;
    private String avatarUrl;
    private String accountName;
    private String accountId;
    private int mobileCode;

    public int getLoginType() {
        return loginType;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public long getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public String getSecUid() {
        return secUid;
    }

    /**
     * A built account can still take a new secure id here without going back through the builder.
     */
    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public static class SavedAccountBuilder {
        /**
         * The builder creates its one account up front and writes each field straight into it,
         * which a nested class may do with private fields.
         */
        private final SavedAccount account = new SavedAccount();

        public SavedAccountBuilder setLoginType(int loginType) {
            account.loginType = loginType;
            return this;
        }

        public SavedAccountBuilder setLoginKey(String loginKey) {
            account.loginKey = loginKey;
            return this;
        }

        public SavedAccountBuilder setTime(long time) {
            account.time = time;
            return this;
        }

        public SavedAccountBuilder setUserId(long userId) {
            account.userId = userId;
            return this;
        }

        public SavedAccountBuilder setSecUid(String secUid) {
            account.secUid = secUid;
            return this;
        }

        public SavedAccountBuilder setScreenName(String screenName) {
            account.screenName = screenName;
            return this;
        }

        public SavedAccountBuilder setAvatarUrl(String avatarUrl) {
            account.avatarUrl = avatarUrl;
            return this;
        }

        public SavedAccountBuilder setAccountName(String accountName) {
            account.accountName = accountName;
            return this;
        }

        public SavedAccountBuilder setAccountId(String accountId) {
            account.accountId = accountId;
            return this;
        }

        public SavedAccountBuilder setMobileCode(int mobileCode) {
            account.mobileCode = mobileCode;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so a second build gives the same object, and
         * setter calls made after build still change the account already handed out.
         */
        public SavedAccount build() {
            return account;
        }
    }
}
