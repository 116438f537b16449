/*
 * Handlers that take one RoActionRecord at a time implement this single method.
 */
package com.bralalio.resourceone.actionrecord.handler;

import com.bralalio.resourceone.actionrecord.vo.RoActionRecord;

public interface IActionRecorder {
    /**
     * 只负责处理，不操作数据库
     * @param ar RoActionRecord
     */
    public void record(RoActionRecord ar);
}
