package com.bralalio.resourceone.sso.client;

/**
 * 登录用户列表中的一项：用户ID和登录终端类型（sysid）
 */
public class UserEntry {
    private String userID;
    private String sysid;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSysid() {
        return sysid;
    }

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    /**
     * Two entries are equal when both the user id and the sysid are equal; null is never equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof UserEntry)) {
            return false;
        }
        UserEntry other = (UserEntry) obj;
        return same(userID, other.userID) && same(sysid, other.sysid);
    }

    /**
     * This uses the same two fields that equals compares, with null counted as 0, so equal entries
     * hash alike.
     */
    public int hashCode() {
        return (userID == null ? 0 : userID.hashCode()) * 31 + (sysid == null ? 0 : sysid.hashCode());
    }

    /**
     * Two nulls count as the same, so entries with unset fields can still be equal.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
