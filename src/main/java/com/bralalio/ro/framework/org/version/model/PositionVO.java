package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

/**
 * @description 岗位基本信息实体
 *
 */
public class PositionVO extends ValueObjectBase {
    /**
     * Fixed serial version. Keep it unchanged while the serialized form is meant to stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 岗位ID
     */
    private Integer pid;
    /**
     * 岗位编码
     */
    private String pcode;
    /**
     * 岗位所属机构编号
     */
    private String orguuid;
    /**
     * 岗位名称
     */
    private String pname;
    /**
     * 岗位描述
     */
    private String remark;

    /**
     * Default Constructor
     */
    public PositionVO() {

    }

    /**
     * @return the pid
     */
    public Integer getPid() {
        // Boxed Integer, so this returns null for a position that has no id yet.
        return pid;
    }

    /**
     * @param _pid
     */
    public void setPid(Integer _pid) {
        this.pid = _pid;
    }

    /**
     * @return the pcode
     */
    public String getPcode() {
        return pcode;
    }

    /**
     * @param _pcode
     */
    public void setPcode(String _pcode) {
        this.pcode = _pcode;
    }

    /**
     * @return the orguuid
     */
    public String getOrguuid() {
        return orguuid;
    }

    /**
     * @param _orguuid
     */
    public void setOrguuid(String _orguuid) {
        this.orguuid = _orguuid;
    }

    /**
     * @return the pname
     */
    public String getPname() {
        return pname;
    }

    /**
     * @param _pname
     */
    public void setPname(String _pname) {
        this.pname = _pname;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param _remark
     */
    public void setRemark(String _remark) {
        this.remark = _remark;
    }

    /**
     * Gives all attributes with values, useful for logging or debuging
     * purposes.
     *
     * @return the complet state of the <code>this</code> object
     */
    public String toString() {
        // One "name = value" line per field, in declaration order. Null fields print as the text
        // null.
        StringBuffer voString = new StringBuffer();
        voString.append("pid = ").append(this.pid).append("\n");
        voString.append("pcode = ").append(this.pcode).append("\n");
        voString.append("orguuid = ").append(this.orguuid).append("\n");
        voString.append("pname = ").append(this.pname).append("\n");
        voString.append("remark = ").append(this.remark).append("\n");
        return voString.toString();
    }

}
