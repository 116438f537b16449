package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

/**
 * Value object for a position grade. It declares no serialVersionUID, so the serializable class
 * gets a computed one, which can change whenever the class changes. That can break reading data
 * written by an earlier build.
 */
public class PositiongradeVO extends ValueObjectBase {
    /**
     * 岗位级别ID号
     */
    private Integer pgid;
    /**
     * 岗位级别名称
     */
    private String pgname;
    /**
     * 级别
     */
    private Integer grade;
    /**
     * 岗位级别编码
     */
    private String pgcode;
    /**
     * 备注
     */
    private String memo;
    /**
     * 排序
     */
    private Integer sequenceno;

    /**
     * Default Constructor
     */
    public PositiongradeVO() {

    }

    /**
     * @return the pgid
     */
    public Integer getPgid() {
        return this.pgid;
    }

    /**
     * @param _pgid
     */
    public void setPgid(Integer _pgid) {
        this.pgid = _pgid;
    }

    /**
     * @return the pgname
     */
    public String getPgname() {
        return this.pgname;
    }

    /**
     * @param _pgname
     */
    public void setPgname(String _pgname) {
        this.pgname = _pgname;
    }

    /**
     * @return the grade
     */
    public Integer getGrade() {
        // Boxed Integer, so null means no grade is set. Numeric comparisons must check for null
        // before unboxing.
        return this.grade;
    }

    /**
     * @param _grade
     */
    public void setGrade(Integer _grade) {
        this.grade = _grade;
    }

    /**
     * @return the pgcode
     */
    public String getPgcode() {
        return this.pgcode;
    }

    /**
     * @param _pgcode
     */
    public void setPgcode(String _pgcode) {
        this.pgcode = _pgcode;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return this.memo;
    }

    /**
     * @param _memo
     */
    public void setMemo(String _memo) {
        this.memo = _memo;
    }

    /**
     * @return the sequenceno
     */
    public Integer getSequenceno() {
        // Boxed, so null is possible. Code that sorts by this must place null entries on purpose.
        return this.sequenceno;
    }

    /**
     * @param _sequenceno
     */
    public void setSequenceno(Integer _sequenceno) {
        this.sequenceno = _sequenceno;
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
        voString.append("pgid = ").append(this.pgid).append("\n");
        voString.append("pgname = ").append(this.pgname).append("\n");
        voString.append("grade = ").append(this.grade).append("\n");
        voString.append("pgcode = ").append(this.pgcode).append("\n");
        voString.append("memo = ").append(this.memo).append("\n");
        voString.append("sequenceno = ").append(this.sequenceno).append("\n");
        return voString.toString();
    }

}
