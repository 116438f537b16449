package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * <p>Title: 系统菜单模块</p>
 * <p>Description: 系统菜单模块</p>
 */
public class ModuleDAO extends DAO {
    /**
     * Each property field here is mapped to a column of the same name in RO_MODULE by setupFields;
     * renaming a field means changing its addField entry too.
     */
    private String muuid; //模块编号
    private String cnname; //模块中文名
    private String enname; //模块英文名
    private String navurl; //模块入口URL
    private Integer serialindex; //模块在模块组内的序号
    private Integer leftframeenabled; //是否打开左窗口框
    /**
     * Mapped as an Integer, so a row with no value reads back as null rather than the default 1.
     */
    private Integer enabled; //启用标志：0代表未激活，1代表启用，缺省为1
    private Integer needright; //是否只需要有进入的权限就可以访问，
                               //还是模块内的每个资源也需要权限
    private Integer adminflag; //标识是否属于admin的权限
    private String leftfirst; //是否左边导航页面先装载
    private String helpurl; //模块帮助URL

    public String getMuuid() {
        return muuid;
    }

    public void setMuuid(String muuid) {
        // Notify before assigning: the current field is passed as the old value, and swapping the
        // two lines would report the new value as both old and new.
        firePropertyChange("muuid", this.muuid, muuid);
        this.muuid = muuid;
    }
    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        firePropertyChange("cnname", this.cnname, cnname);
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        firePropertyChange("enname", this.enname, enname);
        this.enname = enname;
    }

    public String getNavurl() {
        return navurl;
    }

    public void setNavurl(String navurl) {
        firePropertyChange("navurl", this.navurl, navurl);
        this.navurl = navurl;
    }

    public Integer getSerialindex() {
        return serialindex;
    }

    public void setSerialindex(Integer serialindex) {
        firePropertyChange("serialindex", this.serialindex, serialindex);
        this.serialindex = serialindex;
    }

    public Integer getLeftframeenabled() {
        return leftframeenabled;
    }

    public void setLeftframeenabled(Integer leftframeenabled) {
       firePropertyChange("leftframeenabled", this.leftframeenabled, leftframeenabled);
       this.leftframeenabled = leftframeenabled;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        firePropertyChange("enabled", this.enabled, enabled);
        this.enabled = enabled;
    }

    /**
     * Return whether the module needed to check the resource's right.
     * @return : an integer to return.
     */
    public Integer getNeedright() {
        return needright;
    }

    /**
     * Set whether to need to check the resource's right.
     * @param needright : an integer to set.
     */
    public void setNeedright(Integer needright) {
        firePropertyChange("needright", this.needright, needright);
        this.needright = needright;
    }

    /**
     * Return the admin flag.
     * @return : flag to return.
     */
    public Integer getAdminflag() {
        return adminflag;
    }

    /**
     * Set the flag indicate whether it is managed by right management.
     * @param adminflag : an integer adminflag to set.
     */
    public void setAdminflag(Integer adminflag) {
        firePropertyChange("adminflag", this.adminflag, adminflag);
        this.adminflag = adminflag;
    }

    /**
     * leftfirst is a String, unlike the Integer flags beside it, so callers compare text, not
     * numbers.
     */
    public String getLeftfirst() {return leftfirst;}

    /**
     * Same order as the other setters: fire with the old value first, then store.
     */
    public void setLeftfirst(String string) {
        firePropertyChange("leftfirst", this.leftfirst, string);
        leftfirst = string;
    }

    public String getHelpurl() {return helpurl;}

    public void setHelpurl(String string) {
        firePropertyChange("helpurl", this.helpurl, string);
        helpurl = string;
    }

    /**
     * Sets up the fields hashEntrys for this bean.
     * Database mapping.
     * @throws DAOException DAOException
     */
    protected void setupFields() throws DAOException {
    	addField("muuid","MUUID");
    	addField("cnname","CNNAME");
    	addField("enname","ENNAME");
    	addField("navurl","NAVURL");
    	addField("serialindex","SERIALINDEX");
    	addField("leftframeenabled","LEFTFRAMEENABLED");
    	addField("enabled","ENABLED");
    	addField("needright","NEEDRIGHT");
    	addField("adminflag","ADMINFLAG");
    	addField("leftfirst","LEFTFIRST");
    	addField("helpurl","HELPURL");
        setTableName("RO_MODULE");
    	// MUUID is both the key and the column given to addUUID, so it must stay mapped above and
    	// named identically in both calls.
    	addKey("MUUID");
    	addUUID("MUUID");
   }


    /**
     * Binds this DAO to a caller-supplied connection; the no-argument form leaves the connection
     * unset.
     */
    public ModuleDAO(Connection conn) {
        super(conn);
    }
    public ModuleDAO() {}
}
