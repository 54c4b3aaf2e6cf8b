package com.daltenia.erp.model;

import javax.xml.bind.annotation.XmlRegistry;

/**
 *<p>Title: Object Factory</p>
 *<p>Description: JAXBContext.newInstance("com.daltenia.erp.model") finds the root elements here</p>
 */

@XmlRegistry
public class ObjectFactory {

	public Project createProject() {
		return new Project();
	}

	public Modules createModules() {
		return new Modules();
	}

	public App createApp() {
		return new App();
	}
}
