/*
 * Keeps message adapter registrations in two XML configuration files read with JDOM. The global
 * file holds the adapters with their parameters, the JMS nodes, and the node-to-adapter and
 * node-to-org relations; the local file holds per-adapter parameter lists. The constructor parses
 * both files once and keeps their root elements. Every lookup walks these in-memory trees, and
 * every change edits them and then calls output to write the whole document back. Adapters, nodes
 * and relations are matched by their name text, so names act as keys, and lookups build fresh
 * MessageAdapterEntry, Parameter, DirectoryNode and JMSNode objects from the elements.
 */
package com.bralalio.resourceone.sdkimpl.directory.fileimpl;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.jms.adapter.registry.IAdapterRegManager;
import com.bralalio.resourceone.jms.adapter.registry.MessageAdapterEntry;
import com.bralalio.resourceone.jms.adapter.registry.Parameter;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.JMSNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * All operations share the two parsed documents, so a change made through one method is seen at
 * once by the next lookup without the files being read again.
 */
public class ConfigFileAdapterRegManager implements IAdapterRegManager{
	/**
	 * Directory that holds both files: resourceOneHome, a separator, the app config path and a
	 * trailing separator, so a file name can be appended to it directly.
	 */
	private String file_path;
	/**
	 * Root of the local file; its top-level message-adapter children carry the local parameter
	 * lists.
	 */
	private Element root_local = null;
	/**
	 * Root of the global file; it holds the adapters, nodes, node-adapter-relations and
	 * node-org-relations sections that the lookups read.
	 */
	private Element root_global = null;
	/**
	 * The parsed documents are kept so that output can write the edited trees back; the root
	 * fields point into them.
	 */
	private Document document_local = null;
	private Document document_global = null;
	
	/**
	 * File names taken from ConfigFileDirectoryManager and appended to file_path both when parsing
	 * and when writing, so reads and writes reach the same two files.
	 */
	private String localFileAddr = ConfigFileDirectoryManager.LOCAL_FILE_NAME;
	private String globalFileAddr = ConfigFileDirectoryManager.GLOBAL_FILE_NAME;
	public ConfigFileAdapterRegManager(){
		// Both documents are parsed here, so constructing the object reads the files; nothing in
		// this class parses them again afterwards.
		file_path = new StringBuffer().append(Globals.resourceOneHome).append(
    	File.separator).append(Globals.resourceOneAppConfigPath).append(
	    	File.separator).toString();
		this.document_local = ConfigFileDirectoryManager.parse(
				new StringBuffer().append(file_path).append(localFileAddr).toString());
		root_local = document_local.getRootElement();
		
		this.document_global =ConfigFileDirectoryManager.parse(
				new StringBuffer().append(file_path).append(globalFileAddr).toString());

		root_global =document_global.getRootElement();
	}

	public void initialize() {
		// Both files are read by the constructor; nothing more to do.
	}

	/**
	 * Appends a parameter element with parameter-name, type-name and value children to the local
	 * adapter whose trimmed adapter-name equals the entry's name. If the local file already has a
	 * parameter of that name for the adapter, only a message is printed and no exception is
	 * thrown. If no local adapter matches, nothing is changed or written.
	 */
	public void addLocalParameter(MessageAdapterEntry adapter,	Parameter parameter, DirectoryNode node)
			throws DirectoryException {
		String parameter_name = parameter.getName();
		String parameter_type = parameter.getTypeName();
		String parameter_value = parameter.getValue();
		String entryName = adapter.getName();
		String entryClassName =adapter.getClassName();
		boolean checkResult = checkSameNameOfParameterInLocalFile(entryName,parameter_name);
		if(checkResult){
			String message = new StringBuffer().append("Adapter:").append(entryName).append("中已经存在名为").append(
			parameter_name).append("的Parameter.添加失败.").toString();
			System.out.println(message);
		}
		else {
		Element par = new Element("parameter");
		Element parName = new Element("parameter-name");
		Element typeName = new Element("type-name");
		Element value = new Element("value");
		parName.setText(parameter_name);
		typeName.setText(parameter_type);
		value.setText(parameter_value);
		par.addContent(parName);
		par.addContent(typeName);
		par.addContent(value);
			List adapters = root_local.getChildren("message-adapter");
			Iterator i = adapters.iterator();
			while(i.hasNext())
			{
				Element curAdapter = (Element)i.next();
				String adapterName = curAdapter.getChildTextTrim("adapter-name");
				if(adapterName.equals(entryName))
				{
					// The write happens inside the loop, once per matching adapter; output(true)
					// writes the local file and then the global one.
					curAdapter.addContent(par);			
					output(true);
					System.out.println(new StringBuffer().append("添加LocalParameter:").append(parameter_name).append("成功").toString());
				}
			}
		}
	}

	/**
	 * Overwrites the type-name and value texts of each local parameter whose trimmed name matches,
	 * under the adapter with the given name; the parameter-name itself is kept. An unknown adapter
	 * or parameter changes nothing and raises no error. Each match triggers its own write of both
	 * files.
	 */
	public void updateLocalParameter(MessageAdapterEntry adapter, 	Parameter parameter, DirectoryNode node)
			throws DirectoryException {
		String parameter_name = parameter.getName();
		String parameter_type = parameter.getTypeName();
		String parameter_value = parameter.getValue();
		String entryName = adapter.getName();
		
		List adapters = root_local.getChildren("message-adapter");
		Iterator i = adapters.iterator();
		while(i.hasNext())
		{
			Element curAdapter = (Element)i.next();
			String adapterName = curAdapter.getChildTextTrim("adapter-name");
			if(adapterName.equals(entryName))
			{
				List pars = curAdapter.getChildren("parameter");
				Iterator ii = pars.iterator();
				while(ii.hasNext())
				{
					Element curParameter = (Element)ii.next();
					String parameterName = curParameter.getChildTextTrim("parameter-name");
					if(parameterName.equals(parameter_name))
					{
						curParameter.getChild("type-name").setText(parameter_type);
						curParameter.getChild("value").setText(parameter_value);
						output(true);
						System.out.println(new StringBuffer().append("更新LocalParameter:").append(parameterName).append("成功").toString());
					}
				}
			}
		}
		
	}

	/**
	 * Removes every local parameter of the given name under the named adapter, writing both files
	 * after each removal.
	 */
	public void deleteLocalParameter(MessageAdapterEntry adapter, 	Parameter parameter, DirectoryNode node)
			throws DirectoryException {
		String parameter_name = parameter.getName();
		String entryName = adapter.getName();
		
		List adapters = root_local.getChildren("message-adapter");
		Iterator i = adapters.iterator();
		while(i.hasNext())
		{
			Element curAdapter = (Element)i.next();
			String adapterName = curAdapter.getChildTextTrim("adapter-name");
			if(adapterName.equals(entryName))
			{
				List pars = curAdapter.getChildren("parameter");
				Iterator ii = pars.iterator();
				while(ii.hasNext())
				{
					Element curParameter = (Element)ii.next();
					String parameterName = curParameter.getChildTextTrim("parameter-name");
					if(parameterName.equals(parameter_name))
					{
						curAdapter.removeContent(curParameter);
						output(true);
						System.out.println(new StringBuffer().append("删除LocalParameter:").append(parameterName).append("成功").toString());
						// getChildren returns a live list, so once removeContent has changed it
						// the old iterator can no longer be used. A fresh iterator restarts the
						// scan from the first parameter, and it still finds any later parameters
						// with the same name.
						ii = pars.iterator();
					}
				}
			}
		}
		
	}

	/**
	 * Collects the local parameters of every local adapter with the given name, in file order,
	 * using trimmed name, type and value texts. The result is empty, not null, when nothing
	 * matches, and the file is left unchanged.
	 */
	public List findLocalParameters(MessageAdapterEntry adapter, DirectoryNode node)
			throws DirectoryException {
		List entryParams = new ArrayList();
		
		String entryName = adapter.getName();
		
		List adapters = root_local.getChildren("message-adapter");
		Iterator i = adapters.iterator();
		while(i.hasNext())
		{
			Element curAdapter = (Element)i.next();
			String adapterName = curAdapter.getChildTextTrim("adapter-name");
			if(adapterName.equals(entryName))
			{
				List pars = curAdapter.getChildren("parameter");
				Iterator ii = pars.iterator();
				while(ii.hasNext())
				{
					Element curParameter = (Element)ii.next();
					String parameterName = curParameter.getChildTextTrim("parameter-name");
					String typeName = curParameter.getChildTextTrim("type-name");
					String value = curParameter.getChildTextTrim("value");
					Parameter p = new Parameter();
					p.setName(parameterName);
					p.set_typeName(typeName);
					p.set_value(value);
					entryParams.add(p);
				}
			}
		}
		return entryParams;
	}

	/**
	 * Records that the node, identified by its JMS node name, uses the adapter, as a
	 * node-adapter-relation element in the global file. A relation that already pairs the same
	 * node and adapter names is reported by a printed message only. Only the two names are stored;
	 * the adapter is not looked up in the adapters section.
	 */
	public void addAdapterToNode(MessageAdapterEntry adapter, DirectoryNode node)
			throws DirectoryException {
		DirectoryNode dirNode = node;
		String entryName = adapter.getName();
		String nodeJmsName = node.getJmsNodename();
		boolean checkResult = checkSameNameOfRelationInGlobalFile(nodeJmsName,entryName);
		if(checkResult){
			String message = new StringBuffer().append("Relation中已经存在JMSNode名为").append(nodeJmsName).append("以及Adapter名为").append(
			entryName).append("的Relation.添加失败.").toString();
			System.out.println(message);
		}
		else{
		Element relation = new Element("node-adapter-relation");
		Element jmsNodeName = new Element("jmsNodeName");
		Element adapterName = new Element("adapterName");
		jmsNodeName.setText(nodeJmsName);
		adapterName.setText(entryName);
		relation.addContent(jmsNodeName);
		relation.addContent(adapterName);
		Element relations = root_global.getChild("node-adapter-relations");
		// The relations section may be missing from the global file; it is created with the first
		// relation so that later adds and lookups find it.
		if (relations == null) {
			relations = new Element("node-adapter-relations");
			root_global.addContent(relations);
		}
		relations.addContent(relation);
		output(false);
		System.out.println("添加Adapter-Node关系成功");
		}
	}

	/**
	 * Removes every relation that pairs this node's JMS name with the adapter's name, writing the
	 * global file after each removal. When there is no relations section, there is nothing to
	 * remove and the method returns quietly.
	 */
	public void delAdapterFromNode(MessageAdapterEntry adapter, DirectoryNode node)
			throws DirectoryException {
		DirectoryNode dirNode = node;
		String entryName = adapter.getName();
		String nodeJmsName = node.getJmsNodename();
		Element relations = root_global.getChild("node-adapter-relations");
		if(relations==null) {
				return;
			}
		List allRelation = relations.getChildren("node-adapter-relation");
		Iterator i = allRelation.iterator();
		while(i.hasNext()){
			Element relation = (Element)i.next();
			String jmsnodename = relation.getChildText("jmsNodeName");
			String adaptername = relation.getChildText("adapterName");
			if(jmsnodename.equals(nodeJmsName)&&adaptername.equals(entryName))
			{
				   relations.removeContent(relation);
				   output(false);
				   System.out.println("删除Adapter-Node关系成功");
					// Restarting after a removal keeps the scan valid on the live child list; the
					// relations before the removed one are compared again, and they still do not
					// match.
					i = allRelation.iterator();
			}
		}
	}

	/**
	 * Registers a new adapter in the global adapters section with a generated uuid, its class name
	 * and its name, then appends its parameters. If the name is already present in the adapters
	 * section, the method prints a message and throws DirectoryException, so adapter names stay
	 * unique there.
	 */
	public void addAdapter(MessageAdapterEntry adapterEntry) throws DirectoryException {
		MessageAdapterEntry entry = adapterEntry;
		// A fresh id is made on every add; updateAdapter edits the adapter in place and keeps its
		// uuid.
		String entryUuid = new UUID().toString();
		String entryClassName = entry.getClassName();
		String entryName = entry.getName();
		List entryParams = entry.getParameterList();
		boolean checkResult = checkSameNameOfMessageAdapterInGlobalFile(entryName);
		if(checkResult){
			String message = new StringBuffer().append("Adapter中已经存在Adapter名为").append(
			entryName).append("的Relation.添加失败.").toString();
			System.out.println(message);
			throw new DirectoryException ("添加的适配器已存在");
		}
		else{
		Element messageadapter = new Element("message-adapter");
		Element uuid = new  Element("uuid" );
		Element classname = new Element("class-name");
        Element adaptername = new Element("adapter-name");
        uuid.setText(entryUuid);
        classname.setText(entryClassName);
        adaptername.setText(entryName);
        messageadapter.addContent(uuid);
        messageadapter.addContent(classname);
        messageadapter.addContent(adaptername);
        // The adapter element must be attached before addGlobalParameters runs, because that
        // method finds its target by name in the adapters section; with the two steps reversed, no
        // adapter would match and the parameters would not be attached.
        root_global.getChild("adapters").addContent(messageadapter);
		addGlobalParameters(entry,entryParams);
		// addGlobalParameters already writes the file once per parameter; this final write also
		// covers an adapter that has no parameters.
		output(false);
		System.out.println("添加Adapter成功");
		}
	}

	public void updateAdapter(MessageAdapterEntry adapter) throws DirectoryException {
		String entryClassName = adapter.getClassName();
		String entryName = adapter.getName();
		List entryParams = adapter.getParameterList();
		// Looks for the adapter element, which is then updated. An unknown name does nothing and
		// raises no error.
		List adapters = root_global.getChild("adapters").getChildren("message-adapter");
		Iterator i = adapters.iterator();
		Element curAdapter = null;		
		while(i.hasNext())
		{
			curAdapter = (Element)i.next();
			String adapterName = curAdapter.getChildTextTrim("adapter-name");
			if(adapterName.equals(entryName))
			{
				break;
			}
			else{
				// Clearing curAdapter on each miss means it is non-null after the loop only when
				// the break was taken; otherwise it would still hold the last adapter examined.
				curAdapter =null;
			}
		}
		if(curAdapter!=null){
			// The adapter is edited in place, so its uuid and node relations are kept; its class
			// name is set and its parameters are replaced by the entry's list.
			curAdapter.getChild("class-name").setText(entryClassName);
			curAdapter.removeChildren("parameter");
			// The adapter is still in the adapters section, so addGlobalParameters finds it again
			// by name and appends the new list; a null list leaves the adapter with no parameters.
			addGlobalParameters(adapter,entryParams);
			output(false);
		}

	}

	/**
	 * Removes the adapter from the global adapters section along with every node-adapter-relation
	 * that names it, then writes the global file once. Only the global document changes; local
	 * parameters filed under the same adapter name stay. An unknown name changes nothing and
	 * writes nothing.
	 */
	public void deleteAdapter(MessageAdapterEntry adapter) throws DirectoryException {
		String entryName = adapter.getName();
		List adapters = root_global.getChild("adapters").getChildren("message-adapter");
		Iterator i = adapters.iterator();
		Element curAdapter = null;		
		while(i.hasNext())
		{
			curAdapter = (Element)i.next();
			String adapterName = curAdapter.getChildTextTrim("adapter-name");
			if(adapterName.equals(entryName))
			{
				break;
			}
			else{
				// Reset on a miss, as in updateAdapter, so that only a matched adapter survives
				// the loop.
				curAdapter =null;
			}
		}
		if(curAdapter!=null)
			{
				root_global.getChild("adapters").removeContent(curAdapter);
				if (root_global.getChild("node-adapter-relations") != null) {
					List an = root_global.getChild("node-adapter-relations").getChildren("node-adapter-relation");
					// Example: with relations for adapters a, b, b and a deleted adapter b, the
					// first b is removed at k=1. k then drops to 0 and the increment brings it
					// back to 1, where the second b now sits, so it is removed as well.
					for(int k=0;k<an.size();k++){
						Element na = (Element)an.get(k);
						if (na.getChildText("adapterName").equals(adapter.getName())) {
							root_global.getChild("node-adapter-relations").removeContent(na);
							// the child list is live, so the next element has shifted into index k
							k--;
						}
					}
				}
				output(false);
			}
	}

	/**
	 * Changes the type and value of an existing global parameter, found by name; a parameter that
	 * does not exist is not added.
	 */
	public void updateParameter(MessageAdapterEntry adapter, 	Parameter parameter)
			throws DirectoryException {
		updateGlobalParameter(adapter,parameter);
	}

	/**
	 * Builds a DirectoryNode for every node linked to the org through node-org-relations. A
	 * relation's orgUuid is matched to org.getUuid(), and its jmsNodeName to each ronode's
	 * jms-node-name. Returns null when the global file has no node-org-relations section, and an
	 * empty list when no relation matches. A node linked to the same org by two relations appears
	 * twice.
	 */
	public List findNodesByOrg(DirectoryOrg org) throws DirectoryException {
		List directoryNodes = new ArrayList();
		// These two lists are made afresh for each node found, so each node's parent and child
		// lists hold only its own entries.
		List parentNodes = new ArrayList(); 
		List childNodes = new ArrayList(); 
		
		Element relations = root_global.getChild("node-org-relations");
		if(relations==null) {
			return null;
		}
		List allRelation = relations.getChildren("node-org-relation");
		Iterator i = allRelation.iterator();
		while(i.hasNext()){
			Element relation = (Element)i.next();
			String jmsnodename = relation.getChildText("jmsNodeName");
			String orguuid = relation.getChildText("orgUuid");
			if (orguuid.equals(org.getUuid())){
				//节点列表
				List allNodes = root_global.getChild("nodes").getChildren("ronode");
				Iterator ii = allNodes.iterator();
				while(ii.hasNext()){
					Element	curNode = (Element)ii.next();
					String nodeJmsName = curNode.getChildText("jms-node-name");
					if(nodeJmsName.equals(jmsnodename)){
						parentNodes = new ArrayList();
						childNodes = new ArrayList();
						String nodeUuid=curNode.getChildText("uuid");
						String nodeName=curNode.getChildText("node-name");
						String nodeInboxJndi=curNode.getChildText("inbox-jndi");
						String nodeConnFactory=curNode.getChildText("connection-factory");
						//获得父节点列表
						List parents = curNode.getChildren("parent-node-name");
						Iterator iii = parents.iterator();
						while(iii.hasNext())
						{
							JMSNode dn = new JMSNode();
							Element curParentNode = (Element)iii.next();
							// A parent or child entry holds only a name in the ronode element. Its
							// inbox JNDI is found by a full scan of the nodes section for each
							// name, and it is null for a name that has no ronode.
							String parentnodename = curParentNode.getText();
							dn.setName(parentnodename);
							dn.setDestineJndi(findJNDIByJMSNodeName(parentnodename));
							parentNodes.add(dn);
						}
						// 获得子节点列表
						List children = curNode.getChildren("child-node-name");
						Iterator iiii = children.iterator();
						while(iiii.hasNext())
						{
							JMSNode dn = new JMSNode();
							Element curChildNode = (Element)iiii.next();
							String childnodename = curChildNode.getText();
							dn.setName(childnodename);
							dn.setDestineJndi(findJNDIByJMSNodeName(childnodename));
							childNodes.add(dn);
						}
						DirectoryNode dirNode = new DirectoryNode();
						// The node's uuid serves as both its DN and its uuid.
						dirNode.setDN(nodeUuid);
						dirNode.setUuid(nodeUuid);
						dirNode.setName(nodeName);
						dirNode.setJmsNodename(nodeJmsName);
						dirNode.setJmsInboxJndi(nodeInboxJndi);
						dirNode.setJmsConnfactory(nodeConnFactory);
						dirNode.setJmsChildnode(childNodes);
						dirNode.setJmsParentnode(parentNodes);
						// Attaches the node's adapters; this value is null rather than an empty
						// list when the global file has no node-adapter-relations section.
						List nodeAdapters = findAdaptersByNode(dirNode);
						dirNode.setMessageAdapter(nodeAdapters);
						directoryNodes.add(dirNode);
					}
				}	
		
			}
	}
		return directoryNodes;
	
	}

	/**
	 * Builds nodes as findNodesByOrg does, but selects them through node-adapter-relations whose
	 * adapterName exactly equals the adapter's name. Returns null when that relations section is
	 * absent. Each returned node carries its full adapter list, not only the adapter searched for.
	 */
	public List findNodesByAdapter(MessageAdapterEntry adapter) throws DirectoryException {
		List directoryNodes = new ArrayList();
		// As in findNodesByOrg, each node returned gets its own parent and child lists.
		List parentNodes = new ArrayList(); 
		List childNodes = new ArrayList(); 
		
		Element relations = root_global.getChild("node-adapter-relations");
		if(relations==null) {
			return null;
		}
		List allRelation = relations.getChildren("node-adapter-relation");
		Iterator i = allRelation.iterator();
		while(i.hasNext()){
				Element relation = (Element)i.next();
				String jmsnodename = relation.getChildText("jmsNodeName");
				String adaptername = relation.getChildText("adapterName");
				if (adaptername.equals(adapter.getName())){
					//节点列表
					List allNodes = root_global.getChild("nodes").getChildren("ronode");
					Iterator ii = allNodes.iterator();
					while(ii.hasNext()){
						Element	curNode = (Element)ii.next();
						String nodeJmsName = curNode.getChildText("jms-node-name");
						if(nodeJmsName.equals(jmsnodename)){
							parentNodes = new ArrayList();
							childNodes = new ArrayList();
							String nodeUuid=curNode.getChildText("uuid");
							String nodeName=curNode.getChildText("node-name");
							String nodeInboxJndi=curNode.getChildText("inbox-jndi");
							String nodeConnFactory=curNode.getChildText("connection-factory");
							//获得父节点列表
							List parents = curNode.getChildren("parent-node-name");
							Iterator iii = parents.iterator();
							while(iii.hasNext())
							{
								JMSNode dn = new JMSNode();
								Element curParentNode = (Element)iii.next();
								String parentnodename = curParentNode.getText();
								dn.setName(parentnodename);
								dn.setDestineJndi(findJNDIByJMSNodeName(parentnodename));
								parentNodes.add(dn);
							}
							// 获得子节点列表
							List children = curNode.getChildren("child-node-name");
							Iterator iiii = children.iterator();
							while(iiii.hasNext())
							{
								JMSNode dn = new JMSNode();
								Element curChildNode = (Element)iiii.next();
								String childnodename = curChildNode.getText();
								dn.setName(childnodename);
								dn.setDestineJndi(findJNDIByJMSNodeName(childnodename));
								childNodes.add(dn);
							}
							DirectoryNode dirNode = new DirectoryNode();
							dirNode.setDN(nodeUuid);
							dirNode.setUuid(nodeUuid);
							dirNode.setName(nodeName);
							dirNode.setJmsNodename(nodeJmsName);
							dirNode.setJmsInboxJndi(nodeInboxJndi);
							dirNode.setJmsConnfactory(nodeConnFactory);
							dirNode.setJmsChildnode(childNodes);
							dirNode.setJmsParentnode(parentNodes);
							List nodeAdapters = findAdaptersByNode(dirNode);
							dirNode.setMessageAdapter(nodeAdapters);
							directoryNodes.add(dirNode);
						}
					}	
		
				}
			}
		return directoryNodes;
	}

	/**
	 * Scans every ronode without stopping early, so when several share the JMS node name, the last
	 * one's inbox-jndi is returned; the result is null when none matches.
	 */
	public String findJNDIByJMSNodeName(String jmsNodename)
	{
		String targetNodeName = jmsNodename;
		String jndi = null;
		List nodes =root_global.getChild("nodes").getChildren("ronode");	
		Iterator i = nodes.iterator();
		while(i.hasNext())
		{
			Element curNode = (Element)i.next();
			String jmsnodename = curNode.getChildText("jms-node-name");
			if(jmsnodename.equals(targetNodeName))
			{
				jndi = curNode.getChildText("inbox-jndi");
			}	
			
		}
		return jndi;
	}
	/**
	 * For each relation whose jmsNodeName equals the node's JMS name, finds the adapters whose
	 * adapter-name equals the relation's adapterName and builds a full entry with uuid, class name
	 * and untrimmed parameter texts. A relation naming an adapter that is not in the adapters
	 * section adds nothing, and duplicate relations add the adapter twice. Returns null when there
	 * is no node-adapter-relations section.
	 */
	public List findAdaptersByNode(DirectoryNode node) throws DirectoryException {
		List messageAdapterEntrys = new ArrayList();
			Element relations = root_global.getChild("node-adapter-relations");
			if(relations==null) {
				return null;
			}
			List allRelation = relations.getChildren("node-adapter-relation");
			Iterator i = allRelation.iterator();
			while(i.hasNext()){
					Element relation = (Element)i.next();
					String jmsnodename = relation.getChildText("jmsNodeName");
					String adaptername = relation.getChildText("adapterName");
					if (jmsnodename.equals(node.getJmsNodename()))
					{
						List allNodes = root_global.getChild("adapters").getChildren("message-adapter");
						Iterator ii = allNodes.iterator();
						while(ii.hasNext()){
							Element	curNode = (Element)ii.next();
							String entryName = curNode.getChildText("adapter-name");
							if (entryName.equals(adaptername)){
								// A fresh list per adapter, so the returned entries never share
								// parameter lists.
								List entryParams = new ArrayList();
								String entryUuid = curNode.getChildText("uuid");
								String entryClassName=curNode.getChildText("class-name");
								List parameters = curNode.getChildren("parameter");
								Iterator iii = parameters.iterator();
								while(iii.hasNext()){
									Element curParameter = (Element)iii.next();
									String parameter_name = curParameter.getChildText("parameter-name");
									String parameter_type = curParameter.getChildText("type-name");
									String parameter_value = curParameter.getChildText("value");
									Parameter parameter = new Parameter();
									parameter.set_typeName(parameter_type);
									parameter.set_value(parameter_value);
									parameter.setName(parameter_name);
									entryParams.add(parameter);
								}
								MessageAdapterEntry entry = new MessageAdapterEntry();
								entry.setId(entryUuid);
								entry.setClassName(entryClassName);
								entry.setName(entryName);
								entry.setParameterList(entryParams);
								messageAdapterEntrys.add(entry);
							}
						}	
					}
				}
			return messageAdapterEntrys;
	}

	/**
	 * Returns one entry per message-adapter in the global file, in document order, with its id
	 * taken from uuid and its parameters read as untrimmed text. The list is empty when the
	 * adapters section has no children.
	 */
	public List findAllAdapters() throws DirectoryException {
		List messageAdapterEntrys = new ArrayList();
		
			List allNodes = root_global.getChild("adapters").getChildren("message-adapter");
			Iterator i = allNodes.iterator();
			while(i.hasNext()){
				List entryParams = new ArrayList();
				Element	curNode = (Element)i.next();
				String entryUuid = curNode.getChildText("uuid");
				String entryName = curNode.getChildText("adapter-name");
				String entryClassName=curNode.getChildText("class-name");
				List parameters = curNode.getChildren("parameter");
				Iterator ii = parameters.iterator();
				while(ii.hasNext()){
					Element curParameter = (Element)ii.next();
					
					String parameter_name = curParameter.getChildText("parameter-name");
					String parameter_type = curParameter.getChildText("type-name");
					String parameter_value = curParameter.getChildText("value");
					Parameter parameter = new Parameter();
					parameter.set_typeName(parameter_type);
					parameter.set_value(parameter_value);
					parameter.setName(parameter_name);
					entryParams.add(parameter);
				}
				MessageAdapterEntry entry = new MessageAdapterEntry();
				entry.setId(entryUuid);
				entry.setClassName(entryClassName);
				entry.setName(entryName);
				entry.setParameterList(entryParams);
				messageAdapterEntrys.add(entry);
			}
		return messageAdapterEntrys;
	}

	public int getMessageAdapterCount() {
		// As in LdapAdapterRegManager: always 0.
		return 0;
	}

	public MessageAdapterEntry getMessageAdapter(int index) {
		// As in LdapAdapterRegManager: always null.
		return null;
	}

	/**
	 * Exact, case-sensitive name match over the global adapters. The loop does not stop at a hit,
	 * so when names are duplicated, the last match is returned. Returns null when no adapter has
	 * that name.
	 */
	public MessageAdapterEntry findAdapterByName(String adapterName) throws DirectoryException {
		MessageAdapterEntry entry = null;
		List allNodes = root_global.getChild("adapters").getChildren("message-adapter");
		Iterator i = allNodes.iterator();
		while(i.hasNext()){
			Element curNode = (Element)i.next();
			String entryName = curNode.getChildText("adapter-name");
			if(entryName.equals(adapterName)){
				String entryUuid = curNode.getChildText("uuid");
				String entryClassName=curNode.getChildText("class-name");
				List entryParams = new ArrayList();
				List parameters = curNode.getChildren("parameter");
				Iterator ii = parameters.iterator();
				while(ii.hasNext()){
					Element curParameter = (Element)ii.next();
					String parameter_name = curParameter.getChildText("parameter-name");
					String parameter_type = curParameter.getChildText("type-name");
					String parameter_value = curParameter.getChildText("value");
					Parameter parameter = new Parameter();
					parameter.set_typeName(parameter_type);
					parameter.set_value(parameter_value);
					parameter.setName(parameter_name);
					entryParams.add(parameter);
				}
				entry = new MessageAdapterEntry();
				entry.setId(entryUuid);
				entry.setClassName(entryClassName);
				entry.setName(entryName);
				entry.setParameterList(entryParams);
			}
		}
		return entry;
	}

	/**
	 * Replaces the local parameter list of the named adapter. First, every parameter element under
	 * each matching local adapter is removed and both files are written. Then each given parameter
	 * is added through addLocalParameter, which writes again for each one. A null list leaves the
	 * adapter with no local parameters. When a name appears twice in the list, only the first is
	 * kept, because the later one fails addLocalParameter's duplicate check.
	 */
	public void addLocalParameters(MessageAdapterEntry adapter, List parameters,DirectoryNode node)
			throws DirectoryException {
		DirectoryNode dirNode = node;
		List pars = parameters;
		String entryName = adapter.getName();		
		List adapters = root_local.getChildren("message-adapter");
		Iterator i = adapters.iterator();
		while(i.hasNext())
		{
			Element curAdapter = (Element)i.next();
			String adapterName = curAdapter.getChildTextTrim("adapter-name");
			if(adapterName.equals(entryName))
			{
				// Clearing first is what lets the re-added parameters pass addLocalParameter's
				// duplicate-name check.
				curAdapter.removeChildren("parameter");
				output(true);
				System.out.println("删除全部LocalParameter成功");
			}
		}
		if(pars != null){
		Iterator ii = pars.iterator();
		while(ii.hasNext())
		{
			Parameter curParameter = (Parameter)ii.next();
			addLocalParameter(adapter,curParameter,dirNode);
		}
		}
	}

	/**
	 * Searches the global adapters using the fields set on the probe entry. Returns null when both
	 * the name and the class name are null.
	 */
	public List findAdapters(MessageAdapterEntry adapter) throws DirectoryException {
		MessageAdapterEntry entry = adapter;
		List messageAdapterEntrys = new ArrayList();
		
		String entryClassName = entry.getClassName();
		String entryName = entry.getName();
		if((entryClassName==null)&&(entryName==null))
			return null;
		// A name takes priority and is matched exactly; the class name is then ignored. The list
		// is empty when no adapter has that name.
		if(entryName!=null)
		{
			entry = findAdapterByName(entryName);
			if(entry!=null)
				messageAdapterEntrys.add(entry);
			return messageAdapterEntrys;
		}
		// This part is reached only with a null name and a non-null class name. The class name is
		// matched as a substring, so a probe value Mail selects a.b.MailAdapter, and an empty
		// class name selects every adapter because indexOf of an empty string is 0.
		List allNodes = root_global.getChild("adapters").getChildren("message-adapter");
		Iterator i = allNodes.iterator();
		while(i.hasNext()){
			  Element curNode = (Element)i.next();
			  String adaptername = curNode.getChildText("adapter-name");
			  String classname = curNode.getChildText("class-name");
			  if(classname.indexOf(entryClassName)>-1 && (entryName == null || adaptername.indexOf(entryName)>-1))
			  {
				List entryParams = new ArrayList();
				List parameters = curNode.getChildren("parameter");
				Iterator ii = parameters.iterator();
				while(ii.hasNext()){
					Element curParameter = (Element)ii.next();
					
					String parameter_name = curParameter.getChildText("parameter-name");
					String parameter_type = curParameter.getChildText("type-name");
					String parameter_value = curParameter.getChildText("value");
					Parameter parameter = new Parameter();
					parameter.set_typeName(parameter_type);
					parameter.set_value(parameter_value);
					parameter.setName(parameter_name);
					entryParams.add(parameter);
				}
				entry = new MessageAdapterEntry();
				entry.setId(curNode.getChildText("uuid"));
				entry.setClassName(entryClassName);
				entry.setName(entryName);
				entry.setParameterList(entryParams);
				messageAdapterEntrys.add(entry);
			}
		  }
		return messageAdapterEntrys;
	}

	/**
	 * Lists the adapters related to the node whose names contain the probe's name and whose class
	 * names contain the probe's class name. The relation's jmsNodeName must equal the node's JMS
	 * name exactly, while the adapter name is a substring test on the relation: a probe name mail
	 * matches relations for both mail and mailbox. The adapter element must then carry exactly the
	 * relation's name. Returns null when there is no relations section.
	 */
	public List findAdapters(MessageAdapterEntry adapter, DirectoryNode node) throws DirectoryException {
		List messageAdapterEntrys = new ArrayList();
		
			Element relations = root_global.getChild("node-adapter-relations");
			if(relations==null) {
				return null;
			}
			List allRelation = relations.getChildren("node-adapter-relation");
			Iterator i = allRelation.iterator();
			while(i.hasNext()){
					Element relation = (Element)i.next();
					String jmsnodename = relation.getChildText("jmsNodeName");
					String adaptername = relation.getChildText("adapterName");
					if (jmsnodename.equals(node.getJmsNodename())&&(adaptername.indexOf(adapter.getName())>-1))
					{
						List allNodes = root_global.getChild("adapters").getChildren("message-adapter");
						Iterator ii = allNodes.iterator();
						while(ii.hasNext()){
							Element	curNode = (Element)ii.next();
							String className = curNode.getChildText("class-name");
							String apName = curNode.getChildText("adapter-name");
							if ((className.indexOf(adapter.getClassName())>-1) && (apName.equals(adaptername))){
								List entryParams = new ArrayList();
								String entryUuid = curNode.getChildText("uuid");
								String entryClassName=curNode.getChildText("class-name");
								List parameters = curNode.getChildren("parameter");
								Iterator iii = parameters.iterator();
								while(iii.hasNext()){
									Element curParameter = (Element)iii.next();
									String parameter_name = curParameter.getChildText("parameter-name");
									String parameter_type = curParameter.getChildText("type-name");
									String parameter_value = curParameter.getChildText("value");
									Parameter parameter = new Parameter();
									parameter.set_typeName(parameter_type);
									parameter.set_value(parameter_value);
									parameter.setName(parameter_name);
									entryParams.add(parameter);
								}
								MessageAdapterEntry entry = new MessageAdapterEntry();
								entry.setId(entryUuid);
								entry.setClassName(entryClassName);
								entry.setName(adaptername);
								entry.setParameterList(entryParams);
								messageAdapterEntrys.add(entry);
							}
						}
					}
				}
			return messageAdapterEntrys;
	}

	/**
	 * Writes the in-memory documents back to their files through
	 * ConfigFileDirectoryManager.output. The global document is written on every call and the
	 * local one only when ifLocal is true, so output(true) writes both files and output(false)
	 * writes only the global one.
	 */
	public void output(boolean ifLocal){
		if(ifLocal){
			ConfigFileDirectoryManager.output(this.document_local,
			new StringBuffer().append(file_path).append(localFileAddr).toString());
		}
		ConfigFileDirectoryManager.output(this.document_global,
		new StringBuffer().append(file_path).append(globalFileAddr).toString());		
	}
	
	
	/**
	 * Appends a parameter element to each global adapter whose trimmed name equals the entry's
	 * name, and writes the global file. No duplicate-name test is made here, so adding an existing
	 * name leaves two parameter elements with that name. Nothing changes if no adapter matches.
	 */
	public void addGlobalParameter(MessageAdapterEntry adapter,	Parameter parameter) throws DirectoryException {
		String parameter_name = parameter.getName();
		String parameter_type = parameter.getTypeName();
		String parameter_value = parameter.getValue();
		Element par = new Element("parameter");
		Element parName = new Element("parameter-name");
		Element typeName = new Element("type-name");
		Element value = new Element("value");
		parName.setText(parameter_name);
		typeName.setText(parameter_type);
		value.setText(parameter_value);
		par.addContent(parName);
		par.addContent(typeName);
		par.addContent(value);
		String entryName = adapter.getName();
		List adapters = root_global.getChild("adapters").getChildren("message-adapter");
		Iterator i = adapters.iterator();
		while(i.hasNext())
		{
			Element curAdapter = (Element)i.next();
			String adapterName = curAdapter.getChildTextTrim("adapter-name");
			if(adapterName.equals(entryName))
			{
				curAdapter.addContent(par);			
				output(false);
				System.out.println("添加LocalParameter成功");
			}
		}	
	}
	/**
	 * Adds each parameter in list order through addGlobalParameter, with one write per parameter;
	 * a null list adds nothing.
	 */
	public void addGlobalParameters(MessageAdapterEntry adapter,List parameters) throws DirectoryException {
		List pars = parameters;
		if(pars != null){
		Iterator i = pars.iterator();
		while(i.hasNext())
		{
			Parameter curParameter = (Parameter)i.next();
			addGlobalParameter(adapter,curParameter);
		}
		}
	}
	
	/**
	 * Finds the global adapter and parameter by trimmed names and overwrites the type-name and
	 * value texts of every match. It calls output(true), so the local file is rewritten along with
	 * the global one even though only the global tree changed.
	 */
	private void updateGlobalParameter(MessageAdapterEntry adapter,Parameter parameter) throws DirectoryException{
		String parameter_name = parameter.getName();
		String parameter_type = parameter.getTypeName();
		String parameter_value = parameter.getValue();
		String entryName = adapter.getName();
		
		List adapters = root_global.getChild("adapters").getChildren("message-adapter");
		Iterator i = adapters.iterator();
		while(i.hasNext())
		{
			Element curAdapter = (Element)i.next();
			String adapterName = curAdapter.getChildTextTrim("adapter-name");
			if(adapterName.equals(entryName))
			{
				List pars = curAdapter.getChildren("parameter");
				Iterator ii = pars.iterator();
				while(ii.hasNext())
				{
					Element curParameter = (Element)ii.next();
					String parameterName = curParameter.getChildTextTrim("parameter-name");
					if(parameterName.equals(parameter_name))
					{
						curParameter.getChild("type-name").setText(parameter_type);
						curParameter.getChild("value").setText(parameter_value);
						output(true);
						System.out.println("更新LocalParameter成功");
					}
				}
			}
		}
	}
	
	//检查全局配置文件中是否有某个适配器存在某个参数名。有，返回true,否则返回false
	public boolean checkSameNameOfParameterInGlobalFile(String adapterName,String parameterName){
		// Scans every adapter without stopping early and compares untrimmed texts, so a name
		// stored with surrounding spaces does not match.
		boolean have =false;
		// getChildren() without a name takes every child element of the adapters section, not only
		// the message-adapter ones.
		List adapters = root_global.getChild("adapters").getChildren();
		Iterator i = adapters.iterator();
		while(i.hasNext()){
			Element curAdapter = (Element)i.next();
			String adapter_Name =curAdapter.getChildText("adapter-name");
			if(adapter_Name.equals(adapterName)){
				List pars = curAdapter.getChildren("parameter");
				if(pars==null) return have;
				Iterator ii = pars.iterator();
				while(ii.hasNext()){
					Element curParameter = (Element)ii.next();
					String parameter_Name = curParameter.getChildText("parameter-name");
					if(parameter_Name.equals(parameterName)){
						have =true;
					}
				}
			}
		}
		return have;
	 }
	//检查全局配置文件中是否已有某个适配器
	public boolean checkSameNameOfMessageAdapterInGlobalFile(String adapterName){
		// True when any child of the global adapters section has exactly this untrimmed
		// adapter-name; addAdapter relies on this to keep names unique.
		boolean have =false;
		List adapters = root_global.getChild("adapters").getChildren();
		Iterator i = adapters.iterator();
		while(i.hasNext()){
			Element curAdapter = (Element)i.next();
			String adapter_Name =curAdapter.getChildText("adapter-name");
			if(adapter_Name.equals(adapterName)){
				have =true;
			}
		}
		return have;
	 }
	//检查全局配置文件中是否已有某个节点
	public boolean checkSameNameOfNodeInGlobalFile(String jmsNodeName){
		// Compares against each node's jms-node-name, so the JMS name, not the display node-name,
		// decides whether a node counts as a duplicate.
		boolean have =false;
		List nodes = root_global.getChild("nodes").getChildren();
		Iterator i = nodes.iterator();
		while(i.hasNext()){
			Element curNode = (Element)i.next();
			String node_Name =curNode.getChildText("jms-node-name");
			if(node_Name.equals(jmsNodeName)){
				have =true;
			}
		}
		return have;
	 }
	//检查全局配置文件中是否已有某个节点与某个适配器的关系
	public boolean checkSameNameOfRelationInGlobalFile(String jmsNodeName,String adapterName){
		// Both names must match on the same relation; the result is false when the relations
		// section does not exist.
		boolean have =false;
		if(root_global.getChild("node-adapter-relations")==null) return have;
		List relations = root_global.getChild("node-adapter-relations").getChildren();
		Iterator i = relations.iterator();
		while(i.hasNext()){
			Element curRelation = (Element)i.next();
			String jms_node_name = curRelation.getChildText("jmsNodeName");
			String adapter_name = curRelation.getChildText("adapterName");
			if(jms_node_name.equals(jmsNodeName)&&adapter_name.equals(adapterName)){
				have =true;
			}
		}
		return have;
	 }
	//检查局部配置文件中否为某个适配器存在某个参数名。有，返回true,否则返回false
	public boolean checkSameNameOfParameterInLocalFile(String adapterName,String parameterName){
		// The same test as the global version, but over the local file's top-level message-adapter
		// elements; addLocalParameter uses it to refuse duplicate names.
		boolean have =false;
		List adapters = root_local.getChildren("message-adapter");
		if(adapters==null) return have;
		Iterator i = adapters.iterator();
		while(i.hasNext()){
			Element curAdapter = (Element)i.next();
			String adapter_Name =curAdapter.getChildText("adapter-name");
			if(adapter_Name.equals(adapterName)){
				List pars = curAdapter.getChildren("parameter");
				if(pars==null) return have;
				Iterator ii = pars.iterator();
				while(ii.hasNext()){
					Element curParameter = (Element)ii.next();
					String parameter_Name = curParameter.getChildText("parameter-name");
					if(parameter_Name.equals(parameterName)){
						have =true;
					}
				}
			}
		}
		return have;
	 }
	
	/**
	 * True when the local file has a top-level message-adapter with exactly this untrimmed name.
	 */
	public boolean checkSameNameOfMessageAdapterInLocalFile(String adapterName){
		boolean have =false;
		List adapters = root_local.getChildren("message-adapter");
		if(adapters==null) return have;
		Iterator i = adapters.iterator();
		while(i.hasNext()){
			Element curAdapter = (Element)i.next();
			String adapter_Name =curAdapter.getChildText("adapter-name");
			if(adapter_Name.equals(adapterName)){
				have =true;
			}
		}
		return have;
	 }

	/**
	 * Parses both configuration files and deletes the adapter named c from the global file,
	 * together with its node relations; the global file is written only if that adapter exists.
	 */
	public static void main(String args[]) throws DirectoryException{
		ConfigFileAdapterRegManager c = new ConfigFileAdapterRegManager();
		MessageAdapterEntry adapter = new MessageAdapterEntry();
		adapter.setClassName("");
		adapter.setName("c");
		DirectoryNode org = new DirectoryNode();
		org.setJmsNodename("jmsnode.example");
		org.setUuid("1f04f590-f9bc25a68d-f0a3b79d99f4321a7b86dab4e1ee9c34");
		
		c.deleteAdapter(adapter);
	}
}
