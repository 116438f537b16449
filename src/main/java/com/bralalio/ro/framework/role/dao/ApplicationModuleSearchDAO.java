/*
 * Searches the links between applications and modules by joining RO_APPMODULE with RO_MODULE on
 * MUUID and reading seven columns into properties. setupFields binds each property to its
 * table-qualified column, and getSearchSQL builds the query from whichever filter properties are
 * set, so callers set filters before the base class runs the search. Only appuuid, muuid,
 * needright and enabled narrow the result; modulename, adminflag and abbrename are filled from
 * rows but never filter.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class ApplicationModuleSearchDAO extends SearchDAO
{
    private String appuuid;

    private String muuid;

    private String modulename;

    private Integer enabled;

    private Integer needright;

    private Integer adminflag;

    private String abbrename;

    public ApplicationModuleSearchDAO()
    {
        super();
    }

    public void setAppuuid( String _appuuid )
    {

        // The change event is fired before assignment so listeners receive the old value; every
        // setter in this class keeps the same order.
        firePropertyChange("appuuid", appuuid, _appuuid);

        appuuid = _appuuid;
    }

    public String getAppuuid()
    {
        return appuuid;
    }

    public void setMuuid( String _muuid )
    {

        firePropertyChange("muuid", muuid, _muuid);

        muuid = _muuid;
    }

    public String getMuuid()
    {
        return muuid;
    }

    public void setModulename( String _modulename )
    {

        firePropertyChange("modulename", modulename, _modulename);

        modulename = _modulename;
    }

    public String getModulename()
    {
        return modulename;
    }

    public void setEnabled( Integer _enabled )
    {

        firePropertyChange("enabled", enabled, _enabled);

        enabled = _enabled;
    }

    public Integer getEnabled()
    {
        return enabled;
    }

    public void setNeedright( Integer _needright )
    {

        firePropertyChange("needright", needright, _needright);

        needright = _needright;
    }

    public Integer getNeedright()
    {
        return needright;
    }

    public void setAdminflag( Integer _adminflag )
    {

        firePropertyChange("adminflag", adminflag, _adminflag);

        adminflag = _adminflag;
    }

    public Integer getAdminflag()
    {
        return adminflag;
    }

    public void setAbbrename( String _abbrename )
    {

        firePropertyChange("abbrename", abbrename, _abbrename);

        abbrename = _abbrename;
    }

    public String getAbbrename()
    {
        return abbrename;
    }

    /**
     * Column names carry the table prefix because the query joins two tables that both have a
     * MUUID column.
     */
    protected void setupFields() throws DAOException
    {

        addField("appuuid", "RO_APPMODULE" + ".APPUUID");

        addField("muuid", "RO_MODULE" + ".MUUID");

        addField("modulename", "RO_MODULE" + ".MODULENAME");

        addField("enabled", "RO_MODULE" + ".ENABLED");

        addField("needright", "RO_MODULE" + ".NEEDRIGHT");

        addField("adminflag", "RO_MODULE" + ".ADMINFLAG");

        addField("abbrename", "RO_MODULE" + ".ABBRENAME");

    }

    protected String getSearchSQL()
    {
        StringBuffer sql = new StringBuffer();

        sql.append("SELECT ");

        sql.append("RO_APPMODULE.APPUUID,RO_MODULE.MUUID,RO_MODULE.MODULENAME,RO_MODULE.ENABLED,RO_MODULE.NEEDRIGHT,RO_MODULE.ADMINFLAG,RO_MODULE.ABBRENAME ");

        sql.append(" FROM ");

        sql.append("RO_APPMODULE,RO_MODULE ");

        sql.append(" WHERE ");

        sql.append("RO_APPMODULE.MUUID=RO_MODULE.MUUID ");

        // 单引号转义，防止SQL注入
        if (appuuid != null && !appuuid.equals(""))
        {
            // For example an appuuid of ab'c is written as RO_APPMODULE.APPUUID='ab''c'; null and
            // empty strings add no condition.
            sql.append(" AND RO_APPMODULE.APPUUID='").append(appuuid.replace("'", "''"))
                    .append("'");
        }

        if (muuid != null && !muuid.equals(""))
        {
            sql.append(" AND RO_MODULE.MUUID='").append(muuid.replace("'", "''")).append("'");
        }

        // Integer filters are appended unquoted; null skips the filter, while 0 is a real value
        // and adds NEEDRIGHT=0.
        if (needright != null)
            sql.append(" AND RO_MODULE.NEEDRIGHT=").append(needright);

        if (enabled != null)
            sql.append(" AND RO_MODULE.ENABLED=").append(enabled);

        // The order clause is copied verbatim from the base class field, after all filters.
        if (_orderByFields != null)
        {
            sql.append(" ORDER BY ");

            sql.append(_orderByFields);
        }

        return sql.toString();
    }

}
