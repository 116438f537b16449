/*
 * Value object that ties an entity to a snapshot version, holding both the numeric version id and
 * the OrgVersion object through plain accessors; unlike HistoryOrg, setting one does not update
 * the other.
 */
package com.bralalio.resourceone.sdk.orgversion;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.sdk.framework.Entity;

public class HistoryEntity extends ValueObject implements Entity {

    private Integer versionId;
    private OrgVersion orgVersion;

    public HistoryEntity() {
        super();
    }

    public OrgVersion getOrgVersion() {
        return orgVersion;
    }

    public void setOrgVersion(OrgVersion orgVersion) {
        this.orgVersion = orgVersion;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }
}
