/*
 * Maps a registered application record to the RO_REGISTEDAPPLICATION table through the DAO base
 * class. Each setter reports a property change, passing the old and new values, before storing the
 * new value. setupFields binds each bean property to its column and marks APPUUID as the key.
 * RegistedApplicationManager sets appUuid on this object before finding a record by primary key.
 */
package com.bralalio.resourceone.sdk.application;

import com.bralalio.j2ee.dao.DAO;

public class RegistedApplicationDAO extends DAO
{
    private String appUuid; //应用系统UUID  PK
    private String appName; //应用系统名称
    private String developer;//开发团队
	private String vision ; //版本号
	private String remark ;  //备注
    private java.sql.Timestamp createTime; //录入时间

    public String getAppUuid() {
		return appUuid;
	}

	public void setAppUuid(String appUuid) {
		// firePropertyChange runs before the assignment, so this.appUuid still holds the old value
		// when it is passed; swapping the two lines would report the new value as both old and
		// new.
		this.firePropertyChange("appUuid", this.appUuid, appUuid);
		this.appUuid = appUuid;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.firePropertyChange("appName", this.appName, appName);
		this.appName = appName;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.firePropertyChange("developer", this.developer, developer);
		this.developer = developer;
	}

	public String getVision() {
		return vision;
	}

	public void setVision(String vision) {
		this.firePropertyChange("vision", this.vision, vision);
		this.vision = vision;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.firePropertyChange("remark", this.remark, remark);
		this.remark = remark;
	}

	public java.sql.Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(java.sql.Timestamp createTime) {
		this.firePropertyChange("createTime", this.createTime, createTime);
		this.createTime = createTime;
	}

    /**
     * Each addField pairs a property name, matching the setter names above, with its column name;
     * for example, createTime maps to CREATETIME.
     */
    protected void setupFields() throws com.bralalio.j2ee.dao.DAOException
    {
        addField("appUuid", "APPUUID");
        addField("appName", "APPNAME");
        addField("developer", "DEVELOPER");
        addField("vision", "VISION");
        addField("remark", "REMARK");
        addField("createTime","CREATETIME");
        setTableName("RO_REGISTEDAPPLICATION");
        // APPUUID is both the primary key used by findByPrimaryKey lookups and the column
        // registered with addUUID.
        addKey("APPUUID");
        addUUID("APPUUID");
    }

    /**
     * Hands the given JDBC connection to the DAO base class; the no-argument constructor below
     * leaves that to the caller, as RegistedApplicationManager does through DAOFactory.
     */
    public RegistedApplicationDAO(java.sql.Connection connection)
    {
        super(connection);
    }

    //构造子
    public RegistedApplicationDAO()
    {
    }
}
