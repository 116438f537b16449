package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.common.login.LoginHelper;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdkimpl.right.DBRightManager;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Global variable utility class
 *
 */
public class GlobalVariable extends ValueObject
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * logger
     */
    private static final Log logger = LogFactory.getFactory().getInstance(
    		DBRightManager.class);

    /**
     * module name
     */
    private String module = GlobalVariable.class.getSimpleName();

    /**
     * Last update time
     */
    private long lastUpdateTime;

    /**
     * global variable map
     */
    private static Map variables;

    /**
     * boolean variable represent data had initialized and not overdue
     */
    private boolean isInit = false;


    /**
     * get GlobalVariable instance
     *
     * @return GlobalVariable instance
     */

    public static GlobalVariable getInstance()
    {
        return new GlobalVariable();
    }

    /**
     * get all the variable from database
     *
     * @return global variable map
     */
    public Map getAllVariables()
    {

        synchronized (GlobalVariable.class)
        {
            //if has data and not over due,directly return the data in variables
            if (isInit && (System.currentTimeMillis() - lastUpdateTime ) < 1800 * 1000L)
            {
                return variables;
            }    
            
            //init variables
            variables = new HashMap();
            this.queryViables();
            return variables;
        }
    }
    
    /**
     * get variable value
     * 
     * @param variableName variable name
     * @return variable value
     */
    public String getVariable(String variableName)
    {
    	//get global variable
    	//update if need
    	Map variableMap = this.getAllVariables();
    	
    	//do not have
    	if(!variableMap.containsKey(variableName))
    	{
    		//return null
    		return null;
    	}
    	
    	//have,get var
    	return (String) variableMap.get(variableName);
    	
    }

    


    /**
     * parse the url using and replace the global variable
     *
     * @param url the url need to parse
     * @return String url after replace variable
     */
    public String parseUrl(String url)
    {
        // Returns the input unchanged when there is no "${" marker, skipping the database load.
        if ((url == null) || (url.trim().equals("")) ||
            (url.indexOf("${") == -1))
        {
           return url;
        }

        //get global variable
        //update if need
        Map variableMap = this.getAllVariables();

        //replace variable
        Iterator iter = variableMap.keySet().iterator();
        String varibale;
        String value;
        while (iter.hasNext())
        {
            //get key
            varibale = (String) iter.next();

            //get variable
            value = (String) variableMap.get(varibale);

            //build variable place holder
            varibale = "${" + varibale + "}";

            //replace variable
            url = LoginHelper.replace(url, varibale, value);

            //if all the variable had replaced,will no "${" in url again,break out
            if (url.indexOf("${") == -1)
            {
                break;
            }
        }

        return url;
    }


    
    
    /**
     * query variables from database
     */
    private void queryViables()
    {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
        	//get conn
            conn = Context.getInstance().getDbConnection();

            //no connection available, leave variables empty
            if (conn == null)
            {
                // The finally block still runs here and gets a null connection.
                return;
            }

            //query
            String sql = "SELECT VNAME, VVALUE FROM RO_VARIABLE";
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            String name;
            String value;
            
            //parse each record
            while (rs.next())
            {
            	//get variable name
                name = rs.getString(1);
                name = (name != null) ? name.trim() : null;

                //name is null igore
                if (name == null)
                {
                    continue;
                }

                //get variable value
                value = rs.getString(2);
                // Null values are stored as "" so parseUrl never replaces with null.
                value = (value != null) ? value.trim() : "";

                //put in parameter map
                variables.put(name, value);
            }

            //set time
            lastUpdateTime = System.currentTimeMillis();

            //mark as loaded so later calls use the cached data
            isInit = true;
        }

        catch (EntityException e)
        {
            // Errors are swallowed; callers get whatever entries were loaded before the failure.
            e.printStackTrace();
            return;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            return;
        }
        finally
        {
            //finally release connection
            ServerUtil.destroy(ps, rs, logger, module);
            ServerUtil.closeConntion(conn, logger, module);
        }
    }


}
