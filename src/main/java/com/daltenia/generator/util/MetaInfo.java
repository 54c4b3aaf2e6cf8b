/*
 * Mutable holder for the three parsed metadata parts: the project, the application entity model
 * and the modules. MetaParser fills it, and a part stays null when its source was missing or
 * failed.
 */
package com.daltenia.generator.util;

import com.daltenia.erp.model.App;
import com.daltenia.erp.model.Modules;
import com.daltenia.erp.model.Project;

/**
 *<p>Title: App Meta information</p>
 *<p>Description: Aggregate app meta info</p>
 */

public class MetaInfo {

	private Project project;

	private App meta;

	private Modules modules;

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public App getMeta() {
		return meta;
	}

	public void setMeta(App meta) {
		this.meta = meta;
	}

	public Modules getModules() {
		return modules;
	}

	public void setModules(Modules modules) {
		this.modules = modules;
	}

}
