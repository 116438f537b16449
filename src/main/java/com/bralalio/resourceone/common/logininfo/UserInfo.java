package com.bralalio.resourceone.common.logininfo;

import com.bralalio.j2ee.user.User;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.sdk.framework.Organization;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.framework.PositionGrade;
import com.bralalio.ro.framework.login.menu.model.AppGroup;
import com.bralalio.ro.framework.login.menu.model.Application;
import com.bralalio.ro.framework.login.menu.model.RoneOrgnization;
import com.bralalio.ro.framework.login.menu.model.SubSystem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserInfo extends ValueObject implements User, Serializable {
    /**
     * Fixed so that serialized instances stay readable across builds. Changing it makes previously
     * stored forms unreadable.
     */
    private static final long serialVersionUID = 3317432875360553131L;

    /**
     * Starts as an empty map and is handed out by reference, so callers that change the returned
     * map change this object.
     */
    private Map parameters = new HashMap();

	/**
	 * @return the parameters
	 */
	public Map getParameters() {
		return parameters;
	}

	/**
	 * @param _parameters the parameters to set
	 */
	public void setParameters(Map _parameters) {
		// Keeps the caller's map by reference, without copying it. Passing null makes
		// getParameters return null.
		this.parameters = _parameters;
	}

	private List curAppList; // 当前用户在用的子系统下面的应用列表
    // 如“源资产”子系统下面的一二级资源环节/三级资源环节/统一展现/系统管理/统一实施环节
    private String accessappname; // 当前应用名称,如“三级资源环节”
    /**
     * Starts as true, so users are shown online unless this is switched off.
     */
    private boolean showOnLine = true;
    private String accessappuuid; // 当前应用的id号,如“三级资源环节”的id号
    private Integer currentChannelID;

    private String accessappgrpid; // 当前应用组的id号
    private List curAppGroupList; // 当前用户在用的应用组列表,如搜索用的快速搜索/高级搜索,列表用的列表管理等
    private HashMap enableAppGrp; // 存入当前可以使用的用户组

    private List sysList; // 当前用户有访问权限的系统列表
    private Integer sysId; // 当前系统Id
    private String sysName; // 当前系统名称
    private String sysIconUrl; // 当前系统时的图标
    private String curSystemType; // 分析、监控、运维、管理
    
    private String cnName; // 中文名,同PersonName
    private String email1; 
    private String enName; //英文名

    private String job;

    private Integer flag;

    private String personCode;
    private String personUuid; // 用户Id,personUIUD
    private String userID; // 用户ID,loginName,用于登录系统的名称
    /**
     * Starts as an empty string rather than null. It is also left out of toString.
     */
    private String password = ""; // 密码
    private String primaryOrguuid; //主组织id
    private String idNum;
    private Integer idType; // 证件类型
    private Integer nativeIdType;
    private String idTypeName;
    private Timestamp lastLoginDate;//记录用户上次登录系统时间
    private Timestamp loginTime;//记录用户本次登录系统时间
    private String lastLoginIP;
    private String lasturl;//历史URL
    private Boolean login; // true:已登录,false:未登录
    private String loginmode;
    
    private int switchType = 0; 
    private String menustatus;
    private String reloginmode;// 用户新旧登录方式切换标志
    private String switchmode; // 用户新旧应用切换环境

    private String authenmode; // 用户认证方式
    private String fontmode;
    
    private int tabPosition = 0;
    private int fontSize = 0;
    /**
     * Tabs start enabled (1). The other tab and font settings start at 0.
     */
    private int tabEnable = 1;
    private int tabRefreshOnActived = 0;

    private Integer hasSysRight; // 是否有系统访问权
    private UserFunc userFunc; // 当前用户

	private PositionGrade positionGrade; // 岗位等级对象
	private boolean isShowDenyChannel; // 权限管理时，是否只显示禁止的栏目
	/**
	 * Starts as false until it is set explicitly.
	 */
	private boolean systemCaheEnable = false;
	
	private Person currentPerson;
	
    private Organization enrolledOrg; 
    private Organization currentOrg;
    private List belongedOrgList;

    /**
     * 设置用户所在的组织数据结构，同时设置用户的注册组织
     * 
     * @param belongedOrgList
     */
    public void setBelongedOrgList(List belongedOrgList) {
        // A null or empty list is ignored completely, so both the previous list and the previous
        // enrolled organization stay in place.
        if (belongedOrgList == null || belongedOrgList.isEmpty()) {
            return;
        }
        this.belongedOrgList = belongedOrgList;
        Iterator iter = belongedOrgList.iterator();
        RoneOrgnization org;
        // Every entry is scanned, so if several are marked "1" the last one becomes the enrolled
        // organization. If none is marked, enrolledOrg keeps whatever value it had before.
        while (iter.hasNext()) {
            org = (RoneOrgnization) iter.next();
            if (org.getIsbelong().equals("1")) {
                enrolledOrg = org.getOrganization();
            }
        }
    }

    /**
     * Lists the fields one per line. The password is not written, but idNum, email and login
     * details are.
     */
    public String toString() {
        StringBuffer userString = new StringBuffer();
        userString.append("UserInfo{ \n");
        userString.append("accessappname:" + accessappname + "\n");
        userString.append("accessappuuid:" + accessappuuid + "\n");
        userString.append("accessappgrpid:" + accessappgrpid + "\n");
		userString.append("cnName:" + cnName + "\n");
        userString.append("curAppGroupList:" + curAppGroupList + "\n");
        userString.append("curAppList:" + curAppList + "\n");
        userString.append("curSystemType:" + curSystemType + "\n");
        userString.append("email1:" + email1 + "\n");
		userString.append("enName:" + enName + "\n");
        userString.append("job:" + job + "\n");
        userString.append("flag:" + flag + "\n");
        userString.append("fontmode:" + fontmode + "\n");
        userString.append("hasSysRight:" + hasSysRight + "\n");
        userString.append("idNum:" + idNum + "\n");
        userString.append("idType:" + idType + "\n");
        userString.append("lastLoginDate:" + lastLoginDate + "\n");
        userString.append("lastLoginIP:" + lastLoginIP + "\n");
        userString.append("lasturl:" + lasturl + "\n");
        userString.append("login:" + login + "\n");
        userString.append("loginmode:" + loginmode + "\n");
        userString.append("authenmode:" + authenmode + "\n");
        userString.append("menustatus:" + menustatus + "\n");
		userString.append("personCode:" + personCode + "\n");
        userString.append("personUuid:" + personUuid + "\n");
        userString.append("primaryOrguuid:" + primaryOrguuid + "\n");
        userString.append("reloginmode:" + reloginmode + "\n");
        userString.append("switchmode:" + switchmode + "\n");
        userString.append("sysIconUrl:" + sysIconUrl + "\n");
        userString.append("sysId:" + sysId + "\n");
        userString.append("sysList:" + sysList + "\n");
        userString.append("sysName:" + sysName + "\n");
        userString.append("userFunc:" + userFunc + "\n");
        userString.append("userID:" + userID + "\n");
        userString.append("enableAppGrp:" + enableAppGrp + "\n");
        userString.append("isShowDenyChannel:" + isShowDenyChannel + "\n");
        userString.append("}\n");
        return userString.toString();
    }

    /**
     * @return Returns the accessappname.
     */
    public String getAccessappname() {
        return accessappname;
    }

    /**
     * @return Returns the accessappuuid.
     */
    public String getAccessappuuid() {
        return accessappuuid;
    }

    /**
     * @return Returns the cnName.
     */
    public String getCnName() {
        return cnName;
    }

    /**
     * @return Returns the curAppGroupList.
     */
    public List getCurAppGroupList() {
        return curAppGroupList;
    }

    /**
     * @return Returns the curAppList.
     */
    public List getCurAppList() {
        return curAppList;
    }

    /**
     * @return Returns the curSystemType.
     */
    public String getCurSystemType() {
        return curSystemType;
    }

    /**
     * @return Returns the email1.
     */
    public String getEmail1() {
        return email1;
    }


    /**
	 * @return the enName
	 */
	public String getEnName() {
		return enName;
	}

	/**
     * @return Returns the flag.
     */
    public Integer getFlag() {
        return flag;
    }

    /**
     * @return fontmode
     */
    public String getFontmode() {
        return fontmode;
    }

    /**
     * @return boolean
     */
    public boolean isUIFontBig() {
        // Always false. The fontmode field is not consulted.
        return false;
    }

    /**
     * @return Returns the hasSysRight.
     */
    public Integer getHasSysRight() {
        return hasSysRight;
    }

    /**
     * @return Returns the idNum.
     */
    public String getIdNum() {
        return idNum;
    }

    /**
     * @return Returns the idType.
     */
    public Integer getIdType() {
        return idType;
    }

    /**
     * @return Returns the lastLoginDate.
     */
    public Timestamp getLastLoginDate() {
        return lastLoginDate;
    }

    /**
     * @return Returns the lastLoginIP.
     */
    public String getLastLoginIP() {
        return lastLoginIP;
    }

    /**
     * @return Returns the lasturl.
     */
    public String getLasturl() {
        return lasturl;
    }

    /**
     * @return Returns the login.
     */
    public Boolean getLogin() {
        return login;
    }

    /**
     * @return Returns the loginmode.
     */
    public String getLoginmode() {
        return loginmode;
    }

    /**
     * @return Returns the menustatus.
     */
    public String getMenustatus() {
        return menustatus;
    }

    /**
     * The name used by the User interface is the Chinese name, so getName and setName read and
     * write cnName.
     */
    public String getName() {
        return getCnName();
    }

    public String getPassword() {
        return password;
    }

    /**
     * @return Returns the personCode.
     */
    public String getPersonCode() {
        return personCode;
    }

    /**
     * @return Returns the personUuid.
     */
    public String getPersonUuid() {
        return personUuid;
    }

    public String getPrimaryOrguuid() {
        return primaryOrguuid;
    }

    /**
     * @return Returns the reloginmode.
     */
    public String getReloginmode() {
        return reloginmode;
    }

    public String getSwitchmode() {
        return switchmode;
    }

    /**
     * @return Returns the sysIconUrl.
     */
    public String getSysIconUrl() {
        return sysIconUrl;
    }

    /**
     * @return Returns the sysId.
     */
    public Integer getSysId() {
        return sysId;
    }

    /**
     * @return Returns the sysList.
     */
    public List getSysList() {
        return sysList;
    }

    /**
     * @return Returns the sysName.
     */
    public String getSysName() {
        return sysName;
    }

    public UserFunc getUserFunc() {
        // Created lazily, so this getter never returns null, even after setUserFunc(null) or for
        // an instance that was deserialized with no userFunc.
        if (userFunc == null) {
            userFunc = new UserFunc();
        }
        return userFunc;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * @param ois
     * @throws ClassNotFoundException
     * @throws IOException
     */
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        // Uses only default deserialization, so every non-transient field is restored as written
        // and no flags or derived organizations are recomputed.
        ois.defaultReadObject();
    }

    /**
     * @param accessappname
     *            The accessappname to set.
     */
    public void setAccessappname(String accessappname) {
        this.accessappname = accessappname;
    }

    /**
     * 设置当前的accessappuuid
     * 
     * @param accessappuuid
     *            The accessappuuid to set.
     */
    public void setAccessappuuid(String accessappuuid) {
        this.accessappuuid = accessappuuid;
        Iterator iter;
        Application app;
        boolean current = false;
        if (this.curAppList == null || curAppList.isEmpty()) {
            return;
        }
        // Sets the current flag on each application whose uuid equals the new value and clears it
        // on the rest. This only takes effect when curAppList has been set beforehand; otherwise
        // only the field is stored.
        iter = this.curAppList.iterator();
        while (iter.hasNext()) {
            app = (Application) iter.next();
            current = app.getAppuuid().equals(accessappuuid);
            app.setCurrent(current);
        }
    }

    /**
     * @param cnName
     *            The cnName to set.
     */
    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    /**
     * @param curAppGroupList
     *            The curAppGroupList to set.
     */
    public void setCurAppGroupList(List curAppGroupList) {
        // Stores the list only. Call setAccessappgrpid afterwards so the group flags match the
        // current group id.
        this.curAppGroupList = curAppGroupList;
    }

    /**
     * @param curAppList
     *            The curAppList to set.
     */
    public void setCurAppList(List curAppList) {
        // Stores the list only. The flags on its applications follow accessappuuid only after
        // setAccessappuuid is called again.
        this.curAppList = curAppList;
    }

    /**
     * @param curSystemType
     *            The curSystemType to set.
     */
    public void setCurSystemType(String curSystemType) {
        this.curSystemType = curSystemType;
    }

    /**
     * @param email1
     *            The email1 to set.
     */
    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    /**
     * @param enName the enName to set
     */
    public void setEnName(String enName) {
    	this.enName = enName;
    }

    /**
     * @param flag
     *            The flag to set.
     */
    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    /**
     * @param fontmode
     */
    public void setFontmode(String fontmode) {
        this.fontmode = fontmode;
    }

    /**
     * @param hasSysRight
     *            The hasSysRight to set.
     */
    public void setHasSysRight(Integer hasSysRight) {
        this.hasSysRight = hasSysRight;
    }

    /**
     * @param idNum
     *            The idNum to set.
     */
    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    /**
     * @param idType
     *            The idType to set.
     */
    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    /**
     * @param lastLoginDate
     *            The lastLoginDate to set.
     */
    public void setLastLoginDate(Timestamp lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    /**
     * @param lastLoginIP
     *            The lastLoginIP to set.
     */
    public void setLastLoginIP(String lastLoginIP) {
        this.lastLoginIP = lastLoginIP;
    }

    /**
     * @param lasturl
     *            The lasturl to set.
     */
    public void setLasturl(String lasturl) {
        this.lasturl = lasturl;
    }

    /**
     * @param login
     *            The login to set.
     */
    public void setLogin(Boolean login) {
        this.login = login;
    }

    /**
     * @param loginmode
     *            The loginmode to set.
     */
    public void setLoginmode(String loginmode) {
        this.loginmode = loginmode;
    }

    /**
     * @param menustatus
     *            The menustatus to set.
     */
    public void setMenustatus(String menustatus) {
        this.menustatus = menustatus;
    }

    public void setName(String name) {
        setCnName(name);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param personCode
     *            The personCode to set.
     */
    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    /**
     * @param personUuid
     *            The personUuid to set.
     */
    public void setPersonUuid(String personUuid) {
        this.personUuid = personUuid;
    }

    public void setPrimaryOrguuid(String primaryOrguuid) {
        this.primaryOrguuid = primaryOrguuid;
    }

    /**
     * @param reloginmode
     *            The reloginmode to set.
     */
    public void setReloginmode(String reloginmode) {
        this.reloginmode = reloginmode;
    }

    public void setSwitchmode(String switchmode) {
        this.switchmode = switchmode;
    }

    /**
     * @param sysIconUrl
     *            The sysIconUrl to set.
     */
    public void setSysIconUrl(String sysIconUrl) {
        this.sysIconUrl = sysIconUrl;
    }

    /**
     * @param sysId
     *            The sysId to set.
     */
    public void setSysId(Integer sysId) {
        this.sysId = sysId;
        Iterator iter;
        SubSystem system;
        boolean current = false;
        if (this.sysList == null || sysList.isEmpty()) {
            return;
        }
        // Marks exactly the subsystems whose id equals sysId as current and clears all the others.
        // A null sysId clears every flag. The flags are only set if sysList is already filled, so
        // setSysList has to be called before setSysId.
        iter = this.sysList.iterator();
        while (iter.hasNext()) {
            system = (SubSystem) iter.next();
            // The ids are compared as int values rather than Integer references, so two equal ids
            // held in different Integer objects still match.
            current = (sysId != null && system.getSysid().intValue() == sysId.intValue());
            system.setCurrent(current);
        }
        return;
    }

    /**
     * @param sysList
     *            The sysList to set.
     */
    public void setSysList(List sysList) {
        // Stores the list only. The current flags on its entries are not updated until setSysId is
        // called.
        this.sysList = sysList;
    }

    /**
     * @param sysName
     *            The sysName to set.
     */
    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    /**
     * @param userFunc
     *            The userFunc to set.
     */
    public void setUserFunc(UserFunc userFunc) {
        this.userFunc = userFunc;
    }

    /**
     * @param userID
     *            The userID to set.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * @param oos
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Uses only default serialization, so everything this object references must be
        // serializable, including the lists, the maps and the organization and person objects.
        oos.defaultWriteObject();
    }

    /**
     * @return HashMap
     */
    public HashMap getEnableAppGrp() {
        return enableAppGrp;
    }

    public void setEnableAppGrp(HashMap map) {
        enableAppGrp = map;
    }

    /**
     * @return String
     */
    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * @return the isShowDenyChannel
     */
    public boolean isShowDenyChannel() {
        return isShowDenyChannel;
    }

    /**
     * @param isShowDenyChannel
     *            the isShowDenyChannel to set
     */
    public void setShowDenyChannel(boolean isShowDenyChannel) {
        this.isShowDenyChannel = isShowDenyChannel;
    }

    public String getAccessappgrpid() {
        return accessappgrpid;
    }

    /**
     * 设置当前应用组的id号
     * 
     * @param accessappgrpid
     */
    public void setAccessappgrpid(String accessappgrpid) {
        this.accessappgrpid = accessappgrpid;
        Iterator iter;
        AppGroup group;
        boolean current = false;
        if (this.curAppGroupList == null || curAppGroupList.isEmpty()) {
            return;
        }
        // Same marking as for applications, but the group id is compared through its string form.
        // For example, an id of 12 matches "12" but not "012".
        iter = this.curAppGroupList.iterator();
        while (iter.hasNext()) {
            group = (AppGroup) iter.next();
            // The comparison is made as group id string equals argument, so a null accessappgrpid
            // matches no group and clears every flag.
            current = group.getId().toString().equals(accessappgrpid);
            group.setCurrent(current);
        }

    }

    /**
     * @return the tabPosition
     */
    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * @param tabPosition   
     *          the tabPosition to set
     */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    /**
     * @return the fontSize
     */
    public int getFontSize() {
        return fontSize;
    }

    /**
     * @param fontSize the fontSize to set
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * @return the switchType
     */
    public int getSwitchType() {
        return switchType;
    }

    /**
     * @param switchType the switchType to set
     */
    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    /**
     * @return the systemCaheEnable
     */
    public boolean isSystemCaheEnable() {
        return systemCaheEnable;
    }

    /**
     * @param systemCaheEnable the systemCaheEnable to set
     */
    public void setSystemCaheEnable(boolean systemCaheEnable) {
        this.systemCaheEnable = systemCaheEnable;
    }

    /**
     * @return the tabEnable
     */
    public int getTabEnable() {
        return tabEnable;
    }

    /**
     * @param tabEnable the tabEnable to set
     */
    public void setTabEnable(int tabEnable) {
        this.tabEnable = tabEnable;
    }

    /**
     * @return the idTypeName
     */
    public String getIdTypeName() {
        return idTypeName;
    }

    /**
     * @param idTypeName
     *            the idTypeName to set
     */
    public void setIdTypeName(String idTypeName) {
        this.idTypeName = idTypeName;
    }

    /**
     * @return the tabRefreshOnActived
     */
    public int getTabRefreshOnActived() {
        return tabRefreshOnActived;
    }

    /**
     * @param tabRefreshOnActived the tabRefreshOnActived to set
     */
    public void setTabRefreshOnActived(int tabRefreshOnActived) {
        this.tabRefreshOnActived = tabRefreshOnActived;
    }

    public Person getCurrentPerson() {
        return currentPerson;
    }
    
    public void setCurrentPerson(Person currentPerson) {
        this.currentPerson = currentPerson;
    }

    public boolean isShowOnLine() {
    	return showOnLine;
    }
    
    public void setShowOnLine(boolean showOnLine){
        this.showOnLine = showOnLine;
    }

    public Organization getEnrolledOrg() {
        return this.enrolledOrg;
    }

    public void setEnrolledOrg(Organization org) {
        // Set directly, without consulting belongedOrgList. A later call to setBelongedOrgList
        // with an entry marked "1" will overwrite it.
        this.enrolledOrg = org;
    }

    /*
     * 获取当前的组织
     */
    public Organization getCurrentOrg() {
    // 如果没有身份对象，检索用户所拥有的组織,依据当前系统在列表里找到对应的组織
    
	    if(this.currentPerson==null&&this.belongedOrgList!=null&&this.sysId!=null){
	        // Used only while no current person is set. The first entry whose sysid matches the
	        // current system wins, and the stored currentOrg is ignored even if it was set
	        // explicitly. Once a person is present, or if no entry matches, the stored field is
	        // returned.
	        for(Iterator iter=this.belongedOrgList.iterator();iter.hasNext();){
	            RoneOrgnization orgnization=(RoneOrgnization)iter.next();
	            if(orgnization.getSysid().intValue()==this.sysId.intValue())
	                return orgnization.getOrganization();
	        }
	    }
        return currentOrg;
    }

    /*
     * 设置当前的组织；传入null时依据当前系统在所属组织列表里查找
     */
    public void setCurrentOrg(Organization _currentOrg) {
       if(_currentOrg!=null){
           this.currentOrg=_currentOrg;
       }else if(this.belongedOrgList!=null&&!this.belongedOrgList.isEmpty()&&this.sysId!=null){
           for(Iterator iter=this.belongedOrgList.iterator();iter.hasNext();){
               RoneOrgnization org=(RoneOrgnization)iter.next();
               if(org.getSysid().intValue()==this.sysId.intValue())
               this.currentOrg=org.getOrganization();
           }
       }
       
    }
	/**
	 * @return the positionGrade
	 */
	public PositionGrade getPositionGrade() {
		return positionGrade;
	}
	/**
	 * @param positionGrade the positionGrade to set
	 */
	public void setPositionGrade(PositionGrade positionGrade) {
		this.positionGrade = positionGrade;
	}
    /**
     * @return Returns the nativeIdType.
     */
    public Integer getNativeIdType() {
        return nativeIdType;
    }
    /**
     * @param nativeIdType The nativeIdType to set.
     */
    public void setNativeIdType(Integer nativeIdType) {
        this.nativeIdType = nativeIdType;
    }
    /**
     * @return the authenmode
     */
    public String getAuthenmode() {
        return authenmode;
    }
    /**
     * @param authenmode the authenmode to set
     */
    public void setAuthenmode(String authenmode) {
        this.authenmode = authenmode;
    }

    /**
	 * @return the belongedOrgList
	 */
	public List getBelongedOrgs() {
		// Returns the list that was stored, which is the same list setBelongedOrgList received,
		// not a copy.
		return belongedOrgList;
	}

	public Timestamp getLoginTime() {
		return loginTime;
	}
	public void setLoginTime(Timestamp loginTime) {
		this.loginTime = loginTime;
	}
	/**
	 * Copies the two lists whose elements carry a "current" flag, with each element cloned, so
	 * that selecting an app or app group on the copy does not change the flags seen by the
	 * original. Every other reference is shared between original and copy, including sysList,
	 * belongedOrgList, parameters, enableAppGrp, userFunc and the organization and person objects.
	 */
	public Object clone()
	throws CloneNotSupportedException
	{
		UserInfo copy= (UserInfo) super.clone();
		if ( curAppGroupList != null){
			copy.curAppGroupList = new ArrayList(curAppGroupList.size());
			for (int i=0;i<curAppGroupList.size();i++) {
				AppGroup ag = (AppGroup)curAppGroupList.get(i);
				copy.curAppGroupList.add(ag.clone());
			}
		}
		if ( curAppList != null){
			copy.curAppList = new ArrayList(curAppList.size());
			for (int i=0;i<curAppList.size();i++) {
				Application app = (Application)curAppList.get(i);
				copy.curAppList.add(app.clone());
			}
		}
		return copy;

	}
}
