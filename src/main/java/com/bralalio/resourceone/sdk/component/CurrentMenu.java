/*
 * Holds the identifiers and display names of the current application, menu group, menu and
 * function, plus a free menu type. Setters for ids and names store an empty string in place of
 * null. Id getters return an empty string for a field never set, so callers can compare with
 * equals without null checks. getCurrentMenuName and getCurrentMenuTitle build display text from
 * the name fields and treat null and empty alike.
 */
package com.bralalio.resourceone.sdk.component;

/**
 * 描述菜单
 *
 */
public class CurrentMenu
{

    /**
     * Fields start as null until a setter runs. Only menuType keeps null when set to null, because
     * its setter copies the value unchanged.
     */
    private String applicationId;
    private String menuGroupId;
    private String menuId;
    private String functionId;
    private String applicationName;
    private String menuGroupName;
    private String menuName;
    private String functionName;
    private String menuType;

    public String getFunctionId()
    {
        if (functionId == null)
        {
            return "";
        }
        return functionId;
    }

    public void setFunctionId(String functionId)
    {
        if (functionId == null)
        {
            this.functionId = "";
        }
        else
        {
            this.functionId = functionId;
        }
    }

    public String getMenuType()
    {
        return menuType;
    }

    public void setMenuType(String menuType)
    {
        this.menuType = menuType;
    }

    public String getApplicationId()
    {
        if (applicationId == null)
        {
            return "";
        }
        else
        {
            return applicationId;
        }
    }

    public void setApplicationId(String applicationId)
    {
        if (applicationId == null)
        {
            this.applicationId = "";
        }
        else
        {
            this.applicationId = applicationId;
        }
    }

    public String getMenuGroupId()
    {
        if (menuGroupId == null)
        {
            return "";
        }
        return menuGroupId;
    }

    public void setMenuGroupId(String menuGroupId)
    {
        if (menuGroupId == null)
        {
            this.menuGroupId = "";
        }
        else
        {
            this.menuGroupId = menuGroupId;
        }
    }

    public String getMenuId()
    {
        if (menuId == null)
        {
            return "";
        }
        return menuId;
    }

    public void setMenuId(String menuId)
    {
        if (menuId == null)
        {
            this.menuId = "";
        }
        else
        {
            this.menuId = menuId;
        }
    }

    /**
     * setAppicationName pairs with getAppicationName. The names of the other levels have no
     * getters and are read only through getCurrentMenuName, getCurrentMenuTitle and toString.
     */
    public void setAppicationName(String applicationName)
    {
        if (applicationName == null)
        {
            this.applicationName = "";
        }
        else
        {
            this.applicationName = applicationName;
        }
    }

    public void setMenuGroupName(String menuGroupName)
    {
        if (menuGroupName == null)
        {
            this.menuGroupName = "";
        }
        else
        {
            this.menuGroupName = menuGroupName;
        }
    }

    public void setMenuName(String menuName)
    {
        if (menuName == null)
        {
            this.menuName = "";
        }
        else
        {
            this.menuName = menuName;
        }
    }

    public void setFunctionName(String functionName)
    {
        if (functionName == null)
        {
            this.functionName = "";
        }
        else
        {
            this.functionName = functionName;
        }
    }

    /**
     * Returns the function name when it is non-empty, otherwise the menu name as stored, so a page
     * opened on a function shows that function's name.
     */
    public String getCurrentMenuName()
    {
        if (!isNull(this.functionName))
        {
            return this.functionName;
        }
        return this.menuName;
    }

    public String getAppicationName()
    {
        if (this.applicationName == null)
        {
            return "";
        }
        return this.applicationName;
    }

    /**
     * Joins the non-empty group, menu and function names in that order, putting interval before
     * the menu and function names; for example group "Sales", menu "Orders", no function and
     * interval " > " give "Sales > Orders".
     */
    public String getCurrentMenuTitle(String interval)
    {
        StringBuffer sb = new StringBuffer();

        if (!isNull(this.menuGroupName))
        {
            sb.append(this.menuGroupName);
        }
        if (!isNull(this.menuName))
        {
            sb.append(interval).append(this.menuName);
        }
        if (!isNull(this.functionName))
        {
            sb.append(interval).append(this.functionName);
        }
        return sb.toString();
    }

    /**
     * Treats null and the empty string the same, matching the empty string the setters store for
     * null.
     */
    private boolean isNull(String str)
    {
        if (str == null)
        {
            return true;
        }
        if ("".equals(str))
        {
            return true;
        }
        return false;
    }

    /**
     * Prints the raw fields one per line, so a field never set appears as null rather than as the
     * empty string the getters return.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("CurrentMenu{ \n");
        sb.append("menuType:").append(this.menuType).append("\n");
        sb.append("applicationId:").append(this.applicationId).append("\n");
        sb.
                append("applicationName:").append(this.applicationName).
                append("\n");
        sb.append("menuGroupId:").append(this.menuGroupId).append("\n");
        sb.append("menuGroupName:").append(this.menuGroupName).append("\n");
        sb.append("menuId:").append(this.menuId).append("\n");
        sb.append("menuName:").append(this.menuName).append("\n");
        sb.append("functionId:").append(this.functionId).append("\n");
        sb.append("functionName:").append(this.functionName).append("\n");
        sb.append(" }\n");
        return sb.toString();
    }

}
