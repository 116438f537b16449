/*
 * Holds every field of ModuleVO plus searchWay, sysid and personUuid in one mutable bean, so a
 * caller can fill in only the values it needs and leave the rest unset. Each accessor only stores
 * or returns its field. Any filtering or meaning given to the values comes from the code that
 * reads the object, not from this class. Unlike most value objects in this package, it declares no
 * writeObject or readObject hooks, so whether it can be serialized depends on its superclass.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class ModuleSearchVO  extends ValueObject{

    private String muuid;
    private String cnname;
    private String enname;
    private String navurl;
    private Integer leftframeenabled;
    /**
     * Like the other Integer flags here, enabled starts as null; a check written as getEnabled()
     * == 1 unboxes it and throws NullPointerException on an object where only a few search fields
     * were set.
     */
    private Integer enabled;
    private Integer needright;
    private Integer adminflag;
    private String memo;
    /**
     * Timestamp is mutable and the getter returns the stored instance itself, so a caller that
     * calls setTime on the result changes this object as well; copy it first if the value must
     * stay fixed.
     */
    private Timestamp createtime;
    private String developer;
    private Integer mgid;
    private String mgcnname;
    private Integer mgserialindex;   //所属功能分组排序字段,扩展使用
    private String appuuid;
    private String displayname;
    private Integer serialindex;
    /**
     * As a primitive int, searchWay reads 0 until it is set and can never be null, whereas every
     * other numeric field in this class is an Integer that starts out null; code testing whether a
     * search mode was chosen therefore cannot tell an explicit 0 from no value.
     */
    private int searchWay;  //m_url DELIVERY_URL url DEPLOYNODE_CODE ckeck是否勾选,  all全文检索
    private Integer sysid;
    
	private String personUuid;  //登录人
	private String leftfirst;  //权限下发跳转标志
	
    /**
     *  所属功能UUID
     */
    public String getMuuid() {
        return this.muuid;
    }

    /**
     *  功能名称
     */
    public String getCnname() {
        return this.cnname;
    }

    /**
     *  英文名称
     */
    public String getEnname() {
        return this.enname;
    }

    /**
     *  导航URL(存储格式：0:0:bac89af8-3650-41cc-a079-75e4dd5481b7:删除 -904ca8a8-6b65-4e86-9253-aeb5faec6bdc:新增)
     */
    public String getNavurl() {
        return this.navurl;
    }

    /**
     *  排序字段
     */
    public Integer getSerialindex() {
        return this.serialindex;
    }

    /**
     *  是否在操作框显示
     */
    public Integer getLeftframeenabled() {
        return this.leftframeenabled;
    }

    /**
     *  是否启用
     */
    public Integer getEnabled() {
        return this.enabled;
    }

    /**
     *  是否受权限控制
     */
    public Integer getNeedright() {
        return this.needright;
    }

    /**
     *  是否管理员专用
     */
    public Integer getAdminflag() {
        return this.adminflag;
    }

    /**
     *  备注
     */
    public String getMemo() {
        return this.memo;
    }

    /**
     *  创建时间
     */
    public Timestamp getCreatetime() {
        return this.createtime;
    }

    /**
     *  功能开发人员名字
     */
    public String getDeveloper() {
        return this.developer;
    }
    /**
     *  所属组uuid
     */
    public Integer getMgid() {
        return this.mgid;
    }

    /**
     *  所属应用
     */
    public String getAppuuid() {
        return this.appuuid;
    }
    /**
     * Returns displayname as stored; within this class only setDisplayname fills it.
     */
    public String getDisplayname() {
        return this.displayname;
    }

    /**
     *  所属组名称
     */
    public String getMgcnname() {
    	return this.mgcnname;
    }

	public void setMuuid(String muuid) {
		this.muuid = muuid;
	}

	public void setMgcnname(String mgcnname) {
		this.mgcnname = mgcnname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public void setNavurl(String navurl) {
		this.navurl = navurl;
	}

	public void setSerialindex(Integer serialindex) {
		this.serialindex = serialindex;
	}

	public void setLeftframeenabled(Integer leftframeenabled) {
		this.leftframeenabled = leftframeenabled;
	}

	public void setEnabled(Integer enabled) {
		this.enabled = enabled;
	}

	public void setNeedright(Integer needright) {
		this.needright = needright;
	}

	public void setAdminflag(Integer adminflag) {
		this.adminflag = adminflag;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setMgid(Integer mgid) {
		this.mgid = mgid;
	}

	public void setAppuuid(String appuuid) {
		this.appuuid = appuuid;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	public void setCnname(String cnname) {
		this.cnname = cnname;
	}

	public Integer getMgserialindex() {
		return mgserialindex;
	}

	public void setMgserialindex(Integer mgserialindex) {
		this.mgserialindex = mgserialindex;
	}

	public int getSearchWay() {
		return searchWay;
	}

	/**
	 * Any int is accepted with no range check, so a value outside the codes the reader expects is
	 * stored as given and only fails, if at all, where it is interpreted.
	 */
	public void setSearchWay(int searchWay) {
		this.searchWay = searchWay;
	}

	public Integer getSysid() {
		return sysid;
	}

	/**
	 * sysid may be set to null, which clears it again.
	 */
	public void setSysid(Integer sysid) {
		this.sysid = sysid;
	}

	public String getPersonUuid() {
		return personUuid;
	}

	public void setPersonUuid(String personUuid) {
		this.personUuid = personUuid;
	}

	public String getLeftfirst() {
		return leftfirst;
	}

	public void setLeftfirst(String leftfirst) {
		this.leftfirst = leftfirst;
	}
	
	
}
