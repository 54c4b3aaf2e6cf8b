/*
 * Tests XmlParser's JAXB handling of the com.daltenia.erp.model package. It reads project.xml from
 * the classpath, from a file path and from a stream, and writes the model back as text. It also
 * covers the null results for missing input and the exception when no package is given. toXml is
 * shared with other test classes to turn model objects into XML text.
 */
package com.daltenia.generator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltenia.erp.model.Project;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class XmlParserTest {

	private static final String MODEL = "com.daltenia.erp.model";

	@Test
	void mainPrintsTheProjectWithChineseText() {
		// main prints to System.out; a UTF-8 buffer captures the Chinese text reliably, and the
		// real stream is restored in finally.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			XmlParser.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString(StandardCharsets.UTF_8).contains("<project name=\"test\" displayName=\"测试\"/>"));
	}

	@Test
	void writtenXmlReadsBackFromResourceFileAndStream(@TempDir Path dir) throws Exception {
		XmlParser parser = new XmlParser(MODEL);
		// parseFormXML reads a classpath resource, while parseOuterXML below reads a file path or
		// a stream.
		Project project = (Project) parser.parseFormXML(MODEL, "metas/project.xml");
		assertEquals(2, project.getGui().getMenuFold().size());
		String xml = toXml(project);
		assertTrue(xml.contains("displayName=\"示例\""));

		Path file = dir.resolve("project.xml");
		Files.write(file, xml.getBytes(StandardCharsets.UTF_8));
		// Writing what was read back must give identical text, both from the file and from the
		// stream.
		assertEquals(xml, toXml(parser.parseOuterXML(MODEL, file.toString())));
		assertEquals(xml, toXml(parser.parseOuterXML(MODEL, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))));
	}

	@Test
	void missingFilesGiveNullAndMarshallingNeedsAPackage() {
		XmlParser parser = new XmlParser();
		// A missing file or resource gives null rather than throwing.
		assertNull(parser.parseOuterXML(MODEL, "no/such/project.xml"));
		assertNull(parser.parseFormXML(MODEL, "metas/none.xml"));
		// A parser built without a package cannot marshal, so generateXML throws.
		assertThrows(RuntimeException.class, () -> new XmlParser().generateXML(new Project(), new StringWriter()));
	}

	/**
	 * Builds a parser bound to the model package on each call and returns the marshalled text.
	 */
	public static String toXml(Object model) {
		StringWriter writer = new StringWriter();
		new XmlParser(MODEL).generateXML(model, writer);
		return writer.toString();
	}
}
