/*
 * Mutable bean for one node of a tree, such as an organisation tree. It holds numeric and string
 * identifiers for the node and its parent, a level, an info id, a link, a tooltip, a prebuilt tree
 * string, a reverse index and an attached RoOrgVO. The tree exists only through the parent id
 * fields, because the class keeps no child references. Getters return fields unchanged, except
 * getName, which gives "" for null, and getUrl, which gives "#" for a null or blank link, so
 * rendering code never receives null from those two.
 */
package com.bralalio.resourceone.util;

import com.bralalio.ro.framework.org.org.model.RoOrgVO;

/**
 *树的结点类
 */

public class Node{
	
        private int id;
        
        private String uuid;
        
        /**
         * The numeric parent id is independent of parentID below; setting one does not update the
         * other.
         */
        private int parentid;
        
        /**
         * String form of the parent id, used alongside uuid; it is not derived from parentid.
         */
        private String parentID;
        
        private String name;
        
        /**
         * Stored as given; nothing here checks it against the parent's level.
         */
        private int level;
        
        private int infoid;
        
        private String url;
    	
        private String ToolTip;
                
        /**
         * Held and returned unchanged; this class never builds or parses it.
         */
        private String treeString;
        
        //逆序号      
        private int index;
          
        /**
         * Stored by reference as passed in.
         */
        private RoOrgVO orgvo;
        /**
         * 获取树的id
         * @return int
         */
        public int getId() {
             return id;
        }
        /**
        * 获取节点的属性id
        * @return int
        */
       public int getInfoid(){
            return infoid;
       }
       
       public int getLevel(){
    	   return level;
       }

       public String getName(){
    		// Null becomes an empty string, so callers can concatenate or compare without a null
    		// check.
    		if (name == null) return "";      
    		return name;
       }

       public int getParentid(){
    	   return parentid;
       }
       public String getParentID(){ 
    	   return parentID;
       }
       public String getUrl(){
       	// trim makes a whitespace-only link, such as "  ", also fall back to "#", which keeps a
       	// link target from being empty.
       	if(url==null||url.trim().equals("")) return "#";
       	else return url;
       }
       /**
        * 该节点的链接地址
        * @param url String
        */
       public void setUrl(String url){
            this.url=url;
       }
       /**
        * 设置节点的父节点
        * @param parentid int 父节点id
        */
       public void setParentid(int parentid){
            this.parentid=parentid;
       }
       /**
        * 设置节点的父节点
        * @param parentID String 父节点id
        */
       public void setParentID(String parentID){
            this.parentID=parentID;
       }
       /**
        * 设置节点的名字
        * @param name String 节点名字
        */
       public void setName(String name){
               this.name=name;
       }
       /**
        * 设置节点的级别
        * @param level int 节点的级别
        */
       public void setLevel(int level){
               this.level=level;
       }
       /**
        * 设置节点的属性id
        * @param infoid int 节点的属性id
        */
       public void setInfoid(int infoid){
               this.infoid=infoid;
       }
       /**
        * 设置节点的id
        * @param id int 节点的id
        */
       public void setId(int id){
               this.id=id;
       }
       /**
        * 设置uuid
        * @param uuid String
        */
       public void setUuid(String uuid){
               this.uuid=uuid;
       }
       /**
        * 获取uuid
        * @return String
        */
       public String getUuid(){
           return this.uuid;
       }
       
       /**
        * 获取树形结构
        * @return String 树的字符串
        */
       public String getTreeString() {
           return treeString;
       }
       /**
        * 设置树形结构
        * @param treeString String 节点的树形结构
        */
       public void setTreeString(String treeString) {
          this.treeString = treeString;
       }

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	public String getToolTip() {
		return ToolTip;
	}
	
	public void setToolTip(String toolTip) {
		// The setter writes the capitalised ToolTip field directly; getToolTip returns it without
		// substitution, so it can be null.
		ToolTip = toolTip;
	}
	public void setOrgvo(RoOrgVO orgvo) {
		this.orgvo = orgvo;
	}
	public RoOrgVO getOrgvo() {
		return orgvo;
	}
}
