/*
 * Holds the data of one module resource as a mutable bean: string identifiers and codes, a
 * creation timestamp, an ordering index and flags, plus two object links, a parent ModuleResource
 * and a raw list of sub-resources, that let instances form a tree. Fields are set only through
 * their setters or, for resuuid, the one-argument constructor, and nothing here validates or
 * derives any value.
 */
package com.bralalio.resourceone.sdk.right;

import com.bralalio.resourceone.sdk.framework.Entity;

import java.sql.Timestamp;
import java.util.List;

public class ModuleResource implements Entity {

    private static final long serialVersionUID = -2269150865116645562L;

    /**
     * Raw List, so element types are not checked; the field starts null and stays so until
     * setSubModuleResources is called.
     */
    private List subModuleResources;
    
    public List getSubModuleResources() {
        return subModuleResources;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list are
     * visible through the getter.
     */
    public void setSubModuleResources(List subModuleResources) {
        this.subModuleResources = subModuleResources;
    }
    
    public ModuleResource() {
    }

	/**
	 * Sets only the identifier; every other field, including the sub-resource list, stays null.
	 */
	public ModuleResource(String _resuuid) {
		resuuid = _resuuid;
	}

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    public String getEntryflag() {
        return entryflag;
    }

    public void setEntryflag(String entryflag) {
        this.entryflag = entryflag;
    }

    public String getFunctionEntryFlag() {
        return functionEntryFlag;
    }

    public void setFunctionEntryFlag(String functionEntryFlag) {
        this.functionEntryFlag = functionEntryFlag;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMuuid() {
        return muuid;
    }

    public void setMuuid(String muuid) {
        this.muuid = muuid;
    }

    public String getResourcecode() {
        return resourcecode;
    }

    public void setResourcecode(String resourcecode) {
        this.resourcecode = resourcecode;
    }

    public String getResourcelevelcode() {
        return resourcelevelcode;
    }

    public void setResourcelevelcode(String resourcelevelcode) {
        this.resourcelevelcode = resourcelevelcode;
    }

    public String getResparentuuid() {
        return resparentuuid;
    }

    public void setResparentuuid(String resparentuuid) {
        this.resparentuuid = resparentuuid;
    }

    public String getResurl() {
        return resurl;
    }

    public void setResurl(String resurl) {
        this.resurl = resurl;
    }

    public String getResuuid() {
        return resuuid;
    }

    public void setResuuid(String resuuid) {
        this.resuuid = resuuid;
    }

    public Integer getSerialIndex() {
        return serialIndex;
    }

    public void setSerialIndex(Integer serialIndex) {
        this.serialIndex = serialIndex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Joins name=value pairs, each followed by a comma, so the text always ends with a comma; a
     * null field appears as the word null through StringBuffer.append.
     */
    public String toString() {
        StringBuffer tempstr = new StringBuffer("");
        tempstr.append("resuuid=").append(resuuid).append(",");
        tempstr.append("rescode=").append(this.resourcecode).append(",");
        tempstr.append("cnname=").append(cnname).append(",");
        tempstr.append("levelcode=").append(resourcelevelcode).append(",");
        tempstr.append("resurl=").append(resurl).append(",");
        tempstr.append("resuuid=").append(resuuid).append(",");
        return tempstr.toString();
    }

    public ModuleResource getParentModuleResource() {
        return parentModuleResource;
    }

    /**
     * The parent object and the resparentuuid string are set separately, and nothing here keeps
     * them in agreement.
     */
    public void setParentModuleResource(ModuleResource parentModuleResource) {
        this.parentModuleResource = parentModuleResource;
    }

    /**
     * Fields are declared after the accessors; all start null until set.
     */
    private String resuuid;
	private String muuid;
    private String resourcecode;
    private String cnname;
    private String memo;
    private Timestamp createtime;
    private String version;
    private String resurl;
    private String resparentuuid;
    private String resourcelevelcode;
    private String status;
    /**
     * Boxed Integer, so callers must allow for null when no index was set.
     */
    private Integer serialIndex;
    private String entryflag;
    private String functionEntryFlag;
    private ModuleResource parentModuleResource;
}
