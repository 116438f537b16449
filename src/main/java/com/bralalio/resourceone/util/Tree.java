/*
 * Builds, as text, an HTML SCRIPT block that draws a collapsible tree of links in the browser.
 * createTree takes the nodes from getNodes and picks the roots. It then walks each root's subtree
 * depth first, appending one JavaScript addTree call per node to the shared buffer sb, between the
 * fixed script helpers and a final endTree call. Each child's script path is built from its
 * parent's path and the parent's position among its siblings, and that position must match the
 * counter the page keeps per object. getOutPutString returns whatever sb holds.
 */
package com.bralalio.resourceone.util;

import java.util.Vector;

public class  Tree {
	/**
	 * Output buffer, created by the first emitting step and never cleared, so each createTree call
	 * appends a further script after any earlier one.
	 */
	private StringBuffer sb;
	private int treeid = 1;
	private String target = "_blank";
	/**
	 * Name of the page variable that holds the GoodTree; setEnd calls endTree on it, and endTree
	 * sets it to null.
	 */
	private String _RootObjectName = "One";
	/**
	 * Passed to GoodTree and used as the path of every root node; with both names equal, root
	 * addTree calls are made on the very object setRoot created.
	 */
	private String _TreeObjectName = "One";
	/**
	 * Image URLs are copied as is into double-quoted script literals; index 0 is shown for an
	 * expanded row, 1 for a collapsed one, 2 beside a line entry.
	 */
	private String openImgUrl = "/resourceone/images/openTree.gif";
	private String closeImgUrl ="/resourceone/images/closeTree.gif";
	private String lineImgUrl = "/resourceone/images/Treeline.gif";
	/**
	 * When false, TreeControl only highlights the clicked label and does not navigate.
	 */
	private boolean openUrl = true;
	/**
	 * Script expression naming the element that receives the finished tree; endTree evaluates it
	 * with eval, so it must be valid JavaScript rather than a bare element id.
	 */
	private String inID = "document.body";

	/**
	 * Steps run in a fixed order: script tag, helper functions, root object, one addTree per node,
	 * endTree call, closing tag. Roots get the root object name as path and their position as
	 * index, e.g. the second root is written as One.addTree and later addressed by its children as
	 * One[1].
	 */
	public void createTree() {
		Vector nodes = getNodes();
		Vector roots = getRoots(nodes);
		setScriptHead();
		setTreeMethod();
		setRoot();
		for (int i = 0; i < roots.size(); i++) {
			Node node = (Node) roots.elementAt(i);
			node.setTreeString(_TreeObjectName);
			node.setIndex(i);
			createTree(nodes, node);
		}
		setEnd();
		setScriptEnd();
	}

	/**
	 * Emits the node's own addTree call before finding its children, so the call that creates the
	 * node's script object comes before any call made on it.
	 */
	private void createTree(Vector nodes,Node node) {
		addTree(node);
		// Scans the whole list for each node, so building the tree takes time quadratic in the
		// node count.
		Vector subTree = getSubTree(nodes, node);
		for (int i = 0; i < subTree.size(); i++) {
			// Example: a root at index 0 with path "One" gives its children the path "\tOne[0]";
			// if one of them sits at index 2, its children get "\t\tOne[0][2]". The tabs only
			// indent the output.
			Node child = (Node) subTree.elementAt(i);
			// a child is addressed as its parent's object indexed by the parent's position
			child.setTreeString(new StringBuffer().append("\t").append(
					node.getTreeString()).append("[").append(node.getIndex())
					.append("]").toString());
			// The index must equal the number of addTree calls already made on the parent object,
			// because the page names each new subobject from its length counter; children are
			// emitted in list order, so the first becomes [0] and the second [1].
			child.setIndex(i);
			createTree(nodes, child);

		}

	}

	/**
	 * Writes one line such as One.addTree("name","tip","url","_blank"); every value passes through
	 * toScriptString, so quotes and line breaks in node data appear as escapes inside the literal.
	 */
	private void addTree(Node node) {
		sb.append(new StringBuffer().append(node.getTreeString()).append(
				".addTree(\"").append(toScriptString(node.getName())).append("\",\"").append(
				toScriptString(node.getToolTip())).append("\",\"").append(toScriptString(node.getUrl()))
				.append("\",\"").append(toScriptString(target)).append("\");\n").toString());
	}

	/**
	 * Escapes a value for a double-quoted JavaScript literal inside an HTML script element. Null
	 * becomes an empty string, which MakeTree in the page later replaces: an empty url becomes "#"
	 * and an empty target "_top".
	 */
	private static String toScriptString(String value) {
		if (value == null) {
			return "";
		}
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\':
				out.append("\\\\");
				break;
			case '"':
				out.append("\\\"");
				break;
			case '\'':
				out.append("\\'");
				break;
			case '\n':
				out.append("\\n");
				break;
			case '\r':
				out.append("\\r");
				break;
			case '<':
			case '>':
			case '&':
			case '\u2028':
			case '\u2029':
				String hex = Integer.toHexString(c);
				out.append("\\u").append("0000".substring(hex.length())).append(hex);
				break;
			default:
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Emits, e.g., var One = new GoodTree("One"); the GoodTree constructor appends a hidden
	 * staging div with the cell td_tree_One that root entries are built into.
	 */
	private void setRoot() {
		if (sb == null) {
			sb = new StringBuffer();
		}
		sb.append(new StringBuffer().append("var ").append(_RootObjectName)
				.append(" = new GoodTree(\"").append(_TreeObjectName).append(
						"\");\n").toString());
	}

	/**
	 * Emits, e.g., One.endTree("document.body"); endTree moves the staged HTML into that element
	 * and removes the staging div.
	 */
	private void setEnd() {
		sb.append(new StringBuffer().append(_RootObjectName).append(
				".endTree(\"").append(inID).append("\");").toString());
	}

	/**
	 * A node is a root if its level is 0 or it names itself as parent; roots keep the order of the
	 * node list.
	 */
	private Vector getRoots(Vector nodes) {
		Vector roots = new Vector();
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.elementAt(i);
			if (node.getLevel() == 0 || node.getId() == node.getParentid()) {
				roots.addElement(node);
			}
		}

		return roots;
	}

	private Vector getSubTree(Vector nodes, Node node) {
		Vector children = new Vector();
		for (int i = 0; i < nodes.size(); i++) {
			Node child = (Node) nodes.elementAt(i);
			// Excludes self-parented nodes, which getRoots treats as roots; without this test such
			// a node would be its own child and the recursion would not end.
			if (child.getParentid() == node.getId()
					&& child.getParentid() != child.getId()) {
				children.addElement(child);
			}
		}
		return children;
	}

	/**
	 * Empty until createTree has run.
	 */
	public String getOutPutString() {
		if (sb == null) {
			return "";
		} else {
			return sb.toString();
		}
	}

	/**
	 * As shown, returns an empty vector, so createTree then writes only the helpers, the root
	 * object and the endTree call; a subclass can override it to supply Node elements.
	 */
	public Vector getNodes() {
		return new Vector();
	}

	public void setTreeid(int treeid) {
		this.treeid = treeid;
	}

	public String getTarget() {
		return target;
	}

	/**
	 * The same target is written into every addTree call; null or empty becomes "_top" in the
	 * page.
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	private void setScriptHead() {
		if (sb == null)
			sb = new StringBuffer();
		sb.append("<SCRIPT language=\"JavaScript\">\n");
	}

	/**
	 * Writes the page-side functions as fixed text; only the three image URLs and the openUrl flag
	 * change the output.
	 */
	private void setTreeMethod() {
		if (sb == null)
			sb = new StringBuffer();
		sb.append("//-------------有关图片-------------//\n");
		sb.append("var TreeImg = new Array();\n");
		sb.append("        TreeImg[0] = new Image();\n");
		sb.append("        TreeImg[1] = new Image();\n");
		sb.append("        TreeImg[2] = new Image();\n");
		sb.append("\n");
		// SiblingClick swaps a sign image between TreeImg[0] and TreeImg[1]; TreeImg[2] is used
		// only by MakeLine.
		sb.append(new StringBuffer().append("        TreeImg[0].src = \"")
				.append(openImgUrl).append("\";\n").toString());
		sb.append(new StringBuffer().append("        TreeImg[1].src = \"")
				.append(closeImgUrl).append("\";\n").toString());
		sb.append(new StringBuffer().append("        TreeImg[2].src = \"")
				.append(lineImgUrl).append("\";\n").toString());
		sb.append("\n");
		sb.append("//-------------制造菜单--------------------//\n");
		sb
				.append("function MakeTree(newObj,oldObj,explain,num,title,url,target)\n");
		sb.append("{\n");
		// num 1, passed by addTree, gives the hidden child row the TreePoint class; num 0, passed
		// by addEndTree, leaves the class empty.
		sb.append("        if(num==0)\n");
		sb.append("        {\n");
		sb.append("                pointClass = \"\";\n");
		sb.append("        }\n");
		sb.append("        if(num==1)\n");
		sb.append("        {\n");
		sb.append("                pointClass = \"TreePoint\";\n");
		sb.append("        }\n");
		sb.append("\n");

		sb.append("        if(title&&title!=\"\")\n");
		sb.append("        {\n");
		sb.append("                title = ' title=\"'+String(title).replace(/&/g,'&amp;').replace(/\"/g,'&quot;').replace(/</g,'&lt;')+'\" ';\n");
		sb.append("        }\n");
		sb.append("        else\n");
		sb.append("        {\n");
		sb.append("                title = \"\";\n");
		sb.append("        }\n");
		sb.append("\n");

		// A missing url becomes "#", which the checks below render as a plain label with no click
		// handler.
		sb.append("        if(!url)\n");
		sb.append("                url = \"#\";\n");
		sb.append("        if(!target)\n");
		sb.append("                target = \"_top\";\n");
		sb.append("\n");

		sb
				.append("        var word = '<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"TreeBgColor\">';\n");
		sb.append("\n");

		sb.append("                word+= '<tr>';\n");
		sb.append("                word+= '<td class=\"TreeSign\">';\n");
		sb
				.append("                word+= '<img border=\"0\" src=\"'+TreeImg[1].src+'\" id=\"sign_'+newObj+'\"  onclick=\"SiblingClick(this.id);\">'\n");
		sb.append("                word+= '</td>';\n");
		sb.append("                word+= '<td>';\n");
		sb
				.append("                //word+= '<a href=\"'+url+'\" target=\"'+target+'\"><nobr>'+explain+'</nobr></a>';\n");
		// The label is escaped for & and < before it goes into innerHTML; the title, which sits in
		// an attribute, also has double quotes escaped.
		sb.append("                explain = String(explain).replace(/&/g,'&amp;').replace(/</g,'&lt;');\n");
		sb.append("                var encodedUrl;\n");
		sb.append("                if(url != null)\n");
		// Single quotes in the url are turned into $ so the url can sit inside the onclick
		// attribute; TreeControl turns $ back into quotes before use.
		sb.append("                    encodedUrl = _replaceAll(url, \"'\", \"$\");\n");
		sb.append("                else\n");
		sb.append("                    encodedUrl = url;\n");
		sb.append("                if(url != '#')\n");
		sb
				.append("                word+= '<span class=\"ExplainOFF\" onclick=TreeControl(\"'+encodedUrl+'\",\"'+target+'\") value=\"'+newObj+'\" '+title+' ><nobr>'+explain+'</nobr></span>';\n");
		sb.append("                else\n");
		sb
				.append("                word+= '<span class=\"ExplainOFFNoHand\"  value=\"'+newObj+'\" '+title+' ><nobr>'+explain+'</nobr></span>';\n");
		sb.append("                word+= '</td>';\n");
		sb.append("                word+= '</tr>';\n");
		sb
				.append("                word+= '<tr style=\"display: none\"  id=\"'+newObj+'\">';\n");
		sb
				.append("                word+= '<td class=\"'+pointClass+'\"> </td> ';\n");

		sb
				.append("                word+= '<td  valign=\"top\" width=\"54\" id=\"td_'+newObj+'\"></td>';\n");
		sb.append("                word+= '</tr>';\n");
		sb.append("\n");
		sb.append("                word+= '</table>';\n");
		sb.append("\n");
		// The entry's table goes into the cell of the object it was added to, td_ plus that
		// object's id; its own children later go into the cell td_ plus its new id inside the
		// hidden row.
		sb
				.append("                document.getElementById(oldObj).innerHTML += word;\n");
		sb.append("\n");
		sb.append("                word = null;\n");
		sb.append("\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("//-------------制造连接--------------------//\n");
		sb
				.append("function MakeLine(newObj,oldObj,explain,url,ltarget,title)\n");
		sb.append("{\n");
		sb.append("\n");
		sb.append("        var the_target = \"\";\n");
		sb.append("\n");
		sb.append("        if(ltarget&&ltarget!=\"\")\n");
		sb.append("        {\n");
		sb.append("                the_target += 'target=\"'+ltarget+'\"';\n");
		sb.append("        }\n");
		sb.append("\n");

		sb.append("        if(title&&title!=\"\")\n");
		sb.append("        {\n");
		sb.append("                title = ' title=\"'+String(title).replace(/&/g,'&amp;').replace(/\"/g,'&quot;').replace(/</g,'&lt;')+'\" '\n");
		sb.append("        }\n");
		sb.append("        else\n");
		sb.append("        {\n");
		sb.append("                title = \"\"\n");
		sb.append("        }\n");
		sb.append("\n");
		sb
				.append("        var word = '<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"TreeBgColor\">';\n");
		sb.append("\n");
		sb.append("                word+= '<tr>';\n");
		sb.append("                word+= '<td class=\"TreeSign\">';\n");
		sb
				.append("                word+= '<img border=\"0\" src=\"'+TreeImg[2].src+'\">'\n");
		sb.append("                word+= '</td>';\n");
		sb.append("                word+= '<td>'\n");
		sb.append("                if(url != '#')\n");
		sb
				.append("                word+= '<a href=\"'+url+'\"   '+the_target+title+' ><span class=\"ExplainOFF\" onclick=\"LineControl(this.value)\"><nobr>'+explain+'</nobr></span></a>';\n");
		sb.append("                else\n");
		sb
				.append("                word+= '<span class=\"ExplainOFFNoHand\"><nobr>'+explain+'</nobr></span>';\n");
		sb.append("                word+= '</td>';\n");
		sb.append("                word+= '</tr>';\n");
		sb.append("                word+= '</table>';\n");
		sb.append("\n");
		sb
				.append("                document.getElementById(oldObj).innerHTML += word;\n");
		sb.append("\n");
		sb.append("                word = null;\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("\n");
		sb.append("//--------- 建立 菜单 框架 对象 ----------//\n");
		sb.append("\n");
		// Its id tree_<name> prefixes every descendant id, e.g. tree_One_0_2 for the third child
		// of the first root.
		sb.append("function GoodTree(objName)\n");
		sb.append("{\n");
		sb.append("        this.id  \t = \"tree_\"+objName;\n");
		sb.append("        this.obj \t = objName;\n");
		sb.append("        this.length  = 0;\n");
		sb.append("\n");
		sb.append("        this.addTree = addTree;\n");
		sb.append("        this.addLine = addLine;\n");
		sb.append("\n");
		sb.append("        this.addEndTree = addEndTree;\n");
		sb.append("\n");
		sb.append("        this.endTree = endTree;\n");
		sb.append("\n");

		sb
				.append("        document.body.innerHTML += '<div id=\"stage_'+this.id+'\" style=\"display: none\"><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"TreeBgColor\"><tr><td id=\"td_'+this.id+'\"></td></tr></table></div>';\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("//-----------建立 子菜单 对象 ---------//\n");
		sb.append("\n");
		sb.append("function SubTree(objName,objID)\n");
		sb.append("{\n");
		sb.append("        this.obj = objName;\n");
		sb.append("        this.id  = objID;\n");
		sb.append("\n");
		sb.append("        this.addTree = addTree;\n");
		sb.append("        this.addLine = addLine;\n");
		sb.append("\n");
		sb.append("        this.addEndTree = addEndTree;\n");
		sb.append("\n");
		sb.append("        this.length  = 0;\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("//---------- 菜单 方法 addTree ------------//\n");
		sb.append("\n");
		sb.append("function addTree(explain,title,url,target)\n");
		sb.append("{\n");
		// subID and subObj both use the current length, so the n-th call on an object creates the
		// element id ..._n and the script object ...[n]; length grows only after MakeTree.
		sb.append("        var subID    = this.id + \"_\" + this.length;\n");
		sb.append("        var subObj  = this.obj+\"[\"+this.length+\"]\";\n");
		sb.append("\n");
		sb.append("        var oldID  = \"td_\"+ this.id;\n");
		sb.append("\n");
		// Evaluates an assignment such as One[0] = new SubTree('One[0]','tree_One_0'), storing the
		// child as an indexed property of this object so later emitted calls like One[0].addTree
		// reach it.
		sb
				.append("        eval(subObj+\"= new SubTree('\"+subObj+\"','\"+subID+\"')\");\n");
		sb.append("\n");
		sb
				.append("         MakeTree(subID,oldID,explain,1,title,url,target);\n");
		sb.append("\n");
		sb.append("         this.length++;\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("\n");
		sb.append("//---------- 菜单 方法 addEndTree ------------//\n");
		sb.append("\n");
		// Adds an entry with no url or target, drawn by MakeTree with num 0.
		sb.append("function addEndTree(explain,title)\n");
		sb.append("{\n");
		sb.append("\n");
		sb.append("        var subID    = this.id + \"_\" + this.length;\n");
		sb.append("        var subObj  = this.obj+\"[\"+this.length+\"]\";\n");
		sb.append("\n");
		sb.append("        var oldID  = \"td_\"+ this.id;\n");
		sb.append("\n");
		sb
				.append("        eval(subObj+\"= new SubTree('\"+subObj+\"','\"+subID+\"')\");\n");
		sb.append("\n");
		sb.append("         MakeTree(subID,oldID,explain,0,title);\n");
		sb.append("\n");
		sb.append("         this.length++;\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("//----------- 菜单 方法 addLine -----------//\n");
		sb.append("\n");
		// Adds a link drawn by MakeLine; it increments length but creates no script object, so a
		// later addTree on the same object skips that index.
		sb.append("function addLine(explain,url,target,title)\n");
		sb.append("{\n");
		sb.append("        var subID    = this.id + \"_\" + this.length;\n");
		sb.append("        var oldID  = \"td_\"+ this.id;\n");
		sb.append("\n");
		sb.append("         MakeLine(subID,oldID,explain,url,target,title);\n");
		sb.append("\n");
		sb.append("         this.length++;\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("\n");
		sb
				.append("//--------- 完成 菜单 和 消去 变量和 源蓝图 并且输出  -------------//\n");
		sb.append("\n");
		// Evaluates place, copies the staged HTML into it, removes the staging div and sets the
		// root variable to null, so that variable cannot be used after this call.
		sb.append("function endTree(place)\n");
		sb.append("{\n");
		sb.append("\n");
		sb.append("        var the_stage = eval(\"stage_\"+ this.id);\n");
		sb.append("        var obj = eval(place);\n");
		sb.append("\n");
		sb.append("        obj.innerHTML += the_stage.innerHTML;\n");
		sb.append("\n");
		sb.append("        document.getElementById(\"stage_\"+ this.id).outerHTML =\"\";\n");
		sb.append("\n");
		sb.append("        eval(this.obj+\"=null\");\n");
		sb.append("\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("//-----------菜单的 隐藏 和显示 ------------//\n");
		sb.append("\n");
		sb.append("var temp_tree_index = null;   //纪录点击的TD的 sourceIndex\n");
		sb.append("\n");
		// Clears the highlight of the previously clicked label, found by its sourceIndex, then
		// highlights the clicked one and remembers its index.
		sb.append("function TreeControl(url,target)\n");
		sb.append("{\n");
		sb.append("\n");
		sb.append("\tif(temp_tree_index)\n");
		sb.append("\t{\n");
		sb
				.append("\t\tdocument.all(temp_tree_index).className = \"ExplainOFF\"\n");
		sb.append("\t}\n");
		sb.append("\t\n");
		sb.append("\t       event.srcElement.className = \"ExplainON\";\n");
		sb.append("\n");
		sb.append("\t       temp_tree_index = event.srcElement.sourceIndex;\n");
		// Emitted only when openUrl is set: the url is decoded from $ back to quotes, urls
		// containing javascript: are evaluated, and any other url except "#" is opened in the
		// target window.
		if (openUrl) {
			sb.append("        var decodedUrl;\n");
			sb.append("        if(url != null){\n");
			sb.append("            decodedUrl = _replaceAll(url,\"$\", \"'\")\n");
			sb.append("\t         if(decodedUrl.toLowerCase().indexOf(\"javascript:\") > -1)\n");
			sb.append("                eval(decodedUrl)\n");
			sb.append("            else if(decodedUrl!='#')\n");
			sb.append("               open(decodedUrl,target);}\n");
		}
		sb.append("}\n");
		sb.append("\n");
		sb.append("\n");
		sb.append("//-----------Line的 方法 ------------//\n");
		sb.append("\n");
		sb.append("\n");
		sb.append("function LineControl()\n");
		sb.append("{\n");
		sb.append("        if(temp_tree_index)\n");
		sb.append("        {\n");
		sb
				.append("                document.all(temp_tree_index).className = \"ExplainOFF\"\n");
		sb.append("        }\n");
		sb.append("\n");
		sb.append("        event.srcElement.className = \"ExplainON\";\n");
		sb.append("\n");
		sb.append("        temp_tree_index = event.srcElement.sourceIndex;\n");
		sb.append("}\n");
		sb.append("\n");
		sb.append("\n");
		sb.append("//------------Sign TD的方法----------------//\n");
		sb.append("function SiblingClick(obj)\n");
		sb.append("{\n");
		// The image id is sign_ plus the row id, so substring(5) drops the five-character prefix
		// and eval yields the hidden row element.
		sb.append("        var tr_obj = eval(obj.substring(5));\n");
		sb
				.append("        var sign_obj = eval(\"document.all.item('\"+obj+\"')\");\n");
		sb.append("\n");
		sb.append("\n");
		// Rows start hidden with the collapsed image; each click flips display between none and
		// block and swaps the image to match.
		sb.append("        if(tr_obj.style.display==\"none\")\n");
		sb.append("        {\n");
		sb.append("                tr_obj.style.display = \"block\";\n");
		sb.append("                sign_obj.src         = TreeImg[0].src;\n");
		sb.append("\n");
		sb.append("                return;\n");
		sb.append("        }\n");
		sb.append("        if(tr_obj.style.display==\"block\")\n");
		sb.append("        {\n");
		sb.append("                tr_obj.style.display = \"none\";\n");
		sb.append("                sign_obj.src         = TreeImg[1].src;\n");
		sb.append("\n");
		sb.append("                return;\n");
		sb.append("        }\n");
		sb.append("\n");
		sb.append("}\n");
		// Used in pairs: MakeTree replaces ' with $ and TreeControl replaces $ with ', both
		// through this helper.
		sb.append("function _replaceAll(oldStr, oldSubStr, newSubStr){\n");
		sb.append("    var newStr = oldStr;\n");
		sb.append("    var index = newStr.indexOf(oldSubStr);\n");
		sb.append("    while(index > 0){\n");
		sb
				.append("        newStr = newStr.replace(oldSubStr, newSubStr);\n");
		sb.append("        index = newStr.indexOf(oldSubStr);\n");
		sb.append("    }\n");
		sb.append("    return newStr;\n");
		sb.append("}\n");
	}

	/**
	 * Closes the script element that setScriptHead opened.
	 */
	private void setScriptEnd() {
		if (sb == null)
			sb = new StringBuffer();
		sb.append("</SCRIPT>\n");
	}

	public String getCloseImgUrl() {
		return closeImgUrl;
	}

	public void setCloseImgUrl(String closeImgUrl) {
		this.closeImgUrl = closeImgUrl;
	}

	public String getLineImgUrl() {
		return lineImgUrl;
	}

	public void setLineImgUrl(String lineImgUrl) {
		this.lineImgUrl = lineImgUrl;
	}

	public String getOpenImgUrl() {
		return openImgUrl;
	}

	public void setOpenImgUrl(String openImgUrl) {
		this.openImgUrl = openImgUrl;
	}

	public boolean isOpenUrl() {
		return openUrl;
	}

	public void setOpenUrl(boolean openUrl) {
		this.openUrl = openUrl;
	}

	/**
	 * Written as is into a double-quoted literal and later evaluated by endTree, e.g.
	 * document.getElementById('menu'), so it must not contain double quotes.
	 */
	public void setInID(String inID) {
		this.inID = inID;
	}


}
