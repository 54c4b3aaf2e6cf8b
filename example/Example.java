/*
 * Builds an in-memory H2 database in Oracle mode from two classpath scripts and publishes its
 * connection settings as jdbc.* system properties. It then loads the metas files and that database
 * through MetaParser into AppEnvirement, and uses DbSupport to insert, update, read, count and
 * delete customer rows. The scripts and the properties come first because parseMetaFiles reads the
 * database named by jdbc.url: DatabaseTest gets a null meta when that URL is unusable.
 */
import com.daltenia.generator.rich.DbSupport;
import com.daltenia.generator.rich.IDbSupport;
import com.daltenia.generator.rich.MetaData;
import com.daltenia.generator.util.AppEnvirement;
import com.daltenia.generator.util.MetaParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 *<p>Title: Example</p>
 *<p>Description: 调用者的一次运行: 元数据库 (H2 代替 Oracle), 启动时读取元数据, 读写 customer 的行</p>
 * Run from the project's root, with src/test/resources (metas/ and sql/sample.sql) on the
 * classpath: see README.md.
 */

public class Example {

	public static void main(String[] args) throws Exception {
		// H2 in Oracle mode stands in for the Oracle metadata database
		String url = "jdbc:h2:mem:example;MODE=Oracle;DB_CLOSE_DELAY=-1";
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after this connection closes,
		// so the later DataSource connections on the same URL still see the loaded tables.
		try (Connection connection = DriverManager.getConnection(url, "sa", "");
				Statement statement = connection.createStatement()) {
			statement.execute("runscript from 'classpath:sql/metadata.sql' charset 'UTF-8'");
			statement.execute("runscript from 'classpath:sql/sample.sql' charset 'UTF-8'");
		}
		System.setProperty("jdbc.driver", "org.h2.Driver");
		System.setProperty("jdbc.url", url);
		System.setProperty("jdbc.user", "sa");
		System.setProperty("jdbc.password", "");

		AppEnvirement.setMetaInfo(new MetaParser().parseMetaFiles());
		System.out.println("menu fold: " + AppEnvirement.getMenuFold("sales").getCode());

		DbSupport dbSupport = new DbSupport();
		dbSupport.setDataSource(new DriverManagerDataSource(url, "sa", ""));
		IDbSupport db = dbSupport;

		MetaData first = new MetaData("customer");
		first.put("name", "张三");
		first.put("age", "30");
		first.put("birthday", "1990-01-02");
		db.insert(first);
		MetaData second = new MetaData("customer");
		second.setPkName("customerid");
		second.put("customerid", "c2");
		second.put("name", "李四");
		second.put("age", "25");
		db.insert(second);
		// put marks age as modified; MetaManagerTest shows update builds its SET list from
		// modified fields and its WHERE clause from the key.
		second.put("age", "26");
		db.update(second);

		System.out.println("find: " + db.find("customer"));
		System.out.println("get c2: " + db.get("customer", "c2"));
		System.out.println("count: " + db.queryForInt("select count(*) from customer"));
		db.delete("customer", first.getString("customerid"));
		System.out.println("count after delete: " + db.queryForInt("select count(*) from customer"));
	}
}
