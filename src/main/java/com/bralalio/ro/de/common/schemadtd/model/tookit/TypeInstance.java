package com.bralalio.ro.de.common.schemadtd.model.tookit;

/**
 * The data type of one element or attribute: its type definition with the length, precision and scale it was given.
 */
public class TypeInstance {

	private TypeDefinition typeDefinition;
	/**
	 * All three sizes default to 0 until they are set, and toDTD writes them as decimal text.
	 */
	private int lenght;
	private int precision;
	private int scale;

	public TypeDefinition getTypeDefinition() {
		return this.typeDefinition;
	}

	public void setTypeDefinition(TypeDefinition _typeDefinition) {
		this.typeDefinition = _typeDefinition;
	}

	public int getLenght() {
		return this.lenght;
	}

	public void setLenght(int _lenght) {
		this.lenght = _lenght;
	}

	public int getPrecision() {
		return this.precision;
	}

	public void setPrecision(int _precision) {
		this.precision = _precision;
	}

	public int getScale() {
		return this.scale;
	}

	public void setScale(int _scale) {
		this.scale = _scale;
	}

}
