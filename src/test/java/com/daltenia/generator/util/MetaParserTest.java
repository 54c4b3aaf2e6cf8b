/*
 * Tests MetaParser.parseMetaFile on a folder path. The classpath metas folder yields project,
 * modules and the entity model, while a folder holding only project.xml yields null for the other
 * two. AppEnvirement then finds menu folds of the parsed project by code.
 */
package com.daltenia.generator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltenia.erp.model.Entity;
import com.daltenia.erp.model.Property;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MetaParserTest {

	/**
	 * Turns the classpath resource into a file path through its URI so that other tests can pass a
	 * folder; this needs the resources to be plain files, not entries inside a jar.
	 */
	public static String metasFolder() throws Exception {
		return new File(MetaParserTest.class.getResource("/metas").toURI()).getPath();
	}

	@Test
	void readsTheThreeMetaFilesOfAFolder() throws Exception {
		MetaInfo info = new MetaParser().parseMetaFile(metasFolder());
		assertNotNull(info.getProject());
		assertNotNull(info.getModules());
		Entity customer = info.getMeta().getDirectory().get(0).getEntity().get(0);
		assertEquals("customerid", customer.getPkName());
		List<Property> properties = customer.getProperty();
		assertEquals(5, properties.size());
		// The property at position 2 is a view property and the one at position 1 is not, so the
		// file order is kept.
		assertTrue(properties.get(2).isIsViewProperty());
		assertFalse(properties.get(1).isIsViewProperty());
	}

	@Test
	void aMissingFileLeavesItsPartNull(@TempDir Path dir) throws Exception {
		// Only project.xml is copied, so the other meta files are missing from this folder.
		Files.copy(Path.of(metasFolder(), "project.xml"), dir.resolve("project.xml"));
		MetaInfo info = new MetaParser().parseMetaFile(dir.toString());
		assertNotNull(info.getProject());
		assertNull(info.getMeta());
		assertNull(info.getModules());
	}

	@Test
	void findsAMenuFoldOfTheProjectByCode() throws Exception {
		AppEnvirement.setMetaInfo(new MetaParser().parseMetaFile(metasFolder()));
		assertEquals("stock", AppEnvirement.getMenuFold("stock").getCode());
		// An unknown code gives null rather than an exception.
		assertNull(AppEnvirement.getMenuFold("none"));
	}
}
