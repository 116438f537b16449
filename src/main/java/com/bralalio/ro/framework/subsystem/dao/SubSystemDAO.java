/*
 * Maps one RO_SYSTEM row describing a subsystem: id, name, description, guest flag, logo URL,
 * property code, sibling order, timestamps with creator and updater, and its place in a tree via
 * parent id, level code and level. SYSID is the key and is auto-incremented. The first twelve
 * setters fire a property change before storing. The setters for parentSysId, sysLevelCode and
 * sysLevel assign directly without firing any event.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 *  子系统实体<br>
 * 这是一个子系统
 *
 */
public class SubSystemDAO extends DAO {

    private Integer sysid; //子系统的ID号。
    private String sysname; //该子系统的名字，便于记忆和管理。
    private String sysdesc; //对该子系统的功能描述。
    /**
     * Holds 1 or 0, the same values as SystemConstants.GUESTABLE_YES and GUESTABLE_NO.
     */
    private Integer guestenable; //该子系统限制访问标识("1=可访问,0-不可访问")
    private String sysiconurl; //该子系统LOGO的URL。
    /**
     * SystemConstants defines string codes for this column, such as SYSPROP_TEST and
     * SYSPROP_ADMIN.
     */
    private String sysprop; //"定性子系统的性质。例如：测试、开发、准产、产品等"
    /**
     * Order applies only among systems that share the same parentSysId.
     */
    private Integer sequenceno; //同一个父节点下的子系统之间的显示顺序。
    private String limitdeploynodecode; //工作流部暑使用
    private String createuser; //创建者
    private Timestamp createtime; //完成创建的时间。
    private String updateuser; //最近一次修改者。
    private Timestamp updatetime; //完成修改的时间。
    /**
     * The parent id, level code and level together place this system in the system tree.
     */
    private Integer parentSysId; //父系统Id
    private String sysLevelCode; //子系统级别码
    private Integer sysLevel; //子系统级

    public SubSystemDAO(Connection conn) {
        super(conn);
    }

    public SubSystemDAO() {
    }

    /**
     * 设置: 子系统的ID号。
     */
    public void setSysid(Integer _sysid) {
        // Because SYSID is auto-incremented in setupFields, the database is the source of this
        // value for new rows.
        firePropertyChange("sysid", sysid, _sysid);
        sysid = _sysid;
    }

    /**
     * 获取: 子系统的ID号。
     */
    public Integer getSysid() {
        return sysid;
    }

    /**
     * 设置: 该子系统的名字，便于记忆和管理。
     */
    public void setSysname(String _sysname) {
        firePropertyChange("sysname", sysname, _sysname);
        sysname = _sysname;
    }

    /**
     * 获取: 该子系统的名字，便于记忆和管理。
     */
    public String getSysname() {
        return sysname;
    }

    /**
     * 设置: 对该子系统的功能描述。
     */
    public void setSysdesc(String _sysdesc) {
        firePropertyChange("sysdesc", sysdesc, _sysdesc);
        sysdesc = _sysdesc;
    }

    /**
     * 获取: 对该子系统的功能描述。
     */
    public String getSysdesc() {
        return sysdesc;
    }

    /**
     * 设置: 该子系统限制访问标识("1=可访问,0-不可访问")
     */
    public void setGuestenable(Integer _guestenable) {
        firePropertyChange("guestenable", guestenable, _guestenable);
        guestenable = _guestenable;
    }

    /**
     * 获取: 该子系统限制访问标识("1=可访问,0-不可访问")
     */
    public Integer getGuestenable() {
        return guestenable;
    }

    /**
     * 设置: 该子系统LOGO的URL。
     */
    public void setSysiconurl(String _sysiconurl) {
        firePropertyChange("sysiconurl", sysiconurl, _sysiconurl);
        sysiconurl = _sysiconurl;
    }

    /**
     * 获取: 该子系统LOGO的URL。
     */
    public String getSysiconurl() {
        return sysiconurl;
    }

    /**
     * 设置: "定性子系统的性质。例如：测试、开发、准产、产品等"
     */
    public void setSysprop(String _sysprop) {
        firePropertyChange("sysprop", sysprop, _sysprop);
        sysprop = _sysprop;
    }

    /**
     * 获取: "定性子系统的性质。例如：测试、开发、准产、产品等"
     */
    public String getSysprop() {
        return sysprop;
    }

    /**
     * 设置: 同一个父节点下的子系统之间的显示顺序。
     */
    public void setSequenceno(Integer _sequenceno) {
        firePropertyChange("sequenceno", sequenceno, _sequenceno);
        sequenceno = _sequenceno;
    }

    /**
     * 获取: 同一个父节点下的子系统之间的显示顺序。
     */
    public Integer getSequenceno() {
        return sequenceno;
    }

    /**
     * 设置: 工作流部暑使用
     */
    public void setLimitdeploynodecode(String _limitdeploynodecode) {
        firePropertyChange("limitdeploynodecode", limitdeploynodecode,
                           _limitdeploynodecode);
        limitdeploynodecode = _limitdeploynodecode;
    }

    /**
     * 获取: 工作流部暑使用
     */
    public String getLimitdeploynodecode() {
        return limitdeploynodecode;
    }

    /**
     * 设置: 创建者
     */
    public void setCreateuser(String _createuser) {
        firePropertyChange("createuser", createuser, _createuser);
        createuser = _createuser;
    }

    /**
     * 获取: 创建者
     */
    public String getCreateuser() {
        return createuser;
    }

    /**
     * 设置: 完成创建的时间。
     */
    public void setCreatetime(Timestamp _createtime) {
        // createtime and updatetime use java.sql.Timestamp, so the full date and time is kept.
        firePropertyChange("createtime", createtime, _createtime);
        createtime = _createtime;
    }

    /**
     * 获取: 完成创建的时间。
     */
    public Timestamp getCreatetime() {
        return createtime;
    }

    /**
     * 设置: 最近一次修改者。
     */
    public void setUpdateuser(String _updateuser) {
        firePropertyChange("updateuser", updateuser, _updateuser);
        updateuser = _updateuser;
    }

    /**
     * 获取: 最近一次修改者。
     */
    public String getUpdateuser() {
        return updateuser;
    }

    /**
     * 设置: 完成修改的时间。
     */
    public void setUpdatetime(Timestamp _updatetime) {
        firePropertyChange("updatetime", updatetime, _updatetime);
        updatetime = _updatetime;
    }

    /**
     * 获取: 完成修改的时间。
     */
    public Timestamp getUpdatetime() {
        return updatetime;
    }

    /**
     * 获取: 父系统Id
     */
    public Integer getParentSysId() {
        return parentSysId;
    }

    /**
     * 设置: 父系统Id
     */
    public void setParentSysId(Integer parentSysId) {
        // Unlike the setters above, this assigns directly and fires no property change event. The
        // same holds for setSysLevelCode and setSysLevel.
        this.parentSysId = parentSysId;
    }

    /**
     * 获取: 子系统级别码
     */
    public String getSysLevelCode() {
        return sysLevelCode;
    }

    /**
     * 设置: 子系统级别码
     */
    public void setSysLevelCode(String sysLevelCode) {
        this.sysLevelCode = sysLevelCode;
    }

    /**
     * 获取: 子系统级
     */
    public Integer getSysLevel() {
        return sysLevel;
    }

    /**
     * 设置: 子系统级
     */
    public void setSysLevel(Integer sysLevel) {
        this.sysLevel = sysLevel;
    }

    /**
     * Each property name here must equal the bean property and the name used in
     * firePropertyChange. The three tree properties map to PARENTSYSID, SYSLEVELCODE and SYSLEVEL.
     */
    protected void setupFields() throws DAOException {
        addField("sysid", "SYSID");
        addField("sysname", "SYSNAME");
        addField("sysdesc", "SYSDESC");
        addField("guestenable", "GUESTENABLE");
        addField("sysiconurl", "SYSICONURL");
        addField("sysprop", "SYSPROP");
        addField("sequenceno", "SEQUENCENO");
        addField("limitdeploynodecode", "LIMITDEPLOYNODECODE");
        addField("createuser", "CREATEUSER");
        addField("createtime", "CREATETIME");
        addField("updateuser", "UPDATEUSER");
        addField("updatetime", "UPDATETIME");
        addField("parentSysId", "PARENTSYSID");
        addField("sysLevelCode", "SYSLEVELCODE");
        addField("sysLevel", "SYSLEVEL");
        setTableName("RO_SYSTEM");
        // SYSID is registered both as the key and as auto-incremented, so rows are identified by
        // the id the database generates.
        addKey("SYSID");
        setAutoIncremented("SYSID");
    }

}
