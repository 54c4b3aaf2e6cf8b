/*
 * One group of entities inside an App, bound by JAXB with field access: four attributes plus
 * repeated "entity" children. Tests reach the first entity through
 * getDirectory().get(0).getEntity().get(0).
 */
package com.daltenia.erp.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 *<p>Title: Directory</p>
 *<p>Description: 业务对象组, 由 MOD_BIZOBJGRP 读出</p>
 */

@XmlAccessorType(XmlAccessType.FIELD)
public class Directory {

	@XmlAttribute
	private String id;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String chineseName;

	@XmlAttribute
	private String description;

	private List<Entity> entity;

	public String getId() {
		return id;
	}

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

	/**
	 * Creates the list lazily and returns the field itself, so additions to it change this group.
	 */
	public List<Entity> getEntity() {
		if (entity == null) {
			entity = new ArrayList<Entity>();
		}
		return entity;
	}
}
