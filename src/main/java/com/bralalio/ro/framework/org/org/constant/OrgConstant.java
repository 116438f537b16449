/*
 * Shared constants for the org module: the root and recycle-bin org IDs and names, org status
 * codes, DELTAG flag values, update-operation codes, tree CSS class names, and the option strings
 * for org move and merge. The importer uses TOPORGUUID as the parent of orgs without a parent
 * code, and gives every imported org ORG_ISNOT_DELETE and ORG_STATUS_NORMAL. ORG_ISNOT_DELETE has
 * the same value "0" that the importer's RO_ORG query filters on as a literal.
 */
package com.bralalio.ro.framework.org.org.constant;

/**
 * 常量类 <br>
 */

public class OrgConstant {
    /**
     * 根节点组织UUID常量:"0000000000000000000000000000000000000000000000000000000000000000"
     */
    public static final String TOPORGUUID = "0000000000000000000000000000000000000000000000000000000000000000";

    /**
     * 回收站组织UUID常量:
     */
    public static final String RECYCLE_BIN_ORG="12345678-fb1ef0c00a-92478818e5361da9e786354bc950c734";

    /**
     * 回收站。
     */
    public static final String  RECYCLE_BIN_ORG_NAME="组织回收站";
    /**
     * 回收站别名(给管理员看的)
     */
    public static final String  RECYCLE_BIN_ORG_ALIASNAME="无组织人员";
    /**
     * 组织结构状态：正常
     */
    public static final Integer ORG_STATUS_NORMAL = new Integer(0);

    /**
     * 组织结构状态：停用
     */
    public static final Integer ORG_STATUS_FORBIDDEN = new Integer(1);

    /**
     * 组织结构状态：删除
     */
    public static final Integer ORG_STATUS_DELETE = new Integer(2);

    /**
     * 组织结构DELTAG标志：被删除
     */
    public static final String ORG_IS_DELETE = "1";

    /**
     * 组织结构DELTAG标志：没有被删除
     */
    public static final String ORG_ISNOT_DELETE = "0";

    /**
     * 更新组织结构操作: 组织改名
     */
    public static final Integer ORG_UPDATE_CHANGENAME = new Integer(0);

    /**
     * 更新组织结构操作: 组织删除
     */
    public static final Integer ORG_UPDATE_DELETE = new Integer(1);

    /**
     * 更新组织结构操作: 组织合并
     */
    public static final Integer ORG_UPDATE_MERGE = new Integer(2);

    /**
     * 更新组织结构操作: 组织迁移
     */
    public static final Integer ORG_UPDATE_MOVE = new Integer(3);

    /**
     * 场景：分配组织
     */
    public final static String SCENE_ASSGINORG = "1";

    /**
     * 默认样式
     */
    public final static String DEFAULT_RONETREE_CSS = "rone-tree";
    /**
     * 分配组织样式
     */
    public final static String ASSIGN_RONETREE_CSS = "rone-tree-used";
    /**
     * 组织迁移：是否包含子机构
     */
    public final static String ORG_OPERATE_SAVE_ALL = "saveall";
    /**
     * The second of the three values of the move option described above.
     */
    public final static String ORG_OPERATE_SAVE_SUB = "savesuborg";
    public final static String ORG_OPERATE_SAVE_NONE = "savenone";
    
    /**
     * 组织合并，合并类型：是否定义新组织
     */
    public final static String ORG_OPERATE_MERGETYPE_NEW = "mergenew";
    /**
     * The alternative merge type to ORG_OPERATE_MERGETYPE_NEW.
     */
    public final static String ORG_OPERATE_MERGETYPE_SELECT = "mergeselect";
}
