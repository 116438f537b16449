/*
 * Holds one custom-field value row: an Integer id and type, a field name and value, an option name
 * and option value, a person and an organization identifier, and the orgFieldName and
 * personFieldName strings. Accessors store and return values unchanged with no validation. The
 * class declares no toString, equals or hashCode, so those come from its superclass chain.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

/**
 * @description 历史版本扩展字段值实体
 *
 */
public class VersionCustomfieldVO extends ValueObjectBase {


    /**
     * If instances are serialized, this number must match on read, so changing it breaks reading
     * of data written before the change.
     */
    private static final long serialVersionUID = 123462886523222772L;
    /**
     * 扩展属性编号
     */
    private Integer customfieldId;
    /**
     * 扩展字段类型
     */
    private Integer customfieldType;
    /**
     * 扩展属性名称
     */
    private String customfieldName;
    /**
     * 人员唯一编号
     */
    private String personuuid;
    /**
     * 机构唯一编号
     */
    private String orguuid;
    /**
     * 扩展属性值
     */
    private String customfieldValue;
    /**
     * 扩展属性选项名称
     */
    private String optionvalueName;
    /**
     * 扩展属性选项值
     */
    private String optionValue;

    /**
     *机构扩展字段名
     */
    private String orgFieldName;
    /**
     * 人员扩展字段名<br>
     */
    private String personFieldName;

    /**
     * Default Constructor
     */
    public VersionCustomfieldVO() {

    }

    /**
     * @return the customfieldId
     */
    public Integer getCustomfieldId() {
        return customfieldId;
    }

    /**
     * @param _customfieldId
     */
    public void setCustomfieldId(Integer _customfieldId) {
        // customfieldId is boxed, so it can be null; unboxing a null id to int throws
        // NullPointerException.
        this.customfieldId = _customfieldId;
    }

    /**
     * @return the customfieldType
     */
    public Integer getCustomfieldType() {
        return customfieldType;
    }

    /**
     * @param _customfieldType
     */
    public void setCustomfieldType(Integer _customfieldType) {
        // customfieldType is stored as given; nothing here restricts it to a set of values.
        this.customfieldType = _customfieldType;
    }

    /**
     * @return the customfieldName
     */
    public String getCustomfieldName() {
        return customfieldName;
    }

    /**
     * @param _customfieldName
     */
    public void setCustomfieldName(String _customfieldName) {
        this.customfieldName = _customfieldName;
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
        // personuuid and orguuid are both held; nothing here requires exactly one of them to be
        // set.
        this.personuuid = _personuuid;
    }

    /**
     * @return the orguuid
     */
    public String getOrguuid() {
        return orguuid;
    }

    /**
     * @param orguuid
     */
    public void setOrguuid(String orguuid) {
        // The parameter shadows the field, so this. is what makes the field change; without it the
        // field would keep its old value.
        this.orguuid = orguuid;
    }

    /**
     * @return the customfieldValue
     */
    public String getCustomfieldValue() {
        return customfieldValue;
    }

    /**
     * @param _customfieldValue
     */
    public void setCustomfieldValue(String _customfieldValue) {
        this.customfieldValue = _customfieldValue;
    }

    /**
     * @return the optionvalueName
     */
    public String getOptionvalueName() {
        return optionvalueName;
    }

    /**
     * @param _optionvalueName
     */
    public void setOptionvalueName(String _optionvalueName) {
        // optionvalueName and optionValue are separate fields; setting one leaves the other
        // unchanged.
        this.optionvalueName = _optionvalueName;
    }

    /**
     * @return the optionValue
     */
    public String getOptionValue() {
        return optionValue;
    }

    /**
     * @param _optionValue
     */
    public void setOptionValue(String _optionValue) {
        this.optionValue = _optionValue;
    }

    /**
     * @return the orgFieldName
     */
    public String getOrgFieldName() {
        return orgFieldName;
    }

    /**
     * @param _orgFieldName
     */
    public void setOrgFieldName(String _orgFieldName) {
        this.orgFieldName = _orgFieldName;
    }

    /**
     * @return the personFieldName
     */
    public String getPersonFieldName() {
        return personFieldName;
    }

    /**
     * @param _personFieldName
     */
    public void setPersonFieldName(String _personFieldName) {
        // Last setter; like the others it accepts null and overwrites any previous value.
        this.personFieldName = _personFieldName;
    }


}
