/*
 * Works on organization level codes made of four-character segments, where a "0000" segment on a
 * segment boundary ends the used levels. getPureFirstCode cuts at that marker through
 * getFirstLevelCode and re-pads; getParentLevelCodes lists ancestor prefixes.
 */
package com.bralalio.resourceone.sdkimpl.framework;

import java.util.HashSet;
import java.util.Set;

public class OrgUtil {
    public static final String LEVEL_PARTITION = "0000";
    public static final int LAYER_DIGIT = 4;

    private static String getFirstLevelCode(String levelCode, String levelPartition) {
        String fcode = "";

        // Returns the whole code when it contains no "0000" segment.
        int idx = levelCode.indexOf(levelPartition);
        // A hit not on a multiple of LAYER_DIGIT spans two segments and is skipped: for "10000000"
        // the hit at 1 is passed over and the one at 4 gives "1000".
        while (idx >= 0 && idx % LAYER_DIGIT != 0)
            idx = levelCode.indexOf(levelPartition, idx + 1);
        fcode = idx >= 0 ? levelCode.substring(0, idx) : levelCode;

        return (fcode);
    }

    /**
     * Cuts the level code at its first "0000" block and pads it with zeros
     * to (level + 1) * layerDigit characters.
     */
    public static String getPureFirstCode(String OrgLevelCode, Integer level, int layerDigit) {
        int addLength = 0;
        String levelCode = getFirstLevelCode(OrgLevelCode, LEVEL_PARTITION);
        // "10000000" with level 2 and layerDigit 4 cuts to "1000" and pads 8 zeros; a longer code
        // is not shortened.
        addLength = (level.intValue() + 1) * layerDigit - levelCode.length();
        StringBuffer padding = new StringBuffer();
        for (int i = 0; i < addLength; i++)
            padding = padding.append("0");
        return levelCode + padding.toString();
    }

    /**
     * 上级OrgLevelCode
     * 
     * @param orgLevelCode
     * @return Set
     */
    public static Set getParentLevelCodes(String orgLevelCode) {
        Set parentCodes = new HashSet();

        // "000100020003" gives {"0001", "00010002"}, unordered; codes shorter than eight
        // characters give an empty set.
        if (orgLevelCode.length() != 4) {
            int parentCount = orgLevelCode.length() / 4 - 1;
            for (int i = 0; i < parentCount; i++) {
                String parentCode = orgLevelCode.substring(0, (i + 1) * 4);
                parentCodes.add(parentCode);
            }
        }
        return parentCodes;
    }
}
