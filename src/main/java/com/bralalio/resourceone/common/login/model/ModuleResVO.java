/*
 * Carries one module resource record as a mutable bean whose getters and setters pass values
 * through unchanged. Each field is declared next to its accessors rather than in one block. The
 * later fields (resourcelevelcode, cnname, serialindex and resourcecode) are still serialized by
 * the same default hooks as the first five, because defaultWriteObject covers every instance field
 * wherever it is declared.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 功能模块资源 表
 */
public class ModuleResVO extends ValueObject implements Serializable {

    private String resuuid;

    /**
     *  资源标识
     */
    public String getResuuid() {
        return this.resuuid;
    }

    private String muuid;

    /**
     *  所属功能UUID
     */
    public String getMuuid() {
        return this.muuid;
    }

    private String resurl;

    /**
     *  资源
     */
    public String getResurl() {
        return this.resurl;
    }

    /**
     * status and entryflag are Strings, so the value 1 in their comments must be tested as text;
     * "1".equals(getStatus()) works and also returns false instead of throwing when the field was
     * never set.
     */
    private String status;

    /**
     *  当前状态 1为有效
     */
    public String getStatus() {
        return this.status;
    }

    private String entryflag;

    /**
     *  有效标记 1为有效
     */
    public String getEntryflag() {
        return this.entryflag;
    }

    public void setResuuid(String resuuid) {
        this.resuuid = resuuid;
    }

    public void setMuuid(String muuid) {
        this.muuid = muuid;
    }

    public void setResurl(String resurl) {
        this.resurl = resurl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEntryflag(String entryflag) {
        this.entryflag = entryflag;
    }

    /**
     * The class implements Serializable itself, so this hook runs whenever an instance is
     * serialized and writes all nine instance fields with the default mechanism.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }
    private String resourcelevelcode;

	public String getResourcelevelcode() {
		return resourcelevelcode;
	}

	public void setResourcelevelcode(String resourcelevelcode) {
		this.resourcelevelcode = resourcelevelcode;
	}
	private String cnname;

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnname) {
		this.cnname = cnname;
	}
	/**
	 * serialindex is an Integer and starts as null, so ordering resources by it needs a null-aware
	 * comparator such as Comparator.nullsLast.
	 */
	private Integer serialindex;

	public Integer getSerialindex() {
		return serialindex;
	}

	public void setSerialindex(Integer serialindex) {
		this.serialindex = serialindex;
	}
	private String resourcecode;

	public String getResourcecode() {
		return resourcecode;
	}

	public void setResourcecode(String resourcecode) {
		this.resourcecode = resourcecode;
	}

}
