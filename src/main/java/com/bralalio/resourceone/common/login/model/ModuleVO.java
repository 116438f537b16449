/*
 * Holds one module record together with the group fields mgid, mgcnname and mgserialindex, the
 * application's displayname and a leftfirst marker, as a mutable serializable bean. Every getter
 * returns its field as stored and every setter overwrites it, with no validation or defaults, so
 * unset fields read as null. The class implements Serializable and routes serialization through
 * default hooks, which means its field list is also its stream format.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;

public class ModuleVO  extends ValueObject implements Serializable{

    private String muuid;
    private String cnname;
    private String enname;
    private String navurl;
    private Integer leftframeenabled;
    /**
     * enabled, needright, adminflag and leftframeenabled are Integers, so getEnabled() == 1 throws
     * NullPointerException when the field was never set; test for null first or use
     * Integer.valueOf(1).equals(getEnabled()).
     */
    private Integer enabled;
    private Integer needright;
    private Integer adminflag;
    private String memo;
    /**
     * The getter and setter share this Timestamp instance with the caller, so calling setTime on
     * either side changes the value held here.
     */
    private Timestamp createtime;
    private String developer;
    private Integer mgid;
    private String mgcnname;
    private Integer mgserialindex;   //所属功能分组排序字段,扩展使用
    private String appuuid;
    private String displayname;
    /**
     * serialindex and mgserialindex can both be null, so sorting modules first by group order and
     * then by module order needs a null-aware comparator; otherwise one unset value aborts the
     * whole sort with NullPointerException.
     */
    private Integer serialindex;
    /**
     * leftfirst is declared last but is an ordinary instance field, so it is included in
     * serialization like the rest.
     */
    private String leftfirst;
    
    /**
     *  是否管理员专用
     */
    public Integer getAdminflag() {
        return this.adminflag;
    }

    /**
     *  所属应用
     */
    public String getAppuuid() {
        return this.appuuid;
    }

    /**
     *  创建时间
     */
    public Timestamp getCreatetime() {
        return this.createtime;
    }

    /**
     *  功能名称
     */
    public String getCnname() {
        return this.cnname;
    }

    /**
     *  功能开发人员名字
     */
    public String getDeveloper() {
        return this.developer;
    }

    /**
     *  页面显示的应用的名称
     */
    public String getDisplayname() {
        return this.displayname;
    }

    /**
     *  是否启用
     */
    public Integer getEnabled() {
        return this.enabled;
    }

    /**
     *  英文名称
     */
    public String getEnname() {
        return this.enname;
    }

    /**
     *  是否在操作框显示
     */
    public Integer getLeftframeenabled() {
        return this.leftframeenabled;
    }

    /**
     *  备注
     */
    public String getMemo() {
        return this.memo;
    }

    /**
     *  所属组名称
     */
    public String getMgcnname() {
        return this.mgcnname;
    }

    /**
     *  所属组uuid
     */
    public Integer getMgid() {
        return this.mgid;
    }

    /**
     *  所属功能分组表的排序字段
     */
    public Integer getMgserialindex() {
        return this.mgserialindex;
    }

    /**
     *  所属功能UUID
     */
    public String getMuuid() {
        return this.muuid;
    }

    /**
     *  导航URL(存储格式：0:0:bac89af8-3650-41cc-a079-75e4dd5481b7:删除 -904ca8a8-6b65-4e86-9253-aeb5faec6bdc:新增)
     */
    public String getNavurl() {
        return this.navurl;
    }

    /**
     *  是否受权限控制
     */
    public Integer getNeedright() {
        return this.needright;
    }

    /**
     *  排序字段
     */
    public Integer getSerialindex() {
        return this.serialindex;
    }

    public void setAdminflag(Integer adminflag) {
        this.adminflag = adminflag;
    }

    public void setAppuuid(String appuuid) {
        this.appuuid = appuuid;
    }

    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public void setLeftframeenabled(Integer leftframeenabled) {
        this.leftframeenabled = leftframeenabled;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMgcnname(String mgcnname) {
        this.mgcnname = mgcnname;
    }

    public void setMgid(Integer mgid) {
        this.mgid = mgid;
    }

    public void setMgserialindex(Integer mgserialindex) {
        this.mgserialindex = mgserialindex;
    }

    public void setMuuid(String muuid) {
        this.muuid = muuid;
    }

    public void setNavurl(String navurl) {
        this.navurl = navurl;
    }

    public void setNeedright(Integer needright) {
        this.needright = needright;
    }

    public void setSerialindex(Integer serialindex) {
        this.serialindex = serialindex;
    }

    /**
     * Because the class implements Serializable, this hook runs on every serialization and writes
     * all eighteen instance fields with defaultWriteObject.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    /**
     * No serialVersionUID is declared, so the identifier is computed from the class shape; adding
     * or removing a field changes it, and streams written before the change then fail to load with
     * InvalidClassException.
     */
    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }

	public String getLeftfirst() {
		return leftfirst;
	}

	public void setLeftfirst(String leftfirst) {
		this.leftfirst = leftfirst;
	}
    

}
