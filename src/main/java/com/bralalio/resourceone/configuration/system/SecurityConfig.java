/*
 * Groups six security-related settings (validation, SSO, encryption, log, audit and rights) as
 * plain bean properties. Each getter returns whatever its setter last stored, or null if that
 * setter was never called.
 */
package com.bralalio.resourceone.configuration.system;

public class SecurityConfig {
    private ValidateConfig validateConfig;
    private SSOConfig ssoConfig;
    private EncryptConfig encryptConfig;
    private LogConfig logConfig;
    private AuditConfig auditConfig;
    private RightConfig rightConfig;

    /**
     * The no-argument constructor leaves all six references null, so callers fill them through the
     * setters.
     */
    public SecurityConfig() {
    }

    public ValidateConfig getValidateConfig() {
        return validateConfig;
    }

    public void setValidateConfig(ValidateConfig validateConfig) {
        this.validateConfig = validateConfig;
    }

    public SSOConfig getSsoConfig() {
        return ssoConfig;
    }

    public void setSsoConfig(SSOConfig ssoConfig) {
        this.ssoConfig = ssoConfig;
    }

    public EncryptConfig getEncryptConfig() {
        return encryptConfig;
    }

    public void setEncryptConfig(EncryptConfig encryptConfig) {
        this.encryptConfig = encryptConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    public AuditConfig getAuditConfig() {
        return auditConfig;
    }

    public void setAuditConfig(AuditConfig auditConfig) {
        this.auditConfig = auditConfig;
    }

    public RightConfig getRightConfig() {
        return rightConfig;
    }

    public void setRightConfig(RightConfig rightConfig) {
        this.rightConfig = rightConfig;
    }
}
