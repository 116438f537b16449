/*
 * Static checks on a matrix of people: each person entry holds a sublist of role entries, and a
 * match is any role whose system id and application id equal the ones asked for.
 */
package com.bralalio.ro.framework.right.handler;

import com.bralalio.ro.framework.right.model.MatrixVO;
import com.bralalio.ro.framework.right.model.OrgPersonRoleVO;

import java.util.List;

public class MatrixHelper {
    /**
     * Scans every role of every person and does not stop at the first match; an empty person list
     * or empty role lists give false.
     */
    public static boolean hasPerson(String sysid, String appuuid, List personList){
        boolean found = false;
        for(int i=0; i<personList.size(); i++){
            MatrixVO personVO = (MatrixVO)personList.get(i);
            List roleList = personVO.getSublist();
            for(int m=0; m<roleList.size(); m++){
                OrgPersonRoleVO rolevo = (OrgPersonRoleVO)roleList.get(m);
                // The role's sysid is compared through toString against the string argument.
                if(rolevo.getSysid().toString().equals(sysid) && rolevo.getAppuuid().equals(appuuid)){
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * True if any application in appList matches, each matched by its getId value used as the
     * application id.
     */
    public static boolean hasPerson(String sysid, List appList, List personList){
        boolean found = false;
        for(int i=0; i<appList.size(); i++){
            MatrixVO appVO = (MatrixVO)appList.get(i);
            String appuuid = appVO.getId();
            if(MatrixHelper.hasPerson(sysid, appuuid, personList))
                found = true;
        }
        return found;
    }
}
