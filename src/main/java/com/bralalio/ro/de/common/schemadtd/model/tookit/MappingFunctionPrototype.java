/*
 * Describes one mapping function's signature as plain fields with getters and setters. The class
 * holds no logic and is not Serializable.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

/**
 * Prototype of one mapping function: its name, descriptions, function group, return type group and parameters (paramAmount -1 means any number).
 */
public class MappingFunctionPrototype {

	private String funcName;
	private String funcDesc;
	private String funcProtoDesc;
	private int funcType;
	private int funcReturnTypeGroup;
	/**
	 * Nothing here keeps this count equal to paramTypes.length, so callers set both. With -1 the
	 * array cannot give one type per parameter.
	 */
	private int paramAmount;
	/**
	 * The array is stored and returned as given, not copied. A caller that changes it through
	 * either reference changes this prototype too.
	 */
	private int[] paramTypes;

	public String getFuncName() {
		return this.funcName;
	}

	public void setFuncName(String _funcName) {
		this.funcName = _funcName;
	}

	public String getFuncDesc() {
		return this.funcDesc;
	}

	public void setFuncDesc(String _funcDesc) {
		this.funcDesc = _funcDesc;
	}

	public String getFuncProtoDesc() {
		return this.funcProtoDesc;
	}

	public void setFuncProtoDesc(String _funcProtoDesc) {
		this.funcProtoDesc = _funcProtoDesc;
	}

	public int getFuncType() {
		return this.funcType;
	}

	public void setFuncType(int _funcType) {
		this.funcType = _funcType;
	}

	public int getFuncReturnTypeGroup() {
		return this.funcReturnTypeGroup;
	}

	public void setFuncReturnTypeGroup(int _funcReturnTypeGroup) {
		this.funcReturnTypeGroup = _funcReturnTypeGroup;
	}

	public int getParamAmount() {
		return this.paramAmount;
	}

	public void setParamAmount(int _paramAmount) {
		this.paramAmount = _paramAmount;
	}

	public int[] getParamTypes() {
		return this.paramTypes;
	}

	public void setParamTypes(int[] _paramTypes) {
		this.paramTypes = _paramTypes;
	}

}
