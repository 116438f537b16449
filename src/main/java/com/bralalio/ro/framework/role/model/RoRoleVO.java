/*
 * Holds one role's database columns together with working lists of rights changes and child roles,
 * and renders the role as single-quoted JSON-like text or as a line-per-field debug string. Scalar
 * fields have plain getters and setters. Each list field has two setter forms: one replaces the
 * whole list, the other appends one id to an ArrayList it creates on first use. The flags
 * submitUnitedTable and assignByLevelCode and the lazily built UnitedTable are only stored and
 * returned here, and no method in this class acts on them.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.united.UnitedTable;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import com.bralalio.ro.framework.util.StringUtil;

public class RoRoleVO extends ValueObject {
    private Integer roleid;

    private Integer sysid;

    private String roledesc;

    /**
     * Starts as "0", so a new VO reports status 0 in toJson and toString until setStatus is
     * called; setStatus(null) makes toJson write an empty value.
     */
    private String status = "0";

    private Timestamp createtime;

    private Integer sequenceno;

    private String rolecode;

    private Timestamp updatetime;

    private String createuser;

    private String updateuser;

    private Timestamp starttime;

    private Timestamp endtime;

    private String cnname;

    private String createby;

    /**
     * Has a setter but no getter; in this class only toJson reads it, writing it as an unquoted
     * number and leaving the key out entirely when it is null.
     */
    private Integer notDel;
    
    private String parentname;

    private Integer parentid;

    /**
     * toJson writes this only when it is non-null, and toString never includes it.
     */
    private String rolelevelcode;
    
    /**
     * Always the last key toJson writes, so its value is never followed by a comma.
     */
    private String right;
    
    /**
     * Defaults to the empty string rather than null, so a fresh VO yields 'adminflag':'' in
     * toJson; the JSON key is all lower case while the field is adminFlag.
     */
    private String adminFlag = "";
    
    /**
     * Defaults to the empty string; nothing here reads it besides its getter.
     */
    private String currentAppuuid = "";
    /**
     * @return the adminFlag
     */
    public String getAdminFlag() {
        return adminFlag;
    }

    /**
     * @param adminFlag the adminFlag to set
     */
    public void setAdminFlag(String adminFlag) {
        this.adminFlag = adminFlag;
    }
    
    /**
     * setResRights(String) fills this with String resource ids, and getAddResRights returns this
     * very list while addResRights is still null.
     */
    private List resRights;//当前角色资源权限
    
    /**
     * The added and deleted resource lists hold String resource ids and start null; their String
     * setters create them on first use.
     */
    private List addResRights;//当前角色增加资源权限
    
    /**
     * The action lists (this one, addActRights and delActRights) hold Integer action ids appended
     * by their Integer setters.
     */
    private List actRights;//当前角色动作权限
    
    private List delResRights;//当前角色删除资源权限
    
    private List addActRights;//当前角色增加动作权限
    
    private List delActRights;//当前角色删除动作权限
    
    /**
     * Holds Integer role ids appended by setChildrenRoles(Integer), or whatever list
     * setChildrenRoles(List) stored.
     */
    private List childrenRoles;//当前角色的下级角色
    
    /**
     * Defaults to true; this class only stores and returns it.
     */
    private boolean submitUnitedTable = true; //是否执行联表操作
    
    /**
     * Defaults to false; this class only stores and returns it.
     */
    private boolean assignByLevelCode = false; //是否根据自己的级别给下级授权
    
    /**
     * Stays null until getUnitedTable first creates it; there is no setter, so that getter is the
     * only way to reach it.
     */
    private UnitedTable unitedTable = null; //联表信息表
    
    private String approleuuid;//应用角色号码

    /**
     * toJson writes this only when it is non-null, and then as raw text between single quotes.
     */
    private String assignedApps;
    
    public Integer getRoleid() {
        return this.roleid;
    }

    /**
     * 设置 roleid 值
     * 
     * @param _roleid
     */
    public void setRoleid(Integer _roleid) {
        this.roleid = _roleid;
    }

    public Integer getSysid() {
        return this.sysid;
    }

    /**
     * 设置 sysid 值
     * 
     * @param _sysid
     */
    public void setSysid(Integer _sysid) {
        this.sysid = _sysid;
    }

    public String getRoledesc() {
        return this.roledesc;
    }

    /**
     * 设置 roledesc 值
     * 
     * @param _roledesc
     */
    public void setRoledesc(String _roledesc) {
        this.roledesc = _roledesc;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * 设置 status 值
     * 
     * @param _status
     */
    public void setStatus(String _status) {
        this.status = _status;
    }

    public Timestamp getCreatetime() {
        return this.createtime;
    }

    /**
     * 设置 createtime 值
     * 
     * @param _createtime
     */
    public void setCreatetime(Timestamp _createtime) {
        this.createtime = _createtime;
    }

    public Integer getSequenceno() {
        return this.sequenceno;
    }

    /**
     * 设置 sequenceno 值
     * 
     * @param _sequenceno
     */
    public void setSequenceno(Integer _sequenceno) {
        this.sequenceno = _sequenceno;
    }

    public String getRolecode() {
        return this.rolecode;
    }

    /**
     * 设置 rolecode 值
     * 
     * @param _rolecode
     */
    public void setRolecode(String _rolecode) {
        this.rolecode = _rolecode;
    }

    public Timestamp getUpdatetime() {
        return this.updatetime;
    }

    /**
     * 设置 updatetime 值
     * 
     * @param _updatetime
     */
    public void setUpdatetime(Timestamp _updatetime) {
        this.updatetime = _updatetime;
    }

    public String getCreateuser() {
        return this.createuser;
    }

    /**
     * 设置 createuser 值
     * 
     * @param _createuser
     */
    public void setCreateuser(String _createuser) {
        this.createuser = _createuser;
    }

    public String getUpdateuser() {
        return this.updateuser;
    }

    /**
     * 设置 updateuser 值
     * 
     * @param _updateuser
     */
    public void setUpdateuser(String _updateuser) {
        this.updateuser = _updateuser;
    }

    public Timestamp getStarttime() {
        return this.starttime;
    }

    /**
     * 设置 starttime 值
     * 
     * @param _starttime
     */
    public void setStarttime(Timestamp _starttime) {
        this.starttime = _starttime;
    }

    public Timestamp getEndtime() {
        return this.endtime;
    }

    /**
     * 设置 endtime 值
     * 
     * @param _endtime
     */
    public void setEndtime(Timestamp _endtime) {
        this.endtime = _endtime;
    }

    public String getCnname() {
        return this.cnname;
    }

    /**
     * 设置 cnname 值
     * 
     * @param _cnname
     */
    public void setCnname(String _cnname) {
        this.cnname = _cnname;
    }

    public String getCreateby() {
        return this.createby;
    }

    /**
     * 设置 createby 值
     * 
     * @param _createby
     */
    public void setCreateby(String _createby) {
        this.createby = _createby;
    }

    /**
     * @return the parentname
     */
    public String getParentname() {
        return parentname;
    }

    /**
     * @param _parentname
     *            the parentname to set
     */
    public void setParentname(String _parentname) {
        this.parentname = _parentname;
    }

    /**
     * @return the parentid
     */
    public Integer getParentid() {
        return parentid;
    }

    /**
     * @param _parentid
     *            the parentid to set
     */
    public void setParentid(Integer _parentid) {
        this.parentid = _parentid;
    }

    /**
	 * @return the right
	 */
	public String getRight() {
		return right;
	}

	/**
	 * @param right the right to set
	 */
	public void setRight(String right) {
		this.right = right;
	}

	/**
     * 将当前 VO 转换为 JSON 格式的 String。
     * 
     * @return 转换后产生的 String 对象。
     */
    public String toJson() {
        // Output uses single quotes. roledesc and cnname have quotes and backslashes escaped; other
        // values are added without escaping. Strict JSON parsers will not accept this
        // text.
        StringBuffer json = new StringBuffer();
        // Keys with a null value are still written, with an empty value. For example, a fresh VO
        // with only roleid 7 set gives
        // {'roleid':'7','sysid':'','roledesc':'','status':'0',...,'adminflag':'','right':''}. Only
        // assignedApps, rolelevelcode and notDel are dropped entirely when null, while updatetime,
        // createuser, updateuser and the lists are never written.
        json.append("{");

        json.append("'roleid':'");
        // StringBuffer.append(Object) uses the Integer's decimal text, so roleid 7 becomes '7'.
        if (roleid != null) {
            json.append(roleid);
        }
        json.append("',");

        json.append("'sysid':'");
        if (sysid != null) {
            json.append(sysid);
        }
        json.append("',");

        json.append("'roledesc':'");
        if (roledesc != null) {
            json.append(StringUtil.escapeQuoted(roledesc));
        }
        json.append("',");

        json.append("'status':'");
        if (status != null) {
            json.append(status);
        }
        json.append("',");

        json.append("'createtime':'");
        if (createtime != null) {
            json.append(createtime);
        }
        json.append("',");

        json.append("'sequenceno':'");
        if (sequenceno != null) {
            json.append(sequenceno);
        }
        json.append("',");

        json.append("'rolecode':'");
        // The literal text "null" is handled like a missing code, so both give 'rolecode':''.
        if (rolecode != null && !rolecode.equals("null")) {
            json.append(rolecode);
        }
        json.append("',");
        
        json.append("'starttime':'");
        if (starttime != null) {
            json.append(starttime);
        }
        json.append("',");

        json.append("'endtime':'");
        if (endtime != null) {
            json.append(endtime);
        }
        json.append("',");

        json.append("'cnname':'");
        if (cnname != null) {
            json.append(StringUtil.escapeQuoted(cnname));
        }
        json.append("',");

        json.append("'createby':'");
        if (createby != null) {
            json.append(createby);
        }
        json.append("',");
        json.append("'parentname':'");
        if (parentname != null) {
            json.append(parentname);
        }
        json.append("',");
        json.append("'parentid':'");
        if (parentid != null) {
            json.append(parentid);
        }
        json.append("',");
        
        // adminFlag starts as "" and never needs the null branch unless setAdminFlag(null) was
        // called.
        json.append("'adminflag':'");
        if (adminFlag != null) {
            json.append(adminFlag);
        }
        json.append("',");
        // Each optional block writes its own trailing comma, which is acceptable here because
        // 'right' always follows as the last key.
        if(assignedApps!=null){
	        json.append("'assignedApps':'");
	        json.append(assignedApps);
	        json.append("',");
        }
        if(rolelevelcode!=null){
            json.append("'rolelevelcode':'");
            json.append(rolelevelcode);
            json.append("',");
        }
        
        // This is the one value written without quotes, e.g. notDel 1 gives 'notDel':1, in the
        // output.
        if(notDel!=null){
            json.append("'notDel':");
            json.append(notDel);
            json.append(",");
        }
        json.append("'right':'");
        if (right != null) {
            json.append(right);
        }

        // Closes the quote opened for right's value, then closes the object.
        json.append("'");
        json.append("}");

        return json.toString();
    }

    /**
     * 将对象的客户端值输出(把所有的字段值用字符串表现形式返回,	在修改的情况下,可以很方便的知道改变内容).
     * 
     * @return 将对象中的详细内容用一个字符串表示
     */
    public String toString() {
        // Prints sixteen columns as "name = value" lines, with null fields shown as "null". The
        // rights lists, flags, rolelevelcode, right, adminFlag, notDel, assignedApps, approleuuid
        // and currentAppuuid are left out.
        StringBuffer voString = new StringBuffer();

        voString.append("roleid = ").append(roleid).append("\n");
        voString.append("sysid = ").append(sysid).append("\n");
        voString.append("roledesc = ").append(roledesc).append("\n");
        voString.append("status = ").append(status).append("\n");
        voString.append("createtime = ").append(createtime).append("\n");
        voString.append("sequenceno = ").append(sequenceno).append("\n");
        voString.append("rolecode = ").append(rolecode).append("\n");
        voString.append("updatetime = ").append(updatetime).append("\n");
        voString.append("createuser = ").append(createuser).append("\n");
        voString.append("updateuser = ").append(updateuser).append("\n");
        voString.append("starttime = ").append(starttime).append("\n");
        voString.append("endtime = ").append(endtime).append("\n");
        voString.append("cnname = ").append(cnname).append("\n");
        voString.append("createby = ").append(createby).append("\n");
        voString.append("parentname = ").append(parentname).append("\n");
        voString.append("parentid = ").append(parentid).append("\n");
        return voString.toString();
    }

    /**
     * @return the rolelevelcode
     */
    public String getRolelevelcode() {
        return rolelevelcode;
    }

    /**
     * @param rolelevelcode the rolelevelcode to set
     */
    public void setRolelevelcode(String rolelevelcode) {
        this.rolelevelcode = rolelevelcode;
    }

    /**
     * @return the addResRights, or the resRights when none were added
     */
    public List getAddResRights() {
        // The fallback hands back the resRights list itself, so adding to the result changes
        // resRights. Once setAddResRights(String) has run, only the added ids come back and
        // resRights no longer shows through.
        if(addResRights==null){
            return resRights;
        }
        return addResRights;
    }

    /**
     * @param addResRights the addResRights to set
     */
    public void setAddResRights(List addResRights) {
        // Stores the given reference as it is, so a later setAddResRights(String) appends into
        // that same list; passing null re-enables the resRights fallback.
        this.addResRights = addResRights;
    }
    
    public void setAddResRights(String resuuid){
        // Creating the list on first use lets this overload be called repeatedly to collect ids
        // one at a time; a null argument is appended as a null element.
        if(addResRights == null){
            addResRights = new ArrayList();
        }
        addResRights.add(resuuid);
    }

    /**
     * @return the delResRights
     */
    public List getDelResRights() {
        return delResRights;
    }

    /**
     * @param delResRights the delResRights to set
     */
    public void setDelResRights(List delResRights) {
        this.delResRights = delResRights;
    }
    
    public void setDelResRights(String resuuid){
        // Same lazy-create-then-append pattern as setAddResRights(String), collecting String
        // resource ids to remove.
        if(delResRights == null){
            delResRights = new ArrayList();
        }
        delResRights.add(resuuid);
    }
    /**
     * @return the addActRights
     */
    public List getAddActRights() {
        return addActRights;
    }

    /**
     * @param addActRights the addActRights to set
     */
    public void setAddActRights(List addActRights) {
        this.addActRights = addActRights;
    }
    
    public void setAddActRights(Integer actId){
        // Appends one Integer action id, creating the list the first time.
        if(addActRights == null){
            addActRights = new ArrayList();
        }
        addActRights.add(actId);
    }

    /**
     * @return the delActRights
     */
    public List getDelActRights() {
        return delActRights;
    }

    /**
     * @param delActRights the delActRights to set
     */
    public void setDelActRights(List delActRights) {
        this.delActRights = delActRights;
    }
    
    public void setDelActRights(Integer actId){
        if(delActRights == null){
            delActRights = new ArrayList();
        }
        delActRights.add(actId);
    }

    /**
     * @return the childrenRoles
     */
    public List getChildrenRoles() {
        return childrenRoles;
    }

    /**
     * @param childrenRoles the childrenRoles to set
     */
    public void setChildrenRoles(List childrenRoles) {
        this.childrenRoles = childrenRoles;
    }
    
    public void setChildrenRoles(Integer roleID){
        // Appends one child role id, creating the list the first time; duplicates are kept.
        if(childrenRoles == null){
            childrenRoles = new ArrayList();
        }
        childrenRoles.add(roleID);
    }

    /**
     * @return the resRights
     */
    public List getResRights() {
        return resRights;
    }

    /**
     * @param resRights the resRights to set
     */
    public void setResRights(List resRights) {
        this.resRights = resRights;
    }
    
    public void setResRights(String resuuid){
        // Appends to resRights, which getAddResRights also returns while addResRights is null.
        if(resRights == null){
            resRights = new ArrayList();
        }
        resRights.add(resuuid);
    }

    /**
     * @return the actRights
     */
    public List getActRights() {
        return actRights;
    }

    /**
     * @param actRights the actRights to set
     */
    public void setActRights(List actRights) {
        this.actRights = actRights;
    }
    
    public void setActRights(Integer actID){
        if(actRights==null){
            actRights = new ArrayList();
        }
        actRights.add(actID);
    }
    /**
     * @return the assignByLevelCode
     */
    public boolean isAssignByLevelCode() {
        return assignByLevelCode;
    }

    /**
     * @param assignByLevelCode the assignByLevelCode to set
     */
    public void setAssignByLevelCode(boolean assignByLevelCode) {
        this.assignByLevelCode = assignByLevelCode;
    }

    /**
     * @return the unitedTable
     */
    public UnitedTable getUnitedTable() {
        // Creates the UnitedTable once and keeps it, so repeated calls return the same instance
        // and never null.
        if(unitedTable==null){
            unitedTable = new UnitedTable();
        }
        return unitedTable;
    }

    /**
     * @return the submitUnitedTable
     */
    public boolean isSubmitUnitedTable() {
        return submitUnitedTable;
    }

    /**
     * @param submitUnitedTable the submitUnitedTable to set
     */
    public void setSubmitUnitedTable(boolean submitUnitedTable) {
        this.submitUnitedTable = submitUnitedTable;
    }
    

    /**
	 * @return the approleuuid
	 */
	public String getApproleuuid() {
		return approleuuid;
	}

	/**
	 * @param approleuuid the approleuuid to set
	 */
	public void setApproleuuid(String approleuuid) {
		this.approleuuid = approleuuid;
	}

    /**
     * @return the assignedApps
     */
    public String getAssignedApps() {
        return assignedApps;
    }

    /**
     * @param assignedApps the assignedApps to set
     */
    public void setAssignedApps(String assignedApps) {
        this.assignedApps = assignedApps;
    }

    /**
     * @return the currentAppuuid
     */
    public String getCurrentAppuuid() {
        return currentAppuuid;
    }

    /**
     * @param currentAppuuid the currentAppuuid to set
     */
    public void setCurrentAppuuid(String currentAppuuid) {
        this.currentAppuuid = currentAppuuid;
    }

    /**
     * This is the only way to change notDel, and toJson is the only place in this class that reads
     * it.
     */
    public void setNotDel(Integer notDel) {
        this.notDel = notDel;
    }

}
