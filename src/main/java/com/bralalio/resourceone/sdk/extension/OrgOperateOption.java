/*
 * Carries options for batch org moves and merges: a target parent, a unite org and a merge-type
 * string tested by isMergeNew and isMergeAssimilate.
 */
package com.bralalio.resourceone.sdk.extension;

public class OrgOperateOption {

    private HrOrg parentOrg;
    private HrOrg uniteOrg;

    private String MergeType;

    public OrgOperateOption() {
    }

    public HrOrg getParentOrg() {
        return parentOrg;
    }

    public void setParentOrg(HrOrg parentOrg) {
        this.parentOrg = parentOrg;
    }

    public HrOrg getUniteOrg() {
        return uniteOrg;
    }

    public void setUniteOrg(HrOrg uniteOrg) {
        this.uniteOrg = uniteOrg;
    }

    public boolean isMergeNew() {
        return "mergenew".equals(this.MergeType);
    }

    /**
     * Matches "mergeselect"; a null or other merge type makes both checks false.
     */
    public boolean isMergeAssimilate() {
        return "mergeselect".equals(this.MergeType);
    }

    public String getMergeType() {
        return MergeType;
    }

    public void setMergeType(String mergeType) {
        MergeType = mergeType;
    }

}
