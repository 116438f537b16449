/*
 * Adjusts XML-DBMS map columns from metadata attributes in a DTD, using each column's own name as
 * the element to look up. customize parses the DTD into the provider field first. It then goes
 * through every table, making each primary and foreign key column VARCHAR(64). Every other column
 * gets its length, precision, scale, nullability and type from that element's ICSS_DE_*
 * attributes. DTD parse errors are rethrown as XmlDbException.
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

import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.Key;
import org.xmlmiddleware.xmldbms.maps.Table;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

public class PubSubMapCustomizer implements MapCustomizer {
	private DTDContentProvider provider;

	public void customize(XMLDBMSMap map, String dtdString) throws XmlDbException {
		try {
			init(dtdString);
		} catch (DTDParseException e) {
			throw new XmlDbException("初始化DTD解析器过程中出现异常", e);
		}

		try {
			for (Enumeration ts = map.getTables(); ts.hasMoreElements();) {
				Table table = (Table) ts.nextElement();
				customizeKeys(table);
				customizeCommonColumns(table);
			}
		} catch (DTDParseException e) {
			throw new XmlDbException("在解析DTD过程出现异常", e);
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

	@SuppressWarnings("unchecked")
	private void customizeCommonColumns(Table table) throws DTDParseException {
		Iterator columns = getCloumnsWithoutKeys(table).iterator();
		while (columns.hasNext()) {
			Column column = (Column) columns.next();
			// The column name is looked up directly as the DTD element name.
			String eleName = column.getName();
			int length = getLength(eleName);
			int precision = getPrecision(eleName);
			int scale = getScale(eleName);
			int nullablility = getNullablility(eleName);
			// A -1 from a getter leaves that setting unchanged. Length must be positive, and
			// precision and scale zero or more. The type is applied last.
			if (length > 0) {
				column.setLength(length);
			}
			if (precision >= 0) {
				column.setPrecision(precision);
			}
			if (scale >= 0) {
				column.setScale(scale);
			}
			column.setNullability(nullablility);
			column.setType(getDataType(eleName));
		}
	}

	private void init(String dtdString) throws DTDParseException {
		Reader dtdReader = new StringReader(dtdString);
		provider = DTDContentProvider.getInstance(dtdReader);
	}

	private int getLength(String eleName) throws DTDParseException {
		String length = provider.getElementAttributeValue(eleName,
				"ICSS_DE_LENGTH");
		if (length == null || length.trim().length() == 0)
			return -1;
		return Integer.parseInt(length);
	}

	/**
	 * There is no default here: the attribute must be present and hold a decimal java.sql.Types
	 * code, e.g. "4" for INTEGER. Otherwise NumberFormatException escapes customize.
	 */
	private int getDataType(String eleName) throws DTDParseException {
		String type = provider.getElementAttributeValue(eleName,
				"ICSS_DE_DATATYPE");
		return Integer.parseInt(type);
	}

	/**
	 * Expects a numeric DatabaseMetaData code, "0" for columnNoNulls or "1" for columnNullable.
	 * The "true"/"false" form read by DEMsgFlowMapCustomizer would throw NumberFormatException
	 * here. A missing attribute means nullable.
	 */
	private int getNullablility(String eleName) throws DTDParseException {
		String nullablility = provider.getElementAttributeValue(eleName,
				"ICSS_DE_ISNULL");
		if (nullablility != null)
			return Integer.parseInt(nullablility);
		return DatabaseMetaData.columnNullable;
	}

	/**
	 * Returns -1 for a missing or blank precision so the column keeps its own; "0" counts as a
	 * real value.
	 */
	private int getPrecision(String eleName) throws DTDParseException {
		String precision = provider.getElementAttributeValue(eleName,
				"ICSS_DE_PRECISION");
		if (precision == null || precision.trim().length() == 0)
			return -1;
		return Integer.parseInt(precision);
	}

	private int getScale(String eleName) throws DTDParseException {
		String scale = provider.getElementAttributeValue(eleName,
				"ICSS_DE_SCALE");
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

		for (Enumeration columns = table.getColumns(); columns
				.hasMoreElements();) {
			Column column = (Column) columns.nextElement();
			if (primaryKeys.contains(column)
					|| foreignKeyColumnList.contains(column)) {
				continue;
			}
			commonColumns.add(column);
		}
		return commonColumns;
	}
}
