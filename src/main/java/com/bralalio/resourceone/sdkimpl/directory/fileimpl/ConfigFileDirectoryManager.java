/*
 * Keeps a tree of JMS nodes in an XML file (the global config file under the application config
 * path), parsed once when an instance is built and held as a JDOM document. Each ronode element
 * holds a node's uuid, names, inbox JNDI and connection factory, plus parent-node-name and
 * child-node-name links that refer to other nodes by JMS name; the node-org-relations and
 * node-adapter-relations sections are keyed by JMS name too, so a rename has to be carried through
 * all of them. Create, update and delete edit the in-memory tree and then rewrite the whole file,
 * while every lookup rebuilds DirectoryNode objects from the elements, resolving JNDI names and
 * adapters through a fresh ConfigFileAdapterRegManager. DNs are built from a node's uuid and a
 * container derived from the configured bind DN. Person and organization management, except
 * findOrgsByNode, is not backed by the file.
 */
package com.bralalio.resourceone.sdkimpl.directory.fileimpl;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.jms.adapter.registry.MessageAdapterEntry;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdk.directory.JMSNode;
import com.bralalio.resourceone.sdk.directory.MQNode;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConstants;
import com.novell.ldap.LDAPConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class ConfigFileDirectoryManager extends DirectoryManager {

	/**
	 * Directory that holds the config files, always ending in a file separator, so a file name can
	 * be appended to it directly; set per instance by the constructor.
	 */
	public String FILE_PATH;

	/**
	 * Name of the file that the constructor parses and that each successful create, update or
	 * delete rewrites in full.
	 */
	public static String GLOBAL_FILE_NAME = "dcGlobalConfig.xml";

	public static String LOCAL_FILE_NAME = "dcLocalConfig.xml";	

	/**
	 * In-memory copy of the global file; all edits go here first and this instance never re-reads
	 * the file, so later changes made to the file by anything else are not seen.
	 */
	private Document document = null;

	/**
	 * Cached root element; node methods expect it to hold "nodes", "node-org-relations" and
	 * "node-adapter-relations" children, and all but findOrgsByNode dereference them without a
	 * null check.
	 */
	private Element root = null;

	/**
	 * Replaced with a new instance at the start of most node operations and used for adapter
	 * registration and JNDI lookups.
	 */
	private ConfigFileAdapterRegManager car = null;

	/**
	 * Bind DN from the system directory config; stays empty when that config cannot be read.
	 */
	private String domain = "";

	/**
	 * Static, so it is shared by every instance and overwritten by each constructor; getDn also
	 * rewrites it in place.
	 */
	private static String container = "";

	public ConfigFileDirectoryManager() {
		// Builds FILE_PATH as home, separator, config path, separator, so the file name can be
		// appended afterwards without a separator.
		FILE_PATH = new StringBuffer().append(Globals.resourceOneHome).append(
				File.separator).append(Globals.resourceOneAppConfigPath)
				.append(File.separator).toString();

		// parse returns null on an XML or IO error, and getRootElement then throws a
		// NullPointerException, so a missing or malformed file makes construction fail.
		document = ConfigFileDirectoryManager.parse(new StringBuffer().append(
				FILE_PATH).append(GLOBAL_FILE_NAME).toString());
		root = document.getRootElement();
		// Get the bind DN of the directory
		try {
			// A config error is only printed; domain keeps its empty default and the constructor
			// carries on.
			domain = SysConfigManager.getInstance().getDirectoryConfig()
					.getBindDN();
		} catch (BadConfigException e) {
			e.printStackTrace();
		}
		// With a bind DN of "dc=example,dc=com" this gives NODE_CONTAINER followed by
		// ",dc=example,dc=com"; an empty bind DN leaves a trailing comma.
		container = new StringBuffer().append(LdapConstants.NODE_CONTAINER)
				.append(",").append(domain).toString();
	}

	public void initialize() {

	}

	/**
	 * Person and organization operations from here to findTopLevelOrgs are not backed by the file:
	 * they return null or do nothing.
	 */
	public String createPerson(DirectoryPerson _directoryPerson,
			String parentDN) throws DirectoryException {
		return null;
	}

	public void updatePerson(DirectoryPerson _directoryPerson)
			throws DirectoryException {
	}

	public void deletePerson(DirectoryPerson _directoryPerson)
			throws DirectoryException {
	}

	public DirectoryPerson findPersonByUuid(String _personUuid)
			throws DirectoryException {
		return null;
	}

	public DirectoryPerson findPersonByUuid(String _personUid, String container) throws DirectoryException{
		return null;
	}
	
	public DirectoryPerson findPersonByUid(String _personUid) throws DirectoryException{
		return null;
	}

	public DirectoryPerson findPersonByDN(String personDN)
			throws DirectoryException {
		return null;
	}

	public List findPersonsInOrg(DirectoryOrg _directoryOrg)
			throws DirectoryException {
		return null;
	}

	public List findPersons(DirectoryPerson _directoryPerson)
			throws DirectoryException {
		return null;
	}

	public List findAllPersons() throws DirectoryException {
		return null;
	}

	public DirectoryPerson newPersonInstance() throws DirectoryException {
		return null;
	}

	public void createOrg(DirectoryOrg _directoryOrg) throws DirectoryException {
	}

	public void updateOrg(DirectoryOrg _directoryOrg) throws DirectoryException {
	}

	public void deleteOrg(DirectoryOrg _directoryOrg) throws DirectoryException {
	}

	public DirectoryOrg newOrgInstance() throws DirectoryException {
		return null;
	}

	public DirectoryOrg findOrgByUuid(String _orgUuid)
			throws DirectoryException {
		return null;
	}

	public DirectoryOrg findOrgByDN(String orgDN) throws DirectoryException {
		return null;
	}

	public List findOrgs(DirectoryOrg _directoryOrg) throws DirectoryException {
		return null;
	}

	public List findOrgChildren(String DN) throws DirectoryException {
		return null;
	}

	public List findOrgChildren(DirectoryOrg directoryOrg)
			throws DirectoryException {
		return null;
	}

	public List findTopLevelOrgs() throws DirectoryException {
		return null;
	}

	/**
	 * create a node
	 * 
	 * @param _directoryNode
	 *            DirectoryNode directoryNode EXCEPTIONS:DirectoryException
	 */
	public void createNode(DirectoryNode _directoryNode)
			throws DirectoryException {
		DirectoryNode directoryNode = _directoryNode;
		// Each create gets its own registry manager, which the adapter loop below uses.
		car = new ConfigFileAdapterRegManager();
		String directoryNode_uuid = directoryNode.getUuid();
		String directoryNode_nodename = directoryNode.getName();
		String directoryNode_jmsnodename = directoryNode.getJmsNodename();
		String directoryNode_inboxjndi = directoryNode.getJmsInboxJndi();
		String directoryNode_connectionfactorye = directoryNode
				.getJmsConnfactory();
		List jmsNode_jmsparentnode = directoryNode.getJmsParentnode();
		List jmsNode_jmschildnode = directoryNode.getJmsChildnode();
		List directoryNode_messageadapter = directoryNode.getMessageAdapter();
		// The ronode gets five fixed child elements; lookups read them by name with getChildText,
		// so their order is not relied on.
		Element node = new Element("ronode");
		Element uuid = new Element("uuid");
		Element nodeName = new Element("node-name");
		Element jmsNodeName = new Element("jms-node-name");
		Element inboxJndi = new Element("inbox-jndi");
		Element connectionFactory = new Element("connection-factory");
		uuid.setText(directoryNode_uuid);
		nodeName.setText(directoryNode_nodename);
		jmsNodeName.setText(directoryNode_jmsnodename);
		inboxJndi.setText(directoryNode_inboxjndi);
		connectionFactory.setText(directoryNode_connectionfactorye);
		node.addContent(uuid);
		node.addContent(nodeName);
		node.addContent(jmsNodeName);
		node.addContent(inboxJndi);
		node.addContent(connectionFactory);
		// Parent & Child
		if (jmsNode_jmsparentnode != null) {
			Iterator i = jmsNode_jmsparentnode.iterator();
			while (i.hasNext()) {
				JMSNode paraentName = (JMSNode) i.next();
				Element paraentNodeName = new Element("parent-node-name");
				paraentNodeName.setText(paraentName.getName());
				node.addContent(paraentNodeName);
			}
		}
		if (jmsNode_jmschildnode != null) {
			Iterator i = jmsNode_jmschildnode.iterator();
			while (i.hasNext()) {
				JMSNode childName = (JMSNode) i.next();
				Element childNodeName = new Element("child-node-name");
				childNodeName.setText(childName.getName());
				node.addContent(childNodeName);
			}
		}
		// No check for an existing uuid or JMS name: a duplicate is appended as another ronode,
		// and name lookups such as findNode then return the last match.
		root.getChild("nodes").addContent(node);
		// The file is written before the adapters are registered, so if adapter registration
		// throws, the node is already saved.
		ConfigFileDirectoryManager.output(document, new StringBuffer().append(
				FILE_PATH).append(GLOBAL_FILE_NAME).toString());
		// Add the adapter to the node
		if (directoryNode_messageadapter != null) {
			Iterator i = directoryNode_messageadapter.iterator();
			while (i.hasNext()) {
				MessageAdapterEntry messageadapter = (MessageAdapterEntry) i
						.next();
				String adapterName = messageadapter.getName();
				// Each adapter is first registered and then linked to this node, in that order.
				car.addAdapter(messageadapter);
				car.addAdapterToNode(messageadapter, directoryNode);
			}
		}
	}

	/**
	 * update a node
	 * 
	 * @param _directoryNode
	 *            DirectoryNode directoryNode EXCEPTIONS:DirectoryException
	 */
	public void updateNode(DirectoryNode _directoryNode)
			throws DirectoryException {
		DirectoryNode directoryNode = _directoryNode;
		String directoryNode_jmsnodename = directoryNode.getJmsNodename();
		// The node is matched on its stored fields. Only the JMS name and the parent list are read
		// from the argument before the loop.
		List newParents = _directoryNode.getJmsParentnode();
		// One pass over every ronode: child links naming the updated node are cleaned up in every
		// node, and only the node that matches by uuid or DN is rewritten.
		List nodes = root.getChild("nodes").getChildren("ronode");
		Iterator i = nodes.iterator();
		Element curNode = null;
		while (i.hasNext()) {
			curNode = (Element) i.next();
			String jmsnodename = curNode.getChildText("jms-node-name");
			String nodeUuid = curNode.getChildText("uuid");
			//check the initial node is the child of updated node
			List childs = curNode.getChildren("child-node-name");
			for(int c=0;c<childs.size();c++){
				Element child = (Element)childs.get(c);
				String cName = child.getText();
				// JDOM returns a live child list, so the removal would shift the remaining
				// entries. The loop stops after the first removal instead of adjusting the
				// index. An entry naming the updated node is dropped from any node other than
				// the first new parent (from every node when it has no parent), which leaves at
				// most that parent still listing it as a child, under the name that the node
				// gets below from its last parent.
				if(cName.equals(directoryNode_jmsnodename)){
					// Example: updating "a.x" with parents [p1, p2], node p1 keeps the link
					// renamed to "a.p2" (first piece of "a.x" split on "." plus the last parent's
					// name), while p2 and every other node lose it.
					if(newParents==null || newParents.size()==0 || !jmsnodename.equals(((JMSNode)newParents.get(0)).getName())){
						curNode.removeContent(child);
					}else{
						child.setText(StringUtil.split(directoryNode_jmsnodename, ".")[0]
								+ "." + ((JMSNode)newParents.get(newParents.size()-1)).getName());
					}
					break;
				}
			}
			
			// The stored uuid is compared without regard to case, or its computed DN is compared
			// with the argument's DN; a null uuid or DN in the argument just fails that
			// comparison.
			if (nodeUuid.equalsIgnoreCase(_directoryNode.getUuid())
					|| getDn(nodeUuid).equalsIgnoreCase(_directoryNode.getDN())) {
				//Update the current node info
				curNode.getChild("node-name").setText(_directoryNode.getName());
				curNode.getChild("inbox-jndi").setText(
						_directoryNode.getJmsInboxJndi());
				curNode.getChild("connection-factory").setText(
						_directoryNode.getJmsConnfactory());
				//Update the parent node
				curNode.removeChildren("parent-node-name");
				List pNode = _directoryNode.getJmsParentnode();
				String pName = "";
				if (pNode != null) {
					for (int k = 0; k < pNode.size(); k++) {
						JMSNode paraentName = (JMSNode) pNode.get(k);
						Element paraentNodeName = new Element(
								"parent-node-name");
						paraentNodeName.setText(paraentName.getName());
						curNode.addContent(paraentNodeName);
						pName = paraentName.getName();
					}
				}
				// Example: argument "a.x" with parents [p1, p2] gives "a.p2"; with no parents the
				// argument's JMS name is used unchanged.
				String newName = _directoryNode.getJmsNodename();
				if (!pName.equals("")) {
					newName = StringUtil.split(
							_directoryNode.getJmsNodename(), ".")[0]
							+ "." + pName;
				}
				// Update jms-node-name
				String oldJmsName = curNode.getChildText("jms-node-name");
				curNode.getChild("jms-node-name").setText(newName);
				// The children's parent links are keyed by name, so they follow the rename.
				if (!newName.equals(oldJmsName)) {
					renameParentLinks(oldJmsName, newName);
				}
				// Update the relative child node				
				curNode.removeChildren("child-node-name");
				List cNode = _directoryNode.getJmsChildnode();
				if (cNode != null) {
					for (int k = 0; k < cNode.size(); k++) {
						JMSNode childName = (JMSNode) cNode.get(k);
						DirectoryNode tempNode = findNode(childName);
						if (tempNode != null) {
							// Search a child node and modify the jms-node-name
							modifyJmsName(tempNode, newName);
							
							Element childNodeName = new Element(
									"child-node-name");
							childNodeName.setText(StringUtil.split(
									childName.getName(), ".")[0]
									+ "." + newName);
							curNode.addContent(childNodeName);
						}
					}
				}

				// Update org info
				Element orgRoot = root.getChild("node-org-relations");
				List orgs = orgRoot.getChildren("node-org-relation");
				for (int j = 0; j < orgs.size(); j++) {
					Element oe = (Element) orgs.get(j);
					String nodeName = oe.getChildText("jmsNodeName");
					if (nodeName.equals(_directoryNode.getJmsNodename()) || nodeName.equals(newName)) {
						// Prints the JMS name of each removed relation to standard output.
						System.out.println("btttttttttttttttttt:"
								+ nodeName);
						orgRoot.removeContent(oe);
						// The relation list is live, so after a removal the index steps back to
						// avoid skipping the entry that shifted into its place.
						j--;
					}
				}
				List orgList = _directoryNode.getOrgs();
				if (orgList != null) {
					for (int j = 0; j < orgList.size(); j++) {
						Element oe = new Element("node-org-relation");
						Element jName = new Element("jmsNodeName");
						Element uuid = new Element("orgUuid");
						Element oName = new Element("orgName");
						DirectoryOrg org = (DirectoryOrg) orgList.get(j);
						jName.setText(newName);
						uuid.setText(org.getUuid());
						oName.setText(org.getName());
						oe.addContent(jName);
						oe.addContent(uuid);
						oe.addContent(oName);
						orgRoot.addContent(oe);
					}
				}
			}
		}
		// The file is rewritten once after the loop, even when no node matched.
		ConfigFileDirectoryManager.output(document, new StringBuffer().append(
				FILE_PATH).append(GLOBAL_FILE_NAME).toString());
	}

	/**
	 * Renames a child under its parent's new name and then walks down through its descendants.
	 * Example: stored "c.a.x" with pName "a.p2" becomes "c.a.p2". The org and adapter relations
	 * and other nodes' parent links are only updated when the name actually changes. Each
	 * grandchild is then renamed under the child's new name, and the chain continues down the
	 * tree.
	 */
	private void modifyJmsName(DirectoryNode cNode, String pName)
			throws DirectoryException {

		List nodes = root.getChild("nodes").getChildren("ronode");
		for (int i = 0; i < nodes.size(); i++) {
			Element node = (Element) nodes.get(i);
			String jmsNodeName = node.getChildText("jms-node-name");
			// Matching is on the name the DirectoryNode carried when findNode built it, which is
			// the stored name before this rename.
			if (jmsNodeName.equals(cNode.getJmsNodename())) {
				String newName = StringUtil.split(jmsNodeName, ".")[0] + "."
						+ pName;
				node.getChild("jms-node-name").setText(newName);
				if(!newName.equals(jmsNodeName)){
					modidfyNodeRelation(newName, jmsNodeName);
					renameParentLinks(jmsNodeName, newName);
				}
				List cNodes = cNode.getJmsChildnode();
				if (cNodes != null) {					
					for (int j = 0; j < cNodes.size(); j++) {
						JMSNode ccNode = (JMSNode) cNodes.get(j);
						DirectoryNode tempNode = findNode(ccNode);
						if (tempNode != null) {
							modifyJmsName(tempNode, newName);
						}
					}
				}
			}
		}
	}

	/**
	 * delete a node
	 * 
	 * @param _directoryNode
	 *            DirectoryNode directoryNode EXCEPTIONS:DirectoryException
	 */
	public void deleteNode(DirectoryNode _directoryNode)
			throws DirectoryException {
		// Removes the node whose stored uuid matches, after detaching it from its parents and
		// children by JMS name. Its children become roots under the first piece of their name, and
		// its adapter links and org relations are removed. The file is written only when a node
		// with that uuid was found.
		DirectoryNode directoryNode = _directoryNode;
		car = new ConfigFileAdapterRegManager();
		String directoryNode_jmsnodename = directoryNode.getJmsNodename();
		List directoryNode_messageadapter = directoryNode.getMessageAdapter();
		// Every ronode is visited: any node may list the deleted node as a child, and the deleted
		// node's own children must be detached.
		List nodes = root.getChild("nodes").getChildren("ronode");

		Iterator i = nodes.iterator();
		Element delNode = null;
		while (i.hasNext()) {
			Element curNode = (Element) i.next();
			String jmsnodename = curNode.getChildText("jms-node-name");
			String uuid = curNode.getChildText("uuid");
			List cNodes = curNode.getChildren("child-node-name");
			if (cNodes != null) {
				for (int c = 0; c < cNodes.size(); c++) {
					String cNode = ((Element) cNodes.get(c)).getText();
					if (cNode.equals(directoryNode_jmsnodename)) {
						curNode.removeContent((Element) cNodes.get(c));
						// The child list is live, so the index steps back after a removal to
						// re-check the entry that shifted into that slot.
						c--;
					}
					// This applies only while visiting the deleted node itself: each of its
					// children drops the parent link and is renamed to a root name by the
					// single-argument modifyJmsName.
					if (jmsnodename.equals(directoryNode_jmsnodename)) {
						JMSNode jNode = new JMSNode();
						jNode.setName(cNode);
						DirectoryNode childNode = findNode(jNode);
						if (childNode != null) {
							removeParentLink(cNode, directoryNode_jmsnodename);
							modifyJmsName(childNode);
						}
					}
				}
			}
			// Deletion is chosen by exact uuid, while the link cleanup above is by JMS name; the
			// two are matched separately.
			if (uuid.equals(_directoryNode.getUuid())) {
				delNode = curNode;
			}
		}
		// When no uuid matched, the link edits above stay in memory only, and the next write by
		// any operation saves them with the rest of the document.
		if (delNode != null) {
			root.getChild("nodes").removeContent(delNode);
			// Remove the related adapters
			if (directoryNode_messageadapter != null) {
				Iterator ii = directoryNode_messageadapter.iterator();
				while (ii.hasNext()) {
					MessageAdapterEntry messageadapter = (MessageAdapterEntry) ii
							.next();
					car.delAdapterFromNode(messageadapter, directoryNode);
				}
			}
			// Remove node-relation line
			List orgs = root.getChild("node-org-relations").getChildren(
					"node-org-relation");
			int nn = orgs.size();
			// Same live-list rule as above: the index steps back after each removal.
			for (int k = 0; k < orgs.size(); k++) {
				Element org = (Element) orgs.get(k);
				if (org.getChildText("jmsNodeName").equals(
						directoryNode.getJmsNodename())) {
					root.getChild("node-org-relations").removeContent(org);
					k--;
				}
			}
			ConfigFileDirectoryManager.output(document, new StringBuffer()
					.append(FILE_PATH).append(GLOBAL_FILE_NAME).toString());
		}
	}
	
	/**
	 * Turns a node into a root: its new name is the first piece of its JMS name split on ".", or
	 * "" when the name is null, so "c.a.p2" becomes "c". Relations are renamed first, then the
	 * stored ronode, and then each child is detached in turn, recursively. Every listed child name
	 * must match a stored ronode: findNode returns null otherwise, and the recursive call then
	 * throws a NullPointerException.
	 */
	private void modifyJmsName(DirectoryNode node) throws DirectoryException {
		String jmsNodeName = node.getJmsNodename();
		String newName = "";
		if (jmsNodeName != null) {
			newName = StringUtil.split(jmsNodeName, ".")[0];
		}
		modidfyNodeRelation(newName, jmsNodeName);
		List nodes = root.getChild("nodes").getChildren("ronode");
		for (int i = 0; i < nodes.size(); i++) {
			Element dNode = (Element) nodes.get(i);
			String jmsName = dNode.getChildText("jms-node-name");
			if (jmsName.equals(jmsNodeName)) {
				dNode.getChild("jms-node-name").setText(newName);
				List cNodes = dNode.getChildren("child-node-name");
				for (int j = 0; j < cNodes.size(); j++) {
					Element cNode = (Element) cNodes.get(j);
					String cName = cNode.getText();
					JMSNode jNode = new JMSNode();
					jNode.setName(cName);
					DirectoryNode childNode = findNode(jNode);
					// Each child drops only its link to this node before it is detached in turn.
					removeParentLink(cName, jmsNodeName);
					modifyJmsName(childNode);
				}
			}
		}
	}
	
	/**
	 * Moves every org relation and adapter relation from oldName to newName by exact,
	 * case-sensitive match on jmsNodeName; both relation sections must exist. A null oldName
	 * matches nothing.
	 */
	private void modidfyNodeRelation(String newName, String oldName){
		Element orgRoot = root.getChild("node-org-relations");
		List orgs = orgRoot.getChildren("node-org-relation");
		for (int i = 0; i < orgs.size(); i++) {
			Element oe = (Element) orgs.get(i);
			String nodeName = oe.getChildText("jmsNodeName");
			if (nodeName.equals(oldName)) {
				oe.getChild("jmsNodeName").setText(newName);
			}
		}
		Element adapterRoot = root.getChild("node-adapter-relations");
		List adapters = adapterRoot.getChildren("node-adapter-relation");
		for (int i = 0; i < adapters.size(); i++) {
			Element ae = (Element) adapters.get(i);
			String nodeName = ae.getChildText("jmsNodeName");
			if (nodeName.equals(oldName)) {
				ae.getChild("jmsNodeName").setText(newName);
			}
		}
	}

	/**
	 * Any parent-node-name equal to oldName, in any ronode, is set to newName; nothing is removed,
	 * so the plain index loop stays valid.
	 */
	private void renameParentLinks(String oldName, String newName) {
		List nodes = root.getChild("nodes").getChildren("ronode");
		for (int i = 0; i < nodes.size(); i++) {
			List parents = ((Element) nodes.get(i)).getChildren("parent-node-name");
			for (int j = 0; j < parents.size(); j++) {
				Element p = (Element) parents.get(j);
				if (p.getText().equals(oldName)) {
					p.setText(newName);
				}
			}
		}
	}

	/**
	 * In each ronode whose JMS name is childName, only the first parent link naming parentName is
	 * removed. The break is needed because the removal shifts the live list, and any further
	 * duplicate links stay in place.
	 */
	private void removeParentLink(String childName, String parentName) {
		List nodes = root.getChild("nodes").getChildren("ronode");
		for (int i = 0; i < nodes.size(); i++) {
			Element node = (Element) nodes.get(i);
			if (childName.equals(node.getChildText("jms-node-name"))) {
				List parents = node.getChildren("parent-node-name");
				for (int j = 0; j < parents.size(); j++) {
					Element p = (Element) parents.get(j);
					if (p.getText().equals(parentName)) {
						node.removeContent(p);
						break;
					}
				}
			}
		}
	}

	/**
	 * Exact, case-sensitive uuid match, unlike updateNode, and the argument must be non-null. The
	 * parent and child lists are created once before the loop, so if several ronodes share a uuid
	 * the last one is returned, carrying the links of every match. Returns null when nothing
	 * matches.
	 */
	public DirectoryNode findNodeByUuid(String _nodeUuid)
			throws DirectoryException {
		car = new ConfigFileAdapterRegManager();
		List jmsNode_jmsparentnode = new ArrayList();
		List jmsNode_jmschildnode = new ArrayList();
		DirectoryNode directoryNode = null;
		List nodes = root.getChild("nodes").getChildren("ronode");

		Iterator i = nodes.iterator();
		while (i.hasNext()) {
			Element curNode = (Element) i.next();
			String uuid = curNode.getChildText("uuid");

			if (_nodeUuid.equals(uuid)) {
				directoryNode = new DirectoryNode();
				String directoryNode_uuid = curNode.getChildText("uuid");
				String directoryNode_nodename = curNode
						.getChildText("node-name");
				String directoryNode_jmsnodename = curNode
						.getChildText("jms-node-name");
				String directoryNode_inboxjndi = curNode
						.getChildText("inbox-jndi");
				String directoryNode_connectionfactorye = curNode
						.getChildText("connection-factory");
				directoryNode.setUuid(uuid);
				directoryNode.setDN(getDn(uuid));
				directoryNode.setName(directoryNode_nodename);
				directoryNode.setJmsNodename(directoryNode_jmsnodename);
				directoryNode.setJmsInboxJndi(directoryNode_inboxjndi);
				directoryNode
						.setJmsConnfactory(directoryNode_connectionfactorye);
				List parentNodeNames = curNode.getChildren("parent-node-name");
				Iterator parentNameIt = parentNodeNames.iterator();
				while (parentNameIt.hasNext()) {
					JMSNode dn = new JMSNode();
					Element paraentName = (Element) parentNameIt.next();
					String pname = paraentName.getText();
					dn.setName(pname);
					// Each linked name is resolved to its destination JNDI through the adapter
					// registry.
					dn.setDestineJndi(car.findJNDIByJMSNodeName(pname));
					jmsNode_jmsparentnode.add(dn);
				}
				directoryNode.setJmsParentnode(jmsNode_jmsparentnode);
				List childNodeNames = curNode.getChildren("child-node-name");
				Iterator childNameIt = childNodeNames.iterator();
				while (childNameIt.hasNext()) {
					JMSNode dn = new JMSNode();
					Element childNodeName = (Element) childNameIt.next();
					String chname = childNodeName.getText();
					dn.setName(chname);
					dn.setDestineJndi(car.findJNDIByJMSNodeName(chname));
					jmsNode_jmschildnode.add(dn);
				}
				directoryNode.setJmsChildnode(jmsNode_jmschildnode);
				List directoryNode_messageadapter = car
						.findAdaptersByNode(directoryNode);
				directoryNode.setMessageAdapter(directoryNode_messageadapter);
				// Orgs are found by the rebuilt node's JMS name.
				directoryNode.setOrgs(findOrgsByNode(directoryNode));
			}
		}
		return directoryNode;
	}

	/**
	 * Each stored uuid is turned into a DN with getDn and compared exactly, including case, with
	 * the argument, so the DN must use the uppercase "CN=" and "DC=" form that getDn produces.
	 * Returns null when nothing matches; duplicate matches behave as in findNodeByUuid.
	 */
	public DirectoryNode findNodeByDN(String _nodeDN) throws DirectoryException {
		car = new ConfigFileAdapterRegManager();
		List jmsNode_jmsparentnode = new ArrayList();
		List jmsNode_jmschildnode = new ArrayList();
		DirectoryNode directoryNode = null;
		List nodes = root.getChild("nodes").getChildren("ronode");

		Iterator i = nodes.iterator();
		while (i.hasNext()) {
			Element curNode = (Element) i.next();
			String uuid = curNode.getChildText("uuid");
			String nodeDn = getDn(uuid);

			if (_nodeDN.equals(nodeDn)) {
				directoryNode = new DirectoryNode();
				String directoryNode_uuid = curNode.getChildText("uuid");
				String directoryNode_nodename = curNode
						.getChildText("node-name");
				String directoryNode_jmsnodename = curNode
						.getChildText("jms-node-name");
				String directoryNode_inboxjndi = curNode
						.getChildText("inbox-jndi");
				String directoryNode_connectionfactorye = curNode
						.getChildText("connection-factory");
				directoryNode.setUuid(directoryNode_uuid);
				directoryNode.setDN(nodeDn);
				directoryNode.setName(directoryNode_nodename);
				directoryNode.setJmsNodename(directoryNode_jmsnodename);
				directoryNode.setJmsInboxJndi(directoryNode_inboxjndi);
				directoryNode
						.setJmsConnfactory(directoryNode_connectionfactorye);
				List parentNodeNames = curNode.getChildren("parent-node-name");
				Iterator parentNameIt = parentNodeNames.iterator();
				while (parentNameIt.hasNext()) {
					JMSNode dn = new JMSNode();
					Element paraentName = (Element) parentNameIt.next();
					String pname = paraentName.getText();
					dn.setName(pname);
					dn.setDestineJndi(car.findJNDIByJMSNodeName(pname));
					jmsNode_jmsparentnode.add(dn);
				}
				directoryNode.setJmsParentnode(jmsNode_jmsparentnode);
				List childNodeNames = curNode.getChildren("child-node-name");
				Iterator childNameIt = childNodeNames.iterator();
				while (childNameIt.hasNext()) {
					JMSNode dn = new JMSNode();
					Element childNodeName = (Element) childNameIt.next();
					String chname = childNodeName.getText();
					dn.setName(chname);
					dn.setDestineJndi(car.findJNDIByJMSNodeName(chname));
					jmsNode_jmschildnode.add(dn);
				}
				directoryNode.setJmsChildnode(jmsNode_jmschildnode);
				List directoryNode_messageadapter = car
						.findAdaptersByNode(directoryNode);
				directoryNode.setMessageAdapter(directoryNode_messageadapter);
				directoryNode.setOrgs(findOrgsByNode(directoryNode));
			}
		}
		return directoryNode;
	}

	/**
	 * Picks one of three searches. When JMS name, name and orgs are all null, every node is
	 * returned. When only orgs are given, the results of the registry's findNodesByOrg are
	 * concatenated, so a node in two orgs can appear twice. Otherwise the result holds every
	 * ronode whose node-name or jms-node-name exactly equals the given value, and any org list is
	 * ignored.
	 */
	public List findNodes(DirectoryNode _directoryNode)
			throws DirectoryException {
		DirectoryNode directoryNode = _directoryNode;
		List allnode = new ArrayList();
		car = new ConfigFileAdapterRegManager();
		String directoryNode_jmsnodename = directoryNode.getJmsNodename();
		String directoryNode_nodename = directoryNode.getName();
		List directoryNode_org = directoryNode.getOrgs();
		if (directoryNode_jmsnodename == null
				&& directoryNode_nodename == null && directoryNode_org == null) {
			return findAllNode();
		}
		else if (directoryNode_jmsnodename == null
				&& directoryNode_nodename == null && directoryNode_org != null) {
			Iterator i = directoryNode_org.iterator();
			while (i.hasNext()) {
				DirectoryOrg org = (DirectoryOrg) i.next();
				allnode.addAll(car.findNodesByOrg(org));
			}
			return allnode;
		} else {
			List nodes = root.getChild("nodes").getChildren("ronode");
			Iterator i = nodes.iterator();
			while (i.hasNext()) {
				// Fresh lists for each ronode, so the returned nodes do not share link lists.
				List jmsNode_jmsparentnode = new ArrayList();
				List jmsNode_jmschildnode = new ArrayList();
				Element curNode = (Element) i.next();
				String nodename = curNode.getChildText("node-name");
				String jmsnodename = curNode.getChildText("jms-node-name");
				// A null criterion never equals a stored value, so name "n" with a null JMS name
				// matches by display name only.
				if (nodename.equals(directoryNode_nodename)
						|| jmsnodename.equals(directoryNode_jmsnodename)) {
					directoryNode = new DirectoryNode();
					String directoryNode_uuid = curNode.getChildText("uuid");
					String foundNodename = curNode.getChildText("node-name");
					String foundJmsnodename = curNode
							.getChildText("jms-node-name");
					String directoryNode_inboxjndi = curNode
							.getChildText("inbox-jndi");
					String directoryNode_connectionfactorye = curNode
							.getChildText("connection-factory");
					directoryNode.setUuid(directoryNode_uuid);
					directoryNode.setDN(getDn(directoryNode_uuid));
					directoryNode.setName(foundNodename);
					directoryNode.setJmsNodename(foundJmsnodename);
					directoryNode.setJmsInboxJndi(directoryNode_inboxjndi);
					directoryNode
							.setJmsConnfactory(directoryNode_connectionfactorye);
					List parentNodeNames = curNode
							.getChildren("parent-node-name");
					Iterator parentNameIt = parentNodeNames.iterator();
					while (parentNameIt.hasNext()) {
						JMSNode dn = new JMSNode();
						Element paraentName = (Element) parentNameIt.next();
						String pname = paraentName.getText();
						dn.setName(pname);
						dn.setDestineJndi(car.findJNDIByJMSNodeName(pname));
						jmsNode_jmsparentnode.add(dn);
					}
					directoryNode.setJmsParentnode(jmsNode_jmsparentnode);
					List childNodeNames = curNode
							.getChildren("child-node-name");
					Iterator childNameIt = childNodeNames.iterator();
					while (childNameIt.hasNext()) {
						JMSNode dn = new JMSNode();
						Element childNodeName = (Element) childNameIt.next();
						String chname = childNodeName.getText();
						dn.setName(chname);
						dn.setDestineJndi(car.findJNDIByJMSNodeName(chname));
						jmsNode_jmschildnode.add(dn);
					}
					directoryNode.setJmsChildnode(jmsNode_jmschildnode);
					List directoryNode_messageadapter = car
							.findAdaptersByNode(directoryNode);
					directoryNode
							.setMessageAdapter(directoryNode_messageadapter);
					directoryNode.setOrgs(findOrgsByNode(directoryNode));

					allnode.add(directoryNode);
				}
			}
			return allnode;
		}
	}
	
	/**
	 * Returns null when the file has no relations section; otherwise it returns a list, possibly
	 * empty, of orgs that carry only a name and a uuid, matched by exact JMS name. A node with a
	 * null JMS name matches nothing.
	 */
	public List findOrgsByNode(DirectoryNode node) throws DirectoryException{
		List orgs = new ArrayList();
		Element relations = root.getChild("node-org-relations");
		if(relations==null)return null;
		List allRelation = relations.getChildren("node-org-relation");
		Iterator i = allRelation.iterator();
		while(i.hasNext()){
			Element relation =(Element)i.next();
			String jmsnodename = relation.getChildText("jmsNodeName");
			String orguuid = relation.getChildText("orgUuid");
			String orgName = relation.getChildText("orgName");
		    if(jmsnodename.equals(node.getJmsNodename())){
		    	DirectoryOrg org = new DirectoryOrg();
				org.setName(orgName);
				org.setUuid(orguuid);
				orgs.add(org);
		    }
		}
		return orgs;
	}

	/**
	 * Builds one DirectoryNode for each ronode, in document order, with fresh link lists, adapters
	 * and orgs for each.
	 */
	public List findAllNode() throws DirectoryException {
		List allnode = new ArrayList();		
		car = new ConfigFileAdapterRegManager();

		List nodes = root.getChild("nodes").getChildren("ronode");
		Iterator i = nodes.iterator();
		while (i.hasNext()) {
			List jmsNode_jmsparentnode = new ArrayList();
			List jmsNode_jmschildnode = new ArrayList();
			DirectoryNode directoryNode = new DirectoryNode();
			Element curNode = (Element) i.next();		
			String directoryNode_uuid = curNode.getChildText("uuid");
			String directoryNode_nodename = curNode.getChildText("node-name");
			String directoryNode_jmsnodename = curNode
					.getChildText("jms-node-name");
			String directoryNode_inboxjndi = curNode.getChildText("inbox-jndi");
			String directoryNode_connectionfactorye = curNode
					.getChildText("connection-factory");
			directoryNode.setUuid(directoryNode_uuid);
			directoryNode.setDN(getDn(directoryNode_uuid));
			directoryNode.setName(directoryNode_nodename);
			directoryNode.setJmsNodename(directoryNode_jmsnodename);
			directoryNode.setJmsInboxJndi(directoryNode_inboxjndi);
			directoryNode.setJmsConnfactory(directoryNode_connectionfactorye);
			List parentNodeNames = curNode.getChildren("parent-node-name");
			Iterator parentNameIt = parentNodeNames.iterator();
			while (parentNameIt.hasNext()) {
				JMSNode dn = new JMSNode();
				Element paraentName = (Element) parentNameIt.next();
				String pname = paraentName.getText();
				dn.setName(pname);
				dn.setDestineJndi(car.findJNDIByJMSNodeName(pname));
				jmsNode_jmsparentnode.add(dn);
			}
			directoryNode.setJmsParentnode(jmsNode_jmsparentnode);
			List childNodeNames = curNode.getChildren("child-node-name");
			Iterator childNameIt = childNodeNames.iterator();
			while (childNameIt.hasNext()) {
				JMSNode dn = new JMSNode();
				Element childNodeName = (Element) childNameIt.next();
				String chname = childNodeName.getText();
				dn.setName(chname);
				dn.setDestineJndi(car.findJNDIByJMSNodeName(chname));
				jmsNode_jmschildnode.add(dn);
			}
			directoryNode.setJmsChildnode(jmsNode_jmschildnode);
			List directoryNode_messageadapter = car
					.findAdaptersByNode(directoryNode);
			directoryNode.setMessageAdapter(directoryNode_messageadapter);
			directoryNode.setOrgs(findOrgsByNode(directoryNode));

			allnode.add(directoryNode);
		}
		return allnode;
	}

	/**
	 * Returns null rather than a new instance.
	 */
	public DirectoryNode newNodeInstance() {
		return null;
	}

	/**
	 * find a node by jms node it belongs to
	 * 
	 * @param JMSNode
	 *            node
	 * @return DirectoryNode EXCEPTIONS:DirectoryException
	 */

	public DirectoryNode findNode(JMSNode jmsNode) throws DirectoryException {
		// Matches on exact JMS name and returns the last matching ronode, or null when none
		// matches; update and delete use it to resolve names held in link elements. As in
		// findNodeByUuid, the link lists are shared across duplicate matches.
		car = new ConfigFileAdapterRegManager();
		List jmsNode_jmsparentnode = new ArrayList();
		List jmsNode_jmschildnode = new ArrayList();
		String jmsNode_nodename = jmsNode.getName();
		DirectoryNode directoryNode = null;
		List nodes = root.getChild("nodes").getChildren("ronode");

		Iterator i = nodes.iterator();
		while (i.hasNext()) {
			Element curNode = (Element) i.next();
			String jmsnodename = curNode.getChildText("jms-node-name");
			if (jmsnodename.equals(jmsNode_nodename)) {
				String directoryNode_uuid = curNode.getChildText("uuid");
				String directoryNode_nodename = curNode
						.getChildText("node-name");
				String directoryNode_jmsnodename = curNode
						.getChildText("jms-node-name");
				String directoryNode_inboxjndi = curNode
						.getChildText("inbox-jndi");
				String directoryNode_connectionfactorye = curNode
						.getChildText("connection-factory");
				directoryNode = new DirectoryNode();
				directoryNode.setUuid(directoryNode_uuid);
				directoryNode.setDN(getDn(directoryNode_uuid));
				directoryNode.setName(directoryNode_nodename);
				directoryNode.setJmsNodename(directoryNode_jmsnodename);
				directoryNode.setJmsInboxJndi(directoryNode_inboxjndi);
				directoryNode
						.setJmsConnfactory(directoryNode_connectionfactorye);
				List parentNodeNames = curNode.getChildren("parent-node-name");
				Iterator parentNameIt = parentNodeNames.iterator();
				while (parentNameIt.hasNext()) {
					JMSNode dn = new JMSNode();
					Element paraentName = (Element) parentNameIt.next();
					String pname = paraentName.getText();
					dn.setName(pname);
					dn.setDestineJndi(car.findJNDIByJMSNodeName(pname));
					jmsNode_jmsparentnode.add(dn);
				}
				directoryNode.setJmsParentnode(jmsNode_jmsparentnode);
				List childNodeNames = curNode.getChildren("child-node-name");
				Iterator childNameIt = childNodeNames.iterator();
				while (childNameIt.hasNext()) {
					JMSNode dn = new JMSNode();
					Element childNodeName = (Element) childNameIt.next();
					String chname = childNodeName.getText();
					dn.setName(chname);
					dn.setDestineJndi(car.findJNDIByJMSNodeName(chname));
					jmsNode_jmschildnode.add(dn);
				}
				directoryNode.setJmsChildnode(jmsNode_jmschildnode);
				List directoryNode_messageadapter = car
						.findAdaptersByNode(directoryNode);
				directoryNode.setOrgs(findOrgsByNode(directoryNode));
				directoryNode.setMessageAdapter(directoryNode_messageadapter);
			}
		}
		return directoryNode;
	}

	
	/**
	 * MQ-based lookup is not backed by the file and returns null.
	 */
	public DirectoryNode findNode(MQNode mqNode) throws DirectoryException {
		return null;
	}

	/**
	 * Returns every ronode that lists the given node's JMS name among its child links, built like
	 * the other lookups. Parents are found by scanning child links, not by reading the node's own
	 * parent links.
	 */
	public List findParentNode(DirectoryNode directoryNode)
			throws DirectoryException {
		List allnode = new ArrayList();
		String childJmsName = directoryNode.getJmsNodename();
		car = new ConfigFileAdapterRegManager();
		List nodes = root.getChild("nodes").getChildren("ronode");
		Iterator i = nodes.iterator();
		while (i.hasNext()) {
			List jmsNode_jmsparentnode = new ArrayList();
			List jmsNode_jmschildnode = new ArrayList();
			Element curNode = (Element) i.next();
			// The break below stops at the first matching link, so each parent appears only once
			// in the result.
			List cNodes = curNode.getChildren("child-node-name");
			for (int j = 0; j < cNodes.size(); j++) {
				Element cNode = (Element) cNodes.get(j);
				String cNodeName = cNode.getText();
				if (cNodeName.equals(childJmsName)) {
					String directoryNode_uuid = curNode.getChildText("uuid");
					String directoryNode_nodename = curNode
							.getChildText("node-name");
					String directoryNode_jmsnodename = curNode
							.getChildText("jms-node-name");
					String directoryNode_inboxjndi = curNode
							.getChildText("inbox-jndi");
					String directoryNode_connectionfactorye = curNode
							.getChildText("connection-factory");
					// The parameter is reused for this parent, but later ronodes are still compared
					// against the original node's JMS name saved above.
					directoryNode = new DirectoryNode();
					directoryNode.setUuid(directoryNode_uuid);
					directoryNode.setDN(getDn(directoryNode_uuid));
					directoryNode.setName(directoryNode_nodename);
					directoryNode.setJmsNodename(directoryNode_jmsnodename);
					directoryNode.setJmsInboxJndi(directoryNode_inboxjndi);
					directoryNode
							.setJmsConnfactory(directoryNode_connectionfactorye);
					List parentNodeNames = curNode
							.getChildren("parent-node-name");
					Iterator parentNameIt = parentNodeNames.iterator();
					while (parentNameIt.hasNext()) {
						JMSNode dn = new JMSNode();
						Element paraentName = (Element) parentNameIt.next();
						String pname = paraentName.getText();
						dn.setName(pname);
						dn.setDestineJndi(car.findJNDIByJMSNodeName(pname));
						jmsNode_jmsparentnode.add(dn);
					}
					directoryNode.setJmsParentnode(jmsNode_jmsparentnode);
					List childNodeNames = curNode
							.getChildren("child-node-name");
					Iterator childNameIt = childNodeNames.iterator();
					while (childNameIt.hasNext()) {
						JMSNode dn = new JMSNode();
						Element childNodeName = (Element) childNameIt.next();
						String chname = childNodeName.getText();
						dn.setName(chname);
						dn.setDestineJndi(car.findJNDIByJMSNodeName(chname));
						jmsNode_jmschildnode.add(dn);
					}
					directoryNode.setJmsChildnode(jmsNode_jmschildnode);
					List directoryNode_messageadapter = car
							.findAdaptersByNode(directoryNode);
					directoryNode.setOrgs(findOrgsByNode(directoryNode));
					directoryNode
							.setMessageAdapter(directoryNode_messageadapter);
					allnode.add(directoryNode);
					break;
				}
			}
		}
		return allnode;
	}

	/**
	 * Not backed by the file; returns null.
	 */
	public List findParentNodeByMq(DirectoryNode directoryNode)
			throws DirectoryException {
		return null;
	}

	/**
	 * Parses the file at the given path with a non-validating SAXBuilder. An XML or IO error is
	 * printed and null is returned, so callers must handle a missing document.
	 */
	public static Document parse(String fileAddr) {
		Document document = null;
		try {
			String file = fileAddr;
			SAXBuilder builder = new SAXBuilder(false);
			document = builder.build(file);

		} catch (JDOMException e) {
			System.out.println(new StringBuffer().append(
					"JDOM\u89e3\u6790\u51fa\u9519\uff1a").append(e.getMessage())
					.toString());
			document = null;
		} catch (IOException e) {
			System.out
					.println(new StringBuffer().append(
							"IO\u64cd\u4f5c\u51fa\u9519\uff1a").append(
							e.getMessage()).toString());
			document = null;
		}
		return document;
	}

	/**
	 * The whole document is serialized over the file at the given path, replacing its contents. An
	 * IO failure is printed and then rethrown unchecked, so callers see that the write failed.
	 */
	public static void output(Document document, String fileAddress) {
		try {
			XMLOutputter fmt = new XMLOutputter();
			fmt.output(document, new FileOutputStream(fileAddress));
		} catch (IOException e) {
			System.out.println(new StringBuffer().append(
					"IO\u64cd\u4f5c\u51fa\u9519\uff1a").append(e.getMessage())
					.toString());
			throw new RuntimeException(e);
		}
	}

	// Return node's dn
	private static String getDn(String uuid) {
		// The replacement writes back into the shared static field, so the container stays
		// uppercased after the first call. Example: container "cn=nodes,dc=example" with uuid "n1"
		// gives "CN=n1,CN=nodes,DC=example".
		container = StringUtil.replace(container, "dc=", "DC=");
		container = StringUtil.replace(container, "cn=", "CN=");
		if (container.equals(""))
			return uuid; // file config
		else
			return new StringBuffer().append("CN=").append(uuid).append(",")
					.append(container).toString();
	}

	/**
	 * Runs updateNode against the configured file for a node that carries only a JMS name, a uuid
	 * and an empty org list. On a match by uuid, the node's other fields are set from the
	 * argument's unset values, and its parent, child and org links are cleared before the file is
	 * rewritten.
	 */
	public static void main(String[] args) throws DirectoryException {
		ConfigFileDirectoryManager cm = new ConfigFileDirectoryManager();
		DirectoryNode node = new DirectoryNode();
		node.setJmsNodename("shanghai.audit");
		DirectoryOrg org = new DirectoryOrg();
		org.setUuid("aa");
		org.setName("asdf");
		node.setOrgs(new ArrayList());
		node.setUuid("b4bf89e-fc24dfe48e-1c34d7652cd15e91ffe3a88701cc427e");
		cm.updateNode(node);
	}

	/**
	 * The LDAP-connection overloads below, and the password and container operations after them,
	 * are not backed by the file: they return null or false, or do nothing.
	 */
	public DirectoryOrg findOrgByUuid(String orgUuid, LDAPConnection adconn, String binddn )
			throws DirectoryException{return null;}

	public String createOrg(DirectoryOrg directoryOrg,
			LDAPConnection adconn, String binddn)
			throws DirectoryException {return null;}

	public void updateOrg(DirectoryOrg directoryOrg, LDAPConnection adconn )
			throws DirectoryException{}

	
	public DirectoryPerson findPersonByUuid(String personUuid,
			LDAPConnection adconn, String binddn, String dn)
			throws DirectoryException {return null;}

	
	public void createPerson(DirectoryPerson directoryPerson,
			LDAPConnection adconn, String binddn, String dn, String rootDomain)
			throws DirectoryException{}

	@Override
	public void updatePerson(DirectoryPerson directoryPerson,
			LDAPConnection adconn, String rootDomain) throws DirectoryException {
	}
	
	@Override
	public boolean modifyUserPassword(DirectoryPerson directoryPerson, String operator, String operatorPwd )
		throws DirectoryException {
		return false;
	}
	
	@Override
	public void updatePersonContainer(String personUuid, String container,
			String orgdn) throws DirectoryException {
	}
	
}
