/*
 * Loads application metadata into a MetaInfo from one of two sources. parseMetaFiles reads
 * project.xml and modules.xml from the classpath folder /metas and takes the entity model from a
 * database over JDBC. parseMetaFile reads project.xml, entities.xml and modules.xml from a
 * directory on disk. Both unmarshal through XmlParser with the model package, print a note for
 * missing files, and return whatever was filled before any exception.
 */
package com.daltenia.generator.util;

import com.daltenia.erp.model.App;
import com.daltenia.erp.model.Modules;
import com.daltenia.erp.model.Project;
import com.daltenia.generator.rich.MetaManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 *<p>Title: Meta Parser</p>
 *<p>Description: parse meta file</p>
 */

public class MetaParser {

	//元数据模型所在的包名
	private String modelPackage = "com.daltenia.erp.model";
	public MetaParser() {
	}

	/**
	 * Each call opens a new connection, and closing it is left to the caller. It is made from the
	 * system properties jdbc.url, jdbc.user and jdbc.password, and jdbc.driver, which defaults to
	 * the Oracle driver.
	 */
	public Connection getConnection() throws ClassNotFoundException, SQLException{
		Class.forName(System.getProperty("jdbc.driver", "oracle.jdbc.driver.OracleDriver"));
		 Connection conn = DriverManager.getConnection(
                System.getProperty("jdbc.url"),
                System.getProperty("jdbc.user"), System.getProperty("jdbc.password"));
		return conn;
	}
	
	/**
	 * The steps share one try block, so a failed connection or metadata query ends the run before
	 * modules.xml is read, and the result then holds only the project.
	 */
	public MetaInfo parseMetaFiles() {
		MetaInfo result = new MetaInfo();
		try {
			XmlParser xmlParser = new XmlParser();

			InputStream pis = this.getClass().getResourceAsStream("/metas/project.xml");
			if(pis != null){
				result.setProject((Project) xmlParser.parseOuterXML(
						this.modelPackage, pis));
				pis.close();
			}else{
				System.out.println("Project.xml not found!");
			}
	
			//通过jdbc直接连接数据库获取元数据
			Connection conn = getConnection();
			MetaManager m = new MetaManager(conn);
			System.out.println("m:"+m);
			System.out.println("mm.getMetaInfo():"+m.getMetaInfo());
			result.setMeta(m.getMetaInfo().getMeta());
			InputStream mods = this.getClass().getResourceAsStream("/metas/modules.xml");
			if(mods != null){
				result.setModules((Modules) xmlParser.parseOuterXML(
						this.modelPackage, mods));
				mods.close();
			}else{
				System.out.println("modules.xml not found!");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	
	/**
	 * Each file name is appended after a slash, so for "/data/app" the files read are
	 * /data/app/project.xml, /data/app/entities.xml and /data/app/modules.xml.
	 */
	public MetaInfo parseMetaFile(String path) {
		MetaInfo result = new MetaInfo();
		try {
			XmlParser xmlParser = new XmlParser();

			File f = new File(path+"/project.xml");
			if(f.exists()){
				InputStream in = new FileInputStream(f);
				// parseOuterXML returns null on a parse error, which leaves the field null. A root
				// element of another type throws ClassCastException, and the outer catch turns
				// that into an early return.
				result.setProject((Project) xmlParser.parseOuterXML(
						this.modelPackage, in));
				in.close();
			}else{
				System.out.println("Project.xml not found!");
			}

			f = new File(path+"/entities.xml");
			if(f.exists()){
				InputStream in = new FileInputStream(f);
				result.setMeta((App) xmlParser.parseOuterXML(this.modelPackage,
						in));
				in.close();
			}else{
				System.out.println("entities.xml not found!");
			}
			
			f = new File(path+"/modules.xml");
			if(f.exists()){
				InputStream in = new FileInputStream(f);
				result.setModules((Modules) xmlParser.parseOuterXML(
						this.modelPackage, in));
				in.close();
			}else{
				System.out.println("modules.xml not found!");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	public static void main(String[] args) {
		MetaParser test = new MetaParser();
		MetaInfo result = test.parseMetaFile("E:\\sample\\boarsystem");
		System.out.println("App:"+result.getMeta()+" project:"+result.getProject()+"");
		
	}
}
