package com.bralalio.resourceone.variable.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Plain value holder for RO_VARIABLE rows; unlike VariableDAO its setters fire no change events.
 */
public class VariableVO extends ValueObject{
	

	/**
	 *ro_variable.VUUID
	 */
	private String vuuid;

	/**
	 *ro_variable.VNAME
	 */
	private String vname;

	/**
	 *ro_variable.VVALUE
	 */
	private String vvalue;

	/**
	 *ro_variable.VTYPE
	 */
	private Short vtype;

	/**
	 *ro_variable.VREMARK
	 */
	private String vremark;

	/**
	 *ro_variable.VUUID getter
	 */
	public String getVuuid() {
		return vuuid;
	}

	/**
	 *ro_variable.VUUID setter
	 */
	public void setVuuid(String vuuid){
		this.vuuid = vuuid;
	}

	/**
	 *ro_variable.VNAME getter
	 */
	public String getVname() {
		return vname;
	}

	/**
	 *ro_variable.VNAME setter
	 */
	public void setVname(String vname){
		this.vname = vname;
	}

	/**
	 *ro_variable.VVALUE getter
	 */
	public String getVvalue() {
		return vvalue;
	}

	/**
	 *ro_variable.VVALUE setter
	 */
	public void setVvalue(String vvalue){
		this.vvalue = vvalue;
	}

	/**
	 *ro_variable.VTYPE getter
	 */
	public Short getVtype() {
		return vtype;
	}

	/**
	 *ro_variable.VTYPE setter
	 */
	public void setVtype(Short vtype){
		this.vtype = vtype;
	}

	/**
	 *ro_variable.VREMARK getter
	 */
	public String getVremark() {
		return vremark;
	}

	/**
	 *ro_variable.VREMARK setter
	 */
	public void setVremark(String vremark){
		this.vremark = vremark;
	}

	/**
	 * The variable as a JSON-like text, e.g. {'vuuid':'..','vname':'R1CONTEXT','vvalue':'/ctx',
	 * 'vtype':'','vremark':''}; null values print as ''.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{'vuuid':'").append(vuuid == null ? "" : vuuid);
		json.append("','vname':'").append(vname == null ? "" : vname);
		json.append("','vvalue':'").append(vvalue == null ? "" : vvalue);
		json.append("','vtype':'").append(vtype == null ? "" : vtype.toString());
		json.append("','vremark':'").append(vremark == null ? "" : vremark);
		json.append("'}");
		return json.toString();
	}

}
