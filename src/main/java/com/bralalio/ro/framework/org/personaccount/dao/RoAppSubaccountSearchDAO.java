/*
 * Builds the SQL for searching applications and person subaccounts, in one of two shapes chosen by
 * searchSqlFlag. Callers fill the search criteria through the setters, and getSearchSQL reads them
 * as filters. setupFields maps each property name to the result column the framework reads it
 * from. With the flag "allApp", the query lists applications, with their account rule, that have
 * no subaccount for the given person. With any other flag, the query lists existing subaccount
 * rows joined to their applications, narrowed by whichever of person, application and subaccount
 * name are non-empty.
 */
package com.bralalio.ro.framework.org.personaccount.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class RoAppSubaccountSearchDAO extends SearchDAO{
    private String appuuid;
    private String appname;
    private String accountRule;
    
    private String personuuid;
    private String userid;
    private String subaccount;
    private String password;
    /**
     * Only the exact value "allApp" selects the application listing; null or any other value falls
     * through to the subaccount listing.
     */
    private String searchSqlFlag;
    
    
    public static final String PROP_APPUUID = "appuuid";
    public static final String PROP_APPNAME = "appname";
    public static final String PROP_ACCOUNTRULE = "accountRule";

    public static final String PROP_PERSONUUID = "personuuid";
    public static final String PROP_SUBACCOUNT = "subaccount";
    public static final String PROP_PASSWORD = "password";
    public static final String PROP_SEARCHSQLFLAG = "searchSqlFlag";
    /**
     * Each setter fires the change event before assigning, so the event still sees the field's old
     * value as the previous value.
     */
    public void setAppuuid(String _appuuid) {
        firePropertyChange(PROP_APPUUID, appuuid, _appuuid);
        this.appuuid = _appuuid;
    }
    public String getAppuuid() {
        return appuuid;
    }
    
   
    public void setAppname(String _appname) {
        firePropertyChange(PROP_APPNAME, appname, _appname);
        this.appname = _appname;
    }
    public String getAppname() {
        return appname;
    }
    
    public void setAccountRule(String _accountRule) {
        firePropertyChange(PROP_ACCOUNTRULE, accountRule, _accountRule);
        this.accountRule = _accountRule;
    }
    
    public String getAccountRule() {
        return accountRule;
    }
    
    public String getSubaccount() {
        return subaccount;
    }
    public void setSubaccount(String _subaccount) {
        firePropertyChange(PROP_SUBACCOUNT, subaccount, _subaccount);
        this.subaccount = _subaccount;
    }
    
    
    public String getPassword() {
        return password;
    }
    
    public void setPassword(String _password) {
        firePropertyChange(PROP_PASSWORD, password, _password);
        this.password = _password;
    }
    
    /**
     * @return Returns the searchSqlFlag.
     */
    public String getSearchSqlFlag() {
        return searchSqlFlag;
    }
    
    /**
     * @param _searchSqlFlag The searchSqlFlag to set.
     */
    public void setSearchSqlFlag(String _searchSqlFlag) {
        firePropertyChange(PROP_SEARCHSQLFLAG, searchSqlFlag, _searchSqlFlag);
        this.searchSqlFlag = _searchSqlFlag;
    }
    
   
    public String getPersonuuid() {
        return personuuid;
    }
    
    public void setPersonuuid(String _personuuid) {
        firePropertyChange(PROP_PERSONUUID, personuuid, _personuuid);
        this.personuuid = _personuuid;
    }
    
    public String getUserid() {
        return userid;
    }
    
    public void setUserid(String _userid) {
        // Uses the bare literal "userid", which has no PROP_ constant, so it must stay identical
        // to the key registered in setupFields.
        firePropertyChange("userid", userid, _userid);
        this.userid = _userid;
    }
    
    /**
     * The qualified column names match the columns the two queries select. "userid" and
     * "searchSqlFlag" are mapped to bare names that neither query selects.
     */
    protected void setupFields() throws DAOException {
        addField(PROP_APPUUID, "RO_APPLICATION.APPUUID");
        addField(PROP_APPNAME, "RO_APPLICATION.APPNAME");
        addField(PROP_ACCOUNTRULE, "RO_APPLICATION_SECURITY.ACCOUNT_RULE");
        addField(PROP_PERSONUUID, "RO_SUBACCOUNT.PERSONUUID");
        addField("userid", "userid");
        addField(PROP_SUBACCOUNT, "RO_SUBACCOUNT.SUB_USERID");
        addField(PROP_PASSWORD, "RO_SUBACCOUNT.PASSWORD");
        addField(PROP_SEARCHSQLFLAG, "searchSqlFlag");
    }
    
    /**
     * 转义SQL字符串中的单引号
     */
    private static String escape(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b
        // becomes 'a''b'. A null value throws NullPointerException, so every caller checks for
        // null first.
        return value.replaceAll("'", "''");
    }
    
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        /**
         * 所有用户定好自己的应用特权
         */
        if(searchSqlFlag!=null&&searchSqlFlag.equals("allApp")){
        	sql.append("SELECT ");
        	sql.append("RO_APPLICATION.APPUUID,RO_APPLICATION.APPNAME,RO_APPLICATION_SECURITY.ACCOUNT_RULE ");
            sql.append(" FROM ");
            sql.append(" RO_APPLICATION ");
            sql.append(" LEFT JOIN RO_APPLICATION_SECURITY ");
            sql.append(" ON RO_APPLICATION_SECURITY.APPUUID=RO_APPLICATION.APPUUID ");
            // Two fixed application IDs are always left out of the "allApp" listing.
            sql.append(" WHERE RO_APPLICATION.APPUUID NOT IN(");
            sql.append("'").append("449df8ef-f640ccf5ca-d222347e77add7e1f5b37163b1fd56a8");
            sql.append("','").append("72212ba7-f67e445d47-8bc57d46865df488c953bdf7dcb6d6b9");
            sql.append("')");
            // 沒有定好特權
            sql.append(" AND NOT EXISTS (SELECT * FROM RO_SUBACCOUNT WHERE RO_SUBACCOUNT.APPUUID = RO_APPLICATION.APPUUID");
            if ((personuuid != null) && (!personuuid.equals(""))) {
                sql.append(" AND RO_SUBACCOUNT.PERSONUUID = '" + escape(personuuid) + "'");
            }
            sql.append(")");
         }else{
        	// The join is written in the WHERE clause, so applications without any subaccount row
        	// never appear in this branch.
        	sql.append("SELECT ");
            sql.append("RO_APPLICATION.APPUUID,RO_APPLICATION.APPNAME,RO_SUBACCOUNT.SUB_USERID,RO_SUBACCOUNT.PASSWORD ");
            sql.append(" FROM ");
            sql.append("RO_APPLICATION,RO_SUBACCOUNT");
            sql.append(" WHERE RO_SUBACCOUNT.APPUUID=RO_APPLICATION.APPUUID ");
            // An empty string counts as absent, just like null, so each filter is appended only
            // when it has a value and the filters combine with AND.
            if ((personuuid != null) && (!personuuid.equals(""))) {
                sql.append(" AND RO_SUBACCOUNT.PERSONUUID = '" + escape(personuuid) + "'");
            }
            if ((appuuid != null) && (!appuuid.equals(""))) {
                sql.append(" AND RO_SUBACCOUNT.APPUUID = '" + escape(appuuid) + "'");
            }
            if ((subaccount != null) && (!subaccount.equals(""))) {
                sql.append(" AND RO_SUBACCOUNT.SUB_USERID = '" + escape(subaccount) + "'");
            }
         }
        return sql.toString();
    }
    
}
