/*
 * Tests MetaManager's SQL text and argument building against the model parsed from the metas
 * folder, with no database. Each test builds a fresh MetaData and checks which fields reach the
 * SQL and how string values become typed arguments. They also check that entity and property names
 * match regardless of case, and how convertObject parses integers and two date forms.
 */
package com.daltenia.generator.rich;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daltenia.erp.model.Entity;
import com.daltenia.generator.util.AppEnvirement;
import com.daltenia.generator.util.MetaParser;
import com.daltenia.generator.util.MetaParserTest;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MetaManagerTest {

	private static MetaManager manager;

	@BeforeAll
	static void loadMetaInfo() throws Exception {
		// The parsed files are published first, so the manager obtained next draws on them.
		AppEnvirement.setMetaInfo(new MetaParser().parseMetaFile(MetaParserTest.metasFolder()));
		manager = MetaManager.getMetaManager();
	}

	@Test
	void insertListsModifiedFieldsAndTheKeyButNoViewProperty() {
		// customerid came through initPut yet still leads the column list; fullname was put but is
		// left out, and "30" becomes the Integer 30 in the arguments.
		MetaData data = new MetaData("customer");
		data.initPut("customerid", "c1");
		data.put("name", "张三");
		data.put("fullname", "张三 先生");
		data.put("age", "30");
		assertEquals("insert into customer(customerid,name,age) values(?,?,?)", manager.getInsertSql(data, "customer"));
		assertEquals(Arrays.asList("c1", "张三", 30), manager.createArgs(data));
	}

	@Test
	void updateSetsOnlyModifiedFields() throws Exception {
		MetaData data = new MetaData("customer");
		data.initPut("customerid", "c1");
		data.initPut("name", "张三");
		data.put("fullname", "张三 先生");
		data.put("birthday", "2020-05-06");
		// name came through initPut and fullname is dropped, so only birthday is set; the expected
		// argument list holds just the parsed date, without the key value.
		assertEquals("update customer set birthday=? where customerid=?", manager.getUpdateSql(data, "customer"));
		List<Object> args = manager.createUpdateArgs(data);
		assertEquals(Arrays.asList(new SimpleDateFormat("yyyy-MM-dd").parse("2020-05-06")), args);
	}

	@Test
	void keySqlFindsTheEntityIgnoringCase() {
		// "CUSTOMER" finds the entity named customer, and "Birthday" finds the property birthday.
		Entity customer = manager.getEntity("CUSTOMER");
		assertEquals("customer", customer.getName());
		assertEquals("birthday", manager.getProperty(customer, "Birthday").getName());
		assertEquals("select * from customer where customerid=?", manager.getGetSql("CUSTOMER"));
		assertEquals("delete from customer where customerid=?", manager.getDeleteSql("customer"));
		assertEquals("select * from customer", manager.getFindSql("customer"));
		assertNull(manager.getEntity("nothing"));
	}

	@Test
	void convertObjectParsesIntegersAndBothDateForms() throws Exception {
		// Expected results: "12" gives 12, both yyyy-MM-dd and yyyy-MM-dd HH:mm:ss parse to dates,
		// and "May 6" gives null. A blank Integer gives null, and "1.5" throws
		// NumberFormatException.
		assertEquals(12, manager.convertObject("Integer", "12"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2020-05-06"),
				manager.convertObject("java.util.Date", "2020-05-06"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-05-06 07:08:09"),
				manager.convertObject("java.util.Date", "2020-05-06 07:08:09"));
		assertNull(manager.convertObject("java.util.Date", "May 6"));
		assertNull(manager.convertObject("Integer", " "));
		assertEquals("x", manager.convertObject("String", "x"));
		assertThrows(NumberFormatException.class, () -> manager.convertObject("Integer", "1.5"));
	}
}
