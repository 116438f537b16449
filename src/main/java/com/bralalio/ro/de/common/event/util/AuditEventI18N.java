/*
 * Turns raw audit codes into display text by looking up I18N keys built from each code, and falls
 * back to the raw code when no text is found. The static methods hold no state and do not depend
 * on each other. getLevelWithColor also wraps three known levels in an HTML font tag, so its
 * result is meant for HTML output.
 */
package com.bralalio.ro.de.common.event.util;

import com.bralalio.ro.de.common.i18n.I18N;

public class AuditEventI18N {
    /**
     * Only two codes are translated. Any other value, null included, comes back unchanged because
     * exchangeMode_ stays null.
     */
    public static String getExchangeMode(String exchangeMode) {
        String exchangeMode_ = null;
        if ("MessageExchangeMode_InOnly".equals(exchangeMode)) {
            exchangeMode_ = I18N.getMessage("errormanage.unidirc");
        } else if (
        "MessageExchangeMode_InOutMessage".equals(exchangeMode)) {
            exchangeMode_ = I18N.getMessage("errormanage.bidirc");
        }

        if (exchangeMode_ == null) {
            exchangeMode_ = exchangeMode;
        }

        return exchangeMode_;
    }

    public static String getDirection(String direction) {
        String direction_ = null;
        if ("messageExchangeDirection_req".equals(direction)) {
            direction_ = I18N.getMessage("errormanage.req");
        } else if (
        "messageExchangeDirection_res".equals(direction)) {
            direction_ = I18N.getMessage("errormanage.res");
        }

        if (direction_ == null) {
            direction_ = direction;
        }

        return direction_;
    }

    public static String getLevelWithColor(String level_) {
        // The key is built by appending the code, so warn looks up errormanage.level.warn and a
        // null level looks up errormanage.level.null. A null or blank result falls back to level_.
        String levelText = I18N.getMessage(new StringBuffer().append("errormanage.level.").append(level_).toString());
        if (levelText == null || levelText.trim().equals("")) {
            levelText = level_;
        }
        // The colour is chosen from the raw code and not from the translated text, so an unknown
        // level such as info comes back without colour.
        if ("normal".equals(level_)) {
            levelText = new StringBuffer().append("<font color='#008000'>").append(levelText).append("</font>").toString();
        } else if ("warn".equals(level_)) {
            levelText = new StringBuffer().append("<font color='#958c26'>").append(levelText).append("</font>").toString();
        } else if ("error".equals(level_)) {
            levelText = new StringBuffer().append("<font color='#ff0000'>").append(levelText).append("</font>").toString();
        }
        return levelText;
    }

    public static String getLevel(String level_) {
        String levelText = I18N.getMessage(new StringBuffer().append("errormanage.level.").append(level_).toString());
        if (levelText == null || levelText.trim().equals("")) {
            levelText = level_;
        }
        return levelText;
    }

    public static String getResumed(String resumed) {
        // No dot is added before the value, so a value of true looks up the key audit.resumedtrue.
        String resumed_ = I18N.getMessage(new StringBuffer().append("audit.resumed").append(resumed).toString());
        if (resumed_ == null || resumed_.trim().equals("")) {
            resumed_ = resumed;
        }
        return resumed_;
    }

    public static String getProcessType(String processType) {
        String processType_ =
            I18N.getMessage(new StringBuffer().append("process.proctype.").append(processType).toString());
        if (processType_ == null || processType_.trim().equals("")) {
            processType_ = processType;
        }
        return processType_;
    }

    public static String getEventType(String eventType) {
        // Null or blank input gives an empty string. Only activity.start uses the auditlist.
        // prefix. A null lookup returns the untrimmed input, while an empty lookup result is
        // returned as it is.
        if (eventType == null || eventType.trim().equals("")) {
            return "";
        }
        String et = "";
        if ("activity.start".equals(eventType.trim())) {
            et = I18N.getMessage(new StringBuffer().append("auditlist.").append(eventType.trim()).toString());
        } else {
            et = I18N.getMessage(new StringBuffer().append("audit.").append(eventType.trim()).toString());
        }

        if (et == null) {
            return eventType;
        }
        return et;

    }

}
