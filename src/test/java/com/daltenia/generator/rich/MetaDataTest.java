/*
 * Unit tests of MetaData's map behaviour with no database. They cover how put and initPut differ
 * in marking fields modified and how keys match whether their first letter is upper or lower case.
 * They also cover how the typed getters convert stored values and which key getText prefers.
 */
package com.daltenia.generator.rich;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MetaDataTest {

	@Test
	void putMarksAFieldModifiedAndInitPutDoesNot() {
		MetaData data = new MetaData("customer");
		// The modified field is recorded as "name" in lower case, and constructing with "customer"
		// also marks "metaname"; initPut adds nothing to the set.
		data.put("Name", "张三");
		data.initPut("age", 30);
		assertEquals(Set.of("metaname", "name"), data.getModifiedFields());
		assertEquals("customer", data.getMetaName());
	}

	@Test
	void getAndRemoveFallBackOnTheOtherNameForm() {
		MetaData data = new MetaData();
		// Keys are found under either first-letter case: "customerId" answers to "CustomerId", and
		// remove("name") removes the entry stored as "Name".
		data.initPut("customerId", "c1");
		data.initPut("Name", "张三");
		assertEquals("c1", data.get("CustomerId"));
		assertEquals("张三", data.get("name"));
		assertNull(data.get("age"));
		assertEquals("张三", data.remove("name"));
		assertFalse(data.containsKey("Name"));
	}

	@Test
	void typedReadsConvertTheStoredValue() {
		MetaData data = new MetaData("customer");
		// getInt converts both a Long (5) and the text "7"; a missing key returns the given
		// default (3), and getDouble likewise returns 2.5 for a missing key.
		data.initPut("age", 5L);
		data.initPut("count", "7");
		data.initPut("price", new BigDecimal("1.5"));
		data.initPut("customerId", "c1");
		data.initPut("code", "k1");
		assertEquals(5, data.getInt("age"));
		assertEquals(7, data.getInt("count"));
		assertEquals(3, data.getInt("none", 3));
		assertEquals(1.5, data.getDouble("price"));
		assertEquals(2.5, data.getDouble("none", 2.5));
		// With no pkName set, getId returns the customerId value "c1"; after setPkName("code") it
		// returns "k1".
		assertEquals("c1", data.getId());
		data.setPkName("code");
		assertEquals("k1", data.getId());
	}

	@Test
	void textPrefersTextThenChineseNameThenName() {
		MetaData data = new MetaData();
		data.initPut("Name", "n");
		assertEquals("n", data.getText());
		data.initPut("chineseName", "中文");
		assertEquals("中文", data.getText());
		data.initPut("text", "t");
		assertEquals("t", data.getText());
	}

	@Test
	void mapToMetaDataUppercasesAndMarksEveryKey() {
		// The key "name" is readable as "NAME" and is marked modified without any put call.
		MetaData data = MetaData.mapToMetaData(Map.of("name", "x"));
		assertEquals("x", data.get("NAME"));
		assertTrue(data.getModifiedFields().contains("name"));
	}
}
