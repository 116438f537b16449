/*
 * Holds one row of the RO_PERSONACCOUNT table as 17 public properties, and describes that row to
 * the DAO base class. Each setter reports the stored old value and the new one to
 * firePropertyChange under the property's literal name, then stores the new value. setupFields
 * pairs those same names with column names, sets the table name and declares PERSONUUID as the
 * key. Because the fields are public, code that assigns them directly bypasses that notification.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class RoPersonaccountDAO extends DAO
{
    /**
     * This is the key property. setupFields maps it to PERSONUUID and passes that column to
     * addKey. The same property name appears in RoPersonDAO and RoOrgpersonDAO.
     */
    public String personuuid;
    public Integer flag;
    public String userid;
    public String password;
    /**
     * accountstat and loginfailnum are boxed Integers like flag, so each starts as null rather
     * than 0.
     */
    public Integer accountstat;
    public Integer loginfailnum;
    public String lastloginip;
    public Timestamp lastlogindate;
    public String passquestion;
    public String passanswer;
    /**
     * This shares the property name ttlflag, the column TTLFLAG and the Integer type with
     * RoAccountTypeDAO.
     */
    public Integer ttlflag;
    public Integer accountttl;
    public String deltag;
    public Timestamp createtime;
    public String createuser;
    public Timestamp updatetime;
    public String updateuser;

    /**
     * The connection is handed to the base class. The no-argument constructor below passes none.
     */
    public RoPersonaccountDAO(Connection conn)
    {
        super(conn);
    }

    public RoPersonaccountDAO()
    {
        super();
    }

    public void setPersonuuid(String _personuuid)
    {
        // The field is read as the old value before the assignment overwrites it. On the first
        // call that old value is null.
        this.firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid()
    {
        return this.personuuid;
    }

    public void setFlag(Integer _flag)
    {
        this.firePropertyChange("flag", this.flag, _flag);
        this.flag = _flag;
    }

    public Integer getFlag()
    {
        return this.flag;
    }

    public void setUserid(String _userid)
    {
        this.firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }

    public String getUserid()
    {
        return this.userid;
    }

    public void setPassword(String _password)
    {
        this.firePropertyChange("password", this.password, _password);
        this.password = _password;
    }

    public String getPassword()
    {
        return this.password;
    }

    public void setAccountstat(Integer _accountstat)
    {
        this.firePropertyChange("accountstat", this.accountstat, _accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat()
    {
        return this.accountstat;
    }

    public void setLoginfailnum(Integer _loginfailnum)
    {
        // This stores the whole count and does no increment. Callers compute the new number
        // themselves, for example turning a stored 2 into 3, and pass it in.
        this.firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
        this.loginfailnum = _loginfailnum;
    }

    public Integer getLoginfailnum()
    {
        return this.loginfailnum;
    }

    public void setLastloginip(String _lastloginip)
    {
        this.firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
        this.lastloginip = _lastloginip;
    }

    public String getLastloginip()
    {
        return this.lastloginip;
    }

    public void setLastlogindate(Timestamp _lastlogindate)
    {
        // Only the reference is stored. Changing the passed Timestamp afterwards also changes what
        // this bean holds.
        this.firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
        this.lastlogindate = _lastlogindate;
    }

    public Timestamp getLastlogindate()
    {
        return this.lastlogindate;
    }

    public void setPassquestion(String _passquestion)
    {
        this.firePropertyChange("passquestion", this.passquestion, _passquestion);
        this.passquestion = _passquestion;
    }

    public String getPassquestion()
    {
        return this.passquestion;
    }

    public void setPassanswer(String _passanswer)
    {
        this.firePropertyChange("passanswer", this.passanswer, _passanswer);
        this.passanswer = _passanswer;
    }

    public String getPassanswer()
    {
        return this.passanswer;
    }

    public void setTtlflag(Integer _ttlflag)
    {
        this.firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }

    public Integer getTtlflag()
    {
        return this.ttlflag;
    }

    public void setAccountttl(Integer _accountttl)
    {
        this.firePropertyChange("accountttl", this.accountttl, _accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl()
    {
        return this.accountttl;
    }

    public void setDeltag(String _deltag)
    {
        this.firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag()
    {
        return this.deltag;
    }

    public void setCreatetime(Timestamp _createtime)
    {
        this.firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }

    public Timestamp getCreatetime()
    {
        return this.createtime;
    }

    public void setCreateuser(String _createuser)
    {
        this.firePropertyChange("createuser", this.createuser, _createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser()
    {
        return this.createuser;
    }

    public void setUpdatetime(Timestamp _updatetime)
    {
        this.firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public Timestamp getUpdatetime()
    {
        return this.updatetime;
    }

    public void setUpdateuser(String _updateuser)
    {
        this.firePropertyChange("updateuser", this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser()
    {
        return this.updateuser;
    }

    protected void setupFields() throws DAOException
    {
        // Every column here is just the property name upper-cased, for example accountttl becomes
        // ACCOUNTTTL and lastlogindate becomes LASTLOGINDATE.
        addField("personuuid", "PERSONUUID");
        addField("flag", "FLAG");
        addField("userid", "USERID");
        addField("password", "PASSWORD");
        addField("accountstat", "ACCOUNTSTAT");
        addField("loginfailnum", "LOGINFAILNUM");
        addField("lastloginip", "LASTLOGINIP");
        addField("lastlogindate", "LASTLOGINDATE");
        addField("passquestion", "PASSQUESTION");
        addField("passanswer", "PASSANSWER");
        addField("ttlflag", "TTLFLAG");
        addField("accountttl", "ACCOUNTTTL");
        addField("deltag", "DELTAG");
        addField("createtime", "CREATETIME");
        addField("createuser", "CREATEUSER");
        addField("updatetime", "UPDATETIME");
        addField("updateuser", "UPDATEUSER");

        setTableName("RO_PERSONACCOUNT");
        // The key column is named after the field list and the table. It matches the first
        // addField entry.
        addKey("PERSONUUID");
    }

    /*==========================一些用于数据库操作的方法end==============================*/
}
