/*
 * Builds an export query for the full name, user id and email of persons who have account rows.
 * The query can be limited to a comma-separated list of person UUIDs. setupFields maps the three
 * properties to the three selected columns.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.j2ee.util.StringUtil;

public class PersonExportSearchDAO extends SearchDAO{
    private String fullname;
    private String userid;
    private String email;
    /**
     * Comma-separated person UUIDs. A null or empty value means no UUID filter.
     */
    private String personuuids;
    public String getFullname() {
        return fullname;
    }
    public void setFullname(String _fullname) {
        this.firePropertyChange("fullname", this.fullname, _fullname);
        this.fullname = _fullname;
    }
    public String getUserid() {
        return userid;
    }
    public void setUserid(String _userid) {
        this.firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String _email) {
        this.firePropertyChange("email", this.email, _email);
        this.email = _email;
    }
    
    public String getPersonuuids() {
        return personuuids;
    }
    /**
     * 以逗号分隔的人员UUID
     */
    public void setPersonuuids(String _personuuids) {
        this.firePropertyChange("personuuids", this.personuuids, _personuuids);
        this.personuuids = _personuuids;
    }
    /**
     * 数据查询语句 
     */
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        
        sql.append("SELECT ");
        
        //添加查询字段
        sql.append(" RO_PERSON.FULL_NAME,RO_PERSONACCOUNT.USERID,RO_PERSON.EMAIL");
        
        //添加查询表
        sql.append(" FROM ");
        sql.append(" RO_PERSON,RO_PERSONACCOUNT");
        
        //添加join语句
        sql.append(" WHERE ");
        sql.append(" RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
        
        // For example, "a,b" becomes " AND RO_PERSONACCOUNT.PERSONUUID IN ('a','b')". Each element
        // is quoted and its single quotes are doubled. A comma goes only between elements, never
        // after the last one.
        if (personuuids != null && !personuuids.equals("")) {
            String[] persons = StringUtil.split(personuuids,",");
            StringBuffer in = new StringBuffer();
            in.append("(");
            for(int i=0;i<persons.length;i++){
                // 单引号转义，防止SQL注入
                in.append("'").append(persons[i].replaceAll("'", "''")).append("'");
                
                // This check keeps a trailing comma out of the IN list, which would be invalid
                // SQL.
                if(i<persons.length-1){
                    in.append(",");
                }
            }
            in.append(")");
            sql.append(" AND RO_PERSONACCOUNT.PERSONUUID IN ").append(
                    in.toString());
        }
        
        // This query has no ORDER BY, so the inherited sort fields are not used.
        return sql.toString();
    }
    /**
     * 定义字段 
     */
    protected void setupFields() throws DAOException {
        // These three properties must match the three columns selected in getSearchSQL. Both
        // FULL_NAME and EMAIL come from RO_PERSON.
        this.addField("fullname","RO_PERSON.FULL_NAME");
        this.addField("userid","RO_PERSONACCOUNT.USERID");
        this.addField("email","RO_PERSON.EMAIL");
    }

}
