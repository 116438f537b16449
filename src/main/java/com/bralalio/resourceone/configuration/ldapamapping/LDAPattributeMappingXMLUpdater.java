/*
 * Loads the mapping XML at filePath, finds the first mapping element whose serverType matches or
 * appends a new one, then makes sure it has passwordEncryption, person and org children with their
 * expected attributes and default attributeMap entries. Existing values are never changed; only
 * missing pieces are added, and each addition sets the static needWrite flag. The file is backed
 * up and rewritten only when that flag ends up true, so a complete file is left untouched. The
 * helpers depend on update resetting the flag first and then reading it after all three have run.
 */
package com.bralalio.resourceone.configuration.ldapamapping;

import com.bralalio.resourceone.aboutus.AboutResourceOne;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.ConfigPreferment;
import com.bralalio.ro.framework.util.XMLUtil;

import java.io.IOException;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * 
 * 此类功能：校验并更新mapping.xml
 * 实现原理：通过读取xml，判断【属性映射】节点是否存在重要叶子节点；如果存在，判断属性是否存在，如果不存在，在原叶子节点增加属性；
 * 如果不存在，则创建【属性映射】对应的叶子节点，并写文件。
 * 
 */
public class LDAPattributeMappingXMLUpdater {

	/**
	 * Shared by every helper during one update call; update clears it and reads it after the last
	 * helper returns.
	 */
	private static boolean needWrite = false;//写文件标识

	public static final String backUpDir = "backup";

	
	/**
	 * 校验并更新mapping.xml文件
	 * 
	 * @param filePath
	 * @param serverType
	 * @throws BadConfigException
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static void update(String filePath, String serverType) throws BadConfigException,
			DocumentException, IOException {

		// Clearing the flag here keeps a true value left by an earlier call from forcing a rewrite
		// of a file that needs no changes.
		needWrite = false;
		Document doc = XMLUtil.reader(filePath);
		Element root = doc.getRootElement();
		Element targetMapping = null;
		// 获取类型为"serverType"的【属性映射】节点
		List mappings = root.elements("mapping");
		// With no mapping elements a new one is created here, so targetMapping is already set and
		// the null check below is skipped.
		if (mappings == null || mappings.size() == 0) {
			// 创建该目录服务器类型节点
			targetMapping = updateMappingNode(root, serverType);
		} else {
			for (int i = 0; i < mappings.size(); i++) {
				Element mapping = (Element) mappings.get(i);
				String mappingServerType = mapping.attributeValue("serverType");
				// Mappings without a serverType attribute are skipped, and with duplicates the
				// first match wins. Example: a file holding only serverType="MSAD" called with
				// "IBMDS" matches nothing, so a new IBMDS mapping is appended and the MSAD one is
				// kept.
				if (mappingServerType != null && mappingServerType.equals(serverType)) {
					targetMapping = mapping;// 获取目标节点
					break;
				}
			}
		}

		// 创建该目录服务器类型节点
		if (targetMapping == null) {
			targetMapping = updateMappingNode(root, serverType);
		}

		// 校验【口令加密】节点和属性，不存在则添加
		updatePasswordEncryptionNode(targetMapping);

		// 校验【用户】节点和属性，不存在则添加
		updatePersonNode(targetMapping);

		// 校验【组织】节点和属性，不存在则添加
		updateOrgNode(targetMapping);

		// The backup runs before the write; if backUpConfig throws IOException, the file is not
		// rewritten.
		if (needWrite) {
			String roneVersion = AboutResourceOne.getInstance().getVersion();
			ConfigPreferment.backUpConfig(filePath, roneVersion);
			XMLUtil.writer(filePath, doc);
		}

	}

	/**
	 * 校验并更新【组织】节点和属性，不存在则添加。如果没有属性映射，则添加ORGUUID、ORGNAME、ORGCODE、ORGSERIALINDEX。
	 * 
	 * @param targetMapping
	 */
	private static void updateOrgNode(Element targetMapping) {
		// Each org attribute is added only when absent, so an existing empty value is kept;
		// isSynchronize defaults to "true", the others to "".
		Element attribute;
		Element orgNode = targetMapping.element("org");
		if (orgNode == null) {// 增加【组织】节点
			orgNode = targetMapping.addElement("org");
			needWrite = true;
		}

		if (orgNode.attribute("objectClass") == null) {
			orgNode.addAttribute("objectClass", "");
			needWrite = true;
		}
		if (orgNode.attribute("isSynchronize") == null) {
			orgNode.addAttribute("isSynchronize", "true");
			needWrite = true;
		}
		if (orgNode.attribute("memberAttribute") == null) {
			orgNode.addAttribute("memberAttribute", "");
			needWrite = true;
		}
		if (orgNode.attribute("parentDNAttribute") == null) {
			orgNode.addAttribute("parentDNAttribute", "");
			needWrite = true;
		}
		if (orgNode.attribute("depositRDN") == null) {
			orgNode.addAttribute("depositRDN", "");
			needWrite = true;
		}

		// Defaults are added only when the org has no attributeMap child at all; an org with just
		// an ORGNAME entry gets no ORGUUID, ORGCODE or ORGSERIALINDEX added.
		attribute = orgNode.element(XMLConfigImpl.ATTRIBUTMAP);
		if (attribute == null) {// 如果attribute为null，添加默认的【组织】节点属性
			attribute = orgNode.addElement(XMLConfigImpl.ATTRIBUTMAP);
			attribute.addAttribute("name", "ORGUUID");
			attribute.addAttribute("value", "");
			attribute = orgNode.addElement(XMLConfigImpl.ATTRIBUTMAP);
			attribute.addAttribute("name", "ORGNAME");
			attribute.addAttribute("value", "");
			attribute = orgNode.addElement(XMLConfigImpl.ATTRIBUTMAP);
			attribute.addAttribute("name", "ORGCODE");
			attribute.addAttribute("value", "");
			attribute = orgNode.addElement(XMLConfigImpl.ATTRIBUTMAP);
			attribute.addAttribute("name", "ORGSERIALINDEX");
			attribute.addAttribute("value", "");
			needWrite = true;
		}
	}

	/**
	 * 校验并更新【用户】节点和属性，不存在则添加。如果没有属性映射，则添加USERID、PASSWORD。
	 * 
	 * @param targetMapping
	 */
	private static void updatePersonNode(Element targetMapping) {
		Element person;// 用户属性节点
		Element attribute;
		// Person attributes follow the same add-if-absent rule, all defaulting to "".
		person = targetMapping.element("person");
		if (person == null) {// 增加【用户】节点
			person = targetMapping.addElement("person");
			needWrite = true;
		}
		if (person.attribute("objectClass") == null) {
			person.addAttribute("objectClass", "");
			needWrite = true;
		}
		if (person.attribute("rdn") == null) {
			person.addAttribute("rdn", "");
			needWrite = true;
		}
		if (person.attribute("synchronizePassword") == null) {
			person.addAttribute("synchronizePassword", "");
			needWrite = true;
		}
		if (person.attribute("isFloatDeposit") == null) {
			person.addAttribute("isFloatDeposit", "");
			needWrite = true;
		}
		if (person.attribute("floatDepositRDN") == null) {
			person.addAttribute("floatDepositRDN", "");
			needWrite = true;
		}
		if (person.attribute("belongOrgAttribute") == null) {
			person.addAttribute("belongOrgAttribute", "");
			needWrite = true;
		}

		// As with org, any single existing attributeMap child blocks the USERID and PASSWORD
		// defaults.
		attribute = person.element(XMLConfigImpl.ATTRIBUTMAP);
		if (attribute == null) {// 如果attribute为null，添加默认的【用户】节点属性
			attribute = person.addElement(XMLConfigImpl.ATTRIBUTMAP);
			attribute.addAttribute("name", "USERID");
			attribute.addAttribute("value", "");
			attribute = person.addElement(XMLConfigImpl.ATTRIBUTMAP);
			attribute.addAttribute("name", "PASSWORD");
			attribute.addAttribute("value", "");
			needWrite = true;
		}
	}

	/**
	 * 校验并更新【口令加密】节点和属性，不存在则添加。如果没有name，则添加name="crypt"
	 * 
	 * @param targetMapping
	 */
	private static void updatePasswordEncryptionNode(Element targetMapping) {
		Element passwordEncryption;// 口令加密节点
		passwordEncryption = targetMapping.element("passwordEncryption");
		if (passwordEncryption == null) {// 增加【口令加密】节点
			passwordEncryption = targetMapping.addElement("passwordEncryption");
			needWrite = true;
		}
		// "crypt" is written only when the name attribute is missing; an empty name is left as it
		// is.
		if (passwordEncryption.attribute("name") == null) {
			passwordEncryption.addAttribute("name", "crypt");
			needWrite = true;
		}
		return;
	}

	/**
	 * 校验serverType是否合法
	 * 
	 * @param serverType
	 * @return
	 */
	public static boolean checkServerType(String serverType) {
		// Exact, case-sensitive match against four strings; null returns false because equals is
		// called on the literals. update itself does not call this check.
		if ("IBMDS".equals(serverType) || "MSAD".equals(serverType)
				|| "ITECDS".equals(serverType) || "COMMON".equals(serverType)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 创建【属性映射】节点属性
	 * 
	 * @param root
	 * @param serverType
	 * @return
	 */
	private static Element updateMappingNode(Element root, String serverType) {
		// Always appends a new mapping element; since it has no attributes yet, the serverType
		// check always passes.
		Element mapping = root.addElement("mapping");
		if (mapping.attribute("serverType") == null) {
			mapping.addAttribute("serverType", serverType);
		}
		needWrite = true;
		return mapping;
	}
}
