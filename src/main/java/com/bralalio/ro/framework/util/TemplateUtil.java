/*
 * Wraps a Velocity engine that renders templates into strings. The no-argument constructor sets up
 * classpath template loading with caching off. The path constructor sets up file loading from a
 * base directory. Each constructor initialises the engine once. getMergeResult loads a template by
 * name, merges a VelocityContext into a StringWriter, and logs any failure instead of throwing.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;

import java.io.StringWriter;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Velocity模板处理类<p>
 * 
 */
public class TemplateUtil {

	private static Log log = LogFactory.getFactory().getInstance(TemplateUtil.class);
    
    /**
     * Passed as the module argument on each log call.
     */
    private static String module = "TemplateUtil";

    /**
     * Each instance owns its own engine, so instances with different settings do not share
     * configuration.
     */
    private VelocityEngine engine = new VelocityEngine();

    /**
     * 模板路径根目录
     */
    private String baseTempletePath;

    /**
     * Templates then resolve from the classpath, and baseTempletePath stays null.
     */
    public TemplateUtil() {
        init();
    }

    public TemplateUtil(String basePath) {
        this.baseTempletePath = basePath;
        // The path must be assigned before initialising, because the engine reads it only at this
        // point.
        initWithBasePath();
    }

    private void init() {
        try {
            Properties properties = new Properties();
            // Registers the classpath loader as the class for the loader named file, which
            // Velocity uses by default.
            properties.put("file.resource.loader.class",
                    "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
            properties.put("webapp.resource.loader.cache", "false");
            properties.put("file.resource.loader.cache", "false");
            engine.init(properties);
        } catch (Exception e) {
        	// Init failures are only logged, so construction never throws.
        	log.error("Init the Velocity engine Error:",e,module);
        }
    }

    private void initWithBasePath() {
        try {
            Properties properties = new Properties();
            properties.setProperty("file.resource.loader.path", this.baseTempletePath);
            engine.init(properties);
        } catch (Exception e) {
        	log.error("Init the Velocity engine Error:",e,module);
        }
    }

    /***************************************************************************************************************************************************************************************************************
     * 获取Volocity的结果（String格式）
     * 
     * @param fileName
     *            模板名称，相对于模板根路径
     * @param context
     *            模板参数映射集合
     * 
     * @return 模板Volocity处理后的结果
     ***************************************************************************************************************************************************************************************************************/
    public String getMergeResult(String fileName, VelocityContext context) {
        StringWriter writer = new StringWriter();
        try {        	
        	log.debug(new StringBuffer().append("volocityFileName：").append(fileName).toString(),module);
            Template template = engine.getTemplate(fileName, "UTF-8");
            if (template != null) {
                template.merge(context, writer);
            }
        } catch (Exception e) {
            log.error(new StringBuffer().append("Error Occur when merge Velocity Templates:").append(e).toString(),e,module);
        }
        // After a failure the result is whatever was written before the error, which is an empty
        // string if loading failed.
        return writer.toString();
    }

    public String getMergeResult(String fileName, VelocityContext context, String encode) {
        StringWriter writer = new StringWriter();
        try {        	
        	log.debug(new StringBuffer().append("volocityFileName：").append(fileName).toString(),module);
            // A null or empty encoding falls back to UTF-8, the same as the two-argument overload.
            if (encode == null || encode.equals("")) {
                encode = "UTF-8";
            }
            Template template = engine.getTemplate(fileName, encode);
            if (template != null) {
                template.merge(context, writer);
            }
        } catch (Exception e) {
        	log.error(new StringBuffer().append("Error Occur when merge Velocity Templates:").append(e).toString(),e,module);
        }
        return writer.toString();
    }

    public String getBaseTempletePath() {
        return baseTempletePath;
    }
    
    /**
     * Only updates the field; the engine keeps the path it was initialised with.
     */
    public void setBaseTempletePath(String baseTempletePath) {
        this.baseTempletePath = baseTempletePath;
    }
}
