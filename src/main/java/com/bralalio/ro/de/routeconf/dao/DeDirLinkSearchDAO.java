/*
 * Lists the LTYPE=1 links sent by one source in DE_DIR_LINK. The caller sets fromsource;
 * getSearchSQL selects FROMSOURCE, TARGET and TRANSTYPE for links whose FROMSOURCE equals it.
 * setupFields maps the four properties to DE_DIR_LINK columns, and each setter fires a
 * property-change event before storing the value.
 */
package com.bralalio.ro.de.routeconf.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class DeDirLinkSearchDAO extends SearchDAO
{
    /*发送方*/
    private String fromsource;
    /*接收方*/
    private String target;
    /*传输类型*/
    private Integer transtype;
    /*连接类型*/
    private Integer ltype;


    public static String PROP_FROMSOURCE = "fromsource";
    public static String PROP_TARGET = "target";
    public static String PROP_TRANSTYPE = "transtype";
    public static String PROP_LTYPE = "ltype";

    public void setFromsource(String _fromsource)
    {
        firePropertyChange(PROP_FROMSOURCE, this.fromsource, _fromsource);
        this.fromsource = _fromsource;
    }

    public String getFromsource()
    {
        return this.fromsource;
    }


    public void setTarget(String _target)
    {
        firePropertyChange(PROP_TARGET, this.target, _target);
        this.target = _target;
    }

    public String getTarget()
    {
        return this.target;
    }


    public void setTranstype(Integer _transtype)
    {
        firePropertyChange(PROP_TRANSTYPE, this.transtype, _transtype);
        this.transtype = _transtype;
    }

    public Integer getTranstype()
    {
        return this.transtype;
    }


    public void setLtype(Integer _ltype)
    {
        firePropertyChange(PROP_LTYPE, this.ltype, _ltype);
        this.ltype = _ltype;
    }

    public Integer getLtype()
    {
        return this.ltype;
    }

    /**
     * ltype is mapped to a column but is not selected by getSearchSQL; the query fixes LTYPE to 1
     * whatever ltype holds.
     */
    protected void setupFields() throws DAOException
    {
        addField(PROP_FROMSOURCE, "DE_DIR_LINK.FROMSOURCE");
        addField(PROP_TARGET, "DE_DIR_LINK.TARGET");
        addField(PROP_TRANSTYPE, "DE_DIR_LINK.TRANSTYPE");
        addField(PROP_LTYPE, "DE_DIR_LINK.LTYPE");
    }

    protected String getSearchSQL()
    {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT DE_DIR_LINK.FROMSOURCE ,DE_DIR_LINK.TARGET,DE_DIR_LINK.TRANSTYPE");
        sql.append("  FROM DE_DIR_LINK                                                      ");
        // 转义单引号，防止SQL注入
        sql.append("   WHERE DE_DIR_LINK.FROMSOURCE ='").append(fromsource == null ? null : fromsource.replace("'", "''")).append("'");
        // target and transtype are not used as filters; only fromsource and the fixed link type
        // narrow the rows.
        sql.append("       AND LTYPE= 1              ");
        return sql.toString();
    }

}
