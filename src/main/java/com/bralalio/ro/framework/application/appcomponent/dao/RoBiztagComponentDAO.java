/*
 * Binds the bean properties of one tag-to-component row to the columns of RO_BIZTAG_COMPONENT.
 * Each setter hands the old and new value to firePropertyChange before storing, and setupFields
 * gives the base DAO the property-to-column pairs, the table and a two-column key.
 */
package com.bralalio.ro.framework.application.appcomponent.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Maps one row of RO_BIZTAG_COMPONENT, a component bound to a business tag.
 */
public class RoBiztagComponentDAO extends DAO {

	/** 标签ID **/
	private String tagid;

	/** 业务组件ID **/
	private String componentId;

	/** 业务组件名称 **/
	private String componentName;

	/** 业务组件类型 **/
	private String componentType;

	/** 业务组件描述 **/
	private String componentDesc;

	public RoBiztagComponentDAO(Connection conn) {
		super(conn);
	}

	public RoBiztagComponentDAO() {
	}

	public void setTagid(String _tagid) {
		// The old value is read before the assignment below, so the event carries both values;
		// swapping the two lines would report the new value twice.
		firePropertyChange("tagid", this.tagid, _tagid);
		this.tagid = _tagid;
	}

	public String getTagid() {
		return this.tagid;
	}

	public void setComponentId(String _componentId) {
		firePropertyChange("componentId", this.componentId, _componentId);
		this.componentId = _componentId;
	}

	public String getComponentId() {
		return this.componentId;
	}

	public void setComponentName(String _componentName) {
		firePropertyChange("componentName", this.componentName, _componentName);
		this.componentName = _componentName;
	}

	public String getComponentName() {
		return this.componentName;
	}

	public void setComponentType(String _componentType) {
		firePropertyChange("componentType", this.componentType, _componentType);
		this.componentType = _componentType;
	}

	public String getComponentType() {
		return this.componentType;
	}

	public void setComponentDesc(String _componentDesc) {
		firePropertyChange("componentDesc", this.componentDesc, _componentDesc);
		this.componentDesc = _componentDesc;
	}

	public String getComponentDesc() {
		return this.componentDesc;
	}

	/**
	 * Each addField pairs a property name, spelled as in the setters and firePropertyChange calls,
	 * with its column.
	 */
	protected void setupFields() throws DAOException {
		addField("tagid", "TAGID");
		addField("componentId", "COMPONENT_ID");
		addField("componentName", "COMPONENT_NAME");
		addField("componentType", "COMPONENT_TYPE");
		addField("componentDesc", "COMPONENT_DESC");
		setTableName("RO_BIZTAG_COMPONENT");
		// The key is composite: TAGID and COMPONENT_ID together identify a row, so one tag can
		// hold several components and one component can sit under several tags.
		addKey("TAGID");
		addKey("COMPONENT_ID");
	}

}
