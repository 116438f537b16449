/*
 * Searches DE_DIR_CLIENT for the client linked to one application. The caller sets appids through
 * setAppIds. getSearchSQL then builds a SELECT of five client columns whose CUUID equals the
 * CLIENT_ID of the DE_DIR_APP row with that APP_ID, and setupFields maps those same five columns
 * to property names. Each setter fires a property-change event under its PROP_ constant before
 * storing the value.
 */
package com.bralalio.ro.de.routeconf.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class DEAppConnectorSearchDAO extends SearchDAO
{

    /*应用ID*/
    private String appId;
    private String clientId;
    private String cuuid;
    private String cnname;
    private String enname;
    private String clienttype;
    /**
     * status is the only non-string property; it maps to DE_DIR_CLIENT.STATUS.
     */
    private Integer status;
    private String appids;

    /**
     * These names are shared by the setters' firePropertyChange calls and by addField in
     * setupFields, so each property and its column mapping use one spelling.
     */
    public static String PROP_APPID = "appId";
    public static String PROP_CLIENTID = "clientId";
    public static String PROP_CUUID = "cuuid";
    public static String PROP_CNNAME = "cnname";
    public static String PROP_ENNAME = "enname";
    public static String PROP_CLIENTTYPE = "clienttype";
    public static String PROP_STATUS = "status";
    public static String PROP_APPIDS = "appids";

    /**
     * Of all the properties, only appids is read by getSearchSQL; appId, clientId and the others
     * do not change the generated WHERE clause.
     */
    public void setAppIds(String _appdis)
    {
        firePropertyChange(PROP_APPIDS, this.appids, _appdis);
        this.appids = _appdis;
    }

    public String getAppIds()
    {
        return this.appids;
    }


    public void setAppId(String _appId)
    {
        firePropertyChange(PROP_APPID, this.appId, _appId);
        this.appId = _appId;
    }

    public String getAppId()
    {
        return this.appId;
    }


    public void setClientId(String _clientId)
    {
        firePropertyChange(PROP_CLIENTID, this.clientId, _clientId);
        this.clientId = _clientId;
    }

    public String getClientId()
    {
        return this.clientId;
    }


    public void setCuuid(String _cuuid)
    {
        firePropertyChange(PROP_CUUID, this.cuuid, _cuuid);
        this.cuuid = _cuuid;
    }

    public String getCuuid()
    {
        return this.cuuid;
    }


    public void setCnname(String _cnname)
    {
        firePropertyChange(PROP_CNNAME, this.cnname, _cnname);
        this.cnname = _cnname;
    }

    public String getCnname()
    {
        return this.cnname;
    }


    public void setEnname(String _enname)
    {
        firePropertyChange(PROP_ENNAME, this.enname, _enname);
        this.enname = _enname;
    }

    public String getEnname()
    {
        return this.enname;
    }


    public void setClienttype(String _clienttype)
    {
        firePropertyChange(PROP_CLIENTTYPE, this.clienttype, _clienttype);
        this.clienttype = _clienttype;
    }

    public String getClienttype()
    {
        return this.clienttype;
    }


    public void setStatus(Integer _status)
    {
        firePropertyChange(PROP_STATUS, this.status, _status);
        this.status = _status;
    }

    public Integer getStatus()
    {
        return this.status;
    }

    /**
     * Only the five selected columns are mapped; appId, clientId and appids get no column here.
     */
    protected void setupFields() throws DAOException
    {
        addField(PROP_CUUID, "DE_DIR_CLIENT.CUUID");
        addField(PROP_CNNAME, "DE_DIR_CLIENT.CNNAME");
        addField(PROP_ENNAME, "DE_DIR_CLIENT.ENNAME");
        addField(PROP_CLIENTTYPE, "DE_DIR_CLIENT.CLIENTTYPE");
        addField(PROP_STATUS, "DE_DIR_CLIENT.STATUS");
    }

    protected String getSearchSQL()
    {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("   DE_DIR_CLIENT.CNNAME,DE_DIR_CLIENT.ENNAME,DE_DIR_CLIENT.CUUID ,DE_DIR_CLIENT.STATUS ,DE_DIR_CLIENT.CLIENTTYPE  ");
        sql.append("       FROM DE_DIR_CLIENT ");
        // 转义单引号，防止SQL注入
        sql.append("           WHERE DE_DIR_CLIENT.CUUID =(SELECT CLIENT_ID FROM DE_DIR_APP WHERE APP_ID = '").append(this.appids == null ? null : this.appids.replace("'", "''")).append("')");
        return sql.toString();
    }

}
