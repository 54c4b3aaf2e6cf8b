/*
 * Tests SqlUtilities on region, the second entity of the metas folder, and checks that
 * IdTools.genId returns the current time.
 */
package com.daltenia.generator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltenia.erp.model.Entity;

import org.junit.jupiter.api.Test;

class SqlUtilitiesTest {

	@Test
	void buildsInsertSqlAndArgumentsOfAnEntity() throws Exception {
		Entity region = new MetaParser().parseMetaFile(MetaParserTest.metasFolder())
				.getMeta().getDirectory().get(0).getEntity().get(1);
		// One column and one placeholder per property: code and name give "values(?,?)".
		assertEquals("insert into region(code,name) values(?,?)", SqlUtilities.getEntityInsertSql(region));
		assertEquals("region.getcode(),region.getname()", new SqlUtilities().getEntityInsertArguments(region));
	}

	@Test
	void idsAreTheCurrentTimeInMilliseconds() {
		long before = System.currentTimeMillis();
		// The id parses as a long and must fall between two clock readings taken around the call.
		long id = Long.parseLong(IdTools.genId());
		assertTrue(id >= before && id <= System.currentTimeMillis());
	}
}
