/*
 * Builds the text of a JDBC insert statement and its argument list from an entity's object name
 * and property names.
 */
package com.daltenia.generator.util;

import com.daltenia.erp.model.Entity;
import com.daltenia.erp.model.Property;

/**
 *<p>Title: SQL Utilities</p>
 *<p>Description: Help to construct sql string according to model object</p>
 */

public class SqlUtilities {

	/**
	 * For object name user with properties id and name, this gives "insert into user(id,name)
	 * values(?,?)"; with no properties both lists are empty.
	 */
	public static String getEntityInsertSql(Entity entity){
		String value = "insert into "+entity.getObjectName()+"(";
		int count = entity.getProperty().size();
		int index = 0;
		for(Property column:entity.getProperty()){
			value+=column.getName();
			if(index<count-1){
				value+=",";
			}
			index++;
		}
		value+=") values(";
		for(int i=0;i<count;i++){
			value+="?";
			if(i<count-1){
				value+=",";
			}
		}
		value+=")";
		return value;
	}
	
	/**
	 * Property names are used exactly as stored, so id and name give user.getid(),user.getname().
	 */
	public String getEntityInsertArguments(Entity entity){
		String value = "";
		int count = entity.getProperty().size();
		int index = 0;
		for(Property column:entity.getProperty()){
			value+=entity.getObjectName()+".get"+column.getName()+"()";
			if(index<count-1){
				value+=",";
			}
			index++;
		}
		return value;
	}
}
