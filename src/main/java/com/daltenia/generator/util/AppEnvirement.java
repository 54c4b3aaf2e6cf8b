/*
 * Static holder for the Spring application context, the servlet context and the parsed application
 * metadata. Setters store each reference and getters read it from anywhere, so setMetaInfo must
 * run before getMenuFold, which searches the project's GUI metadata.
 */
package com.daltenia.generator.util;

import com.daltenia.erp.model.MenuFold;

import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;

/**
 *<p>Title: 工作环境信息</p>
 *<p>Description: 工作环境信息</p>
 */

public class AppEnvirement {
	
	//Spring Context
	private static ApplicationContext applicationContext = null;
	
	private static ServletContext servletContext = null;

	private static MetaInfo metaInfo = null;

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public static void setApplicationContext(
			ApplicationContext applicationContext) {
		AppEnvirement.applicationContext = applicationContext;
	}

	public static ServletContext getServletContext() {
		return servletContext;
	}

	public static void setServletContext(ServletContext servletContext) {
		AppEnvirement.servletContext = servletContext;
	}

	/*---------------app meta info --------------*/
	public static MetaInfo getMetaInfo() {
		return metaInfo;
	}

	public static void setMetaInfo(MetaInfo metaInfo) {
		AppEnvirement.metaInfo = metaInfo;
	}
	
	/**
	 * Returns the first fold whose code equals the argument, or null when none matches; it throws
	 * NullPointerException while no metadata is set.
	 */
	public static MenuFold getMenuFold(String code){
		List<MenuFold> folds = getMetaInfo().getProject().getGui().getMenuFold();
		for(MenuFold menuFold : folds){
			if(menuFold.getCode().equals(code)){
				return menuFold;
			}
		}
		return null;
	}
}
