/*
 * Holds one account record tied to a person through personuuid, as a bean of nullable fields with
 * plain getters and setters. toJson writes all seventeen fields as single-quoted key/value pairs,
 * in declaration order, and escapes each String through its own escapeJson. toString writes one
 * "name = value" line per field, printing "******" in place of the password and passanswer values.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class RoPersonaccountVO extends ValueObject
{
    /**
     * The same key name as in the person bean. Nothing here checks that the two values match or
     * are set.
     */
    private String personuuid;  
    private Integer flag;  
    private String userid;  
    private String password;  
    /**
     * An Integer, like flag, loginfailnum, ttlflag and accountttl. Null means "not set" and is
     * written as an empty quoted value by toJson. A set value is written as its digits, for
     * example loginfailnum 3 gives 'loginfailnum':'3'.
     */
    private Integer accountstat;  
    private Integer loginfailnum;  
    private String lastloginip;  
    /**
     * Written by toJson and toString through Timestamp.toString, as date, time and fractional
     * seconds, for example 2021-06-01 08:30:00.0, with no escaping.
     */
    private Timestamp lastlogindate;  
    private String passquestion;  
    private String passanswer;  
    private Integer ttlflag;  
    private Integer accountttl;  
    private String deltag;  
    private Timestamp createtime;  
    private String createuser;  
    private Timestamp updatetime;  
    private String updateuser;  
  
  
    public String getPersonuuid()
    {
        return this.personuuid;
    }
    
    public void setPersonuuid(String _personuuid)
    {
        this.personuuid = _personuuid;     
    }
  
  
    public Integer getFlag()
    {
        return this.flag;
    }
    
    public void setFlag(Integer _flag)
    {
        this.flag = _flag;     
    }
  
  
    public String getUserid()
    {
        return this.userid;
    }
    
    public void setUserid(String _userid)
    {
        this.userid = _userid;     
    }
  
  
    public String getPassword()
    {
        return this.password;
    }
    
    public void setPassword(String _password)
    {
        this.password = _password;     
    }
  
  
    public Integer getAccountstat()
    {
        return this.accountstat;
    }
    
    public void setAccountstat(Integer _accountstat)
    {
        this.accountstat = _accountstat;     
    }
  
  
    public Integer getLoginfailnum()
    {
        return this.loginfailnum;
    }
    
    public void setLoginfailnum(Integer _loginfailnum)
    {
        this.loginfailnum = _loginfailnum;     
    }
  
  
    public String getLastloginip()
    {
        return this.lastloginip;
    }
    
    public void setLastloginip(String _lastloginip)
    {
        this.lastloginip = _lastloginip;     
    }
  
  
    public Timestamp getLastlogindate()
    {
        return this.lastlogindate;
    }
    
    public void setLastlogindate(Timestamp _lastlogindate)
    {
        this.lastlogindate = _lastlogindate;     
    }
  
  
    public String getPassquestion()
    {
        return this.passquestion;
    }
    
    public void setPassquestion(String _passquestion)
    {
        this.passquestion = _passquestion;     
    }
  
  
    public String getPassanswer()
    {
        return this.passanswer;
    }
    
    public void setPassanswer(String _passanswer)
    {
        this.passanswer = _passanswer;     
    }
  
  
    public Integer getTtlflag()
    {
        return this.ttlflag;
    }
    
    public void setTtlflag(Integer _ttlflag)
    {
        this.ttlflag = _ttlflag;     
    }
  
  
    public Integer getAccountttl()
    {
        return this.accountttl;
    }
    
    public void setAccountttl(Integer _accountttl)
    {
        this.accountttl = _accountttl;     
    }
  
  
    public String getDeltag()
    {
        return this.deltag;
    }
    
    public void setDeltag(String _deltag)
    {
        this.deltag = _deltag;     
    }
  
  
    public Timestamp getCreatetime()
    {
        return this.createtime;
    }
    
    public void setCreatetime(Timestamp _createtime)
    {
        this.createtime = _createtime;     
    }
  
  
    public String getCreateuser()
    {
        return this.createuser;
    }
    
    public void setCreateuser(String _createuser)
    {
        this.createuser = _createuser;     
    }
  
  
    public Timestamp getUpdatetime()
    {
        return this.updatetime;
    }
    
    public void setUpdatetime(Timestamp _updatetime)
    {
        this.updatetime = _updatetime;     
    }
  
  
    public String getUpdateuser()
    {
        return this.updateuser;
    }
    
    public void setUpdateuser(String _updateuser)
    {
        this.updateuser = _updateuser;     
    }
  
  
    /**
     * Follows the same per-field pattern as the person bean's toJson: key, opening quote, value
     * only when not null, closing quote and comma. Nulls come out as '' and cannot be told apart
     * from empty Strings. Unlike toString, it writes every field's real value, password and
     * passanswer included.
     */
    public String toJson()
    {
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'personuuid':'");
        if (this.personuuid !=  null)
        {
            // The null check has to come before escapeJson, because escapeJson calls length() on
            // its argument and would throw on null.
            json.append(escapeJson(this.personuuid));   
        }
        json.append("',"); 
        
        json.append("'flag':'");
        if (this.flag !=  null)
        {
            json.append(this.flag);   
        }
        json.append("',"); 
        
        json.append("'userid':'");
        if (this.userid !=  null)
        {
            json.append(escapeJson(this.userid));   
        }
        json.append("',"); 
        
        json.append("'password':'");
        if (this.password !=  null)
        {
            json.append(escapeJson(this.password));   
        }
        json.append("',"); 
        
        json.append("'accountstat':'");
        if (this.accountstat !=  null)
        {
            json.append(this.accountstat);   
        }
        json.append("',"); 
        
        json.append("'loginfailnum':'");
        if (this.loginfailnum !=  null)
        {
            json.append(this.loginfailnum);   
        }
        json.append("',"); 
        
        json.append("'lastloginip':'");
        if (this.lastloginip !=  null)
        {
            json.append(escapeJson(this.lastloginip));   
        }
        json.append("',"); 
        
        json.append("'lastlogindate':'");
        if (this.lastlogindate !=  null)
        {
            json.append(this.lastlogindate);   
        }
        json.append("',"); 
        
        json.append("'passquestion':'");
        if (this.passquestion !=  null)
        {
            json.append(escapeJson(this.passquestion));   
        }
        json.append("',"); 
        
        json.append("'passanswer':'");
        if (this.passanswer !=  null)
        {
            json.append(escapeJson(this.passanswer));   
        }
        json.append("',"); 
        
        json.append("'ttlflag':'");
        if (this.ttlflag !=  null)
        {
            json.append(this.ttlflag);   
        }
        json.append("',"); 
        
        json.append("'accountttl':'");
        if (this.accountttl !=  null)
        {
            json.append(this.accountttl);   
        }
        json.append("',"); 
        
        json.append("'deltag':'");
        if (this.deltag !=  null)
        {
            json.append(escapeJson(this.deltag));   
        }
        json.append("',"); 
        
        json.append("'createtime':'");
        if (this.createtime !=  null)
        {
            json.append(this.createtime);   
        }
        json.append("',"); 
        
        json.append("'createuser':'");
        if (this.createuser !=  null)
        {
            json.append(escapeJson(this.createuser));   
        }
        json.append("',"); 
        
        json.append("'updatetime':'");
        if (this.updatetime !=  null)
        {
            json.append(this.updatetime);   
        }
        json.append("',"); 
        
        // updateuser must stay the last field. It alone is closed with a quote and no comma before
        // the brace, so the output has no trailing comma. A field added after it needs that
        // comma-less close moved.
        json.append("'updateuser':'");
        if (this.updateuser !=  null)
        {
            json.append(escapeJson(this.updateuser));   
        }
        json.append("'");
        json.append("}");
        return json.toString();
    }
  
  
    /**
     * Builds a line-per-field dump. Nulls print as the word null, and no value is escaped. Every
     * line, including the last, ends with "\n".
     */
    public String toString()
    {  
        StringBuffer voString = new StringBuffer();
        voString.append("personuuid").append(" = ").append(this.personuuid).append("\n");  
        voString.append("flag").append(" = ").append(this.flag).append("\n");  
        voString.append("userid").append(" = ").append(this.userid).append("\n");  
        // A non-null password, even an empty one, prints as "******", and a null one prints as
        // null. The text shows only whether the field is set, never its content or length.
        voString.append("password").append(" = ").append(this.password == null ? null : "******").append("\n");  
        voString.append("accountstat").append(" = ").append(this.accountstat).append("\n");  
        voString.append("loginfailnum").append(" = ").append(this.loginfailnum).append("\n");  
        voString.append("lastloginip").append(" = ").append(this.lastloginip).append("\n");  
        voString.append("lastlogindate").append(" = ").append(this.lastlogindate).append("\n");  
        voString.append("passquestion").append(" = ").append(this.passquestion).append("\n");  
        // passanswer is masked by the same rule as password. passquestion, on the line above, is
        // printed as is.
        voString.append("passanswer").append(" = ").append(this.passanswer == null ? null : "******").append("\n");  
        voString.append("ttlflag").append(" = ").append(this.ttlflag).append("\n");  
        voString.append("accountttl").append(" = ").append(this.accountttl).append("\n");  
        voString.append("deltag").append(" = ").append(this.deltag).append("\n");  
        voString.append("createtime").append(" = ").append(this.createtime).append("\n");  
        voString.append("createuser").append(" = ").append(this.createuser).append("\n");  
        voString.append("updatetime").append(" = ").append(this.updatetime).append("\n");  
        voString.append("updateuser").append(" = ").append(this.updateuser).append("\n");  
        return voString.toString();
    }
  
  
    private static String escapeJson(String value)
    {
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\\')
            {
                out.append("\\\\");
            }
            else if (c < 0x20 || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029)
            {
                out.append(String.format("\\u%04x", (int) c));
            }
            else
            {
                out.append(c);
            }
        }
        return out.toString();
    }
  
   
}
