/*
 * At startup, and again on every reload, marks all users recorded as online as logged out through
 * OnLineUserUtil; the parameters are not read.
 */
package com.bralalio.resourceone.init;

import com.bralalio.j2ee.init.Initlet;
import com.bralalio.resourceone.common.login.OnLineUserUtil;
import com.bralalio.resourceone.configuration.Parameter;

/**
 * <p/>Title: </p>
 * <p/>Description: 在一次启动(StartUp)过程中,将当前所有在线用户状态变成离线</p>
 */
public class OnlineUsersInitlet extends Initlet {

    /**
     * 在首次/再次启动时，将所有在线用户状态变成离线
     * @param paras Parameter[]
     */
    public void init(Parameter[] paras) {
        OnLineUserUtil.logoutAllOnlineUser();
    }

    public void reload(Parameter[] paras) {
        init(paras);
    }
}
