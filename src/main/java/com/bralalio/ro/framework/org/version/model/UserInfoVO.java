/*
 * Carries a compact person record with name, sex, contact, identifier, status and grade fields,
 * plus seven string fields that hold table names. Every setter assigns its argument unchanged and
 * every getter returns the stored value, with no validation or defaults, so all nineteen fields
 * stay null until set. toString writes all nineteen fields as name = value lines in a fixed order
 * and masks none of them.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

/**
 * @description 机构人员用户信息实体
 *
 */
public class UserInfoVO extends ValueObjectBase {
    /**
     * Fixed explicitly, so Java serialization matches this class by this number; changing it makes
     * previously serialized instances fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 912725877196059175L;
    /**
     * 全名
     */
    private String fullName;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 邮箱
     */
    private String email;
    /**
     * MSN
     */
    private String msnQq;
    /**
     * 人员编号
     */
    private String personuuid;

    /**
     * 用户登录名
     */
    private String userid;
    /**
     * 机构编号
     */
    private String orguuid;

    /**
     * 删除标记
     */
    private String deltag;

    /**
     * 人员编码
     */
    private String personcode;

    /**
     * 帐号状态
     */
    private Integer accountstat;

    /**
     * 岗位级别
     */
    private String positiongrade;

    /**
     * TTL标记
     */
    private Integer ttlflag;

    /**
     * 人员表名
     */
    private String personTable;

    /**
     * 人员机构关系表名
     */
    private String orgPersonTable;

    /**
     * 人员帐号表名
     */
    private String personAccountTable;

    /**
     * 岗位表名
     */
    private String positionTable;

    /**
     * 岗位级别表名
     */
    private String positionGradeTable;

    /**
     * 表名
     */
    private String personPositionTable;

    /**
     * 人员岗位级别表名
     */
    private String personPositionGradeTable;

    /**
     * Default Constructor
     */
    public UserInfoVO() {

    }

    /**
     * @return the fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * @param _fullName
     */
    public void setFullName(String _fullName) {
        // The full name is stored as a single string and is not split into parts or checked.
        this.fullName = _fullName;
    }

    /**
     * @return the sex
     */
    public Integer getSex() {
        // Boxed Integer: null means unset, and unboxing it to int while it is null throws
        // NullPointerException; the same holds for accountstat and ttlflag.
        return sex;
    }

    /**
     * @param _sex
     */
    public void setSex(Integer _sex) {
        this.sex = _sex;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param _email
     */
    public void setEmail(String _email) {
        this.email = _email;
    }

    /**
     * @return the msnQq
     */
    public String getMsnQq() {
        return msnQq;
    }

    /**
     * @param _msnQq
     */
    public void setMsnQq(String _msnQq) {
        this.msnQq = _msnQq;
    }

    /**
     * @return the personuuid
     */
    public String getPersonuuid() {
        return personuuid;
    }

    /**
     * @param _personuuid
     */
    public void setPersonuuid(String _personuuid) {
        this.personuuid = _personuuid;
    }

    /**
     * @return the userid
     */
    public String getUserid() {
        // userid and personuuid are separate strings; nothing here keeps them in step.
        return userid;
    }

    /**
     * @param _userid
     */
    public void setUserid(String _userid) {
        this.userid = _userid;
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
        // orguuid is independent of orgPersonTable; setting either leaves the other as it was.
        this.orguuid = _orguuid;
    }

    /**
     * @return the deltag
     */
    public String getDeltag() {
        return deltag;
    }

    /**
     * @param _deltag
     */
    public void setDeltag(String _deltag) {
        // Stored as a String, so any value is accepted; this class defines no allowed values.
        this.deltag = _deltag;
    }

    /**
     * @return the personcode
     */
    public String getPersoncode() {
        return personcode;
    }

    /**
     * @param _personcode
     */
    public void setPersoncode(String _personcode) {
        this.personcode = _personcode;
    }

    /**
     * @return the accountstat
     */
    public Integer getAccountstat() {
        return this.accountstat;
    }

    /**
     * @param accountstat
     */
    public void setAccountstat(Integer accountstat) {
        // The parameter shares the field's name, so only the this. qualifier directs the value to
        // the field; dropping it would assign the parameter to itself.
        this.accountstat = accountstat;
    }

    /**
     * @return the positiongrade
     */
    public String getPositiongrade() {
        return this.positiongrade;
    }

    /**
     * @param _positiongrade
     */
    public void setPositiongrade(String _positiongrade) {
        // positiongrade is a plain String with no link to any grade object; whatever text is set
        // is returned unchanged.
        this.positiongrade = _positiongrade;
    }

    /**
     * @return the personTable
     */
    public String getPersonTable() {
        return personTable;
    }

    /**
     * @param _personTable
     */
    public void setPersonTable(String _personTable) {
        // Table names are kept verbatim; nothing in this class checks that they are non-empty or
        // well formed, so readers get exactly what was set.
        this.personTable = _personTable;
    }

    /**
     * @return the orgPersonTable
     */
    public String getOrgPersonTable() {
        return orgPersonTable;
    }

    /**
     * @param _orgPersonTable
     */
    public void setOrgPersonTable(String _orgPersonTable) {
        this.orgPersonTable = _orgPersonTable;
    }

    /**
     * @return the personAccountTable
     */
    public String getPersonAccountTable() {
        return personAccountTable;
    }

    /**
     * @param _personAccountTable
     */
    public void setPersonAccountTable(String _personAccountTable) {
        this.personAccountTable = _personAccountTable;
    }

    /**
     * @return the positionTable
     */
    public String getPositionTable() {
        return positionTable;
    }

    /**
     * @param _positionTable
     */
    public void setPositionTable(String _positionTable) {
        this.positionTable = _positionTable;
    }

    /**
     * @return the positionGradeTable
     */
    public String getPositionGradeTable() {
        return positionGradeTable;
    }

    /**
     * @param _positionGradeTable
     */
    public void setPositionGradeTable(String _positionGradeTable) {
        this.positionGradeTable = _positionGradeTable;
    }

    /**
     * @return the personPositionTable
     */
    public String getPersonPositionTable() {
        return personPositionTable;
    }

    /**
     * @param _personPositionTable
     */
    public void setPersonPositionTable(String _personPositionTable) {
        this.personPositionTable = _personPositionTable;
    }

    /**
     * @return the personPositionGradeTable
     */
    public String getPersonPositionGradeTable() {
        return personPositionGradeTable;
    }

    /**
     * @param _personPositionGradeTable
     */
    public void setPersonPositionGradeTable(String _personPositionGradeTable) {
        // Last of the seven table-name setters; each one is independent, so setting one never
        // fills the others.
        this.personPositionGradeTable = _personPositionGradeTable;
    }

    /**
     * Gives all attributes with values, useful for logging or debuging
     * purposes.
     *
     * @return the complet state of the <code>this</code> object
     */
    public String toString() {
        // For example, fullName X, sex 1 and everything else unset yields fullName = X, then sex =
        // 1, then email = null and the remaining lines, each ending in a newline.
        StringBuffer voString = new StringBuffer();
        voString.append("fullName = ").append(this.fullName).append("\n");
        voString.append("sex = ").append(this.sex).append("\n");
        voString.append("email = ").append(this.email).append("\n");
        voString.append("msnQq = ").append(this.msnQq).append("\n");
        voString.append("personuuid = ").append(this.personuuid).append("\n");
        voString.append("userid = ").append(this.userid).append("\n");
        voString.append("orguuid = ").append(this.orguuid).append("\n");
        voString.append("deltag = ").append(this.deltag).append("\n");
        voString.append("personcode = ").append(this.personcode).append("\n");
        voString.append("accountstat = ").append(this.accountstat).append("\n");
        voString.append("positiongrade = ").append(this.positiongrade).append("\n");
        // ttlflag is printed here, between the grade and the table names, even though its
        // accessors sit at the end of the class; output order follows these append calls, not
        // member order.
        voString.append("ttlflag = ").append(this.ttlflag).append("\n");
        voString.append("personTable = ").append(this.personTable).append("\n");
        voString.append("orgPersonTable = ").append(this.orgPersonTable).append("\n");
        voString.append("personAccountTable = ").append(this.personAccountTable).append("\n");
        voString.append("positionTable = ").append(this.positionTable).append("\n");
        voString.append("positionGradeTable = ").append(this.positionGradeTable).append("\n");
        voString.append("personPositionTable = ").append(this.personPositionTable).append("\n");
        voString.append("personPositionGradeTable = ").append(this.personPositionGradeTable).append("\n");
        // The returned text ends with a newline after the last table-name line.
        return voString.toString();
    }

    /**
     * @return the ttlflag
     */
    public Integer getTtlflag() {
        return ttlflag;
    }

    /**
     * @param ttlflag
     */
    public void setTtlflag(Integer ttlflag) {
        // Same shadowing as in setAccountstat: the this. qualifier is required for the field to
        // change.
        this.ttlflag = ttlflag;
    }

}
