/*
 * Describes a position by its code, owning organization uuid, name and remark, and finds the
 * persons holding it through the EntityManager obtained in the constructor. The code pcode acts as
 * identity: equals, hashCode and the person lookup all key on it. It must therefore be set before
 * getPersons is useful, and it should not change while the object sits in a hash-based collection.
 */
package com.bralalio.resourceone.sdk.framework;

import java.util.List;

public class Position implements Entity{

    private EntityManager manager;
    private final static long serialVersionUID = 2259401579097269816L;

    public String getOrguuid() throws EntityException {

        return orguuid;
    }

    public String getPcode() throws EntityException {
        return pcode;
    }

    public String getPname() throws EntityException {
        return pname;
    }

    public String getRemark() throws EntityException {
        return remark;
    }

    public void setOrguuid(String orguuid) throws EntityException {
        this.orguuid = orguuid;
    }

    public void setPcode(String pcode) throws EntityException {
        this.pcode = pcode;
    }

    public void setPname(String pname) throws EntityException {
        this.pname = pname;
    }

    public void setRemark(String remark) throws EntityException {
        this.remark = remark;
    }


    /**
     * Not cached: each call queries the manager with the current pcode, so a change to pcode takes
     * effect on the next call.
     */
    public List getPersons() throws EntityException {
        return manager.findPersonsByPositionCode(this.getPcode());
    }

	/**
	 * Equality rests on pcode alone; two null pcodes are equal, and
	 * hashCode is derived from pcode to match.
	 */
	public boolean equals(Object o){
		boolean _e = false;
		if(o instanceof Position){
			Position _p = (Position)o;
			if(this.pcode == null ? _p.pcode == null : this.pcode.equals(_p.pcode))
				_e = true;

		}else{
			_e = this==o;
		}
		return _e;
	}

	/**
	 * A null pcode hashes to 0. For example, every Position built without a code falls into one
	 * bucket and compares equal to the others.
	 */
	public int hashCode(){
		return pcode == null ? 0 : pcode.hashCode();
	}


	/**
	 * Reads fields only and makes no manager calls, so it is cheap to log.
	 */
	public String toString(){
		StringBuffer tempstr = new StringBuffer("Position Object:{");
		tempstr.append("pcode=").append(pcode).append(",");
		tempstr.append("orguuid=").append(orguuid).append(",");
		tempstr.append("pname=").append(pname).append(",");
		tempstr.append("remark=").append(remark).append("}");
		return  tempstr.toString();
	}

	public Position(){
		try{
			this.manager = EntityManager.getInstance();
		}catch(EntityException e){
			e.fillInStackTrace();
		}
	}

    private String pcode;
    private String orguuid;
    private String remark;
    private String pname;
}
