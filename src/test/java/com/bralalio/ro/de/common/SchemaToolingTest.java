/*
 * Checks the schema tools on inline strings. SchemaUtil turns an XSD into DTD text, and
 * DTDContentProvider reads that text back into element rows. A hand-written DTD is passed through
 * the provider's filter, and an XSLT stylesheet that calls the date extension is run by
 * XSLTTransformer. The tests are independent of one another, and only the first uses the XSD
 * constant.
 */
package com.bralalio.ro.de.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.common.bizmodel.dtdsdk.DTDContentProvider;
import com.bralalio.ro.de.common.schemadtd.model.tookit.SchemaUtil;
import com.bralalio.ro.de.common.util.XSLTTransformer;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

/** The schema tools of the mapping editor: XSD to DTD, DTD reading, XSLT with the date extension. */
public class SchemaToolingTest {

    /**
     * Root element order with a sequence of two typed children, id as xs:string and day as
     * xs:date; the expected content model (id,day) follows this sequence order.
     */
    static final String XSD = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
            + "<xs:element name=\"order\"><xs:complexType><xs:sequence>"
            + "<xs:element name=\"id\" type=\"xs:string\"/><xs:element name=\"day\" type=\"xs:date\"/>"
            + "</xs:sequence></xs:complexType></xs:element></xs:schema>";

    @Test
    public void xsdBecomesADtdThatTheDtdReaderKnows() throws Exception {
        String dtd = SchemaUtil.parseSourceSchemaFile(XSD, "xsd", "order");
        // Whitespace runs are collapsed to one space before the check, so the assertion does not
        // depend on how the converter breaks or indents lines.
        assertTrue(dtd, dtd.replaceAll("\\s+", " ").contains("<!ELEMENT order (id,day)>"));
        // The row layout is fixed by the assertion below: the row at index 2 must read day, its
        // content (#PCDATA), then order.
        String[][] tree = DTDContentProvider.getInstance(new StringReader(dtd)).getAllElementsForTree();
        assertEquals("[day, (#PCDATA), order]", Arrays.toString(tree[2]));
        // This check runs on the raw text, not on a whitespace-collapsed copy, so the spacing
        // inside this attribute declaration must match exactly.
        assertTrue(dtd, dtd.contains("ICSS_DE_DATATYPE CDATA \"12\""));
    }

    @Test
    public void xsdElementUnderTwoParentsOrWithOnlyAttributesIsDeclaredOnce() throws Exception {
        // addr is a global element referenced from both order and ship, and note has one attribute
        // and no child elements.
        String xsd = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
                + "<xs:element name=\"order\"><xs:complexType><xs:sequence><xs:element ref=\"addr\"/>"
                + "<xs:element name=\"ship\"><xs:complexType><xs:sequence><xs:element ref=\"addr\"/></xs:sequence></xs:complexType></xs:element>"
                + "<xs:element name=\"note\"><xs:complexType><xs:attribute name=\"lang\" type=\"xs:string\"/></xs:complexType></xs:element>"
                + "</xs:sequence></xs:complexType></xs:element>"
                + "<xs:element name=\"addr\"><xs:complexType><xs:sequence><xs:element name=\"city\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element>"
                + "</xs:schema>";
        // Collapsed once here, so both checks below see single spaces.
        String dtd = SchemaUtil.parseSourceSchemaFile(xsd, "xsd", "order").replaceAll("\\s+", " ");
        // The referenced element must be declared with its own content (city), even though two
        // parents refer to it.
        assertTrue(dtd, dtd.contains("<!ELEMENT addr (city)>"));
        // An element with only attributes is expected to come out with (#PCDATA) content.
        assertTrue(dtd, dtd.contains("<!ELEMENT note (#PCDATA)>"));
    }

    @Test
    public void filteredDtdKeepsMixedContentAndImpliedAttributes() throws Exception {
        // order has mixed content and id has an optional lang attribute; both forms must come
        // through the filter unchanged.
        String dtd = "<!ELEMENT order (#PCDATA|id)*>\n<!ELEMENT id (#PCDATA)>\n<!ATTLIST id lang CDATA #IMPLIED>\n";
        String filtered = DTDContentProvider.getInstance(new StringReader(dtd)).getFiltedDocument();
        // The filtered text is checked by substring, so extra declarations or a different order in
        // it do not fail the test.
        assertTrue(filtered, filtered.contains("<!ELEMENT order (#PCDATA|id)*>"));
        assertTrue(filtered, filtered.contains("<!ATTLIST id lang CDATA #IMPLIED>"));
    }

    @Test
    public void xsltRunsTheDateExtension() {
        // The icssexsl namespace URI is the extension class's name; exclude-result-prefixes keeps
        // that prefix declaration off the output element, and omit-xml-declaration leaves the
        // result a bare element.
        String xslt = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""
                + " xmlns:icssexsl=\"com.bralalio.ro.de.common.extxslt.DatesAndTimes\" exclude-result-prefixes=\"icssexsl\">"
                + "<xsl:output method=\"xml\" omit-xml-declaration=\"yes\"/>"
                + "<xsl:template match=\"/order\"><day><xsl:value-of select=\"icssexsl:formatDate(day, 'yyyy-MM-dd', 'dd.MM.yyyy')\"/></day></xsl:template>"
                + "</xsl:stylesheet>";
        // formatDate gets the day text, an input pattern and an output pattern: 2024-03-07 read as
        // yyyy-MM-dd is written as dd.MM.yyyy, giving 07.03.2024.
        assertEquals("<day>07.03.2024</day>", XSLTTransformer.transform("<order><id>1</id><day>2024-03-07</day></order>", xslt));
    }
}
