/*
 * Quartz scheduler plugin that, on initialize, recursively collects every .xml file under a
 * configured jobs directory and, on start, feeds each one to Quartz's XML job-scheduling processor
 * so its jobs and triggers get scheduled. initialize must run first: it records the scheduler and
 * fills jobFiles from the shared files list, which start then walks. A jobs directory that is
 * unset or does not exist fails initialization with a SchedulerConfigException, while a bad job
 * file is only logged and the rest still load.
 */
package com.bralalio.ro.framework.united.plugin;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;

import java.io.File;
import java.util.ArrayList;

import org.quartz.Scheduler;
import org.quartz.SchedulerConfigException;
import org.quartz.SchedulerException;
import org.quartz.spi.SchedulerPlugin;
import org.quartz.xml.JobSchedulingDataProcessor;

public class JobLoaderPlugin implements SchedulerPlugin {
    private static Log logger = LogFactory.getFactory().getInstance(
        JobLoaderPlugin.class);

    private String pluginName;
    private Scheduler scheduler;
    private boolean validateXML = true;
    /**
     * Accumulates absolute paths found by getFileList; it is never cleared, so each call appends
     * to earlier results.
     */
    private ArrayList files;
    private String jobsDirectory;
    private boolean validateSchema;
    /**
     * Overwritten by loadJobs during initialize, so a value given through setJobFiles beforehand
     * does not survive.
     */
    private String[] jobFiles;

    public JobLoaderPlugin() {
        this.jobFiles = null;
        this.validateSchema = true;
        this.files = new ArrayList();
    }

    public String[] getJobFiles() {
        return this.jobFiles;
    }

    public void setJobFiles(String[] jobFiles) {
        this.jobFiles = jobFiles;
    }

    public boolean isValidateSchema() {
        return this.validateSchema;
    }

    public void setValidateSchema(boolean validatingSchema) {
        this.validateSchema = validatingSchema;
    }

    public void initialize(String name, Scheduler scheduler)
        throws SchedulerException {
        this.pluginName = name;
        this.scheduler = scheduler;

        logger.debug("Registering Plugin " + this.pluginName);

        this.loadJobs();
    }

    private void loadJobs() throws SchedulerException {
        File dir = null;

        if (this.getJobsDirectory() != null) {
            dir = new File(this.getJobsDirectory());
            if (dir.exists()) {
                logger.info("Loading jobs from " + dir.getName());

                this.getFileList(dir.getAbsolutePath(), ".xml");

                this.jobFiles = (String[]) this.files.toArray(new String[0]);

                return;
            }
        }

        throw new SchedulerConfigException("The jobs directory was missing "
            + this.jobsDirectory);
    }

    /**
     * Depth-first walk that recurses into subdirectories and appends matching files to files in
     * the order listFiles returns them.
     */
    public void getFileList(String path, String suffix) {
        File root = new File(path);
        File[] children = root.listFiles();

        for (int i = 0; i < children.length; i++) {
            File child = children[i];
            // An entry whose absolute path contains a backslash followed by .cvs is skipped, and
            // so is everything beneath it, since that directory is not recursed into.
            if (child.getAbsolutePath().indexOf("\\.cvs") == -1) {
                if (child.isDirectory()) {
                    this.getFileList(child.getAbsolutePath(), suffix);
                }
                if (child.isFile() && child.getName().endsWith(suffix)) {
                    this.files.add(child.getAbsolutePath());
                }
            }
        }
    }

    public void start() {
        this.processJobs();
    }

    public void shutdown() {
    }

    /**
     * Returns quietly when no files were collected; otherwise each file gets a fresh processor,
     * and the catch keeps one failing file from stopping the others.
     */
    public void processJobs() {
        if ((this.getJobFiles() == null) || (this.getJobFiles().length == 0)) {
            return;
        }
        String[] jobFileList = this.getJobFiles();

        for (int i = 0; i < jobFileList.length; ++i) {
            String fileName = jobFileList[i];

            logger.debug("Loading job file: " + fileName);
            try {
                JobSchedulingDataProcessor processor = new JobSchedulingDataProcessor(true, this.isValidateXML(), this.isValidateSchema());

                // The file name serves as both file name and system id; the true flag lets jobs in
                // the file overwrite existing jobs of the same name.
                processor.processFileAndScheduleJobs(fileName, fileName, this.scheduler, true);
            } catch (Exception ex) {
                logger.error("Error loading jobs: " + fileName);
                logger.error(ex);
            }
        }
    }

    public String getJobsDirectory() {
        return this.jobsDirectory;
    }

    public void setJobsDirectory(String jobsDirectory) {
        this.jobsDirectory = jobsDirectory;
    }

    public String getPluginName() {
        return this.pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }
  
    public boolean isValidateXML() {
        return this.validateXML;
    }  
    public void setValidateXML(boolean validateXML) {
        this.validateXML = validateXML;
    }
}
