/*
 * Sets column types, sizes and nullability in an XML-DBMS map from ICSS_DE_* attributes declared
 * in a DTD. customize first parses the DTD into the provider field, which every getter reads. It
 * then goes table by table, making all key columns VARCHAR(64) and filling the other columns from
 * the DTD element or attribute that maps to them. Tables found neither as class tables nor as
 * property tables are left unchanged, and DTD errors become XmlDbException.
 */
package com.bralalio.ro.de.common.xmldb.extension;

import com.bralalio.ro.de.common.bizmodel.dtdsdk.DTDContentProvider;
import com.bralalio.ro.de.common.xmldb.XmlDbException;
import com.bralalio.ro.de.common.xmldb.map.MapCustomizer;
import com.wutka.dtd.DTDParseException;

import java.io.Reader;
import java.io.StringReader;
import java.sql.DatabaseMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.xmlmiddleware.xmldbms.maps.ClassTableMap;
import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.ColumnMap;
import org.xmlmiddleware.xmldbms.maps.Key;
import org.xmlmiddleware.xmldbms.maps.PropertyTableMap;
import org.xmlmiddleware.xmldbms.maps.Table;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

public class DEMsgFlowMapCustomizer implements MapCustomizer {
	private DTDContentProvider provider;

	public void customize(XMLDBMSMap map, String dtdString) throws XmlDbException {
		try {
			init(dtdString);
		} catch (DTDParseException e) {			
			throw new XmlDbException("初始化DTD解析器过程中出现异常",e); 
		}
		
		try {
			for (Enumeration ts = map.getTables(); ts.hasMoreElements();) {
				Table table = (Table) ts.nextElement();				
				customizeKeys(table);
				customizeCommonColumns(map,table);
			}
		} catch (DTDParseException e) {
			throw new XmlDbException("在解析DTD过程出现异常",e); 
		}
	}
	
	@SuppressWarnings("unchecked")
	private void customizeKeys(Table table) {
		
		for (Iterator iter = getKeyColumns(table).iterator(); iter.hasNext();) {
			Column column = (Column) iter.next();
			column.setType(Types.VARCHAR);
			column.setLength(64);
		}
	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	private void customizeCommonColumns(XMLDBMSMap map,Table table) throws DTDParseException{
	
		Iterator columns = getCloumnsWithoutKeys(table).iterator();
		String eleTypeName ="";
		ColumnMap cmap=null;	
		// A class table names its element directly; otherwise each class map is searched for this
		// table as a property table.
		if (map.getClassTableMap(table) != null) {			
			eleTypeName = map.getClassTableMap(table).getElementTypeName().getLocalName();	
		} else {
			ClassTableMap ctm = null;
			PropertyTableMap ptm = null;
			for(Enumeration em = map.getClassTableMaps();em.hasMoreElements();){
				ctm=(ClassTableMap)em.nextElement();
				// Matches on database, catalog, schema and table name. The first class map that
				// holds the table supplies the XML name, and all non-key columns are set from that
				// one element.
				ptm=ctm.getPropertyTableMap(table.getDatabaseName(),table.getCatalogName(),table.getSchemaName(),table.getTableName());
				if(ptm!=null){
					eleTypeName = (ptm).getXMLName().getLocalName();
					while(columns.hasNext()){
						Column column = (Column)columns.next();
						setColumn(column,eleTypeName);
					}
					return;
					
				}				
			}
			return;
		}
		while(columns.hasNext()){
			Column column = (Column)columns.next();
			// The column map type picks the source. With 2, a Types code is read from the
			// attribute declaration named by the column map. With 3, the class table's element is
			// used, and with 1 the element named by the column map. Any other value leaves the
			// column alone.
			int type = map.getClassTableMap(table).getColumnMap(column.getName()).getType();
			cmap = map.getClassTableMap(table).getColumnMap(column.getName());
			if(type==2){
				column.setType(getAttributeType(eleTypeName,(cmap).getXMLName().getLocalName()));
				// Attribute columns typed CHAR get length 10.
				if(column.getType()==Types.CHAR){
					column.setLength(10);
				}
			}else if(type==3){
				System.out.println("Notation::XXXPCDATA is Found......"
						+"Name:["+eleTypeName+"]"
						+"==ColumnName:["+column.getName()+"]");
				setColumn(column,eleTypeName);
			}else if(type==1){
				setColumn(column,(cmap).getXMLName().getLocalName());
			}
		}
	}
	/**
	 * Applies the element's attributes: length only when positive, precision and scale when zero
	 * or more, nullability always, and type last. Because the type comes last, the CHAR length-10
	 * default tests the type the column had before this call. For example, ICSS_DE_LENGTH "20"
	 * with no precision sets length 20 and keeps the old precision.
	 */
	private void setColumn(Column column,String elementName) throws DTDParseException{
		int length = getLength(elementName);
		int precision = getPrecision(elementName);
		int scale = getScale(elementName);
		int nullablility = getNullablility(elementName);
		if ( length > 0) {
			column.setLength(length);
		} else {
			if (column.getType() == Types.CHAR) {
				column.setLength(10);
			}
		}
		if ( precision >= 0) {
			column.setPrecision(precision);
		}
		if ( scale >= 0) {
			column.setScale(scale);
		}
		column.setNullability(nullablility);
		column.setType(getDataType(elementName));			
	}
	
	private void init(String dtdString) throws DTDParseException {
		Reader dtdReader = new StringReader(dtdString);
		provider = DTDContentProvider.getInstance(dtdReader);
	}

	/**
	 * Returns -1 for a missing or blank value so that setColumn keeps the current length.
	 * Non-numeric text throws NumberFormatException, which customize does not wrap.
	 */
	private int getLength(String eleName) throws DTDParseException {
		String length = provider.getElementAttributeValue(eleName, "ICSS_DE_LENGTH");
		if (length == null || length.trim().length() == 0)
			return -1;
		return Integer.parseInt(length);
	}
	
	/**
	 * The value is a decimal java.sql.Types code, e.g. "12" for VARCHAR.
	 */
	private int getDataType(String eleName) throws DTDParseException {
		String type = provider.getElementAttributeValue(eleName, "ICSS_DE_DATATYPE");
		// Missing or empty means VARCHAR.
		if (type == null || type.length() == 0) {
			return Types.VARCHAR;
		} else {
			return Integer.parseInt(type);
		}
	}
	private int getAttributeType(String parentEle,String attrName) throws DTDParseException {
		String type = provider.getAttributeAttributeValue(parentEle,attrName);
		if (type.equals("")){
			return Types.VARCHAR;
		} else {
			return Integer.parseInt(type);
		}
	}
	/**
	 * Missing, blank or "false" gives NOT NULL, and "true" gives nullable. Anything else,
	 * including "TRUE", throws DTDParseException, which customize reports as a DTD parse error.
	 */
	private int getNullablility(String eleName) throws DTDParseException {
		String nullability = provider.getElementAttributeValue(eleName, "ICSS_DE_ISNULL");
		if (nullability == null || nullability.equals("false") || nullability.trim().length() == 0) { 
			return DatabaseMetaData.columnNoNulls;
		} else if (nullability.equals("true")) {
			return DatabaseMetaData.columnNullable;
		} else {
			throw new DTDParseException("元素[" + eleName + "]的属性[ISNULL]" + "设置不正确。");
		}		
	}
	private int getPrecision(String eleName) throws DTDParseException {
		String precision = provider.getElementAttributeValue(eleName, "ICSS_DE_PRECISION");
		if (precision == null || precision.trim().length() == 0)
			return -1;
		return Integer.parseInt(precision);
	}
	private int getScale(String eleName) throws DTDParseException {
		// Reads ICSS_DE_SCALE, declared separately from ICSS_DE_PRECISION.
		String scale = provider.getElementAttributeValue(eleName, "ICSS_DE_SCALE");
		if (scale == null || scale.trim().length() == 0)
			return -1;
		return Integer.parseInt(scale);
	}

	@SuppressWarnings("unchecked")
	private List getKeyColumns(Table table) {
		List keyColumns = new ArrayList();
		List primaryKeys = table.getPrimaryKey().getColumns();
		keyColumns.addAll(primaryKeys);
		for (Enumeration fks = table.getForeignKeys(); fks.hasMoreElements();) {
			Key foreignKey = (Key) fks.nextElement();
			keyColumns.addAll(foreignKey.getColumns());
		}
		return keyColumns;
	}

	@SuppressWarnings("unchecked")
	private List getCloumnsWithoutKeys(Table table) {
		List commonColumns = new ArrayList();
		List primaryKeys = table.getPrimaryKey().getColumns();
		Enumeration fks = table.getForeignKeys();
		List foreignKeyColumnList = new ArrayList();
		while (fks.hasMoreElements()) {
			Key foreignKey = (Key) fks.nextElement();
			foreignKeyColumnList.addAll(foreignKey.getColumns());
		}
		for (Enumeration columns = table.getColumns(); columns.hasMoreElements();) {
			Column column = (Column) columns.nextElement();
			if (primaryKeys.contains(column) || foreignKeyColumnList.contains(column)) {
				continue;
			}
			commonColumns.add(column);
		}
		return commonColumns;
	}
}
