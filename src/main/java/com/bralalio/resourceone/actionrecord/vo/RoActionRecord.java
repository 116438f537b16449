/*
 * Holds one recorded user action (login, logout, entering or leaving an application) as a value
 * object, with the user, organisation, application, module group, time and duration it concerns.
 * setUserInfo copies identity, organisation, login and accessed-application details from a
 * UserInfo in one call; every other field is set on its own. updateFlag starts at UPDATE_FLAG_NEW
 * and may later be set to one of the two negative flags. toString prints a multi-line summary of
 * the main fields.
 */
package com.bralalio.resourceone.actionrecord.vo;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.common.logininfo.UserInfo;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

public class RoActionRecord extends ValueObject {
    private static final long serialVersionUID = -5282575867108002195L;
    /**
     * Values stored in actiontype, so an action type of 3 means the user entered an application.
     */
    public static final int ACTION_TYPE_LOGIN = 1;//登录行为编号
    public static final int ACTION_TYPE_LOGOUT = 2;//注销行为编号
    public static final int ACTION_TYPE_ACCESS_APP = 3;//进入应用编号
    public static final int ACTION_TYPE_LEAVE_APP = 4;//离开应用编号

    /**
     * Values for acceesMenuType, giving the level of the item that was visited.
     */
    public static final int VISITED_MENU_TYPE_APP = 0;//应用
    public static final int VISITED_MENU_TYPE_MENUGROUP = 1;//模块
    public static final int VISITED_MENU_TYPE_MENU = 2;//菜单
    public static final int VISITED_MENU_TYPE_FUNMENU = 3;//功能菜单

    /**
     * Default updateFlag of a fresh record; the other two flags are negative, so neither can be
     * confused with this 0.
     */
    public static final int UPDATE_FLAG_NEW = 0;

    /**
     * 日志没有登出修改
     */
    public static final int UPDATE_FLAG_UNDONE = -1;

    /**
     * 日志已修改
     */
    public static final int UPDATE_FLAG_DONE = -2;

    private Long rid;
    private String userid;
    private String userName;
    /**
     * Kept only by reference; setUserInfo does not fill it and toString does not print it.
     */
    private HttpServletRequest request;
    private String personuuid;
    private String ip;
    private String orgName;
    private String orguuid;
    private String enrolledOrgName;
    private String enrolledOrguuid;
    private String menuObjId;
    //操作员类型
    private Integer idType;
    //系统ID
    private Integer sysId;
    private String sysName;
    private UserInfo userInfo;

    private Timestamp rtime;
    //本行为的编号，参考类常量
    private Integer actiontype;
    private String appmoduleuuid;
    private String appmodulename;
    private String appuuid;
    /**
     * A primitive int defaults to 0, so a record whose type is never set reads as
     * VISITED_MENU_TYPE_APP.
     */
    private int acceesMenuType;

    private Long loginid;
    private String loginMode;
    private String appname;
    private String mgrpid;
    private String mgrpname;
    private Long duration;

    /**
     * Starts as UPDATE_FLAG_NEW (0) until setUpdateFlag changes it.
     */
    private int updateFlag = UPDATE_FLAG_NEW;

    public Long getRid() {
        return rid;
    }

    public void setRid(Long _rid) {
        this.rid = _rid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String _useruuid) {
        this.userid = _useruuid;
    }

    public Timestamp getRtime() {
        return rtime;
    }

    public void setRtime(Timestamp _rtime) {
        this.rtime = _rtime;
    }

    public Integer getActiontype() {
        return actiontype;
    }

    public void setActiontype(Integer _actiontype) {
        this.actiontype = _actiontype;
    }

    public String getAppmoduleuuid() {
        return appmoduleuuid;
    }

    public void setAppmoduleuuid(String _appmoduleuuid) {
        this.appmoduleuuid = _appmoduleuuid;
    }

    public String getAppmodulename() {
        return appmodulename;
    }

    public void setAppmodulename(String _appmodulename) {
        this.appmodulename = _appmodulename;
    }

    public String getAppuuid() {
        return appuuid;
    }

    public void setAppuuid(String _appuuid) {
        this.appuuid = _appuuid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String _appname) {
        this.appname = _appname;
    }

    public String getMgrpid() {
        return mgrpid;
    }

    public void setMgrpid(String _appgrpuuid) {
        this.mgrpid = _appgrpuuid;
    }

    public String getMgrpname() {
        return mgrpname;
    }

    public void setMgrpname(String _appgrpname) {
        this.mgrpname = _appgrpname;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long _duration) {
        this.duration = _duration;
    }

    public Long getLoginid() {
        return loginid;
    }

    public void setLoginid(Long _loginid) {
        this.loginid = _loginid;
    }

    public String getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(String _loginMode) {
        this.loginMode = _loginMode;
    }

    /**
     * Prints only id, type, user id, module, module group, application, time and duration; ip,
     * organisation and user name are left out. A null field prints as the text null, because
     * StringBuffer.append writes null objects that way.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("action record:{\nid=")
                .append(this.rid)
                .append("\ntype=")
                .append(this.actiontype)
                .append("\nuserid=")
                .append(this.userid)
                .append("\nmuuid=")
                .append(this.appmoduleuuid)
                .append("\nmname=")
                .append(this.appmodulename)
                .append("\nmguuid=")
                .append(this.mgrpid)
                .append("\nmgname=")
                .append(this.mgrpname)
                .append("\nappuuid=")
                .append(this.appuuid)
                .append("\nappname=")
                .append(this.appname)
                .append("\nrtime=")
                .append(this.rtime)
                .append("\nduration=")
                .append(this.duration)
                .append("\n}");

        return sb.toString();
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public String getEnrolledOrgName() {
        return enrolledOrgName;
    }

    public void setEnrolledOrgName(String enrolledOrgName) {
        this.enrolledOrgName = enrolledOrgName;
    }

    public String getEnrolledOrguuid() {
        return enrolledOrguuid;
    }

    public void setEnrolledOrguuid(String enrolledOrguuid) {
        this.enrolledOrguuid = enrolledOrguuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrguuid() {
        return orguuid;
    }

    public void setOrguuid(String orguuid) {
        this.orguuid = orguuid;
    }

    public String getMenuObjId() {
        return menuObjId;
    }

    public void setMenuObjId(String menuObjId) {
        this.menuObjId = menuObjId;
    }

    public Integer getIdType() {
        return idType;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public Integer getSysId() {
        return sysId;
    }

    public void setSysId(Integer sysId) {
        this.sysId = sysId;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    /**
     * userInfo must be non-null. A null inside the try is swallowed, but the call to getCnName
     * after the try would still throw NullPointerException.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // All four organisation values are read before any setter runs. If a read throws, the
        // exception is swallowed and none of the four organisation fields change.
        try {
            // A missing current or enrolled organisation yields empty strings rather than null.
            String orgName = userInfo.getCurrentOrg() != null ? userInfo.getCurrentOrg()
                    .getName() : "";
            String orguuid = userInfo.getCurrentOrg() != null ? userInfo.getCurrentOrg()
                    .getUuid() : "";

            String enrolledName = userInfo.getEnrolledOrg() != null ? userInfo.getEnrolledOrg()
                    .getName() : "";
            String enrolledUid = userInfo.getEnrolledOrg() != null ? userInfo.getEnrolledOrg()
                    .getUuid() : "";
            this.setOrgName(orgName);
            this.setOrguuid(orguuid);

            this.setEnrolledOrgName(enrolledName);
            this.setEnrolledOrguuid(enrolledUid);
        } catch (Exception e) {
        }
        this.setUserName(userInfo.getCnName());
        this.setUserid(userInfo.getUserID());
        this.setIdType(userInfo.getIdType());
        this.setPersonuuid(userInfo.getPersonUuid());

        // loginid is filled only when getLastLoginDate is non-null, as getLoginTime in
        // milliseconds since the epoch; otherwise it keeps its earlier value.
        if (userInfo.getLastLoginDate() != null) {
            this.setLoginid(new Long(userInfo.getLoginTime().getTime()));
        }

        this.setLoginMode(userInfo.getAuthenmode());

        this.setIp(userInfo.getLastLoginIP());

        // The access application is copied only when appuuid or appname is null or blank, e.g. "
        // ". Values set before calling setUserInfo therefore win, so set them first to keep them.
        if (appuuid == null || appuuid.trim().equals("")) {
            this.setAppuuid(userInfo.getAccessappuuid());
        }
        if (appname == null || appname.trim().equals("")) {
            this.setAppname(userInfo.getAccessappname());
        }

    }

    public int getAcceesMenuType() {
        return acceesMenuType;
    }

    public void setAcceesMenuType(int acceesMenuType) {
        this.acceesMenuType = acceesMenuType;
    }

    /**
     * Returns the same ip field as getIp, which setUserInfo fills from the last login IP.
     */
    public String getLoginip() {
        return ip;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }


}
