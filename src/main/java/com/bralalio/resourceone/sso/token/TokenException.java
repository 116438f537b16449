/*
 * Checked exception for failures while creating or checking tokens, carrying an integer error code
 * next to the message. The public static codes below are what TokenHelper and R1Token pass in.
 */
package com.bralalio.resourceone.sso.token;

/**
 * <p>
 * Title: 全球统一认证系统
 * </p>
 * <p>
 * Description: 单点登录令牌异常类
 * </p>
 * 
 */
public class TokenException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * 获得错误码
     * 
     * @return int
     */
    public int getErrorNO() {
        return errorNO;
    }

    /**
     * Both constructors overwrite this, so it holds whatever code the caller passed.
     */
    private int errorNO = 0;

    /**
     * 令牌过期
     */
    public static int E_Expired = 1;
    
    /**
     * 不存在令牌失效时间
     */
    public static int E_NoExpiredTime = 2;
    
    /**
     * 非法令牌
     */
    public static int E_Illegal = 3;

    /**
     * 种子非法
     */
    public static int E_IllegalSeed = 4;
    
    /**
     * 缺少种子令牌
     */
    public static int E_NoSeed =5;

    
    /**
     * TokenHelper uses this when the TokenPlugin extension fails while the cookie is created.
     */
    public static int E_PLUGIN=-1;
    
    public TokenException(String msg, Throwable e, int errorNO) {
        super(msg, e);
        this.errorNO = errorNO;
    }

    public TokenException(String msg, int errorNO) {
        super(msg);
        this.errorNO = errorNO;
    }
    
    /**
     * Prints the label, the message, then " ErrorCode:" and the number, so a code 3 failure ends
     * with "ErrorCode:3".
     */
    public String toString(){
        return new StringBuffer().append("TokenException：").append(getMessage()).append(" ErrorCode:").append(errorNO).toString();
    }
}
