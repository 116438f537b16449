package com.bralalio.ro.framework.customfield.constant;

import com.bralalio.ro.framework.util.I18Util;

/**
 * Constants shared by the custom field pages and handlers. Element kinds are 1 to 3, and the
 * concrete control codes up to 31 are their kind times ten plus an index, so 23 (single select
 * list) divides by 10 to give kind 2; the R1 organisation and person widgets are stored as 41 and
 * 42. The TYPE_ labels are looked up through I18Util once, when the class loads, so
 * they keep that lookup's result for the life of the class.
 */
public class CustomfieldConstant {
    //页面<td>ID的前缀
    public static final String IDPRE = "customfield_";
    //SUB<td>
    public static final String SUBIDPRE = "customfield_sub_";
    //按钮前缀
    public static final String ButPRE = "customfield_but_";
    //隐藏域ID前缀
    public static final String HIDDENPRE = "customfield_hidden_";
    //value分隔符
    public static final String VALUESEPARATER = ";";
    //页面ID后缀
    public static final String PRESUFFIX = "p";
    //PERSON表
    public static final int TABLE_PERSON = 1;
    //ORG表
    public static final int TABLE_ORG = 2;
    //启用
    public static final String EXTENABLE = "1";
    //禁用
    public static final String EXTDISABLE = "0";
    //是缺省值
    public static final String ISDEFAULT = "1";
    //不是缺省值
    public static final String ISNOTDEFAULT = "0";

    //自由输入框元素
    public static final int FREEINPUTELEMENT = 1;
    //选择输入框元素
    public static final int SELECTINPUTELEMENT = 2;
    //小控件输入框元素，如日期、R1部门、R1人员等
    public static final int WIDGETINPUTELEMENT = 3;

    //文本框
    public static final int FREEINPUT = 11;
    //多行文本框
    public static final int TEXTAREA = 12;
    //复选框
    public static final int CHECKBOX = 21;
    //单选按钮
    public static final int RADIONBUTTON = 22;
    //单选列表
    public static final int SELECT = 23;
    //多选列表
    public static final int MULTISELECT = 24;
    //日期
    public static final int DATE = 31;
    //R1机构
    public static final int R1ORG = 41;
    //R1人员
    public static final int R1PERSON = 42;

    //文本框
    public static final String TYPE_FREEINPUT = I18Util.getMessage("customfield.type.freeinput");
    //多行文本框
    public static final String TYPE_TEXTAREA = I18Util.getMessage("customfield.type.textarea");
    //复选框
    public static final String TYPE_CHECKBOX = I18Util.getMessage("customfield.type.checkbox");
    //单选按钮
    public static final String TYPE_RADIONBUTTON = I18Util.getMessage("customfield.type.radiobutton");
    //单选列表
    public static final String TYPE_SELECT = I18Util.getMessage("customfield.type.select");
    //多选列表
    public static final String TYPE_MULTISELECT = I18Util.getMessage("customfield.type.multiselect");
    //日期
    public static final String TYPE_DATE = I18Util.getMessage("customfield.type.date");
    //R1机构
    public static final String TYPE_R1ORG = I18Util.getMessage("customfield.type.r1org");
    //R1人员
    public static final String TYPE_R1PERSON = I18Util.getMessage("customfield.type.r1person");

    //添加
    public static final int DO_ADD = 1;
    //修改
    public static final int DO_UPDATE = 2;
    //删除
    public static final int DO_DELETE = 3;


}
