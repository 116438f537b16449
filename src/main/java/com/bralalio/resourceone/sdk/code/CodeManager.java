package com.bralalio.resourceone.sdk.code;

import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdkimpl.code.CodeManagerImpl;

import java.io.Serializable;
import java.util.List;

public abstract class CodeManager implements Serializable{

	/**
	 * Parent id used for top-level entries of the code tree.
	 */
	public final static String TopParentID="00000000";
	/**
	 * codeManger的实现类
	 * @param type
	 * @return
	 */
	public static CodeManager getInstance(String type)throws EntityException {
		// Builds a new implementation on every call, so no instance is shared between callers.
		return new CodeManagerImpl(type);
	}
	/**
	 * 根据父级编号查询code
	 * @param code
	 * @return list(ValueObject: com.bralalio.resourceone.sdk.code.Code)
	 * @throws EntityException
	 */
	public abstract List findCodes(Code code) throws EntityException;
	/**
	 * 根据id查询一个code对象
	 * @param dataid
	 * @return ValueObject: Code
	 * @throws EntityException
	 */
	public abstract Code findCodeByID(String dataid) throws EntityException;
	/**
	 * 根据简写编号查询一个Code
	 * @param code
	 * @return ValueObject: Code
	 * @throws EntityException
	 */
	public abstract Code findCodeByCode(String code) throws EntityException;	
	/**
	 * 根据父级Id查询一个子类code
	 * @param parentid
	 * @return
	 * @throws EntityException 
	 */
	public abstract Code findCodesByParentID(String parentid) throws EntityException;		

}
