/*
 * Describes one application's membership in a system: its identifier, the system id, a useable
 * flag held as an Integer, two string fields about resources, and the system name. The instance
 * toJson covers appuuid, useable and sysid. The static toJSON renders a whole list using appuuid,
 * useable, res and isAllRes instead. Which fields reach the output therefore depends on which
 * serializer is called.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.util.List;

/**
 * SubSystemApp VO
 */
public class SubSystemAppVO extends ValueObject {

    private String appuuid;

    private Integer sysid;

    private Integer useable;

    private String isAllRes;

    private String res;

    private String systemName;

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getIsAllRes() {
        return isAllRes;
    }

    public void setIsAllRes(String isAllRes) {
        this.isAllRes = isAllRes;
    }

    public String getAppuuid() {
        return appuuid;
    }

    public void setAppuuid(final String _appuuid) {
        this.appuuid = _appuuid;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setSysid(final Integer _sysid) {
        this.sysid = _sysid;
    }

    public Integer getUseable() {
        return useable;
    }

    public void setUseable(final Integer _useable) {
        this.useable = _useable;
    }

    /**
     * Null fields produce empty quotes here, unlike the static list form, which prints null.
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();

        json.append("{");

        json.append("'appuuid':'");
        if (appuuid != null) {
            json.append(appuuid);
        }
        json.append("',");

        json.append("'useable':'");
        if (useable != null) {
            json.append(useable);
        }
        json.append("',");

        json.append("'sysid':'");
        if (sysid != null) {
            json.append(sysid);
        }
        json.append("'");
        json.append("}");

        return json.toString();
    }

    /**
     * A null or empty list yields {apps:[]}, and keys in this form are unquoted. Every element is
     * cast to SubSystemAppVO, so any other type in the list throws ClassCastException. Values are
     * not null-guarded: an element with res unset writes res:'null'. A comma goes before every
     * element but the first, so two apps give {apps:[{...},{...}]}.
     */
    public static String toJSON(List list) {
        StringBuffer sb = new StringBuffer();

        sb.append("{apps:[");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                SubSystemAppVO o = (SubSystemAppVO) list.get(i);
                if (i != 0) {
                    sb.append(",");
                }
                sb.append("{appuuid:'").append(o.getAppuuid()).append("',");
                sb.append("useable:'").append(o.getUseable()).append("',");
                sb.append("res:'").append(o.getRes()).append("',");
                sb.append("isAllRes:'").append(o.getIsAllRes()).append("'}");
            }
        }
        sb.append("]}");

        return sb.toString();
    }

    /**
     * Lists appuuid, sysid and useable only; res, isAllRes and systemName are not printed.
     */
    public String toString() {
        StringBuffer voString = new StringBuffer();
        voString.append("appuuid = ").append(appuuid).append("\n");
        voString.append("sysid = ").append(sysid).append("\n");
        voString.append("useable = ").append(useable).append("\n");
        return voString.toString();
    }
}
