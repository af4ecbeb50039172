// Small working replacement for the older XY SDK API (com.xy.common); no XY code or server.
package com.xy.common.data;

import android.os.Bundle;

/** A game role as the page reports it: uid, server, role, and the role's other values. */
public class GameUser {
    private static final String[] KEYS = {"uid", "serverId", "roleId", "roleName", "area", "level",
            "balance", "sociaty", "vip", "ctime", "ext"};

    public String uid;
    public String serverId;
    public String roleId;
    public String roleName;
    public String area;
    public String level;
    public String balance;
    public String sociaty;
    public String vip;
    public String ctime;
    public String ext;

    public GameUser(String uid, String serverId, String roleId, String roleName, String area, String level,
                    String balance, String sociaty, String vip, String ctime, String ext) {
        this.uid = uid;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.area = area;
        this.level = level;
        this.balance = balance;
        this.sociaty = sociaty;
        this.vip = vip;
        this.ctime = ctime;
        this.ext = ext;
    }

    /** The same eleven values, in a Bundle under the field names. */
    public static Bundle bundleData(String... values) {
        Bundle data = new Bundle();
        for (int i = 0; i < KEYS.length; i++) {
            data.putString(KEYS[i], values[i]);
        }
        return data;
    }
}
