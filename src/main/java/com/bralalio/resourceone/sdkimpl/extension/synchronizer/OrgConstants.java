/*
 * Holds process-wide static values: a top uuid string and a raw set of orgManageExtend plugin
 * handlers, both public and reassignable.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

import java.util.HashSet;
import java.util.Set;

public class OrgConstants {
    public static String TopUUID = "0000000000000000000000000000000000000000000000000000000000000000";
    //orgManageExtend plugin handler 列表
    public static Set OrgManageExtendHandlers = new HashSet();
}
