/*
 * Sorts an array of right entries into function ids and resource ids and stores the two lists on
 * the role, either as rights to add or as rights to delete depending on toAdd.
 */
package com.bralalio.ro.framework.role.util;

import com.bralalio.ro.framework.role.model.RoRoleVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RoleUtil {
    /**
     * 将用户在节点上对角色资源和功能的写操作的权限区别资源操作和功能操作为两部分，
     * 封装到RoRoleVO中
     *
     * @param role
     * @param right
     * @param toAdd
     * @throws SQLException
     */
    public static void splitRight(RoRoleVO role, String[] right, boolean toAdd)
            throws SQLException {
        // A null or empty array returns at once, so the role's lists are left exactly as they
        // were.
        if (right == null || right.length <= 0) {
            return;

        }

        List actList = new ArrayList();
        List resList = new ArrayList();
        String id = null;
        for (int i = 0; i < right.length; ++i) {
            // Each entry must contain "|", because both branches cut at it. For "c:12|x" the text
            // between the two-character prefix and the bar gives Integer 12. For "abc|x" the text
            // before the bar gives "abc". Entries starting with "a:", "m:" or "s:" are skipped.
            int index = right[i].indexOf("|");
            id = right[i];
            if (id.startsWith("c:")) {
                actList.add(new Integer(right[i].substring(2, index)));
            } else if (!(id.startsWith("a:") || id.startsWith("m:") ||
                         id.startsWith("s:"))) {
                resList.add(id.substring(0, index));
            }
        }
        if (toAdd) {
            role.setAddActRights(actList);
            role.setAddResRights(resList);
        } else {
            role.setDelActRights(actList);
            role.setDelResRights(resList);
        }
    }
}
