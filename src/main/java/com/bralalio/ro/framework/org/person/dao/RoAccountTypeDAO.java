/*
 * Holds one row of the RO_ACCOUNT_TYPE table as a bean with nine properties, and describes that
 * row's layout to the DAO base class. Every setter first reports the property's PROP_ name, the
 * stored old value and the incoming new value through firePropertyChange, and only then overwrites
 * the field. setupFields uses the same PROP_ constants. It pairs them with column names, then sets
 * the table name, then passes TTLUUID to both addKey and addUUID. The Connection constructor hands
 * its argument to the base class, and the other constructor passes none.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Object mapping for table RO_ACCOUNT_TYPE.
 *
 */
public class RoAccountTypeDAO extends DAO
{
    /**
     * The TTLUUID column of this field is the one that setupFields passes to both addKey and
     * addUUID.
     */
    private String ttluuid;
    private Integer ttlflag;

    //名称（中文）
    private String ttlname;

    private String ttlNameI18n;
    private String ttlMenoI18n;
    private String ttlicon;
    private String ttlrule;
    /**
     * This is a boxed Integer, so it starts as null and the getter can return null until a value
     * is set.
     */
    private Integer enable;
    private String rightdesc;
    /**
     * These property names are shared by the setters and setupFields. Each value equals its
     * field's name, for example PROP_TTLNAMEI18N is "ttlNameI18n", so a rename has to keep the
     * constant, the field and the addField entry in step.
     */
    public static final String PROP_TTLUUID = "ttluuid";
    public static final String PROP_TTLFLAG = "ttlflag";
    public static final String PROP_TTLNAME = "ttlname";
    public static final String PROP_TTLNAMEI18N = "ttlNameI18n";
    public static final String PROP_TTLMENOI18N = "ttlMenoI18n";
    public static final String PROP_TTLICON = "ttlicon";
    public static final String PROP_TTLRULE = "ttlrule";
    public static final String PROP_ENABLE = "enable";
    public static final String PROP_RIGHTDESC = "rightdesc";

    /*==========================构造函数１begin============================*/
    public RoAccountTypeDAO(Connection conn)
    {
        // The connection goes straight to the base class; this class keeps no reference of its
        // own.
        super(conn);
    }

    public RoAccountTypeDAO()
    {
        super();
    }

    /*==========================构造函数１end==============================*/

    /* ========================RoAccountType BEAN SET 方法部分begin======================== */
    public void setTtluuid(String _ttluuid)
    {
        // The old value is read from the field before the assignment below. With the two lines
        // swapped, both arguments would be the new value. On the first call the old value is null,
        // because the field starts unset.
        this.firePropertyChange(PROP_TTLUUID, this.ttluuid, _ttluuid);
        this.ttluuid = _ttluuid;
    }

    /*帐号类型表标识*/
    public String getTtluuid()
    {
        return ttluuid;
    }

    public void setTtlflag(Integer _ttlflag)
    {
        this.firePropertyChange(PROP_TTLFLAG, this.ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }

    /*帐号类型*/
    public Integer getTtlflag()
    {
        return ttlflag;
    }

    public void setTtlname(String _ttlname)
    {
        this.firePropertyChange(PROP_TTLNAME, this.ttlname, _ttlname);
        this.ttlname = _ttlname;
    }

    /*名称（中文）*/
    public String getTtlname()
    {
        return ttlname;
    }

    public void setTtlNameI18n(String _ttlNameI18n)
    {
        this.firePropertyChange(PROP_TTLNAMEI18N, this.ttlNameI18n, _ttlNameI18n);
        this.ttlNameI18n = _ttlNameI18n;
    }

    public String getTtlNameI18n()
    {
        return ttlNameI18n;
    }

    public void setTtlMenoI18n(String _ttlMenoI18n)
    {
        this.firePropertyChange(PROP_TTLMENOI18N, this.ttlMenoI18n, _ttlMenoI18n);
        this.ttlMenoI18n = _ttlMenoI18n;
    }

    public String getTtlMenoI18n()
    {
        return ttlMenoI18n;
    }

    public void setTtlicon(String _ttlicon)
    {
        this.firePropertyChange(PROP_TTLICON, this.ttlicon, _ttlicon);
        this.ttlicon = _ttlicon;
    }

    /*图标*/
    public String getTtlicon()
    {
        return ttlicon;
    }

    public void setTtlrule(String _ttlrule)
    {
        this.firePropertyChange(PROP_TTLRULE, this.ttlrule, _ttlrule);
        this.ttlrule = _ttlrule;
    }

    /*规则*/
    public String getTtlrule()
    {
        return ttlrule;
    }

    public void setEnable(Integer _enable)
    {
        this.firePropertyChange(PROP_ENABLE, this.enable, _enable);
        this.enable = _enable;
    }

    /*停用启用标志*/
    public Integer getEnable()
    {
        return enable;
    }

    public void setRightdesc(String _rightdesc)
    {
        this.firePropertyChange(PROP_RIGHTDESC, this.rightdesc, _rightdesc);
        this.rightdesc = _rightdesc;
    }

    /*备注*/
    public String getRightdesc()
    {
        return rightdesc;
    }

    /* ========================RoAccountType BEAN SET 方法部分end======================== */

    /*==========================一些用于数据库操作的方法begin============================*/
    protected void setupFields() throws DAOException
    {
        addField(PROP_TTLUUID, "TTLUUID");
        addField(PROP_TTLFLAG, "TTLFLAG");
        addField(PROP_TTLNAME, "TTLNAME");
        // Column names cannot be worked out mechanically from property names. ttlNameI18n maps to
        // TTL_NAME_I18N and ttlMenoI18n to TTL_MENO_I18N, while ttlname maps to TTLNAME with no
        // underscore.
        addField(PROP_TTLNAMEI18N, "TTL_NAME_I18N");
        addField(PROP_TTLMENOI18N, "TTL_MENO_I18N");
        addField(PROP_TTLICON, "TTLICON");
        addField(PROP_TTLRULE, "TTLRULE");
        addField(PROP_ENABLE, "ENABLE");
        addField(PROP_RIGHTDESC, "RIGHTDESC");

        // The table name is set only after all nine field pairs are added.
        setTableName("RO_ACCOUNT_TYPE");
        // TTLUUID here is the column name, not the property name ttluuid. The same string goes to
        // addUUID on the next line.
        addKey("TTLUUID");
        addUUID("TTLUUID");
    }

    /*==========================一些用于数据库操作的方法end==============================*/
}
