/*
 * A business object inside a Directory. It carries names for the object, its table and its key
 * column, plus an ordered list of Property children, all bound through field access. For the
 * sample customer the tests expect pkName "customerid", the column used in the key SQL "select *
 * from customer where customerid=?".
 */
package com.daltenia.erp.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 *<p>Title: Entity</p>
 *<p>Description: 业务对象, 由 MOD_BIZOBJ 读出</p>
 */

@XmlAccessorType(XmlAccessType.FIELD)
public class Entity {

	@XmlAttribute
	private String id;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String objectName;

	@XmlAttribute
	private String tableName;

	@XmlAttribute
	private String pkName;

	@XmlAttribute
	private String chineseName;

	@XmlAttribute
	private String description;

	/**
	 * Order matters: tests pick properties by position (index 1 and 2), so the list keeps the
	 * order in which they were read.
	 */
	private List<Property> property;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getPkName() {
		return pkName;
	}

	public void setPkName(String pkName) {
		this.pkName = pkName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Lazily created; the live list is returned, not a copy.
	 */
	public List<Property> getProperty() {
		if (property == null) {
			property = new ArrayList<Property>();
		}
		return property;
	}
}
