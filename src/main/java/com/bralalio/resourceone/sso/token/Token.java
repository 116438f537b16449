package com.bralalio.resourceone.sso.token;

/**
 * <p>
 * Title: 全球统一认证系统
 * </p>
 * <p>
 * Description: 单点登录令牌接口
 * </p>
 * 
 */
public interface Token {

    /**
     * 输出令牌字符串
     * 
     * @return String
     */
    public String asString();

    /**
     * 输出令牌XML格式
     * 
     * @return String
     */
    public String asXML();

    /**
     * 从令牌字符串加载令牌信息
     * 
     * @param tokenString
     * @return Token
     * @throws TokenException
     */
    public Token fromString(String tokenString) throws TokenException;

    /**
     * 从令牌XML获取令牌信息
     * 
     * @param tokenXml
     * @return Token
     * @throws TokenException
     */
    public Token fromXML(String tokenXml) throws TokenException;

    /**
     * 设置令牌属性
     * 
     * @param key
     * @param value
     */
    public void put(Object key, Object value);

    /**
     * 获得令牌属性
     * 
     * @param key
     * @return Object
     */
    public Object get(Object key);

    /**
     * 校验令牌
     * 
     * @param ssoAgent
     * @throws TokenException
     */
    public void verify(Object ssoAgent) throws TokenException;

    /**
     * 获得令牌中的用户ID
     * 
     * @return String
     */
    public String getUserId();

}
