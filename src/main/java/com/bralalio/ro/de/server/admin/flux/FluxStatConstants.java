/*
 * Gathers the fixed values used for flux statistics: names of statistic methods and query
 * conditions, numeric codes for engine, input source, target and flux type, two negative
 * sentinels, and the string keys for stored results. Engine codes are copied from
 * DEServerConstants, so both classes share one set of values; every other value here is a literal.
 */
package com.bralalio.ro.de.server.admin.flux;

import com.bralalio.ro.de.common.constants.DEServerConstants;

public class FluxStatConstants {

    //INPUT:引擎数、源类型数、目标类型数
    public static final int ENGINE_NUMBER = 3;
    public static final int SOURCE_TYPE_NUMBER = 3;
    public static final int TARGET_TYPE_NUMBER = 3;

    //方法名称：
    public static final String METHOD_INPUT_SUM = "INPUT_SUM";
    public static final String METHOD_INPUT_HANDLER_TYPE = "INPUT_HANDLER_TYPE";
    public static final String METHOD_INPUT_SOURCE_TYPE = "INPUT_SOURCE_TYPE";
    public static final String METHOD_INPUT_CLIENT = "INPUT_CLIENT";
    public static final String METHOD_INPUT_NODE = "INPUT_NODE";
    public static final String METHOD_INPUT_MESSAGE_HANDLER = "INPUT_MESSAGE_HANDLER";
    public static final String METHOD_OUTPUT_SUM = "OUTPUT_SUM";
    public static final String METHOD_OUTPUT_ENGINE_TYPE = "OUTPUT_ENGINE_TYPE";
    public static final String METHOD_OUTPUT_TARGET_TYPE = "OUTPUT_TARGET_TYPE";
    public static final String METHOD_OUTPUT_LOCAL_CLIENT = "OUTPUT_LOCAL_CLIENT";
    public static final String METHOD_OUTPUT_REMOTE_NODE = "OUTPUT_REMOTE_NODE";

    //条件名称：
    public static final String CONDITION_YEAR = "YEAR";
    public static final String CONDITION_MONTH = "MONTH";
    public static final String CONDITION_DATE = "DATE";
    public static final String CONDITION_MESSAGE_TYPE = "MSG_TYPE";
    public static final String CONDITION_SOURCE_TYPE = "SRC_TYPE";
    public static final String CONDITION_ENGINE_TYPE = "ENG_TYPE";
    public static final String CONDITION_TARGET_TYPE = "TGT_TYPE";
    public static final String CONDITION_FLUX_TYPE = "FLUX_TYPE";

    //引擎类型：
    public static final int ENGINE_TYPE_MSGFLOW = DEServerConstants.ENGINE_TYPE_MSGFLOW;
    public static final int ENGINE_TYPE_PUBSUB = DEServerConstants.ENGINE_TYPE_PUBSUB;
    public static final int ENGINE_TYPE_REQRES = DEServerConstants.ENGINE_TYPE_REQRES;

    //输入源类型：
    public static final int INPUT_SRC_LOCAL_NODE = 2;
    public static final int INPUT_SRC_LOCAL_CLIENT = 1;
    public static final int INPUT_SRC_REMOTE_NODE = 3;

    //目标类型：
    public static final int OUTPUT_TGT_LOCAL_CLIENT = 1;
    public static final int OUTPUT_TGT_REMOTE_CLIENT = 2;
    public static final int OUTPUT_TGT_REMOTE_NODE = 3;

    //流量类型：
    public static final int FLUX_TYPE_BYTE = 1;
    public static final int FLUX_TYPE_NUMBER = 2;

    //符号：忽略此条件、全部
    public static final int IGNORE = -2;
    public static final int ALL = -1;

    //各查询项目的前缀：
    public static final String MAP_ITEM_LIST = "MAP_ITEM_LIST";
    public static final String MAP_RESULT_LIST = "MAP_RESULT_LIST";
    public static final String MAP_COLNAME_LIST = "MAP_COLNAME_LIST";
    public static final String KEY_RESULT_LIST = "RESULT_LIST";
    public static final String KEY_RESULT_TIME = "RESULT_TIME";
    //保存的key：
    public static final String KEY_BYTE_SUM = "BYTE_SUM";
    public static final String KEY_NUMBER_SUM = "NUMBER_SUM";
    public static final String KEY_ENGINE_MSGFLOW = "ENGINE_MSGFLOW";
    public static final String KEY_ENGINE_PUBSUB = "ENGINE_PUBSUB";
    public static final String KEY_ENGINE_REQRES = "ENGINE_REQRES";
    public static final String KEY_SRC_LOCAL_NODE = "SRC_LOCAL_NODE";
    public static final String KEY_SRC_LOCAL_CLIENT = "SRC_LOCAL_CLIENT";
    public static final String KEY_SRC_REMOTE_NODE = "SRC_REMOTE_NODE";
    public static final String KEY_TGT_LOCAL_CLIENT = "TGT_LOCAL_CLIENT";
    public static final String KEY_TGT_REMOTE_CLIENT = "TGT_REMOTE_CLIENT";
    public static final String KEY_TGT_REMOTE_NODE = "TGT_REMOTE_NODE";

}
