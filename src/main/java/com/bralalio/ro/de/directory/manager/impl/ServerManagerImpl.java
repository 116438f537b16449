/*
 * Keeps the route file DENodeRoute.xml in memory as a dom4j tree and answers queries and edits on
 * the DENode entries grouped under Bus elements. The constructor loads the tree from the home
 * path, and every method then works on that shared document. add, delete, update and modiMapped
 * change the tree and then rewrite the whole file through output; the other methods only read it.
 * Nodes are matched by XPath on the trimmed text of child elements, and parent links come from
 * parentNodeUuid. Route names are dot-separated, and a child's name ends with its parent's, which
 * is the suffix relation findServersLink follows to build the server chain between two nodes.
 */
package com.bralalio.ro.de.directory.manager.impl;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.manager.DEDirServerManager;
import com.bralalio.ro.de.directory.model.DEDirServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class ServerManagerImpl extends DEDirServerManager {
	/**
	 * Passed to every Debug call as the source tag of the log entry.
	 */
	public static final String module = ServerManagerImpl.class.getName();
	
	/**
	 * Static, so every instance shares it, and each constructor call assigns it again; output
	 * always writes back to this path.
	 */
	public static String filePath;//路由文件的路径
	
	public static final String FILE_NAME = "DENodeRoute.xml";//路由文件
    /**
     * The single in-memory copy every query and edit works on; changes reach disk only when a
     * mutating method calls output.
     */
    private Document document = null;//对应路由文件DENodeRoute.xml的doc
    private Element root = null;//表示DENOdeRoute.xml文件的根元素
    /**
     * 构造方法，初始化 document 和 root
     * 构造ServerManagerImpl 的时候初始化参数 document 和 root
     */ 
	public ServerManagerImpl() throws DEDirException {
		// The path is the home path plus the fixed file name; a parse failure is logged and
		// surfaces as a DEDirException carrying the DIR_ROUTEFILE_READ_ERROR detail, so no
		// instance exists without a loaded document.
		try {
			filePath=DEGlobals.getR1DEHomePath()+File.separator+FILE_NAME;
			document = parse(filePath);
			root = document.getRootElement();
		} catch (DocumentException e) {
			Debug.error(e, e.getMessage(), module);
            throw new DEDirException(ErrorDef
                    .getErrorDetail(ErrorDef.DIR_ROUTEFILE_READ_ERROR));
		}
	}
	
	/**
     * 加载DEServer xml文件
     * @param filepath
     * @throws DocumentException
     */
    private Document parse(String filepath) throws DocumentException {
        // Assigns the parsed tree to the document field as well as returning it, so a call
        // replaces the shared state.
        try {
        	SAXReader read = new SAXReader();
            document = read.read(new File(filepath));
 
        } catch (DocumentException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException(ErrorDef
                    .getErrorDetail(ErrorDef.DIR_ROUTEFILE_READ_ERROR));
        }
        return document;
    }
	
	/**
	 * 将document写入文件
	 * @param document
	 * @param fileaddr
	 */
	private void output(Document document,String fileaddr){
		// createNewFile only creates the file when it is absent; the FileOutputStream then
		// truncates it, so the file always ends up holding the whole current document,
		// pretty-printed.
		try {
			File f = new File(fileaddr);
			f.createNewFile();
			
			OutputFormat format = OutputFormat.createPrettyPrint();
			// The declared encoding and the writer's charset are both UTF-8, so the XML
			// declaration matches the bytes actually written.
			format.setEncoding("UTF-8");

			OutputStreamWriter w = new OutputStreamWriter(
					new FileOutputStream(f),"UTF-8");
			XMLWriter writer = new XMLWriter(w,format);
			
			writer.write(document);
			writer.flush();
			writer.close();
		} catch (UnsupportedEncodingException e) {
			// Every I/O failure while writing is logged and rethrown as DEDirException with the
			// same DIR_ROUTEFILE_READ_ERROR detail code.
			Debug.error(e, e.getMessage(), module);
            throw new DEDirException(ErrorDef
                    .getErrorDetail(ErrorDef.DIR_ROUTEFILE_READ_ERROR));
		} catch (FileNotFoundException e) {
			Debug.error(e, e.getMessage(), module);
            throw new DEDirException(ErrorDef
                    .getErrorDetail(ErrorDef.DIR_ROUTEFILE_READ_ERROR));
		} catch (IOException e) {
			Debug.error(e, e.getMessage(), module);
            throw new DEDirException(ErrorDef
                    .getErrorDetail(ErrorDef.DIR_ROUTEFILE_READ_ERROR));
		}		
		
	}
	
	/**
	 * 添加server节点时，检查新增节点 路由名称/显示名称  是否已经存在
	 * @param node
	 * @throws DEDirException
	 */
	private boolean checkNode(DEDirServer node) throws DEDirException{
		// Searches every bus, not only the node's own, matching on trimmed text; the first
		// conflict throws, and when there is none the method returns false.
		String namexpath = "//Bus/DENodes/DENode[normalize-space(name)='"
				   .concat(node.getName())
				   .concat("']/name");
		List nameE = document.selectNodes(namexpath);
		if((nameE.size())>0 && nameE !=null){
			throw new DEDirException("Have The same Name!");
		}
		// This query compares the stored routeName text with node.getName(), the same value used
		// in the first query.
		String routeNamexpath =  "//Bus/DENodes/DENode[normalize-space(routeName)='"
		         .concat(node.getName())
		         .concat("']/routeName");
		List rnameE = document.selectNodes(routeNamexpath);
		if((rnameE.size())>0 && rnameE !=null){
			throw new DEDirException("Have The same RouteName!");
		}
		
		return false;		
	}
	
	/**
	 * 新增一个Server node
	 * @param node
	 * @throws DEDirException
	 */
	public void add(DEDirServer node) throws DEDirException{
		//根据BusId取得BusE
		String xpath =  "//Bus[@ID='".concat(node.getBusId()).concat("']");
		// The Bus is found by its ID attribute. A bus marked "single" that already holds a node
		// becomes "multi" before the new one is appended; for example, a single bus with one
		// DENode turns multi on the second add.
		Element busE  = (Element)document.selectSingleNode(xpath);
		if(busE.attribute("Type").getText().equals("single") 
				&&  busE.element("DENodes").elements().size()>0)
		{
			busE.attribute("Type").setText("multi");
		}
		
		//获取parentuuid
		String parentUuid = node.getParentNodeUuid();
		Element DENodesE = busE.element("DENodes");
		
		// The new DENode is appended last; its children are uuid, name, routeName, host,
		// parentNodeUuid, mapped and busId, and readers look them up by name, not by position.
		Element DENodeE = DENodesE.addElement("DENode");
		
		Element uuidE = DENodeE.addElement("uuid");
		uuidE.setText(node.getUuid());
		Element nameE = DENodeE.addElement("name");
		nameE.setText(node.getName());
		String routname=null;
		routname = node.getRouteName();
		Element routeNameE = DENodeE.addElement("routeName");
		routeNameE.setText(routname);
		Element hostE = DENodeE.addElement("host");
		hostE.setText(node.getHost());
		Element parentNodeUuidE = DENodeE.addElement("parentNodeUuid");
		parentNodeUuidE.setText(parentUuid);				
		Element mappFlag= DENodeE.addElement("mapped");
		// Starts unmapped; the following modMappedByBusId call then sets every node of the bus,
		// this one included, to "false".
		mappFlag.setText("false");
		Element busIdE = DENodeE.addElement("busId");
		busIdE.setText(node.getBusId());
		
		//修改mapped状态
		this.modMappedByBusId(document, node.getBusId(), "false");
		Debug.debug("Add DEServer succeed！", module);	
		// Written only after the tree is fully updated, so a failure earlier in the method leaves
		// the file untouched.
		this.output(document, filePath);
	}
	
	/**
	 * 修改节点的父节点（未实现，不做任何修改）
	 * @param child
	 * @param newParent
	 * @throws DEDirException
	 */
	public void changeParent(DEDirServer child, DEDirServer newParent)
			throws DEDirException {	
	}

	/**
	 * 删除一个节点
	 * @param node
	 * @throws DEDirException
	 */
	public void delete(DEDirServer node) throws DEDirException {
		
		// The node is found by trimmed uuid and detached first; its children stay in the document
		// and are found by parentNodeUuid just below.
		String xpath =  "//Bus/DENodes/DENode[normalize-space(uuid)='"
		                   .concat(node.getUuid())
		                   .concat("']");
		Element DENodeE = (Element)document.selectSingleNode(xpath);
		//删除本DE
		DENodeE.detach();
		
		//查找child
		String sonXpath =  "//Bus/DENodes/DENode[normalize-space(parentNodeUuid)='"
		                    .concat(node.getUuid())
		                    .concat("']");
		// Only direct children of the removed node match here; deeper levels are collected inside
		// the loop.
		List sonEList =  document.selectNodes(sonXpath);	
		// The navigation manager is loaded by class name, built with its no-argument constructor,
		// and its deleteDEserverByUuid(String) is called for each removed descendant, not for the
		// node itself; any failure is wrapped in DEDirException, and the file is then not written.
		try {
			//删除child映射
			Class clazz = Class
					.forName("com.bralalio.ro.de.adminconsole.routeconf.handler.DENavigateManager");
			Method method = clazz.getMethod("deleteDEserverByUuid",
					new Class[] { String.class });
			Object navigateManager = clazz.newInstance();
			
			if(sonEList !=null){
				// allSons grows while it is walked: each detached element's direct children are
				// appended, so the loop covers all descendants breadth-first. Example: A has child
				// B and B has child C; the list starts [B], detaching B appends C, and i=1
				// detaches C.
				List allSons = new ArrayList(sonEList);
				for(int i=0; i<allSons.size(); i++){
					Element curE = (Element)allSons.get(i);
					//删除son
					curE.detach();
					allSons.addAll(getChildren(curE.elementText("uuid")));
					//删除son所映射数据
					method.invoke(navigateManager, new Object[] { curE.elementText("uuid") });
				}
			}
		} catch (Exception e) {
			Debug.error(e,
					new StringBuffer()
							.append(
									"Error occurs when delete DE-I Server Node.The message is :")
							.append(e.getMessage()).toString(), module);

			throw new DEDirException(e.getMessage());
		}
		
		//修改mapped状态
		this.modMappedByBusId(document, node.getBusId(), "false");
		this.output(document, filePath);
	}

	/**
	 * 查找Server node
	 * @param node  参照node
	 * @param exact true 精确查找 false 模糊查找
	 * @return 查找到的节点列表
	 * @throws DEDirException
	 */
	public List find(DEDirServer node, boolean exact) throws DEDirException {
		// Scans every DENode of every bus; the list holds new DEDirServer objects copied from the
		// matching elements.
		List nodeList;
		//路由路径的xpath
		String xpath = "//Bus/DENodes/DENode";
		List nodes= document.selectNodes(xpath);
		
		Iterator nIterator = nodes.iterator();
		Element curNode = null;
		nodeList = new ArrayList();
		
		while (nIterator.hasNext()) {
			curNode = (Element) nIterator.next();
			//取出节点中的字段
			Element name = curNode.element("name");
			Element routeName = curNode.element("routeName");
			//比较后的组合标记
			boolean matches = false;
			// In exact mode a null or empty criterion field is ignored; otherwise the untrimmed
			// text must equal it. With both fields empty, the first node in the document matches.
			if (exact) {
				boolean nameMatches = true;
				boolean routeNameMatches = true;
				if (node.getName() != null && !node.getName().equals("")) {
					nameMatches = (name.getText().equals(node.getName()));
				}
				if (node.getRouteName() != null && !node.getRouteName().equals("")) {
					routeNameMatches = (routeName.getText().equals(node.getRouteName()));
				}
				if (nameMatches && routeNameMatches) {
					matches = true;
				}
			} else {
				// In fuzzy mode only null criteria are ignored; matching is by substring through
				// indexOf, so an empty string matches every node.
				boolean nameMatches = true;
				boolean routeNameMatches = true;
				if (node.getName() != null) {
					if (name.getText().indexOf(node.getName()) >= 0) {
						nameMatches = true;
					} else {
						nameMatches = false;
					}
				}
				if (node.getRouteName() != null) {
					if (routeName.getText().indexOf(node.getRouteName()) >= 0) {
						routeNameMatches = true;
					} else {
						routeNameMatches = false;
					}
				}
				if (nameMatches && routeNameMatches) {
					matches = true;
				}
			}
			if (matches) {
				
				DEDirServer cnode = new DEDirServer();
				cnode.setBusId(curNode.elementText("busId"));
				cnode.setHost(curNode.elementText("host"));
				cnode.setName(curNode.elementText("name"));
				cnode.setRouteName(curNode.elementText("routeName"));
				cnode.setUuid(curNode.elementText("uuid"));
				String parentUuid = curNode.elementText("parentNodeUuid");
				// A missing parentNodeUuid or the literal text "null" is returned as an empty
				// parent uuid.
				if(parentUuid == null||"null".equals(parentUuid)){
					parentUuid = "";
				}
				cnode.setParentNodeUuid(parentUuid);
				cnode.setMapped(curNode.elementText("mapped"));
				nodeList.add(cnode);	
				// 精确查找找一个合适的
				if (exact)
					break;
			}
		}		
		return nodeList;
	}

	/**根据UUID查找一个Server node
	 * 
	 * @param uuid
	 * @return 未找到时返回空的DEDirServer，而不是抛异常
	 * @throws DEDirException
	 */
	public DEDirServer findByUuid(String uuid) throws DEDirException {
		// A null uuid becomes "", which matches only a node whose uuid is blank after trimming;
		// when nothing matches, an empty DEDirServer is returned instead of null.
		if(uuid ==null){
			uuid ="";
		}
		DEDirServer newServer  = new DEDirServer();
		String xpath =  "//Bus/DENodes/DENode[normalize-space(uuid)='"
			                .concat(uuid)
			                .concat("']");
		Element nodeE = (Element)document.selectSingleNode(xpath);
		if(nodeE ==null){
			//未找到时返回空的DEDirServer，而不是抛异常
			return newServer;
		}
		newServer.setBusId(nodeE.element("busId").getText()); 
		newServer.setHost(nodeE.element("host").getText());
		newServer.setName(nodeE.element("name").getText());
		newServer.setRouteName(nodeE.element("routeName").getText());
		// The uuid is taken from the argument, not re-read from the element.
		newServer.setUuid(uuid);
		String parentUuid = nodeE.element("parentNodeUuid").getText();
		if(parentUuid == null||"null".equals(parentUuid)){
			parentUuid = "";
		}
		newServer.setParentNodeUuid(parentUuid);
		newServer.setMapped(nodeE.element("mapped").getText());
		
		return newServer;
	}
	
	/**发现node的子节点
	 * 
	 * @param node
	 * @return
	 * @throws DEDirException
	 */
	public List findChildren(DEDirServer node) throws DEDirException {
		//node 对象应该有uuid
		
		//在node.xml中找出node的child
		//匹配 uuid 下属节点的xpath
		//根据 parent_uuid = 该节点的uuid 
		String xpath =  "//Bus/DENodes/DENode[normalize-space(parentNodeUuid)='"
                             .concat(node.getUuid())
                             .concat("']");
		// Direct children of the node are found in any bus, but findChildrenByUuid then keeps only
		// those in the node's own bus, in document order.
		List chlidList =  document.selectNodes(xpath);
		List childs = new ArrayList();
		if(chlidList !=null && chlidList.size() > 0){
			List cList = new ArrayList();
		    for(int t=0; t<chlidList.size(); t++){
		    	Element chlidE = (Element)chlidList.get(t);
		    	cList.add(chlidE.element("uuid").getText());
		    }	
		   childs =  findChildrenByUuid(cList,node.getBusId());
		}	
		return childs;
	}

	/**
	 * 发现Server node的父
	 * @param node
	 * @return
	 * @throws DEDirException
	 */
	public DEDirServer findParent(DEDirServer node) throws DEDirException {
		//在node.xml中找出node的parent
		//根据 uuid = 该节点的parent_uuid
		String pUuid = node.getParentNodeUuid();
		DEDirServer newServer  = new DEDirServer();
		// Returns null both for a missing parent uuid ("", "null" or null) and for a parent uuid
		// no node carries.
		if(pUuid ==null ||"null".equals(pUuid) || "".equals(pUuid)){
			return null;
		}
		String xpath =  "//Bus/DENodes/DENode[normalize-space(uuid)='"
                           .concat(node.getParentNodeUuid())
                           .concat("']");
		Element nodeE = (Element)document.selectSingleNode(xpath);
		if(nodeE ==null){
			return null;
		}
		newServer.setBusId(nodeE.element("busId").getText()); 
		newServer.setHost(nodeE.element("host").getText());
		newServer.setName(nodeE.element("name").getText());
		newServer.setRouteName(nodeE.element("routeName").getText());
		String parentUuid = nodeE.element("parentNodeUuid").getText();
		if(parentUuid == null||"null".equals(parentUuid)){
			parentUuid = "";
		}
		newServer.setUuid(pUuid);
		newServer.setParentNodeUuid(parentUuid);
		newServer.setMapped(nodeE.element("mapped").getText());
		
		return newServer;
	}
	
	/**更新
	 * 1 当修改到路由名，如果存在子目录需要同步修改下级的路由名（递归）
	 * 2 修改所属BusId的Mapped状态,置为未分配
	 * @param node
	 * @throws DEDirException
	 */
	public void update(DEDirServer node) throws DEDirException {
		//在node.xml中根据 uuid 找出node,设置新值
		//node 对象应该有uuid
		String xpath =  "//Bus/DENodes/DENode[normalize-space(uuid)='"
                        .concat(node.getUuid())
                        .concat("']");	
		// An unknown uuid throws; a null or empty new route name is stored as "".
		Element nodeE = (Element)document.selectSingleNode(xpath);
		if(nodeE ==null){
			throw new DEDirException("Cann't find the DEDirServer");
		}
		
		//更新前后的路由名
		String newRouteName = node.getRouteName();
		if(newRouteName  == null || "".equals(newRouteName)){
			newRouteName  = "";
		}
		String oldRouteName = nodeE.elementText("routeName");
		if(oldRouteName ==null || "".equals(oldRouteName)){
			oldRouteName = "";
		}
		
		// Only name, routeName and host are replaced; busId and parentNodeUuid are left as stored.
		nodeE.element("name").setText(node.getName());
		nodeE.element("routeName").setText(newRouteName);
		nodeE.element("host").setText(node.getHost());
		
		//修改路由名后
		String pRouteName = node.getRouteName();
		String curUuid = node.getUuid();
		//更新前后名称不一样 ，则递归更新所有子节点的路由名
		if(!oldRouteName.equals(newRouteName)){
			updateChildrenRouteName(curUuid, pRouteName);
		}
		
		//修改mapped状态
		this.modMappedByBusId(document, node.getBusId(), "false");
		this.output(document, filePath);
	}
	
	/**
	 * 修改Bus的状态
	 * @param doc
	 * @param busid
	 * @param mapped
	 */
	private void modMappedByBusId(Document doc, String busid, String mapped){
		// Sets the mapped text of every DENode under the bus; an unknown bus id is a no-op. Each
		// DENode is expected to have a mapped child.
		String xpath =  "//Bus[@ID='".concat(busid).concat("']");
		Element busE = (Element)doc.selectSingleNode(xpath);
		
		if(busE != null){
			Element DENodesE = busE.element("DENodes");
			List DENode = DENodesE.elements("DENode");
			
			if(DENode.size()>0){
				Iterator it = DENode.iterator();
				while(it.hasNext()){
					Element curE = (Element)it.next();	
					curE.element("mapped").setText(mapped);
				}					
			}	
		}
	}
	
	/**更新raodName
	 * 
	 * @param uuid
	 * @param pRouteName
	 */
	private void updateChildrenRouteName(String uuid, String pRouteName){
		
		// Recurses once per tree level, so it goes as deep as the hierarchy below uuid.
		List children = getChildren(uuid);
		System.out.println("children.size():"+children.size());
		//更新所有child路由名
		if(children.size() > 0){
			Iterator it = children.iterator();
			while(it.hasNext()){
				Element curE = (Element)it.next();
				
				String _rNameOld = curE.elementText("routeName");
				// Keeps only the child's own leading segment and appends the parent's new full
				// route name, since a child's route name is its segment followed by the parent's
				// route name.
				String rNameOld = StringUtil.split(_rNameOld, ".")[0];
				String rNameNew = rNameOld.concat(".").concat(pRouteName);
				
				System.out.println("_rNameOld:"+_rNameOld+"rNameOld:"+rNameOld+"rNameNew:"+rNameNew);
				
				//更新child路由名称
				curE.element("routeName").setText(rNameNew);
				// Recursing with the rebuilt name lets the grandchildren take the updated suffix
				// in turn.
				String curUuid  = curE.elementText("uuid");
				//递归
				updateChildrenRouteName(curUuid, rNameNew);
			}	
		}
	}
	
	/**
	 * 返回该节点uuid的自己第一层子节点
	 * @param uuid
	 * @return
	 */
	private List getChildren(String uuid){
		// Returns the direct children in any bus; when some match, the list returned is the one
		// selectNodes produced.
		List children = new ArrayList();
		//匹配 uuid 下属节点的xpath
		//根据 parent_uuid = 该节点的uuid 
		String xpathChild =  "//Bus/DENodes/DENode[normalize-space(parentNodeUuid)='"
                              .concat(uuid)
                              .concat("']");
		List childList =  document.selectNodes(xpathChild);
		if(childList.size() > 0){
			children = childList;
		}
		return children;
	
	}
	    
	/**
	 * 更具busid 和 UuidList,返回一组DENodes 
	 * @param uList
	 * @param busid
	 * @return
	 */
	private List findChildrenByUuid(List uList, String busid){
		// Assumes the bus exists. The busId on each result comes from the argument.
		String xpath =  "//Bus[@ID='".concat(busid).concat("']");
		Element busE = (Element)document.selectSingleNode(xpath);
		Element DENodesE = busE.element("DENodes");
		List DENode = DENodesE.elements("DENode");
		
		List nodeList = new ArrayList();
		for(int t=0; t<DENode.size(); t++){
			Element curNode = (Element)DENode.get(t);
			Element uuidE =  curNode.element("uuid");
			
			if(uList.contains(uuidE.getText())){
				DEDirServer node = new DEDirServer();
				
				node.setBusId(busid);
				node.setHost(curNode.element("host").getText());
				node.setName(curNode.element("name").getText());
				node.setRouteName(curNode.element("routeName").getText());
				node.setUuid(curNode.element("uuid").getText());
				String parentUuid = curNode.element("parentNodeUuid").getText();
				if(parentUuid == null||"null".equals(parentUuid)){
					parentUuid = "";
				}
				node.setParentNodeUuid(parentUuid);
				node.setMapped(curNode.element("mapped").getText());
				nodeList.add(node);
				
				//从uList中删除已经找到的uuid
				uList.remove(uuidE.getText());
			}
		}
						
		return nodeList;
	}
	
	
	/**
	 * 根据server的uuid 查找其所有子节点和直接父节点
	 * @param serveruuid
	 * @return
	 */
	public List getUponServers(String serveruuid){
		// The result lists the direct children first and the parent, if found, last;
		// parentNodeUuid is copied raw here, without the "null" to "" mapping used elsewhere.
		List listUpon = new ArrayList();
		
		//get all son
		String xpath = "//Bus/DENodes/DENode[normalize-space(parentNodeUuid)='"
			              .concat(serveruuid)
			              .concat("']");
	
		List nodes = document.selectNodes(xpath);
		
		if(nodes.size() > 0){
			Iterator iT = nodes.iterator();
			while(iT.hasNext()){
				Element curE = (Element)iT.next();
				DEDirServer server = new DEDirServer();
				//server attribute
				server.setBusId(curE.elementText("busId"));
				server.setUuid(curE.elementText("uuid"));
				server.setName(curE.elementText("name"));
				server.setRouteName(curE.elementText("routeName"));
				server.setHost(curE.elementText("host"));
				server.setParentNodeUuid(curE.elementText("parentNodeUuid"));
				server.setMapped(curE.elementText("mapped"));
				listUpon.add(server);
			}		
		}
			
		//search parent
		//find server
		String curxpath =  "//Bus/DENodes/DENode[normalize-space(uuid)='".concat(serveruuid).concat("']");
		Element nodeE = (Element)document.selectSingleNode(curxpath);
		if(nodeE !=null){	
			String pUuid = nodeE.elementText("parentNodeUuid");
			if(pUuid ==null){
				pUuid = "";
			}
			// A blank parent uuid means a top node, and no parent entry is added.
			if(pUuid.trim().length()>0){
				//get parent server
				String pxpath =  "//Bus/DENodes/DENode[normalize-space(uuid)='"
                      .concat(pUuid)
                      .concat("']");
				Element pE = (Element)document.selectSingleNode(pxpath);
				if(pE != null){
				DEDirServer newServer  = new DEDirServer();
				newServer.setBusId(pE.element("busId").getText()); 
				newServer.setHost(pE.element("host").getText());
				newServer.setName(pE.element("name").getText());
				newServer.setRouteName(pE.element("routeName").getText());
				newServer.setParentNodeUuid(pE.elementText("parentNodeUuid"));
				newServer.setUuid(pUuid);		
				newServer.setMapped(pE.elementText("mapped"));
				
				listUpon.add(newServer);
				}
			}
		}
		
		return listUpon;
	}
	
	
	//判断节点名称是否重名
	/**
	 * 判断节点名称是否重名
	 * @param busid
	 * @param uuid
	 * @param serverName
	 * @param type
	 * @return
	 */
	public String checkServerName(String busid,String uuid,String serverName,String type){
		// Compares the trimmed routeName, not name, with serverName across the bus and returns
		// "true" or "false" as text. The loop does not stop, so the last matching node in document
		// order decides: "false" only when it is the node itself during "update".
		String duplicate = "false";
		String xpath = "//Bus[@ID='".concat(busid).concat("']");
		
		Element busE  = (Element)document.selectSingleNode(xpath);
		Element DENodesE = busE.element("DENodes");
		List DENode = DENodesE.elements("DENode");
		for(int t=0; t<DENode.size(); t++){
			Element curNode = (Element)DENode.get(t);
			Element nameE = curNode.element("routeName");
			String name  = nameE.getText();
			if (name.trim().equals(serverName.trim())){
				Element uuidServer = curNode.element("uuid");
				String serveruuid = uuidServer.getText();
				if(serveruuid.trim().equals(uuid.trim()) && type.equals("update")){
					duplicate = "false";
				}else{
					duplicate = "true";
				}

			}
		
		}
		return duplicate;
	}
	
	//判断显示名称的重复
	/**
	 * 判断显示名称的重复
	 * @param busid
	 * @param serverid
	 * @param fullname
	 * @param type
	 * @return
	 */
	public String checkRouteDislayName(String busid,String serverid,String fullname,String type){
		// Unlike checkServerName, this compares the name element and returns at the first match:
		// "false" only when that match is the same uuid and type is "update", "true" otherwise,
		// and "false" when no name matches.
		String duplicate = "false";
		System.out.println("in checkRouteDislayName");
		String xpath = "//Bus[@ID='".concat(busid).concat("']");
		System.out.println("xpath:"+xpath);
		
		Element busE  = (Element)document.selectSingleNode(xpath);
		Element DENodesE = busE.element("DENodes");
		List DENode = DENodesE.elements("DENode");
		for(int t=0; t<DENode.size(); t++){
			Element curNode = (Element)DENode.get(t);
			Element nameE = curNode.element("name");
			String name  = nameE.getText();
			if (name.trim().equals(fullname.trim())){
				Element uuidServer = curNode.element("uuid");
				String serveruuid = uuidServer.getText();
				System.out.println("serveruuid:"+serveruuid + "\nserverid:" + serverid);
				if(serveruuid.trim().equals(serverid.trim())){
					//更新时，不用去判断同名
					if(type.equals("update")){
						System.out.println(" uuid is same and update");
						duplicate = "false";
						return duplicate;
					}
					//新增时，要判断同名
					else{
						System.out.println(" uuid is same but not update");
						duplicate = "true";
						return duplicate;
					}
					
				}else{
					//uuid 不同，且名称相同
					System.out.println(" uuid is not sanme but name is same");
					duplicate = "true";
					return duplicate;
				}

			}
		
		}
		System.out.println(duplicate);
		return duplicate;
	}
	/**
	 * 更据路由名查找server
	 * @param busid
	 * @param routename
	 * @return
	 */
	public DEDirServer findByRouteName (String busid,String routename){
		// The stored route name is trimmed but the argument is not; the first match wins, and an
		// unknown bus or route yields an empty DEDirServer.
		DEDirServer server = new DEDirServer();
	  	String xpath =  "//Bus[@ID='".concat(busid).concat("']");
		Element busE = (Element)document.selectSingleNode(xpath);
		List serverlist = new ArrayList();
		
		if(busE !=null){
			Element DENodesE = busE.element("DENodes");
			serverlist = DENodesE.elements("DENode");
			Iterator iT = serverlist.iterator();
			while(iT.hasNext()){
				Element sE = (Element)iT.next();
				String rName = sE.elementText("routeName");
				if(rName.trim().equals(routename)){
					server.setBusId(sE.elementText("busId"));
					server.setName(sE.elementText("name"));
					server.setUuid(sE.elementText("uuid"));
					server.setRouteName(routename);
					server.setHost(sE.elementText("host"));
					server.setParentNodeUuid(sE.elementText("parentNodeUuid"));
					server.setMapped(sE.elementText("mapped"));
					break;
				}	
			}
		}	
		return server;
	}
	

	/**
	 * 根据当前模型所在的serverName和当前所选择的模型所在的serverName这两个节点的唯一标识，返回路由上所经过的所有节点。
	 * 
	 * @param busid
	 * @param sourcename
	 * @param targetname
	 * @return
	 */
	public List findServersLink(String busid, String sourcename,
			String targetname) {
		// Route names nest by suffix: "c.b.a" sits below "b.a", which sits below "a". getLinkType
		// classifies the pair, and each branch turns a list of route names into servers of the bus
		// through findByRouteName.
		List linkS = new ArrayList();
		String busId = busid;
		String sourceName = sourcename;
		String targetName = targetname;
		
		// Blank names are only logged; the method goes on with them.
		if(sourceName.trim().length()==0||targetName.trim().length()==0){
			Debug.error("sourceName or TargetName is null");
		}	

		//获取sourceName和targetName的关系
		String linkType =  this.getLinkType(sourceName,targetName);

		
		//1、如果两个节点形同M2M	
		if(linkType.equals("M2M")){
			// Same node on both ends: the link is just that one server.
			DEDirServer server = new DEDirServer();
			server = this.findByRouteName(busId,sourceName);
			linkS.add(server);
		}
		
		//2、如果表示寻址方法为S2P,需要遍历所有的父路由
		if(linkType.equals("S2P")){
			
			// Source is below target. For "c.b.a" to "a", getRouteNameList yields [c.b.a, b.a, a],
			// so the link runs upward from source to target, both included.
			List routeNameList = this.getRouteNameList(sourceName,targetName);
			Iterator iT = routeNameList.iterator();
			while(iT.hasNext()){
				DEDirServer server = new DEDirServer();
	 			server = this.findByRouteName(busId,(String)iT.next());
	 			linkS.add(server);
			}
		}
		
		//3、如果sourchName是targetName的父，则简化成P2S，路由逆置
		if(linkType.equals("P2S")){
			
			// Source is above target: the list is built from target upward and read backwards. For
			// "a" to "c.b.a", the list [c.b.a, b.a, a] gives [a, b.a, c.b.a].
			List routeNameList = this.getRouteNameList(targetName,sourceName);
			int index = routeNameList.size();
		 	for(int i =0;i<routeNameList.size();i++){
		 		if(index-i<0){
		 			break;
		 		}
	 			String routeName = (String)routeNameList.get(index-i-1);
	 			DEDirServer server = new DEDirServer();
	 			server = this.findByRouteName(busId,routeName);
	 			linkS.add(server);		 			
		 	}	
		}
		
		//4、如果sourceName不是targetName的父，也不是targetName的子，则需要先找到他们的中间节点midPoint
		if(linkType.equals("Other")){
			
			// Neither node is an ancestor of the other, so the path climbs to the nearest common
			// ancestor, midPoint, by stripping leading segments from the longer name until the
			// other name ends with what is left.
			String midPoint = "";//midPoint 是sourceName的父，同时也是targetName的父
			String ancestorRouteName = "";
			
			List sourceRouteNames = new ArrayList();
			List targetRouteNames = new ArrayList();
			//寻找midPoint 
			if(sourceName.length() >= targetName.length()){
				ancestorRouteName = this.getPRouteName(sourceName);
				// Example: source "d.b.a", target "e.a": "b.a" is not a suffix of "e.a", so it
				// climbs to "a", which is, and midPoint becomes "a".
				while(!targetName.endsWith(ancestorRouteName)){
					ancestorRouteName = this.getPRouteName(ancestorRouteName);
				}
				midPoint = ancestorRouteName;
				
				sourceRouteNames = this.getRouteNameList(sourceName,midPoint);
				targetRouteNames = this.getRouteNameList(targetName,midPoint);
				
				// The source side is added upward, midPoint included; in the example: d.b.a, b.a,
				// a.
				if(sourceRouteNames.size()>0){
			 		Iterator routeNameIt = sourceRouteNames.iterator();				 		
			 		while(routeNameIt.hasNext()){
			 			DEDirServer server = new DEDirServer();
			 			server = this.findByRouteName(busId,(String)routeNameIt.next());				 			
			 			linkS.add(server);				 
			 		}			 		
				}
				if(targetRouteNames.size()>0){
									 		
			 		// The target list is read backwards and starts one before its last entry,
			 		// which is midPoint, so midPoint is not added twice; in the example only "e.a"
			 		// is added, giving [d.b.a, b.a, a, e.a].
			 		int index = targetRouteNames.size();
			 		for(int i =0;i<targetRouteNames.size();i++){
			 			if(index-i-1-1<0){
				 			break;
				 		}			 		
			 			String routeName = (String)targetRouteNames.get(index-i-1-1);
			 			DEDirServer server = new DEDirServer();
			 			server = this.findByRouteName(busId,routeName);
			 			linkS.add(server);
			 			
			 		}			 		
				}
				
			}else{
				// Mirror case when the target name is longer: the climb starts from the target,
				// but the output order is still source side upward, then target side downward.
				ancestorRouteName = this.getPRouteName(targetName);
				while(!sourceName.endsWith(ancestorRouteName)){
					ancestorRouteName = this.getPRouteName(ancestorRouteName);
				}
				midPoint = ancestorRouteName;	
				
				sourceRouteNames = this.getRouteNameList(sourceName,midPoint);
				targetRouteNames = this.getRouteNameList(targetName,midPoint);
				if(sourceRouteNames.size()>0){
			 		Iterator routeNameIt = sourceRouteNames.iterator();
			 		
			 		while(routeNameIt.hasNext()){
			 			DEDirServer server = new DEDirServer();
			 			server = this.findByRouteName(busId,(String)routeNameIt.next());
			 			
			 			linkS.add(server);
			 	
			 		}			 		
				}
				if(targetRouteNames.size()>0){
									 		
			 		int index = targetRouteNames.size();
			 		for(int i =0;i<targetRouteNames.size();i++){
			 			if(index-i-1-1<0){
				 			break;
				 		}			 		
			 			String routeName = (String)targetRouteNames.get(index-i-1-1);
			 			DEDirServer server = new DEDirServer();
			 			server = this.findByRouteName(busId,routeName);
			 			linkS.add(server);
			 			
			 		}			 		
				}								
			}			
		}
		
		return linkS;
	}
	
	/**
	 * 修改节点的映射状态
	 * @param nodeid
	 * @param mapped
	 * @return
	 */
	public boolean modiMapped(String nodeid,String mapped){
		// A null or blank mapped value becomes "false".
		boolean modified;
		if(mapped == null){
			mapped = "";
		}
		if(mapped.trim().length()==0){
			mapped = "false";
		}
		// Any exception, such as an unknown uuid or a failed write, gives false. The in-memory
		// change made before a failed write is kept.
		try{
			String xpath = "//Bus/DENodes/DENode[normalize-space(uuid)='".concat(nodeid).concat("']");
			Element nodeE = (Element)document.selectSingleNode(xpath);
			nodeE.element("mapped").setText(mapped);
			modified = true;
			this.output(document, filePath);
		}catch(Exception e){
			modified = false;
		}
		
		return modified;
	}
	
	/**
	 * 根据routeName得到父路由
	 * @param routename
	 * @return
	 */
	private String getPRouteName(String routename){
		// Drops the first segment and its dot: "c.b.a" gives "b.a".
		String pRouteName="";
		String[] strArray = StringUtil.split(routename.trim(), ".");
		if(strArray.length>0){
			pRouteName = routename.substring(strArray[0].length()+1);
		}
		return pRouteName;
	}

	/**
	 * 获取从某一节点到该节点的父节点得所有父路由
	 * @param longStr
	 * @param shortStr
	 * @return
	 */
	private List getRouteNameList(String longStr,String shortStr){
		// The list starts with longStr and adds each shorter suffix, removing one leading segment
		// at a time, until it equals shortStr. consumedPrefix holds the segments without their
		// dots, so +i+1 skips the i dots already passed plus the next one. For "c.b.a", i=1 has
		// prefix "cb" (length 2), and 2+1+1=4 gives "a".
		String[] strArray = StringUtil.split(longStr, ".");
		String consumedPrefix = "";//暂时存放
		List routeNameList =new ArrayList();
		routeNameList.add(longStr);
		for(int i = 0;i<strArray.length;i++){
			consumedPrefix = consumedPrefix + strArray[i];
			String routeNameStr = longStr.substring(consumedPrefix.length()+i+1);
			routeNameList.add(routeNameStr);
			if(routeNameStr.equals(shortStr)){
				break;
			}
		}
		return routeNameList;
	}

	/**
	 * 判断两个节点间的关系
	 * @param source
	 * @param target
	 * @return
	 */
	private String getLinkType(String source,String target){
		//默认是：Other
		String linkType = "Other";
		// Checks run in order and M2M is checked last, so equal names always give M2M. "c.b.a"
		// against "a" gives S2P, the reverse gives P2S, and any other pair gives Other.
		if(source.trim().length() > target.trim().length()&&source.endsWith(target)){
			linkType = "S2P";
		}
		if(target.trim().length() > source.trim().length()&&target.endsWith(source)){
			linkType = "P2S";
		}
        if(source.trim().equals(target.trim())){
        	linkType = "M2M";
		}
		return linkType;		
	}
	
	/**
	 * 根据busid来查找服务列表
	 * @param busid
	 * @return
	 */
	public List findServerByBusId(String busid){
		// Lists all DENodes of the bus in document order, or an empty list for an unknown bus;
		// busId comes from the argument and parentNodeUuid is copied raw.
		List serverList = new ArrayList();
		String xpath = "//Bus[@ID='".concat(busid).concat("']");
		Element busE  = (Element)document.selectSingleNode(xpath);
		List serverlist = new ArrayList();
		
		if(busE !=null){
			Element DENodesE = busE.element("DENodes");
			serverlist = DENodesE.elements("DENode");
			Iterator iT = serverlist.iterator();
			while(iT.hasNext()){
				Element sE = (Element)iT.next();				
				DEDirServer server = new DEDirServer();
				server.setBusId(busid);
				server.setUuid(sE.elementText("uuid"));
				server.setName(sE.elementText("name"));
				server.setRouteName(sE.elementText("routeName"));
				server.setHost(sE.elementText("host"));
				server.setParentNodeUuid(sE.elementText("parentNodeUuid"));
				server.setMapped(sE.elementText("mapped"));
				serverList.add(server);				
			}
		}	
		System.out.println("in servermanager serverList:"+serverList);
		return serverList;
	}
}
