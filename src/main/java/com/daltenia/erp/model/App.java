/*
 * Root "app" element of the business database model, bound by JAXB with field access so the fields
 * themselves are read and written. Its attributes describe the database and how to reach it, and
 * its child list holds Directory groups, each of which holds Entity objects. DatabaseTest finds
 * dbAddress in the marshalled text of the model MetaManager loads.
 */
package com.daltenia.erp.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *<p>Title: App</p>
 *<p>Description: 业务数据库, entities.xml 的根元素, 或由 MOD_BIZDB 读出</p>
 */

@XmlRootElement(name = "app")
@XmlAccessorType(XmlAccessType.FIELD)
public class App {

	@XmlAttribute
	private String id;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String chineseName;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String dbAddress;

	@XmlAttribute
	private String dbName;

	@XmlAttribute
	private String dbUser;

	@XmlAttribute
	private String dbPassword;

	/**
	 * With no annotation and FIELD access, this list maps to repeated "directory" child elements;
	 * it stays null until JAXB fills it or getDirectory is called.
	 */
	private List<Directory> directory;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDbAddress(String dbAddress) {
		this.dbAddress = dbAddress;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public void setDbUser(String dbUser) {
		this.dbUser = dbUser;
	}

	public void setDbPassword(String dbPassword) {
		this.dbPassword = dbPassword;
	}

	/**
	 * Creates the list on first use and returns the live field, so callers add groups by adding to
	 * the result.
	 */
	public List<Directory> getDirectory() {
		if (directory == null) {
			directory = new ArrayList<Directory>();
		}
		return directory;
	}
}
