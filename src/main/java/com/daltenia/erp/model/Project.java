/*
 * Root "project" element of project.xml, with name and displayName attributes and a gui child.
 * XmlParserTest expects the sample file's gui to carry two menu folds.
 */
package com.daltenia.erp.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *<p>Title: Project</p>
 *<p>Description: 项目描述, project.xml 的根元素</p>
 */

@XmlRootElement(name = "project")
@XmlAccessorType(XmlAccessType.FIELD)
public class Project {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String displayName;

	private Gui gui;

	public void setName(String name) {
		this.name = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Null when the XML has no gui element, because this field is not created lazily as the lists
	 * are.
	 */
	public Gui getGui() {
		return gui;
	}
}
