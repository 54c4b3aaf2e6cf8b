/*
 * A menu entry bound only by its code attribute; it has no setter, so JAXB fills the code from
 * project.xml.
 */
package com.daltenia.erp.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 *<p>Title: Menu Fold</p>
 *<p>Description: 菜单目录</p>
 */

@XmlAccessorType(XmlAccessType.FIELD)
public class MenuFold {

	@XmlAttribute
	private String code;

	public String getCode() {
		return code;
	}
}
