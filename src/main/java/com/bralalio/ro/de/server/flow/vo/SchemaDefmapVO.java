/*
 * Value object pairing a schema id and version with a Reader over that schema's definition map.
 */
package com.bralalio.ro.de.server.flow.vo;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.Reader;

public class SchemaDefmapVO extends ValueObject {
    private static final long serialVersionUID = 2523655359803699370L;
    
    private String schemaId;
    private String schemaVersion;
    /**
     * The Reader is stored by reference and is consumed as it is read, so a second read through
     * the getter gets only what is left unless the Reader is reset.
     */
    private Reader schemaDefmap;
    
    public SchemaDefmapVO() {
        super();
    }

    public String getSchemaId() {
        return schemaId;
    }

    public void setSchemaId(String _schemaId) {
        schemaId = _schemaId;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String _schemaVersion) {
        schemaVersion = _schemaVersion;
    }

    public Reader getSchemaDefmap() {
        return schemaDefmap;
    }

    public void setSchemaDefmap(Reader _schemaDefmap) {
        schemaDefmap = _schemaDefmap;
    }
}
