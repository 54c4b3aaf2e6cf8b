/*
 * Integration tests against one in-memory H2 database in Oracle mode, built once from the metadata
 * and sample scripts. The first test checks that MetaManager turns the metadata tables into an
 * Entity tree and closes the connection it is given. The second checks that parseMetaFiles joins
 * the metas files with the database and leaves the database-backed parts null when the URL is
 * unusable. The third drives DbSupport through inserts, updates, queries and a delete on customer
 * rows. The jdbc.* system properties are JVM-wide state read by parseMetaFiles. All tests share
 * the same database, so rows one test adds stay visible to the others.
 */
package com.daltenia.generator.rich;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltenia.erp.model.Entity;
import com.daltenia.erp.model.Property;
import com.daltenia.generator.util.MetaInfo;
import com.daltenia.generator.util.MetaParser;
import com.daltenia.generator.util.XmlParserTest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The Oracle metadata database is stood in for by H2 in Oracle mode, made from
 * sql/metadata.sql and the sample rows of sql/sample.sql.
 */
class DatabaseTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so each
	 * connect() sees the tables loaded in createDatabase.
	 */
	private static final String URL = "jdbc:h2:mem:metadata;MODE=Oracle;DB_CLOSE_DELAY=-1";

	@BeforeAll
	static void createDatabase() throws Exception {
		try (Connection connection = connect(); Statement statement = connection.createStatement()) {
			statement.execute("runscript from 'classpath:sql/metadata.sql' charset 'UTF-8'");
			statement.execute("runscript from 'classpath:sql/sample.sql' charset 'UTF-8'");
		}
		// parseMetaFiles reads these to find the metadata database; the second test temporarily
		// replaces jdbc.url.
		System.setProperty("jdbc.driver", "org.h2.Driver");
		System.setProperty("jdbc.url", URL);
		System.setProperty("jdbc.user", "sa");
		System.setProperty("jdbc.password", "");
	}

	/**
	 * Opens a new connection on each call; the caller owns it, and MetaManager's constructor
	 * closes the one it is passed.
	 */
	static Connection connect() throws Exception {
		return DriverManager.getConnection(URL, "sa", "");
	}

	@Test
	void loadsTheEntityModelAndClosesTheConnection() throws Exception {
		Connection connection = connect();
		// a property with no data type row in the left join
		connection.createStatement().execute("insert into MOD_BIZOBJPRPTY (WID, BO_WID, ENAME) values ('p0', 'o1', 'remark')");
		// The constructor reads everything it needs before returning and closes the connection, as
		// the next assertion checks.
		MetaManager manager = new MetaManager(connection);
		assertTrue(connection.isClosed());

		Entity customer = manager.getEntities().get("o1");
		// assertSame shows that the id-keyed entity map and the model tree hold the same Entity
		// object, not copies.
		assertSame(customer, manager.getMetaInfo().getMeta().getDirectory().get(0).getEntity().get(0));
		assertEquals("customerid", customer.getPkName());
		assertEquals(5, customer.getProperty().size());
		assertEquals("String", manager.getProperty(customer, "remark").getType());
		assertEquals("Integer", manager.getProperty(customer, "age").getType());
		assertTrue(xml(manager.getMetaInfo().getMeta()).contains("dbAddress=\"localhost\""));

		// The contains checks expect pairs of adjacent attributes in the order their fields are
		// declared in Property, for example type followed by editorType.
		String key = xml(manager.getProperty(customer, "customerid"));
		assertTrue(key.contains("type=\"String\" editorType=\"text\""), key);
		assertTrue(key.contains("primaryKey=\"true\" visiable=\"false\""), key);
		assertTrue(key.contains("notNull=\"true\" unique=\"true\""), key);
		assertTrue(xml(manager.getProperty(customer, "name")).contains("notNull=\"false\""));
		String birthday = xml(manager.getProperty(customer, "birthday"));
		// A java.util.Date property is expected to get the date editor, and birthday also loads as
		// visible and read-only.
		assertTrue(birthday.contains("type=\"java.util.Date\" editorType=\"date\""), birthday);
		assertTrue(birthday.contains("visiable=\"true\"") && birthday.contains("readOnly=\"true\""), birthday);
	}

	@Test
	void startUpReadsTheMetasAndTheDatabaseOrLeavesThemNull() {
		MetaInfo info = new MetaParser().parseMetaFiles();
		assertNotNull(info.getProject());
		assertNotNull(info.getModules());
		assertEquals("customer", info.getMeta().getDirectory().get(0).getEntity().get(0).getName());

		// No driver accepts this URL, so parsing cannot reach the database; project still comes
		// from the files while meta and modules come back null.
		System.setProperty("jdbc.url", "jdbc:nowhere:metadata");
		try {
			info = new MetaParser().parseMetaFiles();
		} finally {
			// Restored in finally so that later tests see the working URL even if parsing throws.
			System.setProperty("jdbc.url", URL);
		}
		assertNotNull(info.getProject());
		assertNull(info.getMeta());
		assertNull(info.getModules());
	}

	@Test
	void readsAndWritesRowsOfAnEntity() throws Exception {
		// Loads the entity model from a fresh connection before any DbSupport call names
		// "customer".
		MetaManager.initMetaManager(connect());
		DbSupport db = new DbSupport();
		db.setDataSource(new DriverManagerDataSource(URL, "sa", ""));

		MetaData first = new MetaData("customer");
		first.put("name", "张三");
		first.put("age", "30");
		first.put("birthday", "2020-05-06");
		assertEquals(1, db.insert(first));
		String id = first.getString("customerid");
		// insert filled the missing key with a 36-character value and wrote it back into the same
		// MetaData.
		assertEquals(36, id.length());

		MetaData second = new MetaData("customer");
		second.setPkName("customerid");
		second.put("customerid", "c2");
		second.put("name", "李四");
		// insertMetaData returns the object it was given.
		assertSame(second, db.insertMetaData(second));

		MetaData loaded = db.get("customer", id);
		assertEquals("2020-05-06", loaded.get("birthday"));
		assertEquals(30, loaded.getInt("age"));
		db.execute("update customer set name = '王五' where customerid = '" + id + "'");
		loaded.put("age", "31");
		assertEquals(1, db.update(loaded));
		loaded = db.get("customer", id);
		assertEquals(31, loaded.getInt("age"));
		assertEquals("王五", loaded.getString("name"));

		// The two rows inserted above; sample.sql is expected to add none to customer.
		assertEquals(2, db.find("customer").size());
		// Only the first row matches age > 30 (it now has age 31); c2 has no age.
		List<MetaData> older = db.find("select * from customer where age > ?", new Object[]{30}, "customer");
		assertEquals(id, older.get(0).getString("customerid"));
		assertEquals("customer", older.get(0).getMetaName());
		assertEquals("李四", db.findOne("select * from customer where customerid = ?", new Object[]{"c2"}, "customer").get("name"));
		// c2 has no birthday, and queryOne returns that column as an empty string rather than
		// null.
		assertEquals("", db.queryOne("select * from customer where customerid = 'c2'").get("birthday"));
		assertEquals(2, db.query("select customerid from customer").size());
		assertEquals("李四", db.queryForString("select name from customer where customerid = 'c2'"));

		// delete reports one row; afterwards get returns null and the count drops from 2 to 1.
		assertEquals(1, db.delete("customer", id));
		assertNull(db.get("customer", id));
		assertEquals(1, db.queryForInt("select count(*) from customer"));
	}

	/**
	 * Property has no root element annotation, so it is wrapped in a JAXBElement named "property"
	 * before marshalling; other objects pass through unchanged.
	 */
	static String xml(Object model) {
		if (model instanceof Property) {
			model = new JAXBElement<Property>(new QName("property"), Property.class, (Property) model);
		}
		return XmlParserTest.toXml(model);
	}
}
