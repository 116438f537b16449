/*
 * Serializes an XML-DBMS Actions object through the XMLWriter base class. The public serialize
 * methods store the actions in a field and hand a system ID and a public ID to the private
 * serialize.
 */
package com.bralalio.ro.de.common.xmldb.action;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

import org.xmlmiddleware.xmldbms.actions.Actions;
import org.xmlmiddleware.xmlutils.XMLWriter;

public class ActionSerializer extends XMLWriter{
    private static String ACTIONSDTD = "actions.dtd";
    private Actions actions;
    private Hashtable uris = null;
    private Hashtable prefixes = null;
    public ActionSerializer () {
        super();
        allocateAttrs(5);
    }
    
    public ActionSerializer (Writer writer) {
        super(writer);
        allocateAttrs(5);
    }	
	
    public void setWriter (Writer writer) {
        super.setWriter(writer);
    }	    
    
    public void serialize (Actions actions) throws IOException {
        this.actions = actions;
        // Passes null IDs, so this form skips both the actions.dtd fallback and the null check of
        // the three-argument form.
        serialize(null, null);
    }
    
    public void serialize (Actions actions, String systemID, String publicID) throws IOException {
        
        if (actions == null)
            return;
        
        this.actions = actions;
        // Only the system ID gets a default, actions.dtd; a null public ID is passed on as it is.
        if (systemID == null)
            systemID = ACTIONSDTD;
        serialize(systemID, publicID);
    }
    
    private void serialize (String systemID, String publicID) throws IOException {
    	
    }

    
}
