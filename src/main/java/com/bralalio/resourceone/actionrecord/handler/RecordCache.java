/*
 * Caches action records in memory per user, each user id mapping to a list kept in arrival order.
 * addRecord marks each record as new, appends it, and for some action types fills durations in
 * seconds on the user's earlier records. size counts records across all users, not users, and
 * reset drops the whole map and sets the count to zero.
 */
package com.bralalio.resourceone.actionrecord.handler;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.actionrecord.vo.RoActionRecord;
import com.bralalio.resourceone.locade.AgentI18nUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordCache {
    private static String module = "RecordCache";
    private final static Log log = LogFactory.getFactory().getInstance(RecordCache.class);
    private Map recordCache = new HashMap();

    public int getSize() {
        return size;
    }

    /**
     * Returns the live map, so callers see and can change the cached lists.
     */
    public Map getRecordCache() {
        return recordCache;
    }


    private int size = 0;

    public RecordCache() {

    }

    public void addRecord(RoActionRecord record, String userId) {
        // The flag is set before any branch, so a user's first record, and records whose types get
        // no special handling, keep the new flag.
        record.setUpdateFlag(RoActionRecord.UPDATE_FLAG_NEW);
        Object list;
        // A user's first record is stored as it is, whatever its type; durations are only worked
        // out against records already in the list.
        if ((list = recordCache.get(userId)) == null) {
            List records = new ArrayList();
            records.add(record);
            recordCache.put(userId, records);
            size++;
        } else {
            List records = (List) list;
            int type = record.getActiontype().intValue();
            long duration;
            log.debug(AgentI18nUtil.getMessage("record.update.module.time"), module);
            switch (type) {
                case RoActionRecord.ACTION_TYPE_LOGIN:
                    break;
                case RoActionRecord.ACTION_TYPE_ACCESS_APP:

                    if (records.size() > 0) {
                        RoActionRecord pre = (RoActionRecord) records.get(records.size() - 1);
                        if (pre.getActiontype().intValue() == RoActionRecord.ACTION_TYPE_ACCESS_APP) {

                            // The duration is in whole seconds, truncated: an earlier access at
                            // 1000 ms and this one at 331500 ms give 330 on the earlier record.
                            duration = (record.getRtime().getTime() - pre.getRtime().getTime()) / 1000;
                            pre.setDuration(new Long(duration));
                            record.setUpdateFlag(RoActionRecord.UPDATE_FLAG_DONE);
                        }
                    }
                    break;
                case 5:
                    break;
                case RoActionRecord.ACTION_TYPE_LOGOUT:

                    //如果上一个操作类型为3，则更新其持续时间
                    if (records.size() > 0) {
                        log.debug(AgentI18nUtil.getMessage("record.update.upapp.time"), module);
                        RoActionRecord pre = (RoActionRecord) records.get(records.size() - 1);
                        if (pre.getActiontype().intValue() == RoActionRecord.ACTION_TYPE_ACCESS_APP) {

                            duration = (record.getRtime().getTime() - pre.getRtime().getTime()) / 1000;
                            pre.setDuration(new Long(duration));
                            record.setUpdateFlag(RoActionRecord.UPDATE_FLAG_UNDONE);
                        }
                    }

                    // Every login record of the user, not only the latest, gets its duration up to
                    // this logout. Any such match leaves this record DONE, even if the step above
                    // set it to UNDONE.
                    for (int i = 0; i < records.size(); i++) {
                        log.debug(AgentI18nUtil.getMessage("record.update.online.time"), module);
                        RoActionRecord pre = (RoActionRecord) records.get(i);
                        if (pre.getActiontype().intValue() == RoActionRecord.ACTION_TYPE_LOGIN) {
                            duration = (record.getRtime().getTime() - pre.getRtime().getTime()) / 1000;
                            pre.setDuration(new Long(duration));
                            record.setUpdateFlag(RoActionRecord.UPDATE_FLAG_DONE);
                        }
                    }
                    break;
                case RoActionRecord.ACTION_TYPE_LEAVE_APP:
                    break;
            }
            // Appends at the end, which keeps the arrival order that the lookups of the previous
            // record rely on.
            records.add(records.size(), record);
            size++;
        }
    }

    public void reset() {
        log.debug(AgentI18nUtil.getMessage("record.refurbish.catabatic"), module);
        recordCache = new HashMap();
        size = 0;
    }
}
