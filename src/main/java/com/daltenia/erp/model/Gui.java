/*
 * Holds the project's menu folds as repeated "menuFold" children; AppEnvirement.getMenuFold finds
 * one of them by its code.
 */
package com.daltenia.erp.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 *<p>Title: Gui</p>
 *<p>Description: 项目的界面, 包含菜单目录</p>
 */

@XmlAccessorType(XmlAccessType.FIELD)
public class Gui {

	private List<MenuFold> menuFold;

	public List<MenuFold> getMenuFold() {
		if (menuFold == null) {
			menuFold = new ArrayList<MenuFold>();
		}
		return menuFold;
	}
}
