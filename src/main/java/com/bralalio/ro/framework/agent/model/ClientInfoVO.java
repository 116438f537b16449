/*
 * Carries one client's host, configuration and load details as plain strings, together with its
 * status and application code. Callers fill it through setters and read it back through getters or
 * as one text object from toJson, which writes every field in a fixed order.
 */
package com.bralalio.ro.framework.agent.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 客户端信息值对象。
 */

public class ClientInfoVO extends ValueObject {

    /**
     * Every value, counts and rates included, is held as a String, so toJson writes each one
     * inside quotes with no number formatting.
     */
    private String osInfo;
    private String databaseInfo;
    private String webServerInfo;
    private String datasourceInfo;
    private String cpuNum ;
    private String JVMMemory ;
    private String totalMemory ;
    private String agentVersion;
    private String homePath;
    private String licenseType;
    private String ssoState;
    private String logPath;
    private String lastStartTime;
    private String cpuRate;
    private String memoryRate;
    private String userOnLine;
    private String clientStatus;
    private String appCode;

    /**
     * Sets nothing, so every field starts null until its setter is called; toJson renders such a
     * field as an empty value.
     */
    public ClientInfoVO() {

    }

    public String getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public String getDatabaseInfo() {
        return databaseInfo;
    }

    public void setDatabaseInfo(String databaseInfo) {
        this.databaseInfo = databaseInfo;
    }

    public String getWebServerInfo() {
        return webServerInfo;
    }

    public void setWebServerInfo(String webServerInfo) {
        this.webServerInfo = webServerInfo;
    }

    public String getDatasourceInfo() {
        return datasourceInfo;
    }

    public void setDatasourceInfo(String datasourceInfo) {
        this.datasourceInfo = datasourceInfo;
    }

    public String getAgentVersion() {
        return agentVersion;
    }

    public void setAgentVersion(String agentVersion) {
        this.agentVersion = agentVersion;
    }

    public String getHomePath() {
        return homePath;
    }

    public void setHomePath(String homePath) {
        this.homePath = homePath;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getSsoState() {
        return ssoState;
    }

    public void setSsoState(String ssoState) {
        this.ssoState = ssoState;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(String lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public String getCpuRate() {
        return cpuRate;
    }

    public void setCpuRate(String cpuRate) {
        this.cpuRate = cpuRate;
    }

    public String getMemoryRate() {
        return memoryRate;
    }

    public void setMemoryRate(String memoryRate) {
        this.memoryRate = memoryRate;
    }

    public String getUserOnLine() {
        return userOnLine;
    }

    public void setUserOnLine(String userOnLine) {
        this.userOnLine = userOnLine;
    }

    /**
     * 将此信息类转换成json类型的字符串
     * @return json类型的字符串
     */

    public String toJson(){
        // Writes the fields in a fixed order that differs from their declaration order, each as
        // 'name':'value' with single quotes and separated by commas. A null field becomes an empty
        // pair of quotes and a non-null value is appended unchanged. With only osInfo set to
        // Linux, the result starts {'osInfo':'Linux','databaseInfo':'', and ends 'userOnLine':''}.
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'osInfo':'");
        if(osInfo!=null){
            json.append(osInfo);
        }
        json.append("',");
        json.append("'databaseInfo':'");
        if(databaseInfo!=null){
            json.append(databaseInfo);
        }
        json.append("',");
        json.append("'webServerInfo':'");
        if(webServerInfo!=null){
            json.append(webServerInfo);
        }
        json.append("',");
        json.append("'datasourceInfo':'");
        if(datasourceInfo!=null){
            json.append(datasourceInfo);
        }
        json.append("',");
        json.append("'agentVersion':'");
        if(agentVersion!=null){
            json.append(agentVersion);
        }
        json.append("',");
        json.append("'homePath':'");
        if(homePath!=null){
            json.append(homePath);
        }
        json.append("',");
        json.append("'licenseType':'");
        if(licenseType!=null){
            json.append(licenseType);
        }
        json.append("',");
        json.append("'ssoState':'");
        if(ssoState!=null){
            json.append(ssoState);
        }
        json.append("',");
        json.append("'logPath':'");
        if(logPath!=null){
            json.append(logPath);
        }
        json.append("',");
        json.append("'lastStartTime':'");
        if(lastStartTime!=null){
            json.append(lastStartTime);
        }
        json.append("',");
        json.append("'cpuRate':'");
        if(cpuRate!=null){
            json.append(cpuRate);
        }
        json.append("',");
        json.append("'memoryRate':'");
        if(memoryRate!=null){
            json.append(memoryRate);
        }
        json.append("',");
        json.append("'clientStatus':'");
        if(clientStatus!=null){
            json.append(clientStatus);
        }
        json.append("',");
        json.append("'appCode':'");
        if(appCode!=null){
            json.append(appCode);
        }
        json.append("',");
        json.append("'JVMMemory':'");
        if(JVMMemory!=null){
            json.append(JVMMemory);
        }
        json.append("',");
        json.append("'cpuNum':'");
        if(cpuNum!=null){
            json.append(cpuNum);
        }
        json.append("',");
        json.append("'totalMemory':'");
        if(totalMemory!=null){
            json.append(totalMemory);
        }
        json.append("',");
        json.append("'userOnLine':'");
        if(userOnLine!=null){
            json.append(userOnLine);
        }
        // The last pair closes with a quote only, so no comma comes before the closing brace.
        json.append("'");
        json.append("}");
        return json.toString();
    }

    /**
     * clientStatus and appCode are written by toJson between memoryRate and JVMMemory, not in the
     * position of their declaration.
     */
    public String getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(String clientStatus) {
        this.clientStatus = clientStatus;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * cpuNum and totalMemory, like JVMMemory, are written near the end of toJson, just before
     * userOnLine.
     */
    public String getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(String cpuNum) {
        this.cpuNum = cpuNum;
    }

    public String getJVMMemory() {
        return JVMMemory;
    }

    /**
     * The parameter is named memory but the value is stored in the JVMMemory field, which toJson
     * emits under the key JVMMemory.
     */
    public void setJVMMemory(String memory) {
        JVMMemory = memory;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }
}
