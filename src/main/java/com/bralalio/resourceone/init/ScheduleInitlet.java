package com.bralalio.resourceone.init;

import com.bralalio.j2ee.init.Initlet;
import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.ro.framework.united.job.UnitedTableRepairScheduler;
import com.bralalio.ro.service.schedule.ScheduleException;
import com.bralalio.ro.service.schedule.TimeJobsScheduleService;

/**
 * Starts the scheduler of quartz.properties with all its jobs: first the DE_JOB rows (that start
 * deletes every job of the scheduler, and its first start runs JobLoaderPlugin, which schedules the
 * job files of the jobs directory), then the united-table repair and compare jobs.
 */
public class ScheduleInitlet extends Initlet {

    public void init(Parameter[] paras) {
        try {
            // Runs on both init and reload, so a reload starts both schedulers again.
            TimeJobsScheduleService.startSchedule();
        } catch (ScheduleException e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            // In finally, so the repair scheduler starts even when the main schedule fails. That
            // failure is still rethrown.
            UnitedTableRepairScheduler.startScheduler();
        }
    }

    public void reload(Parameter[] paras) {
        init(paras);
    }
}
