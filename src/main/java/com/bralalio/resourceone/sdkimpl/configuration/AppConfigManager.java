/*
 * Keeps an XML configuration file of subsystems, their applications and each application's
 * name/value parameters as a JDOM tree, parsed once when the manager is built, and writes the
 * whole tree back to the same file after every change. The add methods first check that the name
 * is free under its parent, append elements, save, then cascade into the children carried by the
 * value object: addSubConfig calls addAppConfig, which calls addParameter. The update methods
 * cascade the same way but only touch elements already in the tree. The read methods walk
 * SubConfig, ApplicationConfig and Parameter elements and copy them into new value objects. Every
 * change also stamps the root's Modified and ModifyBy children from shared fields, and many fields
 * are scratch copies overwritten by each call.
 */
package com.bralalio.resourceone.sdkimpl.configuration;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.sdk.configuration.ApplicationConfig;
import com.bralalio.resourceone.sdk.configuration.ConfigManager;
import com.bralalio.resourceone.sdk.configuration.Parameter;
import com.bralalio.resourceone.sdk.configuration.SubConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Assumes a root element holding Modified, ModifyBy, Created, CreateBy, Description and
 * DefaultSubsystem children plus any number of SubConfig elements. Each SubConfig has name and
 * type attributes, a Description child and ApplicationConfig children. Each ApplicationConfig has
 * name and version attributes, Description, AppConfigURL and Reference children, and Parameter
 * children built from Name, Value and Desc elements.
 */
public class AppConfigManager extends ConfigManager {

  private static Log logger = LogFactory.getFactory().getInstance(AppConfigManager.class);

  /**
   * Holds the last SubConfig passed to updateSubConfig or built by a read. getSubConfig returns
   * this same object, so a later read replaces what the field points to.
   */
  private SubConfig subConfig;

  /**
   * Holds the last Parameter passed in or built by a read. Both getParameter overloads return this
   * field, not a local copy.
   */
  private Parameter parameter;

  /**
   * Holds the last ApplicationConfig passed in or built. getAppConfig(String, String) clears it
   * and returns it, so its value depends on which read ran last.
   */
  private ApplicationConfig theApplicationConfig;

  /**
   * This field and the string fields after it are scratch copies of the current call's arguments.
   * Each add, update or read overwrites them, so they carry no meaning between calls.
   */
  private String subName = "";

  private String subDescription = "";

  private String subType = "";

  private String appName = "";

  private String appVersion = "";

  private String appDescription = "";

  private String appConfigURL = "";

  private String appReference = "";

  private String parameterName = "";

  private String parameterValue = "";

  private String parameterDesc = "";

  /**
   * Written to the root's ModifyBy child by the next change, then reset to "". It is set through
   * setModifyBy, and getModifiedBy also sets it to the stored value, so a later change writes that
   * value back.
   */
  private String modifyBy = "";

  /**
   * Filled from the current time just before each change stamps the tree, then reset to null.
   * getModifiedTime also sets it from the file's Modified text.
   */
  private Date modifyTime = null;

  /**
   * Checked for null in setCreateTime and set by setCreateBy and getCreateBy. It starts as "", so
   * the null check passes until a caller passes null.
   */
  private String createBy = "";

  /**
   * Must be non-null before setCreateBy writes CreateBy, so setCreateTime has to run before
   * setCreateBy.
   */
  private Date createTime = null;

  private String description = "";

  private String defaultSubSystem = "";

  /**
   * Base folder of the file: the resource home, then the core config path, with a trailing
   * separator. saveDoc and BuilderXMLDOM both join it with ro_config_fileName.
   */
  protected static String ro_config_fileNamePath =
      Globals.resourceOneHome + File.separator + Globals.resourceOneCoreConfigPath + File.separator;

  protected static String ro_config_fileName = "AppConfig.xml";

  /**
   * Parsed once per instance by the field initializer, and nothing in this class reloads it. If
   * BuilderXMLDOM returns null, every later doc.getRootElement() call throws NullPointerException.
   */
  protected Document doc = BuilderXMLDOM();

  /**
   * Adds a SubConfig element with its name, type and Description, saves, and then adds each nested
   * application through addAppConfig. Those calls run while this call still holds the instance
   * lock, which is re-entrant. An empty name or a name already in the tree is only logged, not
   * thrown. A null name throws NullPointerException at the equals check, because only IOException
   * is caught here. A failed write is rethrown as UncheckedIOException after the elements are
   * already in the in-memory tree.
   */
  public synchronized void addSubConfig(SubConfig subConfig) {
    subName = subConfig.getName();
    subDescription = subConfig.getDescription();
    subType = subConfig.getType();
    try {
      if (!subName.equals("")) {
        // CheckSubName returns true only when no SubConfig element has this name, so a duplicate
        // add is refused here.
        if (CheckSubName(subName)) {
          Element root = doc.getRootElement();
          try {
            // Parses Timestamp.toString() with the default-locale date format. If the parse
            // throws, the trace is printed and modifyTime keeps its earlier value, possibly one
            // passed to setModifyTime. A value from setModifyTime survives only in that case,
            // because a successful parse replaces it.
            DateFormat df = DateFormat.getDateInstance();
            modifyTime = df.parse(new Timestamp(System.currentTimeMillis()).
                                  toString());
          }
          catch (Exception e) {
            e.printStackTrace();
          }
          // modifyBy starts as "" and is reset to "", so in practice this depends on modifyTime.
          // The stamp is written when the parse above succeeded, or when setModifyTime left a
          // value behind.
          if (! (modifyTime == null || modifyBy == null)) {
            // Timestamp.toString() has the form yyyy-mm-dd hh:mm:ss.fffffffff, so the first ten
            // characters keep only the date part. The root must already have Modified and ModifyBy
            // children, or getChild returns null and setText throws NullPointerException.
            root.getChild("Modified").setText(new Timestamp(modifyTime.getTime()).
                                              toString().substring(0, 10));
            root.getChild("ModifyBy").setText(modifyBy);
            modifyTime = null;
            modifyBy = "";
          }
          // The new element goes after any existing root children. Its Description child is added
          // after it is attached, and the tree is written in that state.
          Element newSubNode = new Element("SubConfig");
          newSubNode.setAttribute("name", subName);
          newSubNode.setAttribute("type", subType);
          root.addContent(newSubNode);

          Element description = new Element("Description");
          description.addContent(subDescription);
          newSubNode.addContent(description);

          XMLOutputter fmt = new XMLOutputter();
          // The whole document is rewritten each time. This happens before the nested applications
          // are added, so each addAppConfig call writes the file once more. The stream is closed
          // after the write.
          saveDoc(fmt);

          // Nested applications are added through addAppConfig. It checks CheckAppName and writes
          // the file again for each application and each parameter.
          List apps = subConfig.getAppConfigs();
          if (apps != null) {
            Iterator i_apps = apps.iterator();
            while (i_apps.hasNext()) {
              ApplicationConfig curApp = (ApplicationConfig) i_apps.next();
              addAppConfig(subName, curApp);
            }
          }
        }
        else {
          logger.error("ERROR:子系统节点处命名重复，子系统添加失败");
        }
      }
      else {
        logger.error("ERROR:子系统节点名称为空!子系统添加失败");
      }
    } /* try end*/
    catch (IOException e) {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Adds an ApplicationConfig under every SubConfig whose name matches, saves after each one, and
   * then adds the value object's parameters through addParameter. Example: with a subsystem "s"
   * that exists and an application "a" with two parameters, the file is written three times, once
   * for "a" and once per parameter. An empty name is logged and nothing is added. A null name from
   * the value object throws NullPointerException at equals.
   */
  public synchronized void addAppConfig(String subConfigName,
                                        ApplicationConfig appConfig) {
    boolean found = false;
    appName = appConfig.getName();
    appDescription = appConfig.getDescription();
    appVersion = appConfig.getVersion();
    appConfigURL = appConfig.getAppConfigURL();
    appReference = appConfig.getReference();
    subName = subConfigName;

    try {
      // Both names must be non-empty. subName comes from the argument, not from the application
      // object.
      if (!subName.equals("")&&!appName.equals("")) {
        // CheckAppName also returns true when the subsystem does not exist. In that case the loop
        // below finds no match, and the missing subsystem is reported through found.
        if (CheckAppName(appName, subName)) {
          Element root = doc.getRootElement();
          // All SubConfig elements are scanned without a break. CheckSubName keeps names unique on
          // add, so normally only one matches.
          List subElements = root.getChildren("SubConfig");
          Iterator i = subElements.iterator();
          while (i.hasNext()) {
            Element currentSub = (Element) i.next();
            if (currentSub.getAttributeValue("name").equals(subName)) {
              try {
                DateFormat df = DateFormat.getDateInstance();
                modifyTime = df.parse(new Timestamp(System.currentTimeMillis()).
                                      toString());
              }
              catch (Exception e) {
                e.printStackTrace();
              }
              if (! (modifyTime == null || modifyBy == null)) {
                root.getChild("Modified").setText(new Timestamp(modifyTime.
                    getTime()).
                    toString().substring(0, 10));
                root.getChild("ModifyBy").setText(modifyBy);
                modifyTime = null;
                modifyBy = "";
              }
              // The version attribute is set from appConfig.getVersion(). A null version or name
              // would make setAttribute throw, and that is not caught here.
              Element newAppNode = new Element("ApplicationConfig");
              newAppNode.setAttribute("name", appName);
              newAppNode.setAttribute("version", appVersion);
              currentSub.addContent(newAppNode);

              Element description = new Element("Description");
              Element appconfigURL = new Element("AppConfigURL");
              Element reference = new Element("Reference");
              description.addContent(appDescription);
              appconfigURL.addContent(appConfigURL);
              reference.addContent(appReference);
              newAppNode.addContent(description);
              newAppNode.addContent(appconfigURL);
              newAppNode.addContent(reference);

              XMLOutputter fmt = new XMLOutputter();
              saveDoc(fmt);
              found = true;

              // The parameters go under the name held in subName and appName. addParameter writes
              // those fields again, so they still hold this application's names afterwards.
              List pars = appConfig.getParameter();
              if (pars != null) {
                Iterator i_pars = pars.iterator();
                while (i_pars.hasNext()) {
                  Parameter curPar = (Parameter) i_pars.next();
                  addParameter(subName, appName, curPar);
                }
              }

            }
          }
          if (!found) {
            logger.error("ERROR:指定的子系统不存在,应用添加失败");
          }
          else {
            logger.debug("OK:应用添加成功！");
            // Resetting found is local only; found is a local variable and is not read again.
            found = false;
          }
        }
        else {
          logger.error("ERROR:应用节点处命名重复,应用添加失败");
        }
      } /* if-else end*/
      else {
        logger.error("ERROR:子系统节点名称或应用节点名称为空!应用添加失败");
      }
    }
    catch (IOException e) {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }


  /**
   * Appends a Parameter element with Name, Value and Desc children to every matching application
   * under every matching subsystem, writing the file after each append. flagS records that the
   * subsystem was found and flagA that the application was found, and the pair chooses the log
   * message. The Parameter argument is also stored in the shared parameter field.
   */
  public synchronized void addParameter(String subConfigName,
                                        String applicationName,
                                        Parameter parameter) {
    boolean flagS = false;
    boolean flagA = false;
    this.parameter = parameter;
    parameterName = parameter.getName();
    parameterValue = parameter.getValue();
    parameterDesc = parameter.getDescription();
         subName = subConfigName;
         appName = applicationName;
    try {
      // Null and empty checks come before CheckParamName, so the walk never runs with a missing
      // name. The duplicate check only looks inside the named application. If that application is
      // missing it returns true, and the walk then reports the missing application through flagA.
      if (subName == null || appName == null || parameterName == null ||
          "".equals(subName) || "".equals(appName) || "".equals(parameterName)) {
        logger.error(
            "ERROR:子系统节点名称或应用节点名称或参数名称为空!参数节点添加失败");
      }
      else if (CheckParamName(parameterName, appName, subName)) {
        Element root = doc.getRootElement();
        List subElements = root.getChildren("SubConfig");
        Iterator i = subElements.iterator();
        while (i.hasNext()) {
          Element currentSub = (Element) i.next();
          if (currentSub.getAttributeValue("name").equals(subName)) {
            List appElements = currentSub.getChildren("ApplicationConfig");
            Iterator ii = appElements.iterator();
            while (ii.hasNext()) {
              Element currentApp = (Element) ii.next();
              if (currentApp.getAttributeValue("name").equals(appName)) {
                try {
                  DateFormat df = DateFormat.getDateInstance();
                  modifyTime = df.parse(new Timestamp(System.currentTimeMillis()).
                                        toString());
                }
                catch (Exception e) {
                  e.printStackTrace();
                }
                if (! (modifyTime == null || modifyBy == null)) {
                  root.getChild("Modified").setText(new Timestamp(modifyTime.
                      getTime()).
                      toString().substring(0, 10));
                  root.getChild("ModifyBy").setText(modifyBy);
                  modifyTime = null;
                  modifyBy = "";
                }
                // The new Parameter is attached first and its three children after it. Null values
                // are passed straight to addContent, whose handling belongs to JDOM.
                Element newParamsNode = new Element("Parameter");
                currentApp.addContent(newParamsNode);

                Element pName = new Element("Name");
                Element pValue = new Element("Value");
                Element pDesc = new Element("Desc");
                pName.addContent(parameterName);
                pValue.addContent(parameterValue);
                pDesc.addContent(parameterDesc);
                newParamsNode.addContent(pName);
                newParamsNode.addContent(pValue);
                newParamsNode.addContent(pDesc);

                XMLOutputter fmt = new XMLOutputter();
                saveDoc(fmt);
                flagA = true;
              }
            }
            // flagS is set once the subsystem matches, whether or not the application was found.
            // That is why flagS without flagA means the application is missing.
            flagS = true;
          }
        }
        // Three outcomes: no subsystem, a subsystem without the application, or success. Resetting
        // the local flags afterwards changes nothing outside this call.
        if (!flagS) {
          logger.error("ERROR:指定的子系统不存在,参数节点添加失败");
        }
        else if (flagS && !flagA) {
          logger.error("ERROR:指定的应用不存在,参数节点添加失败");
          flagS = false;
        }
        else {
          logger.debug("OK:参数节点添加成功！");
          flagS = false;
          flagA = false;
        }
      }
      else {
        logger.error("ERROR:参数节点处命名重复,参数节点添加失败");
      }
    }/* try end*/
    catch (IOException e) {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Rewrites the type attribute and Description text of every SubConfig with this name, saves,
   * then calls updateAppConfig for each nested application. Applications in the value object that
   * are not in the file are only logged by updateAppConfig, not added. The name check here reads
   * subName, so a null name is logged through System.out rather than the logger.
   */
  public synchronized void updateSubConfig(SubConfig subConfig) {
    boolean found = false;
    this.subConfig = subConfig;
    subName = subConfig.getName();
    subType = subConfig.getType();
    subDescription = subConfig.getDescription();
    if (!(subName == null) && (!subName.equals(""))) {
      Element root = doc.getRootElement();
      List subElements = root.getChildren("SubConfig");
      Iterator i = subElements.iterator();
      while (i.hasNext()) {
        Element currentSub = (Element) i.next();
        if (currentSub.getAttributeValue("name").equals(subName)) {
          /* Set the Attribute */
          try {
            try {
              DateFormat df = DateFormat.getDateInstance();
              modifyTime = df.parse(new Timestamp(System.currentTimeMillis()).
                                    toString());
            }
            catch (Exception e) {
              e.printStackTrace();
            }
            if (! (modifyTime == null || modifyBy == null)) {
              root.getChild("Modified").setText(new Timestamp(modifyTime.
                  getTime()).
                  toString().substring(0, 10));
              root.getChild("ModifyBy").setText(modifyBy);
              modifyTime = null;
              modifyBy = "";
            }
            // getAttribute("type") and getChild("Description") return null when missing, so a
            // SubConfig without them throws NullPointerException here. That is not caught, because
            // the catch only takes IOException.
            currentSub.getAttribute("type").setValue(subType);
            currentSub.getChild("Description").setText(subDescription);
            XMLOutputter fmt = new XMLOutputter();
            saveDoc(fmt);

            // The nested update runs while this method is still inside its loop over SubConfig
            // elements. Each nested call writes the file again.
            List apps = subConfig.getAppConfigs();
            if (apps != null) {
              Iterator i_apps = apps.iterator();
              while (i_apps.hasNext()) {
                ApplicationConfig curApp = (ApplicationConfig) i_apps.next();
                updateAppConfig(subName, curApp);
              }
            }
          } /* try end*/
          catch (IOException e) {
            e.printStackTrace();
            logger.error("ERROR:" + e.toString());
            throw new UncheckedIOException(e);
          }
          // found is set only when the write above did not throw; a failed write throws above.
          found = true;
        }
      }
      if (!found) {
        logger.error("无法找到指定的子系统节点");
      }
      else {
        found = false;
        logger.debug("子系统节点已更新");
      } /* if-else end*/
    } /*if end*/
    else {
      System.out.println("ERROR:子系统节点名称为空!");
    }
  }

  /**
   * Updates the version attribute and the AppConfigURL, Reference and Description texts of every
   * matching application, saves, then calls updateParameter for each parameter in the value
   * object. flagS and flagA separate a missing subsystem from a missing application. The
   * application object is stored in theApplicationConfig before its fields are read.
   */
  public synchronized void updateAppConfig(String subConfigName,
                                           ApplicationConfig appConfig) {
    boolean flagS = false;
    boolean flagA = false;
    this.theApplicationConfig = appConfig;
    appName = theApplicationConfig.getName();
    subName = subConfigName;
    appVersion = theApplicationConfig.getVersion();
    appDescription = theApplicationConfig.getDescription();
    appConfigURL = theApplicationConfig.getAppConfigURL();
    appReference = theApplicationConfig.getReference();
    if (!((appName == null) || (subName == null) ||
          appName.equals("") || subName.equals(""))) {
      Element root = doc.getRootElement();
      List subElements = root.getChildren("SubConfig");
      Iterator i = subElements.iterator();
      while (i.hasNext()) {
        Element currentSub = (Element) i.next();
        if (currentSub.getAttributeValue("name").equals(subName)) {
          List appElements = currentSub.getChildren("ApplicationConfig");
          Iterator ii = appElements.iterator();
          while (ii.hasNext()) {
            Element currentApp = (Element) ii.next();
            if (currentApp.getAttributeValue("name").equals(appName)) {
              /* Set the Attribute */
              try {
                try {
                  DateFormat df = DateFormat.getDateInstance();
                  modifyTime = df.parse(new Timestamp(System.currentTimeMillis()).
                                        toString());
                }
                catch (Exception e) {
                  e.printStackTrace();
                }
                // Unlike the add methods and updateSubConfig, this stamp checks only modifyTime,
                // so a null modifyBy would be passed to setText.
                if (! (modifyTime == null)) {
                  root.getChild("Modified").setText(new Timestamp(modifyTime.
                      getTime()).
                      toString().substring(0, 10));
                  root.getChild("ModifyBy").setText(modifyBy);
                  modifyTime = null;
                  modifyBy = "";
                }
                // All four targets must already exist on the element. updateAppConfig only changes
                // elements created by addAppConfig, which creates all of them.
                currentApp.getAttribute("version").setValue(appVersion);
                currentApp.getChild("AppConfigURL").setText(appConfigURL);
                currentApp.getChild("Reference").setText(appReference);
                currentApp.getChild("Description").setText(appDescription);
                XMLOutputter fmt = new XMLOutputter();
                saveDoc(fmt);

                flagA = true;

                // Parameters missing from the file are only logged by updateParameter; this
                // cascade never adds them.
                List pars = appConfig.getParameter();
                if (pars != null) {
                  Iterator i_pars = pars.iterator();
                  while (i_pars.hasNext()) {
                    Parameter curPar = (Parameter) i_pars.next();
                    updateParameter(subName, appName, curPar);
                  }
                }

              } /* try end*/
              catch (IOException e) {
                e.printStackTrace();
                throw new UncheckedIOException(e);
              }
            }
          }
          flagS = true;
        }
      }
      if (!flagS) {
        logger.error("ERROR:无法找到指定的子系统节点");
      }
      else if (flagS && !flagA) {
        flagS = false;
        logger.error("ERROR:无法找到指定的应用节点");
      }
      else {
        flagS = false;
        flagA = false;
        logger.debug("OK:已更新目标应用节点");
      }
    }
    else {
      logger.error("ERROR:子系统节点名称或应用节点名称为空!");
    }
  }

  /**
   * Finds the Parameter whose Name text equals the name under the matching application and
   * subsystem, then replaces its Value and Desc texts and saves once per match. flagP marks the
   * parameter found. The final branch chain reports the innermost missing level: subsystem, then
   * application, then parameter.
   */
  public synchronized void updateParameter(String subConfigName,
                                           String applicationName,
                                           Parameter parameter) {
    boolean flagS = false;
    boolean flagA = false;
    boolean flagP = false;
    this.parameter = parameter;
    parameterName = parameter.getName();
    subName = subConfigName;
    appName = applicationName;
    parameterValue = parameter.getValue();
    parameterDesc = parameter.getDescription();

    try {
      // A blank or null name is only logged. The try block exists for the saveDoc IOException,
      // which is rethrown unchecked.
      if (subName == null || appName == null || parameterName == null ||
          "".equals(subName) || "".equals(appName) || "".equals(parameterName)) {
        logger.error("ERROR:子系统节点名称或应用节点名称或参数名称为空!");
      }
      else {
        Element root = doc.getRootElement();
        List subElements = root.getChildren("SubConfig");
        Iterator i = subElements.iterator();
        while (i.hasNext()) {
          Element currentSub = (Element) i.next();
          if (currentSub.getAttributeValue("name").equals(subName)) {
            List appElements = currentSub.getChildren("ApplicationConfig");
            Iterator ii = appElements.iterator();
            while (ii.hasNext()) {
              Element currentApp = (Element) ii.next();
              if (currentApp.getAttributeValue("name").equals(appName)) {
                List paramElements = currentApp.getChildren("Parameter");
                Iterator iii = paramElements.iterator();
                while (iii.hasNext()) {
                  Element currentParameter = (Element) iii.next();
                  // getChildText returns null when a Parameter has no Name child. The equals call
                  // then throws NullPointerException, which the IOException catch does not take.
                  if (currentParameter.getChildText("Name").equals(parameterName)) {
                    try {
                      DateFormat df = DateFormat.getDateInstance();
                      modifyTime = df.parse(new Timestamp(System.
                                                          currentTimeMillis()).
                                                          toString());
                    }
                    catch (Exception e) {
                      e.printStackTrace();
                    }
                    if (! (modifyTime == null)) {
                      root.getChild("Modified").setText(new Timestamp(modifyTime.
                          getTime()).
                          toString().substring(0, 10));
                      root.getChild("ModifyBy").setText(modifyBy);
                      modifyTime = null;
                      modifyBy = "";
                    }
                    /* Set the Attribute */
                    currentParameter.getChild("Value").setText(parameterValue);
                    currentParameter.getChild("Desc").setText(parameterDesc);
                    // The write happens inside the innermost loop, so two Parameter elements with
                    // the same name would give two writes.
                    XMLOutputter fmt = new XMLOutputter();
                    saveDoc(fmt);
                    flagP = true;
                  }
                }
                flagA = true;
              }
            }
            flagS = true;
          }
        }
        // flagS is set for the subsystem even when the application is absent, and flagA for the
        // application even when no parameter matched. Each else-if therefore means only the next
        // level down was missing.
        if (!flagS) {
          logger.error("无法找到指定的子系统节点");
        }
        else if (flagS && !flagA) {
          flagS = false;
          logger.error("无法找到指定的应用节点");
        }
        else if (flagS && flagA && !flagP) {
          flagS = false;
          flagA = false;
          logger.error("无法找到指定的参数节点");
        }
        else {
          flagS = false;
          flagA = false;
          flagP = false;
          logger.debug("已找到并更新指定的参数节点");
        }
      }
    }
    catch (IOException e) {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Builds one SubConfig object per SubConfig element, with its applications taken from
   * getAppConfigs(name). With no SubConfig elements at all it returns null, not an empty list. The
   * shared subConfig field ends up holding the last object built.
   */
  public List getSubConfigs() {
    Element root = doc.getRootElement();
    List subConfigList = new ArrayList();
    boolean found = false;

    List subElements = root.getChildren("SubConfig");
    Iterator i = subElements.iterator();
    while (i.hasNext()) {
      Element currentSub = (Element) i.next();
      subConfig = new SubConfig();
      subConfig.setName(currentSub.getAttributeValue("name"));
      subConfig.setDescription(currentSub.getChildText("Description"));
      subConfig.setType(currentSub.getAttributeValue("type"));
      // getAppConfigs(String) logs an error for every SubConfig that comes before the match.
      // Reading the third subsystem therefore writes two error lines even though it succeeds.
      List apps = getAppConfigs(currentSub.getAttributeValue("name"));
      subConfig.setAppConfigs(apps);
      subConfigList.add(subConfig);
      found = true;
    }

    if (found) {
      found = false;
      logger.debug("已找到并返回指定子系统节点的VO对象");
      return subConfigList;
    }
    else {
      logger.error("ERROR:指定的子系统不存在");
      return null;
    }
  }

  /**
   * Returns the shared subConfig field, filled from the last SubConfig whose name matches. Null or
   * empty input returns null before the tree is read. The loop does not stop at the first match.
   */
  public SubConfig getSubConfig(String subConfigName) {
    boolean found = false;
    if (subConfigName == null || subConfigName.equals("")) {
      logger.error("传入的参数中有空值，无法找到该节点");
      return null;
    }
    Element root = doc.getRootElement();

    List subElements = root.getChildren("SubConfig");
    Iterator i = subElements.iterator();
    while (i.hasNext()) {
      Element currentSub = (Element) i.next();
      if (currentSub.getAttributeValue("name").equals(subConfigName)) {
        subConfig = new SubConfig();
        subConfig.setName(currentSub.getAttributeValue("name"));
        subConfig.setDescription(currentSub.getChildText("Description"));
        subConfig.setType(currentSub.getAttributeValue("type"));
        List apps = getAppConfigs(currentSub.getAttributeValue("name"));
        subConfig.setAppConfigs(apps);
        found = true;
      }
    }

    if (found) {
      found = false;
      logger.debug("已找到并返回指定子系统节点的VO对象");
      return subConfig;
    }
    else {
      logger.error("ERROR:指定的子系统不存在");
      return null;
    }

  }

  /**
   * Returns the result of getSubConfigs(String), which is a list of raw JDOM Element objects whose
   * type attribute equals "system". It is not a list of SubConfig value objects, and it is null
   * when none match.
   */
  public List getSystemSubConfigs() {

    return getSubConfigs("system");

  }

  /**
   * Flattens every application of every subsystem into one list, each with its own new parameter
   * list. It returns an empty list, never null, when the tree has no applications.
   */
  public List getAppConfigs() {
    Element root = doc.getRootElement();
    List appconfig = new ArrayList();

    List subConfigs = root.getChildren("SubConfig");
    Iterator i = subConfigs.iterator();
    while (i.hasNext()) {
      Element curSubConfig = (Element) i.next();

      List applicationConfigs = curSubConfig.getChildren("ApplicationConfig");
      Iterator ii = applicationConfigs.iterator();
      while (ii.hasNext()) {
        Element curappConfig = (Element) ii.next();
        // A new list is made per application, so parameters of one application never leak into the
        // next.
        ArrayList al_P = new ArrayList();
        String description = curappConfig.getChildText("Description");
        String appConfigURL = curappConfig.getChildText("AppConfigURL");
        String reference = curappConfig.getChildText("Reference");
        String att_name = curappConfig.getAttributeValue("name");
        String att_version = curappConfig.getAttributeValue("version");
        List parameters = curappConfig.getChildren("Parameter");
        Iterator iii = parameters.iterator();
        while (iii.hasNext()) {
          Element curParam = (Element) iii.next();
          String name = curParam.getChildText("Name");
          String value = curParam.getChildText("Value");
          String desc = curParam.getChildText("Desc");
          parameter = new Parameter();
          parameter.setDescription(desc);
          parameter.setName(name);
          parameter.setValue(value);
          al_P.add(parameter);
        }
        theApplicationConfig = new ApplicationConfig();
        theApplicationConfig.setDescription(description);
        theApplicationConfig.setAppConfigURL(appConfigURL);
        theApplicationConfig.setReference(reference);
        theApplicationConfig.setParameter(al_P);
        theApplicationConfig.setName(att_name);
        theApplicationConfig.setVersion(att_version);
        appconfig.add(theApplicationConfig);
      }
    }

    return appconfig;
  }

  /**
   * Returns the applications of the first SubConfig with this name, as new ApplicationConfig
   * objects with their parameters. It returns as soon as that subsystem is processed, and returns
   * null when no subsystem matches.
   */
  public List getAppConfigs(String subConfigName) {
    subName = subConfigName;
    Element root = doc.getRootElement();
    List appconfig = new ArrayList();

    List subConfigs = root.getChildren("SubConfig");
    Iterator i = subConfigs.iterator();
    while (i.hasNext()) {
      Element curSubConfig = (Element) i.next();
      // The else branch logs once for each non-matching SubConfig seen before the match. Example:
      // if the match is the third element, two errors are logged before the list is returned.
      if (curSubConfig.getAttributeValue("name").equals(subConfigName)) {

        List applicationConfigs = curSubConfig.getChildren("ApplicationConfig");
        Iterator ii = applicationConfigs.iterator();
        while (ii.hasNext()) {
          Element curappConfig = (Element) ii.next();
          ArrayList al_P = new ArrayList();
          String description = curappConfig.getChildText("Description");
          String appConfigURL = curappConfig.getChildText("AppConfigURL");
          String reference = curappConfig.getChildText("Reference");
          String appname = curappConfig.getAttributeValue("name");
          String appver = curappConfig.getAttributeValue("version");
          List parameters = curappConfig.getChildren("Parameter");
          Iterator iii = parameters.iterator();
          while (iii.hasNext()) {
            Element curParam = (Element) iii.next();
            String name = curParam.getChildText("Name");
            String value = curParam.getChildText("Value");
            String desc = curParam.getChildText("Desc");
            parameter = new Parameter();
            parameter.setDescription(desc);
            parameter.setName(name);
            parameter.setValue(value);
            al_P.add(parameter);
          }
          theApplicationConfig = new ApplicationConfig();
          theApplicationConfig.setDescription(description);
          theApplicationConfig.setAppConfigURL(appConfigURL);
          theApplicationConfig.setReference(reference);
          theApplicationConfig.setName(appname);
          theApplicationConfig.setVersion(appver);
          theApplicationConfig.setParameter(al_P);
          appconfig.add(theApplicationConfig);
        }
        return appconfig;
      }
      else
      {
        logger.error("无法找到指定的子系统节点");
      }
    }
    return null;
  }

  /**
   * Returns theApplicationConfig once the first subsystem with this name is found. That field is
   * cleared first and replaced only when an application matches, so a missing application gives
   * null. Parameters of same-named applications build up in one shared list,
   * al_P.
   */
  public ApplicationConfig getAppConfig(String subConfigName,
                                        String applicationName) {
    subName = subConfigName;
    appName = applicationName;
    Element root = doc.getRootElement();
    ArrayList al_P = new ArrayList();

    List subConfigs = root.getChildren("SubConfig");
    Iterator i = subConfigs.iterator();
    while (i.hasNext()) {
      Element curSubConfig = (Element) i.next();
      // Only the first SubConfig with this name is searched, because the return below leaves the
      // method. Non-matching SubConfig elements before it are each logged.
      if (curSubConfig.getAttributeValue("name").equals(subName)) {
        theApplicationConfig = null;

        List applicationConfigs = curSubConfig.getChildren("ApplicationConfig");
        Iterator ii = applicationConfigs.iterator();
        while (ii.hasNext()) {
          Element curappConfig = (Element) ii.next();
          if (curappConfig.getAttributeValue("name").equals(appName)) {
            String description = curappConfig.getChildText("Description");
            String appConfigURL = curappConfig.getChildText("AppConfigURL");
            String reference = curappConfig.getChildText("Reference");
            String appname = curappConfig.getAttributeValue("name");
            String appver = curappConfig.getAttributeValue("version");
            List parameters = curappConfig.getChildren("Parameter");
            Iterator iii = parameters.iterator();
            while (iii.hasNext()) {
              Element curParam = (Element) iii.next();
              String name = curParam.getChildText("Name");
              String value = curParam.getChildText("Value");
              String desc = curParam.getChildText("Desc");
              parameter = new Parameter();
              parameter.setDescription(desc);
              parameter.setName(name);
              parameter.setValue(value);
              al_P.add(parameter);
            }
            theApplicationConfig = new ApplicationConfig();
            theApplicationConfig.setDescription(description);
            theApplicationConfig.setAppConfigURL(appConfigURL);
            theApplicationConfig.setReference(reference);
            theApplicationConfig.setName(appname);
            theApplicationConfig.setVersion(appver);
            theApplicationConfig.setParameter(al_P);
          }

        }
        return theApplicationConfig;
      }
      else
      {
        logger.error("无法找到指定的子系统节点");
      }
    }
    // Reached only when no SubConfig has this name. An existing subsystem without the application
    // returns null from the return inside the loop instead.
    return null;
  }


  /**
   * Collects every application with this name across all subsystems, each with its own parameter
   * list. It returns an empty list, not null, when none match.
   */
  public List getAppConfig(String applicationName ) {
    appName = applicationName;
       Element root = doc.getRootElement();
       List appconfig = new ArrayList();

       List subConfigs = root.getChildren("SubConfig");
       Iterator i = subConfigs.iterator();
       while (i.hasNext()) {
         Element curSubConfig = (Element) i.next();

           List applicationConfigs = curSubConfig.getChildren("ApplicationConfig");
           Iterator ii = applicationConfigs.iterator();
           while (ii.hasNext()) {
             Element curappConfig = (Element) ii.next();
             if (curappConfig.getAttributeValue("name").equals(appName)) {
               ArrayList al_P = new ArrayList();

               String description = curappConfig.getChildText("Description");
               String appConfigURL = curappConfig.getChildText("AppConfigURL");
               String reference = curappConfig.getChildText("Reference");
               String att_name = curappConfig.getAttributeValue("name");
               String att_version = curappConfig.getAttributeValue("version");
               List parameters = curappConfig.getChildren("Parameter");
               Iterator iii = parameters.iterator();
               while (iii.hasNext()) {
                 Element curParam = (Element) iii.next();
                 String name = curParam.getChildText("Name");
                 String value = curParam.getChildText("Value");
                 String desc = curParam.getChildText("Desc");
                 parameter = new Parameter();
                 parameter.setDescription(desc);
                 parameter.setName(name);
                 parameter.setValue(value);
                 al_P.add(parameter);
               }
               theApplicationConfig = new ApplicationConfig();
               theApplicationConfig.setDescription(description);
               theApplicationConfig.setAppConfigURL(appConfigURL);
               theApplicationConfig.setReference(reference);
               theApplicationConfig.setName(att_name);
               theApplicationConfig.setVersion(att_version);
               theApplicationConfig.setParameter(al_P);
               appconfig.add(theApplicationConfig);
             }
           }

       }
       return appconfig;
     }



  public List getApplicationSubConfigs() {

    return getSubConfigs("application");
  }

  /**
   * Looks the parameter up in the subsystem named by the root's DefaultSubsystem text. If that
   * child is missing, getChild returns null and getText throws NullPointerException. The result
   * comes from the three-argument overload and is also stored in the parameter field.
   */
  public Parameter getParameter(String appConfigName, String parameterName) {
      Element root = doc.getRootElement();
      subName = root.getChild("DefaultSubsystem").getText();
      appName = appConfigName;
      this.parameterName = parameterName;

      parameter = this.getParameter(subName, appName, parameterName);

      return parameter;
  }


  /**
   * Same default-subsystem lookup as getParameter(String, String), then delegates to
   * getParameters(String, String). It shares that method's null and empty-list results.
   */
  public List getParameters(String appConfigName ) {
       boolean flagS = false;
       boolean flagA = false;
       Element root = doc.getRootElement();
       subName = root.getChild("DefaultSubsystem").getText();
       appName = appConfigName;

       return this.getParameters(subName,appName);
     }






  /**
   * Returns a new Parameter copied from the last Parameter element whose Name matches under the
   * matched application and subsystem. The flags choose which missing level to log, and each
   * missing level returns null. The returned object is the shared parameter field.
   */
  public Parameter getParameter(String subConfigName,
                                String appConfigName, String parameterName) {
    boolean flagS = false;
    boolean flagA = false;
    boolean flagP = false;
    if (subConfigName == null || subConfigName.equals("") ||
        appConfigName == null || appConfigName.equals("") || parameterName == null
        || parameterName.equals("")) {
      logger.error("传入的参数中有空值，无法找到该节点");
      return null;
    }
    Element root = doc.getRootElement();

    List subElements = root.getChildren("SubConfig");
    Iterator i = subElements.iterator();
    while (i.hasNext()) {
      Element currentSub = (Element) i.next();
      if (currentSub.getAttributeValue("name").equals(subConfigName)) {
        List appElements = currentSub.getChildren("ApplicationConfig");
        Iterator ii = appElements.iterator();
        while (ii.hasNext()) {
          Element currentApp = (Element) ii.next();
          if (currentApp.getAttributeValue("name").equals(appConfigName)) {
            // The catch takes any exception from the inner loop. For example, a Parameter without
            // a Name child makes getChildText return null and equals throw. The error is logged,
            // the rest of that application's parameters are skipped, and flagA is still set.
            try {
              List paramElements = currentApp.getChildren("Parameter");
              Iterator iii = paramElements.iterator();
              while (iii.hasNext()) {
                Element currentParameter = (Element) iii.next();
                if (currentParameter.getChildText("Name").equals(parameterName)) {
                  parameter = new Parameter();
                  parameter.setName(currentParameter.getChildText("Name"));
                  parameter.setDescription(currentParameter.getChildText("Desc"));
                  parameter.setValue(currentParameter.getChildText("Value"));
                  flagP = true;
                }
              }
            }
            catch (Exception e) {
              logger.error("无法找到指定的参数节点:");
              e.printStackTrace();
            }
            flagA = true;
          }
        }
        flagS = true;
      }
    }
    if (!flagS) {
      logger.error("无法找到指定的子系统节点");
      return null;
    }
    else if (flagS && !flagA) {
      flagS = false;
      logger.error("无法找到指定的应用节点");
      return null;
    }
    else if (flagS && flagA && !flagP) {
      flagS = false;
      flagA = false;
      logger.error("无法找到指定的参数节点");
      return null;
    }
    else {
      flagS = false;
      flagA = false;
      flagP = false;
      logger.debug("已找到并返回指定的参数节点VO对象");

      return parameter;
    }
  }

  /**
   * Splits a full name on the dot and needs exactly three parts: subsystem, application and
   * parameter. For example, "s.a.p" looks up parameter "p" of application "a" in subsystem "s",
   * while "s.a" gives two parts and returns null. The local subName and appName hide the fields of
   * the same names.
   */
  public Parameter parameterForName(String parameterFullName) {
    String[] pars = StringUtil.split(parameterFullName,".");
    if (pars.length != 3) {
      return null;
    }
    String subName = pars[0];
    String appName = pars[1];
    String parName = pars[2];
    return this.getParameter(subName,appName,parName);
  }


  /**
   * Returns new Parameter objects for every Parameter element of every matching application in
   * every matching subsystem. An application with no parameters gives an empty list, because flagA
   * is set before the loop. A missing subsystem or application gives null.
   */
  public List getParameters(String subConfigName, String appConfigName) {

    List params = new ArrayList();
    boolean flagS = false;
    boolean flagA = false;
    Element root = doc.getRootElement();
    subName = subConfigName;
    // subName is written before this check, so the field holds the argument even when the call
    // returns early.
    if (subName == null || subName.equals("") || appConfigName == null || appConfigName.equals("")) {
      logger.error("传入的参数中有空值，无法找到该节点");
      return null;
    }

    List subElements = root.getChildren("SubConfig");
    Iterator i = subElements.iterator();
    while (i.hasNext()) {
      Element currentSub = (Element) i.next();
      if (currentSub.getAttributeValue("name").equals(subName)) {
        List appElements = currentSub.getChildren("ApplicationConfig");
        Iterator ii = appElements.iterator();
        while (ii.hasNext()) {
          Element currentApp = (Element) ii.next();
          if (currentApp.getAttributeValue("name").equals(appConfigName)) {
            try {

              flagA = true;
              List paramElements = currentApp.getChildren("Parameter");
              Iterator iii = paramElements.iterator();
              while (iii.hasNext()) {
                Element curParam = (Element) iii.next();

                String value = curParam.getChildText("Value");
                String name = curParam.getChildText("Name");
                String desc = curParam.getChildText("Desc");
                parameter = new Parameter();
                parameter.setName(name);
                parameter.setDescription(desc);
                parameter.setValue(value);
                params.add(parameter);
              }

            }
            catch (Exception e) {
              logger.error("该应用尚未分配参数节点：");
              e.printStackTrace();
              return null;
            }
          }
        }
        flagS = true;
      }
    }
    if (!flagS) {
      logger.error("ERROR:指定的子系统不存在");
      return null;
    }
    else if (flagS && !flagA) {
      logger.error("ERROR:指定的应用不存在");
      flagS = false;
      return null;
    }
    else {
      logger.debug("OK:已找到并返回指定的参数节点LIST对象");
      flagS = false;
      flagA = false;
      return params;
    }
  }

  /**
   * Collects the raw SubConfig Element objects whose type attribute equals typeName. It returns
   * null both for empty input and when nothing matches. The caller receives live tree nodes, so
   * changes made to them appear in the next saveDoc write.
   */
  protected List getSubConfigs(String typeName) {
    List subConfigs = new ArrayList();
    boolean found = false;

    if (typeName == null || typeName.equals("")) {
      logger.error("传入的参数中有空值，无法找到该节点");
      return null;
    }
    Element root = doc.getRootElement();

    List subElements = root.getChildren("SubConfig");
    Iterator i = subElements.iterator();
    while (i.hasNext()) {
      Element currentSub = (Element) i.next();

      // A SubConfig without a type attribute makes getAttributeValue return null and equals throw.
      // The error is logged and the loop moves on to the next element.
      try{
        if ( currentSub.getAttributeValue("type").equals(typeName)) {
          subConfigs.add(currentSub);
          found = true;
        }
      }
      catch(Exception e){
        logger.error( "ERROR:"+e.toString());
        e.printStackTrace();
      }
    }

    if (found) {
      found = false;
      logger.debug("已找到并返回符合传来参数节点的子系统节点的LIST对象");
      return subConfigs;
    }
    else {
      logger.error("没有符合条件的子系统节点");
      return null;
    }
  }

  /**
   * Package-private. The next change replaces this value with the current time, unless that parse
   * throws.
   */
  void setModifyTime(Date modifyTime) {
    this.modifyTime = modifyTime;
  }

  /**
   * Package-private. The value is written to ModifyBy by the next change that stamps the tree, and
   * then reset to "".
   */
  void setModifyBy(String modifyBy) {
    this.modifyBy = modifyBy;
  }

  /**
   * Writes today's date into the root's Created child and saves the file, even when the date could
   * not be set. Call it before setCreateBy, because setCreateBy writes CreateBy only once
   * createTime is non-null.
   */
  void setCreateTime() {
    Element root = doc.getRootElement();
    try {
      DateFormat df = DateFormat.getDateInstance();
      createTime = df.parse(new Timestamp(System.currentTimeMillis()).toString());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Checks createBy for null even though this method does not write CreateBy. With the initial
    // "", the check passes and Created is written.
    if (!(createTime == null || createBy == null)) {
      root.getChild("Created").setText(new Timestamp(createTime.getTime()).
                                       toString().substring(0, 10));
    }
    try {
      XMLOutputter fmt = new XMLOutputter();
      saveDoc(fmt);

    }
    catch (IOException e) {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Stores createBy, writes it into the root's CreateBy child only when createTime is already set,
   * and saves in either case. So the name is written only after setCreateTime or getCreateTime has
   * filled createTime.
   */
  void setCreateBy(String createBy) {
    this.createBy = createBy;
    Element root = doc.getRootElement();
    if (! (createTime == null || createBy == null)) {
      root.getChild("CreateBy").setText(createBy);
    }
    try {
      XMLOutputter fmt = new XMLOutputter();
      saveDoc(fmt);

    }
    catch (IOException e) {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Every save rewrites the whole file from the in-memory tree with XMLOutputter's default
   * settings. FileOutputStream truncates the file first. The finally block closes the stream even
   * when output throws, and the IOException still reaches the caller.
   */
  private void saveDoc(XMLOutputter fmt) throws IOException {
    // The path puts an extra File.separator after ro_config_fileNamePath, which already ends with
    // one. BuilderXMLDOM builds the same path the same way, so the file read and the file written
    // are the same.
    FileOutputStream out = new FileOutputStream(ro_config_fileNamePath +
                                                File.separator + ro_config_fileName);
    try {
      fmt.output(doc, out);
    }
    finally {
      out.close();
    }
  }

  /**
   * Reads the root's Description text on every call and caches it in the description field. It
   * returns null if the child is missing.
   */
  public String getDescription() {
    Element root = doc.getRootElement();
    description = root.getChildText("Description");
    return description;
  }

  /**
   * Reads the DefaultSubsystem text that the one-name getParameter and getParameters overloads use
   * as their subsystem.
   */
  public String getDefaultSubSystem() {
    Element root = doc.getRootElement();
    defaultSubSystem = root.getChildText("DefaultSubsystem");
    return defaultSubSystem;
  }

  /**
   * Static so the doc field initializer can call it while the instance is being built. It parses
   * the file without validation. A JDOMException is logged by message, and an IOException has its
   * stack trace printed. Both return null, which leaves doc null for that instance.
   */
  protected static Document BuilderXMLDOM() {
    if (ro_config_fileNamePath == "" | ro_config_fileName == "") {
      logger.error("文件不存在！");
      return null;
    }
    try {
      //创建解析器
      SAXBuilder builder = new SAXBuilder(false); //默认为false
      //使用解析器解析XML文件
      //以根元素为基准建立树
      Document document = builder.build(new File(ro_config_fileNamePath +
                                                 File.separator +
                                                 ro_config_fileName));
      return document;
    }
    catch (JDOMException e) {
      logger.error(e.getMessage());

      return null;
    }
    catch (IOException e1) {

      e1.printStackTrace();

      return null;
    }

  }

  /**
   * Returns false as soon as any SubConfig has this name and true otherwise, so true means the
   * name is free to add.
   */
  public boolean CheckSubName(String subName) {
    Element root = doc.getRootElement();

    List subElements = root.getChildren("SubConfig");
    Iterator i = subElements.iterator();
    while (i.hasNext()) {
      Element currentSub = (Element) i.next();
      if (currentSub.getAttributeValue("name").equals(subName)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns false only when the named subsystem already holds an application with this name. It
   * returns true when the subsystem does not exist, which leaves the missing-subsystem report to
   * the caller.
   */
  public boolean CheckAppName(String appName, String subName) {
    Element root = doc.getRootElement();
    List subElements = root.getChildren("SubConfig");
    Iterator i = subElements.iterator();
    while (i.hasNext()) {
      Element currentSub = (Element) i.next();
      if (currentSub.getAttributeValue("name").equals(subName)) {
        List appElements = currentSub.getChildren("ApplicationConfig");
        Iterator ii = appElements.iterator();
        while (ii.hasNext()) {
          Element currentApp = (Element) ii.next();
          if (currentApp.getAttributeValue("name").equals(appName)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Returns false only when the named application already has a Parameter with this Name. A
   * missing subsystem or application gives true. A Parameter without a Name child throws inside
   * the try, which logs a warning and returns true.
   */
  public boolean CheckParamName(String paramName, String appName,
                                String subName) {
    Element root = doc.getRootElement();
    List subElements = root.getChildren("SubConfig");
    Iterator i = subElements.iterator();
    while (i.hasNext()) {
      Element currentSub = (Element) i.next();
      if (currentSub.getAttributeValue("name").equals(subName)) {
        List appElements = currentSub.getChildren("ApplicationConfig");
        Iterator ii = appElements.iterator();
        while (ii.hasNext()) {
          Element currentApp = (Element) ii.next();
          if (currentApp.getAttributeValue("name").equals(appName)) {
            try {
              List paramElements = currentApp.getChildren("Parameter");
              Iterator iii = paramElements.iterator();
              while (iii.hasNext()) {
                Element currentParameter = (Element) iii.next();
                currentParameter.getChildText("Name");
                if (currentParameter.getChildText("Name").equals(paramName)) {
                  return false;
                }
              }
            }
            catch (Exception e) {
              logger.warn("该应用尚未分配参数节点，但可以继续向下执行");
              e.printStackTrace();

              return true;
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * Reads CreateBy from the file into the createBy field. That field is then the one setCreateTime
   * checks for null.
   */
  public String getCreateBy() {
    Element root = doc.getRootElement();
    createBy = root.getChildText("CreateBy");
    return createBy;
  }

  /**
   * Also replaces the modifyBy field with the stored text. The next change then writes that same
   * name back unless setModifyBy is called first.
   */
  public String getModifiedBy() {
    Element root = doc.getRootElement();
    modifyBy = root.getChildText("ModifyBy");
    return modifyBy;
  }

  /**
   * Parses the Created text with the default-locale date format into createTime. If the parse
   * fails or the child is missing, the trace is printed and createTime keeps its earlier value,
   * which is null before any successful set.
   */
  public Date getCreateTime() {
    Element root = doc.getRootElement();
    String createtime = root.getChildText("Created");
    try {
      DateFormat df = DateFormat.getDateInstance();
      createTime = df.parse(createtime);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return createTime;
  }

  /**
   * Same as getCreateTime but for Modified. The parsed date stays in modifyTime, where the next
   * change overwrites it with the current time.
   */
  public Date getModifiedTime() {
    Element root = doc.getRootElement();
    String modifytime = root.getChildText("Modified");
    try {
      DateFormat df = DateFormat.getDateInstance();
      modifyTime = df.parse(modifytime);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return modifyTime;
  }

}
