/*
 * Holds entity metadata and builds SQL text and argument lists from it. A single shared instance
 * is reached through getMetaManager. That method builds it from AppEnvirement metadata on first
 * use, unless initMetaManager has already loaded it from database tables. Entities are found by
 * name, ignoring case, across all directories and then cached. Insert and update SQL name the
 * modified fields of a MetaData, plus the key for inserts, in entity property order. createArgs
 * and createUpdateArgs walk the same order, so each placeholder meets its argument.
 */
package com.daltenia.generator.rich;

import com.daltenia.erp.model.App;
import com.daltenia.erp.model.Directory;
import com.daltenia.erp.model.Entity;
import com.daltenia.erp.model.Property;
import com.daltenia.generator.util.AppEnvirement;
import com.daltenia.generator.util.MetaInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MetaManager{

	/**
	 * Static shared instance; initMetaManager replaces it whole.
	 */
	private static MetaManager metaManager;
	private MetaInfo metaInfo;
	
	/**
	 * Cache from the requested name, exactly as given, to its entity.
	 */
	private HashMap<String, Entity> entityMaps = new HashMap<String, Entity>();

	/**
	 * getGetSql reads entries under a GET_ prefix. Insert and update text is written under INSERT_
	 * and UPDATE_ prefixes.
	 */
	private HashMap<String, String> sqls = new HashMap<String, String>();
	
	/**
	 * Directories by WID, used to attach entities to their group while loading.
	 */
	private HashMap<String, Directory> dirs = new HashMap<String, Directory>();

	
	/**
	 * Entities by WID, used to attach properties to their entity while loading.
	 */
	private HashMap<String, Entity> entities = new HashMap<String, Entity>();

	
	public MetaManager(Connection connection){
		initMetas(connection);
	}
	
	public static void initMetaManager(Connection connection){
		metaManager = new MetaManager(connection);
	}

	public MetaInfo getMetaInfo(){
		return metaInfo;
	}
	
	@SuppressWarnings("resource")
	public void initMetas(Connection connection){
		entityMaps.clear();
		sqls.clear();
		dirs.clear();
		entities.clear();
		metaInfo = new MetaInfo();
		
		try {
    		
    		Statement stmt = connection.createStatement();
    		String sql = "select * from MOD_BIZDB";
    		ResultSet rs = stmt.executeQuery(sql);
    		try{
    			App app = new App();
    			metaInfo.setMeta(app);
    			// Every row overwrites the same App, so with several rows the last one wins.
    			while(rs.next()){
    				app.setId(rs.getString("WID"));
    				app.setName(rs.getString("ENAME"));
    				app.setChineseName(rs.getString("CNAME"));
    				app.setDescription(rs.getString("DESCRIPTION"));
    				app.setDbAddress(rs.getString("IPADDR"));
    				app.setDbName(rs.getString("DBNAME"));
    				app.setDbUser(rs.getString("DBUSER"));
    				app.setDbPassword(rs.getString("DBPASS"));

    			}
    			
    		}catch(Exception ex) {
    			ex.printStackTrace();
    	    	rs.close();
    			}
    		try{rs.close();} catch (Exception ex){
    			ex.printStackTrace();
    		}
    		try{ stmt.close();} catch (Exception e){
    			e.printStackTrace();
    		}
    		
    		stmt = connection.createStatement();
    		sql = "select * from MOD_BIZOBJGRP";
    		rs = stmt.executeQuery(sql);
    		try{
    			Directory obj;
    			while(rs.next()){
    				obj = new Directory();
    				metaInfo.getMeta().getDirectory().add(obj);
    				obj.setId(rs.getString("WID"));
    				obj.setName(rs.getString("ENAME"));
    				obj.setChineseName(rs.getString("CNAME"));
    				obj.setDescription(rs.getString("DESCRIPTION"));

    				dirs.put(obj.getId(), obj);
    			}
    			
    		}catch(Exception ex) {
    			ex.printStackTrace();
    	    	rs.close();
    			}
    		try{rs.close();} catch (Exception ex){
    			ex.printStackTrace();
    		}
    		try{ stmt.close();} catch (Exception e){
    			e.printStackTrace();
    		}
    		
    		stmt = connection.createStatement();
    		sql = "select * from MOD_BIZOBJ";
    		rs = stmt.executeQuery(sql);
    		try{
    			Entity obj;
    			String parentId;
    			Directory dir;
    			while(rs.next()){
    				obj = new Entity();
    				obj.setId(rs.getString("WID"));
    				obj.setName(rs.getString("ENAME"));
    				// Name and table name both come from ENAME.
    				obj.setTableName(rs.getString("ENAME"));
    				parentId = rs.getString("BOG_WID");
    				// The parent group is found by its WID in BOG_WID.
    				dir = dirs.get(parentId);
    				dir.getEntity().add(obj);
    				obj.setChineseName(rs.getString("CNAME"));
    				obj.setDescription(rs.getString("DESCRIPTION"));
    				
    				entities.put(obj.getId(), obj);
    			}
    			
    		}catch(Exception ex) {
    			ex.printStackTrace();
    	    	rs.close();
    			}
    		try{rs.close();} catch (Exception ex){
    			ex.printStackTrace();
    		}
    		try{ stmt.close();} catch (Exception e){
    			e.printStackTrace();
    		}
    		
    		stmt = connection.createStatement();
    		sql = "select p.*, t.TYPENAME,"
    				+ "t.CTYPENAMENAME,"
    				+ "t.SUBTYPENAME,"
    				+ " t.CSUBTYPENAME, "
    				+ "t.EDITTYPE, t.EDITSUBTYPE, "
    				+ "t.DB2TYPE, t.SQLSERVERTYPE, t.ORACLETYPE "
    				+ "from MOD_BIZOBJPRPTY p "
    				+ "left join MOD_DBDATATYPE t on P.DT_WID = t.WID";
    		rs = stmt.executeQuery(sql);
    		try{
    			Property obj;
    			String parentId;
    			Entity entity;
    			while(rs.next()){
    				obj = new Property();
    				obj.setId(rs.getString("WID"));
    				obj.setName(rs.getString("ENAME"));    				
    				parentId = rs.getString("BO_WID");
    				// The parent entity is found by its WID in BO_WID.
    				entity = entities.get(parentId);
    				entity.getProperty().add(obj);
    				obj.setChineseName(rs.getString("CNAME"));
    				obj.setDescription(rs.getString("DESCRIPTION"));
    				obj.setDefaultValue(rs.getString("DEFAULTVALUE"));
    				obj.setColumnName(rs.getString("ENAME"));
    				// The length is stored as text. getInt returns 0 for SQL NULL, so a null
    				// length becomes the text 0.
    				obj.setLength("" + rs.getInt("DT_LENGTH"));
    				obj.setMin(rs.getInt("MINVALUE"));
    				obj.setMax(rs.getInt("MAXVALUE"));
    				obj.setCharMask(rs.getString("CHARMASK"));
    				obj.setErrorMessage(rs.getString("ERRORMESSAGE"));
    				obj.setFormatter(rs.getString("FORMAT"));
    				obj.setIndex(rs.getInt("SORTINDEX"));
    				Integer v = rs.getInt("ISPK");
		    		// A key property also sets the entity's pkName; if several rows are keys, the
		    		// last one read wins.
		    		if (v == 1){
		    			obj.setPrimaryKey(true);
		    			entity.setPkName(obj.getName());
		    			// 主键为隐藏字段
		    			obj.setVisiable(false);
		    			// 主键属性设置
		    			obj.setDisplayWidth("200");
		    			obj.setEditorWidth(200);
		    			obj.setShowInTable(false);

		    			
		    		}
		    		
		    		v = rs.getInt("ISNULLABLE");
		    		// getInt returns 0 for SQL NULL, so a null ISNULLABLE also marks the property
		    		// not null.
		    		if (v == 0){
		    			obj.setNotNull(true);
		    		}
		    		v = rs.getInt("ISUNIQUE");
		    		if (v == 1){
		    			obj.setUnique(true);
		    		}
		    		v = rs.getInt("DISABLED");
		    		if (v == 1){
		    			obj.setDisabled(true);
		    		}
		    		v = rs.getInt("BROWSABLE");
		    		if (v == 1){
		    		}
		    		v = rs.getInt("READONLY");
		    		if (v == 1){
		    			obj.setReadOnly(true);
		    		}
		    		v = rs.getInt("HIDE");
		    		if (v == 1){
		    		}	  			
    				
    				// DB2TYPE comes from a left join, so it is null when no data type row matches.
    				this.transferDataType(obj, rs.getString("DB2TYPE"));
    			}
    			
    		}catch(Exception ex) {
    			ex.printStackTrace();
    	    	rs.close();
    			}
    		try{rs.close();} catch (Exception ex){
    			ex.printStackTrace();
    		}
    		try{ stmt.close();} catch (Exception e){
    			e.printStackTrace();
    		}
    	} catch(Exception ex) {
    		ex.printStackTrace();
    	} finally {
    		try{
    			// Closes the connection passed in by the caller.
    			connection.close();
    		} catch (Exception e){
    			e.printStackTrace();
    		}
    	}
	}
	
	public HashMap<String, Entity> getEntities(){
		return entities;
	}
	
	/**
	 * Maps a column type prefix to a Java type and an editor type. TIMESTAMP already matches TIME,
	 * with the same result. Unmatched and null types become String and text.
	 */
	public void transferDataType(Property property,  String dbType){
		// Matching is by prefix on the upper-cased name. For example, varchar(50) becomes
		// VARCHAR(50) and maps to String and text, while DECIMAL(10,2) falls through to the String
		// default.
		String columnType = dbType == null ? "" : dbType.toUpperCase();
		if (columnType.startsWith("INTEGER") || columnType.startsWith("SMALLINT")){
			property.setType("Integer");
			property.setEditorType("number");
		}else if (columnType.startsWith("FLOAT") || columnType.startsWith("REAL")){
			property.setType("Double");
			property.setEditorType("number");
		}else if (columnType.startsWith("CHAR") || columnType.startsWith("VARCHAR") || columnType.startsWith("LONG VARCHAR")){
			property.setType("String");
			property.setEditorType("text");
		}else if (columnType.startsWith("DATE") || columnType.startsWith("TIME") || columnType.startsWith("TIMESTAMP") ){
			property.setType("java.util.Date");
			property.setEditorType("date");
		}else{
			property.setType("String");
			property.setEditorType("text");
		}
	}

	/**
	 * Wraps existing metadata without loading anything; all maps start empty.
	 */
	public MetaManager(MetaInfo metaInfo){
		this.metaInfo = metaInfo;
	}
	
	public Property getProperty(Entity entity, String propertyName){
		// Names match ignoring case; the first match wins, and no match gives null.
		for (Property p : entity.getProperty()){
			if (p.getName().equalsIgnoreCase(propertyName)){
				return p;
			}
		}
		
		return null;
	}
	
	/**
	 * Uses the same filter as getInsertSql: non-view properties whose lower-cased name is
	 * modified, or that are the key field, in property order. For properties id (key), name and
	 * age with only name put, the arguments are the id and name values. Each value is read by
	 * column name and converted to the property's type.
	 */
	public List<Object> createArgs(MetaData data){ 
		Entity entity = getEntity(data.getMetaName());
		
		List<Object> as = new ArrayList<Object>();
		Set<String> ms = data.getModifiedFields();
		String idField = entity.getPkName();
		if(idField == null){
			// Without a pkName the key is metaName plus Id, the same rule getInsertSql uses.
			idField = data.getMetaName() + "Id";
		}
		
		for (Property p : entity.getProperty()){
			if(!p.isIsViewProperty() && (ms.contains(p.getName().toLowerCase()) || p.getName().equalsIgnoreCase(idField))){
				as.add(this.convertObject(p.getType(), data.get(p.getColumnName())));
			}
			
		}
		return as;
	}
	
	// 非数据库字段属性如MetaName不需要更新
	public List<Object> createUpdateArgs(MetaData data){
		// The key is left out here; DbSupport.update appends it for the where clause.
		Entity entity = getEntity(data.getMetaName());
		
		List<Object> as = new ArrayList<Object>();
		Set<String> ms = data.getModifiedFields();
		String idField = entity.getPkName();
		if(idField == null){
			idField = data.getMetaName() + "Id";
		}
		
		for (Property p : entity.getProperty()){
			if(!p.isIsViewProperty() && ms.contains(p.getName().toLowerCase())){
				as.add(this.convertObject(p.getType(), data.get(p.getColumnName())));
			}
		}
		return as;
	}
	
	public Object convertObject(String type, Object value){
		// Null or blank text, such as a string of spaces, becomes SQL null.
		if (value == null || value.toString().trim().equals("")){
			return null;
		}
		
		if (type.equals("Integer")){
			return Integer.parseInt(value.toString());
		}else if(type.equals("java.util.Date")){
			try{
				String v = value.toString();
				// A colon selects the date-time pattern, otherwise the date-only one. A parse
				// failure is printed and gives null.
				if(v.indexOf(":") > 0){
					return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value.toString());
				}else{
					return new SimpleDateFormat("yyyy-MM-dd").parse(value.toString());
				}
			}catch(Exception ex){
				ex.printStackTrace();
				return null;
			}
		}else{
			// Every other type, Double included, is passed through as given.
			return value;
		}

	}

	public String getGetSql(String metaName){
		if(sqls.containsKey("GET_" + metaName)){
			return sqls.get("GET_" + metaName);
		}
		
		Entity entity = this.getEntity(metaName);	
		
		// The entity name serves as the table name and its pkName as the where column.
		String value = "select * from " + entity.getName() + " where " + entity.getPkName() + "=?";
		return value;
	}
	
	public String getInsertSql(MetaData data, String metaName){
		Entity entity = this.getEntity(metaName);
		
		String value = "insert into " + entity.getName() + "(";
		
		// 先处理属性
		int count = entity.getProperty().size();
		int index = 0;
		
		Set<String> ms = data.getModifiedFields();
		String idField = entity.getPkName();
		if(idField == null){
			idField = data.getMetaName() + "Id";
		}
		
		for(Property column : entity.getProperty()){
			if(column.isIsViewProperty()){
				count--;
				continue;
			}else{
				if(ms.contains(column.getName().toLowerCase()) || column.getName().equalsIgnoreCase(idField)){
					if(index > 0){
						value += ",";
					}
					value += column.getName();
					index++;
				}else{
					count--;
				}
			}
			
		}
		value += ") values(";
		for(int i=0; i<count; i++){
			value += "?";
			if(i < count - 1){
				value += ",";
			}
		}

		
		value += ")";
		// Rebuilt on every call, since the column list depends on which fields this data has
		// modified.
		sqls.put("INSERT_" + metaName, value);

		return value;
	}
	
	// 非数据库字段如metaName在修改时不需要，所以在此要做出判断
	public String getUpdateSql(MetaData data, String metaName){
		Entity entity = getEntity(metaName);
		
		String value = "update " + entity.getName() + " set ";
		// 先处理属性
		int index = 0;
		
		Set<String> ms = data.getModifiedFields();
		
		for(Property column : entity.getProperty()){
			if(column.isIsViewProperty()){
				continue;
			}
			// Only modified non-view properties get a column=? pair, in property order, matching
			// createUpdateArgs.
			if(ms.contains(column.getName().toLowerCase())){
				if(index > 0){
					value += ",";
				}
				value += column.getName() + "=?";
				
				index++;
			}			
		}
		
		value += " where " + entity.getPkName() + "=?";
		sqls.put("UPDATE_" + metaName, value);

		return value;
	}

	public String getDeleteSql(String metaName){
		Entity entity = this.getEntity(metaName);	
		String value = "delete from " + entity.getName() + " where " + entity.getPkName() + "=?";

		return value;
	}
	
	public String getFindSql(String metaName){
		Entity entity = this.getEntity(metaName);	
		
		String value = "select * from " + entity.getName();

		return value;
	}
	
	public static MetaManager getMetaManager(){
		// Built lazily from AppEnvirement metadata when initMetaManager has not run first.
		if(metaManager == null){
			metaManager = new MetaManager(AppEnvirement.getMetaInfo());
		}
		
		return metaManager;
	}

	public Entity getEntity(String metaName){
		// The cache key is the exact given string, so User and user are cached separately even
		// though both match the same entity.
		if (entityMaps.containsKey(metaName)){
			return entityMaps.get(metaName);
		}else if (metaInfo == null || metaInfo.getMeta() == null){
			return null;
		}
		
		// Searches every directory, ignoring case. A miss returns null and is not cached.
		for(Directory d : metaInfo.getMeta().getDirectory()){
			for(Entity entity : d.getEntity()){
				if(entity.getName().equalsIgnoreCase(metaName)){
					entityMaps.put(metaName, entity);
					return entity;
				}
			}
		}
		
		return null;
	}

}
