/*
 * One attribute of an Entity: column, Java type, editor, validation and display settings, all
 * written as XML attributes through field access. The int and boolean fields are primitives, so
 * they are always marshalled: an unset flag appears as "false" and an unset number as 0, which
 * DatabaseTest relies on when it finds notNull="false". visiable and showInTable start out true.
 * DatabaseTest expects the key property to load with visiable="false" and primaryKey="true".
 * isViewProperty is the flag MetaManagerTest names when a put field is left out of the insert
 * column list.
 */
package com.daltenia.erp.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 *<p>Title: Property</p>
 *<p>Description: 业务对象属性, 由 MOD_BIZOBJPRPTY 与 MOD_DBDATATYPE 读出</p>
 */

@XmlAccessorType(XmlAccessType.FIELD)
public class Property {

	@XmlAttribute
	private String id;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String columnName;

	@XmlAttribute
	private String chineseName;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String type;

	@XmlAttribute
	private String editorType;

	@XmlAttribute
	private String defaultValue;

	/**
	 * Kept as text rather than a number, so it is written back exactly as it was read.
	 */
	@XmlAttribute
	private String length;

	@XmlAttribute
	private int min;

	@XmlAttribute
	private int max;

	@XmlAttribute
	private String charMask;

	@XmlAttribute
	private String errorMessage;

	@XmlAttribute
	private String formatter;

	@XmlAttribute
	private int index;

	@XmlAttribute
	private boolean primaryKey;

	// 主键以外的属性默认显示
	@XmlAttribute
	private boolean visiable = true;

	@XmlAttribute
	private String displayWidth;

	@XmlAttribute
	private int editorWidth;

	// 主键以外的属性默认显示在表格中
	@XmlAttribute
	private boolean showInTable = true;

	@XmlAttribute
	private boolean notNull;

	@XmlAttribute
	private boolean unique;

	@XmlAttribute
	private boolean disabled;

	@XmlAttribute
	private boolean readOnly;

	/**
	 * The field name becomes the XML attribute "isViewProperty" and makes the getter
	 * isIsViewProperty. It has no setter, so only JAXB fills it.
	 */
	@XmlAttribute
	private boolean isViewProperty;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setEditorType(String editorType) {
		this.editorType = editorType;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setCharMask(String charMask) {
		this.charMask = charMask;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public void setVisiable(boolean visiable) {
		this.visiable = visiable;
	}

	public void setDisplayWidth(String displayWidth) {
		this.displayWidth = displayWidth;
	}

	public void setEditorWidth(int editorWidth) {
		this.editorWidth = editorWidth;
	}

	public void setShowInTable(boolean showInTable) {
		this.showInTable = showInTable;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isIsViewProperty() {
		return isViewProperty;
	}
}
