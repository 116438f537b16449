/*
 * Builds the SQL that lists the custom-field values stored for one person or one org, together
 * with each field's definition and any matching option, person name or org name. The property
 * setters fire property changes and store criteria, and setupFields maps each property to an
 * aliased column. getSearchSQL reads personuuid and orguuid as optional filters. setVersion picks
 * the org or person value table and versions every table name. The value table name is empty until
 * setVersion receives a non-empty version, so that call has to come before getSearchSQL.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class VersionCustomfieldSearchDAO extends SearchDAO{
    /**
     * 自定义字段id
     */
    private Integer customfieldId;
    /**
     * 自定义字段类型
     */
    private Integer customfieldType;
    /**
     * 自定义字段名称
     */
    private String customfieldName;
    /**
     * 个人标识
     */
    private String personuuid;
    /**
     * 组织标识
     */
    private String orguuid;
    /**
     * 自定义字段值
     */
    private String customfieldValue;
    /**
     * 数据字典项名称
     */
    private String optionvalueName;
    /**
     * 数据类型对应值
     */
    private String optionValue;
    /**
     * 组织名称
     */
    private String orgFieldName;
    /**
     * 人员姓名
     */
    private String personFieldName;
    /**
     * 自定义字段值表
     */
    private String customFieldValueTable = "";
    /**
     * 自定义字段表
     */
    private String customFieldTable = "RO_CUSTOMFIELD";
    /**
     * 数据字典项表
     */
    private String optionTable = "RO_CUSTOMOPTIONVALUE";
    /**
     * 个人档案表
     */
    private String personTable = "ro_person";
    /**
     * 组织表
     */
    private String orgTable = "ro_org";
    
    /**
     * 设置 描述:自定义字段id
     * @param _customfieldId Integer
     **/
    public void setCustomfieldId(Integer _customfieldId){
        firePropertyChange("customfieldId", this.customfieldId, _customfieldId);
        this.customfieldId = _customfieldId;
    }
    /**
     * 获取 描述:自定义字段id
     * @return Integer
     **/
    public Integer getCustomfieldId(){
        return this.customfieldId;
    }
    /**
     * 设置 描述:自定义字段类型
     * @param _customfieldType Integer
     **/
    public void setCustomfieldType(Integer _customfieldType){
        firePropertyChange("customfieldType", this.customfieldType, _customfieldType);
        this.customfieldType = _customfieldType;
    }
    /**
     * 获取 描述:自定义字段类型
     * @return Integer
     **/
    public Integer getCustomfieldType(){
        return this.customfieldType;
    }
    /**
     * 设置 描述:自定义字段名称
     * @param _customfieldName String
     **/
    public void setCustomfieldName(String _customfieldName){
        firePropertyChange("customfieldName", this.customfieldName, _customfieldName);
        this.customfieldName = _customfieldName;
    }
    /**
     * 获取 描述:自定义字段名称
     * @return String
     **/
    public String getCustomfieldName(){
        return this.customfieldName;
    }
    /**
     * 设置 描述:个人标识
     * @param _personuuid String
     **/
    public void setPersonuuid(String _personuuid){
        firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }
    /**
     * 获取 描述:个人标识
     * @return String
     **/
    public String getPersonuuid(){
        return this.personuuid;
    }
    /**
     * @return 返回 orguuid。
     */
    public String getOrguuid() {
        return orguuid;
    }
    /**
     * @param _orguuid 要设置的 orguuid。
     */
    public void setOrguuid(String _orguuid) {
        firePropertyChange("orguuid", this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }
    /**
     * 设置 描述:自定义字段值
     * @param _customfieldValue String
     **/
    public void setCustomfieldValue(String _customfieldValue){
        firePropertyChange("customfieldValue", this.customfieldValue, _customfieldValue);
        this.customfieldValue = _customfieldValue;
    }
    /**
     * 获取 描述:自定义字段值
     * @return String
     **/
    public String getCustomfieldValue(){
        return this.customfieldValue;
    }
    /**
     * 设置 描述:数据字典项名称
     * @param _optionvalueName String
     **/
    public void setOptionvalueName(String _optionvalueName){
        firePropertyChange("optionvalueName", this.optionvalueName, _optionvalueName);
        this.optionvalueName = _optionvalueName;
    }
    /**
     * 获取 描述:数据字典项名称
     * @return String
     **/
    public String getOptionvalueName(){
        return this.optionvalueName;
    }
    /**
     * 设置 描述:数据类型对应值
     * @param _optionValue String
     **/
    public void setOptionValue(String _optionValue){
        firePropertyChange("optionValue", this.optionValue, _optionValue);
        this.optionValue = _optionValue;
    }
    /**
     * 获取 描述:数据类型对应值
     * @return String
     **/
    public String getOptionValue(){
        return this.optionValue;
    }
    /**
     * 设置 描述:组织名称
     * @param _orgFieldName String
     **/
    public void setOrgFieldName(String _orgFieldName){
        firePropertyChange("orgFieldName", this.orgFieldName, _orgFieldName);
        this.orgFieldName = _orgFieldName;
    }
    /**
     * 获取 描述:组织名称
     * @return String
     **/
    public String getOrgFieldName(){
        return this.orgFieldName;
    }
    /**
     * 设置 描述:人员姓名
     * @param _personFieldName String
     **/
    public void setPersonFieldName(String _personFieldName){
        firePropertyChange("personFieldName", this.personFieldName, _personFieldName);
        this.personFieldName = _personFieldName;
    }
    /**
     * 获取 描述:人员姓名
     * @return String
     **/
    public String getPersonFieldName(){
        return this.personFieldName;
    }
    
    /**
     * 为该DAO的属性和数据库表的字段建立映射
     */
    protected void setupFields() throws DAOException {
        // The prefixes custom, customvalue, customoption, org and person are the table aliases
        // declared in getSearchSQL, so renaming an alias there requires the same change here.
        addField("customfieldId","custom.CUSTOMFIELD_ID");
        addField("customfieldType","custom.CUSTOMFIELD_TYPE");
        addField("customfieldName","custom.CUSTOMFIELD_NAME");
        addField("orguuid","customvalue.ORGUUID");
        addField("personuuid","customvalue.PERSONUUID");
        addField("customfieldValue","customvalue.CUSTOMFIELD_VALUE");
        addField("optionvalueName","customoption.OPTIONVALUE_NAME");
        addField("optionValue","customoption.real_value");
        addField("orgFieldName","org.cnname");
        addField("personFieldName","person.full_name");
    }
    
    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String escapeSql(String value) {
        return value.replace("'", "''");
    }
    
    /**
     * 获取查询的SQL
     */
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append(" select distinct  ");
        sql.append(" custom.CUSTOMFIELD_TYPE,custom.CUSTOMFIELD_ID,custom.CUSTOMFIELD_NAME,customvalue.CUSTOMFIELD_VALUE,customoption.OPTIONVALUE_NAME,customoption.real_value,person.full_name, org.cnname ");
        sql.append(" FROM ");
        // The inner join keeps only values whose field definition exists. The left joins keep each
        // value row even when no option, person or org matches, leaving those columns null.
        sql.append(customFieldValueTable + " customvalue");
        sql.append(" inner join ");
        sql.append(customFieldTable +" custom ");
        sql.append(" on customvalue.CUSTOMFIELD_ID=custom.CUSTOMFIELD_ID");
        sql.append(" left join ");
        sql.append(optionTable +" customoption ");
        // The option join matches on field id alone, so a field with several options yields one
        // row per option for each value. DISTINCT removes only rows that are identical in every
        // selected column.
        sql.append(" on customoption.CUSTOMFILED_ID=customvalue.CUSTOMFIELD_ID");
        sql.append(" left join ");
        sql.append(personTable +" person ");
        // Both the person join and the org join match on CUSTOMFIELD_VALUE itself. A value holding
        // a person uuid gets full_name filled in, a value holding an org uuid gets cnname, and any
        // other value leaves both null.
        sql.append(" on person.personuuid=customvalue.CUSTOMFIELD_VALUE");
        sql.append(" left join ");
        sql.append(orgTable + " org ");
        sql.append(" on org.orguuid=customvalue.CUSTOMFIELD_VALUE ");
        // Only fields whose status column equals '1' are returned, and because this condition is
        // always present, the optional filters below can start with "and".
        sql.append(" WHERE custom.CUSTOMFIELD_STATUS = '1' ");
        // The personuuid and orguuid filters apply only when non-null and non-empty; if both are
        // unset, values for every owner in the chosen table are returned.
        if ((this.personuuid != null) && (!"".equals(this.personuuid))) {
            sql.append(" and customvalue.PERSONUUID= '" + escapeSql(this.personuuid) + "'");
        }
        if ((this.orguuid != null) && (!"".equals(this.orguuid))) {
            sql.append(" and customvalue.ORGUUID= '" + escapeSql(this.orguuid) + "'");
        }
        sql.append(" order by custom.CUSTOMFIELD_ID ");
        return sql.toString();
    }  
    
    public void setVersion(String versionId,boolean isorg){
    	if(versionId != null && !"".equals(versionId)){
	    	// isorg selects the org value table or the person value table. For example, versionId
	    	// "7" with isorg true gives RO_CUSTOMFIELD_ORG_VALUE_7, RO_CUSTOMFIELD_7,
	    	// RO_CUSTOMOPTIONVALUE_7, ro_person_7 and ro_org_7. Names are rebuilt from fixed
	    	// prefixes, so a repeated call replaces the suffix rather than stacking it. A null or
	    	// empty versionId changes nothing and leaves the value table empty.
	    	this.customFieldValueTable = (isorg?"RO_CUSTOMFIELD_ORG_VALUE_":"RO_CUSTOMFIELD_PERSON_VALUE_")+versionId;
	    	this.customFieldTable = "RO_CUSTOMFIELD_" + versionId;
	    	this.optionTable = "RO_CUSTOMOPTIONVALUE_" + versionId;
	    	this.personTable = "ro_person_" + versionId;
	    	this.orgTable = "ro_org_" + versionId;
    	}
    }
}
