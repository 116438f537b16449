/*
 * Describes a person group by numeric id, name, code, state and subsystem id, and lists its
 * members by asking the EntityManager obtained in the constructor for the persons of grpId on
 * every call, without caching.
 */
package com.bralalio.resourceone.sdk.framework;

import java.util.List;

public class PersonGroup implements Entity {

    public PersonGroup() {
        try{
            this.manager = EntityManager.getInstance();
        }catch(EntityException e){
            e.fillInStackTrace();
        }
    }
    /**
     * getId/setId and getGrpId/setGrpId read and write the same grpId field, so either pair may be
     * used.
     */
    public Integer getId() throws EntityException {
        return grpId;
    }

    public void setId(Integer id) throws EntityException {
        this.grpId = id;
    }

    public String getName() throws EntityException {
        return name;
    }

    public String getGroupState() throws EntityException {
        return groupState;
    }

    /**
     * Passes grpId as it stands, so calling this before an id is set sends null to the manager.
     */
    public List getPersons() throws EntityException {

        return manager.findPersonsByPersonGroupId(grpId);
    }

    public void setGroupState(String grpState) throws EntityException {
        this.groupState = grpState;
    }

    public Integer getSubsystemId() throws EntityException {
        return systemId;
    }


	public Integer getGrpId() {
		return grpId;
	}
	public  void setGrpId(Integer grpId) {
		this.grpId = grpId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public  void setSubsystemId(Integer subsystemId) {
		this.systemId = subsystemId;
	}

	/**
	 * Each piece is concatenated before it is appended, so a null field prints as the text null,
	 * for example pgid=null.
	 */
	public String toString(){
		StringBuffer temp = new StringBuffer("PersonGroup:{");
		temp.append("pgid="+grpId).append(",");
		temp.append("pgname="+name).append(",");
		temp.append("sysId="+systemId).append(",");
		temp.append("code="+code).append(",");
		temp.append("pgstate="+groupState);
		temp.append("}");
		return temp.toString();
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

    private final static long serialVersionUID = 8033567925283419104L;



    // Fields

    private Integer grpId;
    private String name;
    private String code;
    private String groupState;
    private Integer systemId;
    private EntityManager manager;

}
