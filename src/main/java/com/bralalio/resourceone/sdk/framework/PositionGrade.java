/*
 * Describes a position grade by id, name, code, numeric grade and sequence number, and reaches its
 * persons and leaders through the EntityManager obtained in the constructor, without caching
 * either lookup. It declares no equals or hashCode, so Object identity applies: two instances with
 * the same id stay distinct in sets and maps.
 */
package com.bralalio.resourceone.sdk.framework;

import java.util.List;

public class PositionGrade implements Entity {

	private static final long serialVersionUID = -591644948060265087L;

	public PositionGrade(){
		try{
			this.manager = EntityManager.getInstance();
		}catch(EntityException e){
			e.fillInStackTrace();
		}
	}
	public Integer getId() throws EntityException {
		return id;
	}

	public void setId(Integer id) throws EntityException {
		this.id = id;
	}

	public String getName() throws EntityException {
		return name;
	}

	public Integer getSequenceNO() throws EntityException {

		return this.sequenceNO;
	}

	public void setSequenceNO(Integer sequenceNO) throws EntityException {

		this.sequenceNO = sequenceNO;
	}

	public Integer getGrade() throws EntityException {

		return grade;
	}

	public void setGrade(Integer grade) throws EntityException {

		this.grade = grade;
	}

	public void setName(String name) throws EntityException {
		this.name = name;
	}
	public String getPgcode() {
		return pgcode;
	}
	public void setPgcode(String pgcode) {
		this.pgcode = pgcode;
	}

	private Integer id;
	private String name;
	private String pgcode;
	private Integer grade;
	private Integer sequenceNO;
	/**
     * Constant indicating that grade rank asc
     */
    public static final int GRADE_ORDER_ASC = 0;
    /**
     * Constant indicating that grade rank desc
     */
    public static final int GRADE_ORDER_DESC = 1;

	/**
	 * Prints every data field, with nulls shown as the text null, and makes no manager calls.
	 */
	public String toString(){
		StringBuffer tempstr = new StringBuffer("PositionGrade Object:{");
		tempstr.append("positionGradId=").append(id).append(",");
		tempstr.append("positionGradeName=").append(name).append(",");
		tempstr.append("grade=").append(grade).append(",");
		tempstr.append("code=").append(pgcode).append(",");
		tempstr.append("sequenceNO=").append(sequenceNO).append("}");
		return tempstr.toString();
	}
	/**
	 * Keyed by id through getId, so with id unset the manager receives null.
	 */
	public List getPersons() throws EntityException{
		return manager.findPersonsByPositionGradeId(this.getId());
	}
	/**
	 * Passes the relation string through unchanged together with this whole grade, so what the
	 * relation values mean is decided by the manager.
	 */
	public List getLeaders(String relation) throws EntityException{
		return this.manager.findLeadersByPositionGrade(relation,this);
	}
	private EntityManager manager;
}
