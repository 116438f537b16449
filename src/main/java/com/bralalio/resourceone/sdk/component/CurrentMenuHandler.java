/*
 * Keeps the user's current menu position in the session by reading the appId, mgId, menuId and
 * resuuid request parameters into a CurrentMenu. processMenu finds the highest level whose id
 * differs from the stored one and hands off to changeApp, changeMgroup, changeMenu or changeFun.
 * Each of these looks up a display name with a single-column query through SqlQueryHandler, then
 * calls the next lower level, so every level below a change is reloaded from the request or
 * cleared. Afterwards the menu type is copied from the request and the bean is stored back in the
 * session.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.sdk.framework.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 *
 * 用于处理appId,mgId(menuGroup id),menuId，resId(function id)
 * 通过处理得到CurrentMenu对象，此对象存放得到相应的显示信息或者描述信息
 *
 */
public class CurrentMenuHandler
{
    /**
     * Tag passed as the module argument of every debug call.
     */
    private static String module = "CurrentMenuUtil";
    private static String MENUTYPE = "menuType";
    private static String APPID = "appId";
    private static String MGROUPID = "mgId";
    private static String MENUID = "menuId";
    private static String FUNID = "resuuid";
    protected static Log log = LogFactory.getFactory().getInstance(
                                                                   CurrentMenuHandler.class);

    public static void processMenu(HttpServletRequest request)
    {
        CurrentMenu cmenu = (CurrentMenu) request.getSession().getAttribute(Constants.
                RO_CURRENTMENU);
        // The first request in a session creates an empty bean and stores it at once, so the
        // comparisons below see empty ids.
        if (cmenu == null)
        {
            cmenu = new CurrentMenu();
            request.getSession().setAttribute(Constants.RO_CURRENTMENU, cmenu);
        }
        String appId = getValueByName(request, APPID);
        log.debug("appId:" + appId, module);

        // Without an application id nothing in the session is changed, not even the menu type.
        if ("".equals(appId)) { return; }
        String mGroupId = getValueByName(request, MGROUPID);
        String menuId = getValueByName(request, MENUID);
        String funId = getValueByName(request, FUNID);
        log.debug("from request,appId:" + appId + "\nmGroupId:" + mGroupId +
                  "\nmenuId:" + menuId + "\nfunId:" + funId, module);

        log.debug("cmenu.appId:" + cmenu.getApplicationId() + "\ncmenu.mGroupId:" +
                  cmenu.getMenuGroupId() + "\ncmenu.menuId:" + cmenu.getMenuId() +
                  "\ncmenu.funId:" + cmenu.getFunctionId(), module);

        // Only the first differing level triggers a change, and the change methods re-read the
        // lower ids themselves; for example, with stored app A and group 5, a request with appId A
        // and mgId 7 calls changeMgroup, which sets group 7 and then reloads menu and function
        // from the request.
        if (!"".equals(appId) && !(appId.equals(cmenu.getApplicationId())))
        {
            changeApp(request, cmenu);
        }
        else if (!"".equals(mGroupId) &&
                 (!mGroupId.equals(cmenu.getMenuGroupId())))
        {
            changeMgroup(request, cmenu);
        }
        else if (!"".equals(menuId) && (!menuId.equals(cmenu.getMenuId())))
        {
            changeMenu(request, cmenu);
        }
        else if (!"".equals(funId) && (!funId.equals(cmenu.getFunctionId())))
        {
            changeFun(request, cmenu);
        }
        else if ("".equals(appId))
        {
            initCurrentMenuBean(cmenu, "app");
        }
        else if ("".equals(mGroupId))
        {
            initCurrentMenuBean(cmenu, "mg");
        }
        else if ("".equals(menuId))
        {
            // Reached when app and group match the stored values and menuId is empty: the menu and
            // function levels are cleared.
            initCurrentMenuBean(cmenu, "menu");
        }
        else if ("".equals(funId))
        {
            initCurrentMenuBean(cmenu, "fun");
        }

        // Set on every call, so a request without menuType leaves it as the empty string.
        String menuType = getValueByName(request, MENUTYPE);
        cmenu.setMenuType(menuType);

        // Removes and then re-adds the bean under RO_CURRENTMENU, so the session receives the
        // updated object through a fresh setAttribute call.
        changeSession(request, cmenu);
    }

    /**
     * 初始化一些
     * @param menu CurrentMenu
     * @param type String 指定初始化哪些级别的menu
     */
    private static void initCurrentMenuBean(CurrentMenu menu, String type)
    {
        // Each type clears its own level and every level below it: "app" clears all four, "mg"
        // three, "menu" two and "fun" only the function. Passing null makes the setters store
        // empty strings, and an unknown type changes nothing.
        if ("app".equals(type) )
        {
            menu.setApplicationId(null);
            menu.setAppicationName(null);

            menu.setMenuGroupId(null);
            menu.setMenuGroupName(null);

            menu.setMenuId(null);
            menu.setMenuName(null);

            menu.setFunctionId(null);
            menu.setFunctionName(null);
        }
        if ("mg".equals(type) )
        {
            menu.setMenuGroupId(null);
            menu.setMenuGroupName(null);

            menu.setMenuId(null);
            menu.setMenuName(null);

            menu.setFunctionId(null);
            menu.setFunctionName(null);
        }
        if ("menu".equals(type) )
        {
            menu.setMenuId(null);
            menu.setMenuName(null);

            menu.setFunctionId(null);
            menu.setFunctionName(null);
        }
        if ("fun".equals(type) )
        {
            menu.setFunctionId(null);
            menu.setFunctionName(null);
        }
    }

    private static void changeSession(HttpServletRequest request,
                                      CurrentMenu menu)
    {
        HttpSession session = request.getSession();
        session.removeAttribute(Constants.RO_CURRENTMENU);
        session.setAttribute(Constants.RO_CURRENTMENU, menu);
    }

    private static void changeApp(HttpServletRequest request, CurrentMenu menu)
    {

        // The name is looked up by appuuid with the id bound as a string, and the group, menu and
        // function are then rebuilt by changeMgroup.
        String appId = getValueByName(request, APPID);
        log.debug("in changeApp,appId:" + appId, module);

        String appSql = "select appname from RO_APPLICATION where appuuid = ?";
        String appName = SqlQueryHandler.queryForColumnValue(appSql,
                new Object[]
                {
                appId});
        log.debug("appName:" + appName, module);

        menu.setApplicationId(appId);
        menu.setAppicationName(appName);
        changeMgroup(request, menu);
    }

    private static void changeMgroup(HttpServletRequest request, CurrentMenu menu)
    {
        String mGroupId = getValueByName(request, MGROUPID);
        log.debug("in changeMgroup,mGroupId:" + mGroupId, module);
        // An empty mgId clears the group and every level below it, but changeMenu still runs
        // afterwards.
        if (!"".equals(mGroupId))
        {
            String mGroupSql =
                    "select CNNAME from  RO_MODULEGROUP   where MGID = ?";
            // The group id is bound as an Integer, so a non-numeric mgId throws
            // NumberFormatException out of processMenu.
            String mGroupName = SqlQueryHandler.queryForColumnValue(mGroupSql,
                    new Object[]
                    {
                    new Integer(mGroupId)});
            log.debug("mGroupName:" + mGroupName, module);
            menu.setMenuGroupId(mGroupId);
            menu.setMenuGroupName(mGroupName);
        }
        else
        {
            initCurrentMenuBean(menu, "mg");
        }

        changeMenu(request, menu);
    }

    private static void changeMenu(HttpServletRequest request, CurrentMenu menu)
    {
        String menuId = getValueByName(request, MENUID);

        log.debug("in changeMenu,menuId:" + menuId, module);
        if (!"".equals(menuId))
        {
            //来自于modulerelation
            String menuSql =
                    "select DISPLAYNAME from RO_MODULERELATION where MENUID=? ";
            // menuId is also bound as an Integer, and the menu name comes from RO_MODULERELATION.
            String menuName = SqlQueryHandler.queryForColumnValue(menuSql,
                    new Object[]
                    {
                    new Integer(menuId)});
            menu.setMenuId(menuId);
            menu.setMenuName(menuName);
            log.debug("menuName:" + menuName, module);
        }
        else
        {
            initCurrentMenuBean(menu, "menu");
        }

        // Always continues to the function level, which either loads the function name or clears
        // it.
        changeFun(request, menu);
    }

    private static void changeFun(HttpServletRequest request, CurrentMenu menu)
    {
        String funId = getValueByName(request, FUNID);
        log.debug("in changeFun,funId:" + funId, module);
        if (!"".equals(funId))
        {
            String funSql =
                    "select RESOURCE_NAME from RO_MODULERES where RESUUID=?";
            // The function id is bound as a string; this is the lowest level, so nothing is called
            // after it.
            String funName = SqlQueryHandler.queryForColumnValue(funSql,
                    new Object[]
                    {funId});
            menu.setFunctionId(funId);
            menu.setFunctionName(funName);
            log.debug("funName:" + funName, module);
        }
        else
        {
            initCurrentMenuBean(menu, "fun");
        }
    }

    private static String getValueByName(HttpServletRequest request, String idName)
    {
        String _value = value2Str(request.getParameter(idName));
        log.debug("_value in request[" + idName + "]:" + _value, module);
        return _value;
    }

    /**
     * Maps a missing parameter and the literal text "null" to the empty string, so "null" in a
     * query string counts as absent.
     */
    private static String value2Str(String value)
    {
        log.debug("in value2Str,value=" + value, module);

        if (value == null)
        {
            return "";
        }
        else if ("null".equals(value))
        {
            return "";
        }
        else
        {
            return value;
        }
    }

}
