/*
 * Wraps JAXB to turn model objects into XML and XML back into objects. Each parse method builds a
 * new JAXBContext for the given package, stores it in the shared field, and unmarshals through a
 * StAX reader. generateXML marshals with whatever context is stored, so the package constructor or
 * an earlier parse call must come first. Parse failures print a stack trace and return null, while
 * marshal failures are rethrown as RuntimeException.
 */
package com.daltenia.generator.util;

import com.daltenia.erp.model.Project;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.transform.stream.StreamSource;

/**
 *<p>Title: XML Parser</p>
 *<p>Description: 封装JAXB XML Parser. 提供简单易用的方法, 将对象文档写到XML文件或将XML文件解析到文档对象。</p>
 **/



public class XmlParser {

	private JAXBContext jc;

	public XmlParser() {
	}

	/**
	 * A failure here is only printed and leaves jc null, so a later generateXML throws.
	 */
	public XmlParser(String packageName) {
		try {
			jc = JAXBContext.newInstance(packageName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Generate XML according to document object and store in writer
	 * @param jaxbElement Object
	 * @param writer Writer
	 */
	public void generateXML(Object jaxbElement, Writer writer) {
		// jc comes from the package constructor or from the latest parse call, so after a parse
		// this marshals with that package's context.
		if (jc == null) {
			throw new RuntimeException("XmlParser(String packageName) construct should be execute!");
		} else {
			try {
				Marshaller marshaller = jc.createMarshaller();
				marshaller.marshal(jaxbElement, writer);
			} catch (Exception ex) {
				throw new RuntimeException(ex.toString());
			}
		}
	}

	/**
	 * 外部的schema
	 * @param packageName String
	 * @param schemaFileName String
	 * @return Object
	 */
	public Object parseOuterXML(String packageName, String schemaFileName) {
		// The string is treated as a file system path, not a classpath resource.
		return this.parseOuterXML(packageName, new File(schemaFileName));
	}

	public Object parseOuterXML(String packageName, File schemaFile) {
		try {
			jc = JAXBContext.newInstance(packageName);
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			Object object = unmarshaller.unmarshal(secureInputFactory().createXMLStreamReader(new StreamSource(schemaFile)));
			return object;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public Object parseOuterXML(String packageName, InputStream stream) {
		try {
			jc = JAXBContext.newInstance(packageName);
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			Object object = unmarshaller.unmarshal(secureInputFactory().createXMLStreamReader(stream));
			return object;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	/**
	 * 自己定义的schema
	 * @param packageName String
	 * @param schemaFileName String
	 * @return Object
	 */
	public Object parseFormXML(String packageName, String schemaFileName) {
		try {
			jc = JAXBContext.newInstance(packageName);
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			Object object = unmarshaller.unmarshal(secureInputFactory().createXMLStreamReader(
					new StreamSource(this.getClass().getResource("/"+schemaFileName).toExternalForm())));
			return object;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// 不解析外部实体的StAX工厂
	private static XMLInputFactory secureInputFactory() {
		// A new factory is built on every call, so this setting does not affect other code that
		// uses XMLInputFactory.
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		return factory;
	}

	/**
	 * for test
	 * @param args String[]
	 */
	public static void main(String[] args) {
		//测试生成中文
		XmlParser parser = new XmlParser("com.daltenia.erp.model");
		StringWriter writer = new StringWriter();
		Project project = new Project();
		project.setName("test");
		project.setDisplayName("测试");
		parser.generateXML(project, writer);
		writer.flush();
		System.out.println("value:" + writer.getBuffer().toString());
		try {
			writer.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
