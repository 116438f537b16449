/*
 * Chooses one Encrypter implementation and holds it for the whole process. getInstance loads the
 * named class through this class's loader, creates it with its no-argument constructor and caches
 * it in a static field. Callers then use the returned instance's encrypt and decrypt methods. The
 * no-argument getInstance uses the class name in implClass.
 */
package com.bralalio.resourceone.encrypt;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sso.encrypt.EncryptException;

/**
 * <p/>Title: </p>
 * <p/>Description: 加密处理类，抽象类</p>
 */
public abstract class EncryptProcessor
    implements Encrypter {

    /**
     * 实现加密接口的默认类
     */
    public static String implClass = "com.bralalio.resourceone.encrypt.impl.DESEncryptProcessor";

    /**
     * Shared by every caller and set by the first successful getInstance. After that, the
     * implClass argument is no longer consulted, so getInstance("A") followed by getInstance("B")
     * returns the A instance both times.
     */
    private static EncryptProcessor encryptProcessor;

    private static String module = "EncryptProcessor";

    private static Log log = LogFactory.getFactory().
        getInstance(EncryptProcessor.class);

    /**
     * 获取EncryptProcessor的一个实例
     * @param implClass Encrypter 的实现类名称
     * @return 返回一个EncryptProcessor的实例
     * @throws EncryptException 运行异常
     */
    public static EncryptProcessor getInstance(String implClass) throws EncryptException {
        // Only the empty string is rejected here; any other name, including one of spaces, goes to
        // the class loader.
        if ("".equals(implClass)) {
            throw new EncryptException("加密类的实现类名不能为空");
        }
        // Locking on the class makes the null check and the assignment one step, so two threads
        // racing on the first call create only one instance.
        synchronized (EncryptProcessor.class) {
            if (encryptProcessor == null) {
                try {
                    Class processor = EncryptProcessor.class.getClassLoader().loadClass(implClass);
                    // The class must extend EncryptProcessor and have an accessible no-argument
                    // constructor. An exception thrown by that constructor leaves the field null,
                    // so the next call tries again.
                    encryptProcessor = (EncryptProcessor) processor.newInstance();
                }
                catch (ClassNotFoundException e) {
                    log.error(AgentI18nUtil.getCodeMessage("AES021") + e.getMessage(), e, module);
                    throw new EncryptException("EncryptProcessor实现类" + implClass + "不存在", e);
                }
                catch (InstantiationException e) {
                    log.error("EncryptProcessor实现类实例化失败：" + e.getMessage(), e, module);
                    throw new EncryptException("EncryptProcessor实现类实例化失败", e);
                }
                catch (IllegalAccessException e) {
                    log.error("EncryptProcessor：" + e.getMessage(), e, module);
                    throw new EncryptException("EncryptProcessor实现类无法找到指定方法", e);
                }
            }
        }
        return encryptProcessor;
    }

    /**
     * 获取EncryptProcessor的一个实例，使用默认的EncryptProcessor的实现类
     * @return 返回一个EncryptProcessor的实例
     * @throws EncryptException 运行异常
     */
    public static EncryptProcessor getInstance() throws EncryptException {
        return EncryptProcessor.getInstance(implClass);
    }
}
