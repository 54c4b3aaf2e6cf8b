/*
 * A HashMap record for one entity row that remembers which keys were set through put, so SQL
 * builders can bind only changed columns. initPut stores values without that tracking. Lookups by
 * String key fall back to the parseObjectName and parseClassName forms of the key. Typed getters
 * convert stored values. The entity name lives under the key metaName; the key field name comes
 * from pkName, or else metaName plus Id.
 */
package com.daltenia.generator.rich;

import com.daltenia.generator.util.StringUtilities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MetaData extends HashMap implements Serializable{

	private static final long serialVersionUID = 8318882838626799591L;

	/**
	 * Created on first use; holds lower-cased key names.
	 */
	private Set<String> modifiedFields;

	/**
	 * Set only through setPkName; it is separate from the Entity's pkName.
	 */
	private String pkName;
	
	public MetaData(){
		
	}
	
	public MetaData(String metaName){
		// Goes through put, so metaname is recorded as modified.
		put("metaName", metaName);
	}

	public String getPkName() {
		return pkName;
	}

	public void setPkName(String pkName) {
		this.pkName = pkName;
	}
	
	public Set<String> getModifiedFields(){
		if(modifiedFields == null){
			modifiedFields = new HashSet<String>();
		}
		return modifiedFields;
	}
	
	public String getString(String key){
		return (String)get(key);
	}

	public Integer getInt(String key){
		Object i = get(key);
		if(i == null){
			return null;
		}
		if(i instanceof Integer){
			return (Integer)i;
		}else{
			// Any other type is parsed from its text: the String 12 gives 12, while 12.5 throws
			// NumberFormatException.
			return Integer.valueOf(i.toString());
		}
	}
	
	public Integer getInt(String key, int defaultValue){
		Integer value = this.getInt(key);
		if(value == null){
			return defaultValue;
		}
		return value;
	}
	
	public Double getDouble(String key) {

		Object v = get(key);
		if(v == null){
			return null;
		}
		// Others are parsed from their text, so an Integer 3 gives 3.0.
		if(v instanceof BigDecimal){
			return ((BigDecimal)v).doubleValue();
		}else{
			return Double.valueOf(v.toString());
		}	
	}
	
	public Double getDouble(String key, double defaultValue){
		Double v = this.getDouble(key);
		if(v != null){
			return v;
		}
		return defaultValue;
	}

	public String getMetaName() {
		return (String)this.get("metaName");
	}

	public void setMetaName(String metaName) {
		put("metaName", metaName);
	}

	/**
	 * Looked up through get, so the key name fallbacks apply. The stored key must be a String.
	 */
	public String getId() {
		if(pkName != null){
			return (String)get(pkName);
		}else{
			return (String)get(getMetaName() + "Id");
		}
	}
	
	/**
	 * Keys are checked in this fixed order. The first key present wins even when its value is
	 * null.
	 */
	public String getText() {
		if(this.containsKey("text")){
			return (String)get("text");
		}else if(this.containsKey("Text")){
			return (String)get("Text");
		}else if(this.containsKey("ChineseName")){
			return (String)get("ChineseName");
		}else if(this.containsKey("chineseName")){
			return (String)get("chineseName");
		}else if(this.containsKey("name")){
			return (String)get("name");
		}else if(this.containsKey("Name")){
			return (String)get("Name");
		}
		return null;
	}
	
	/**
	 * This overloads rather than overrides HashMap.get(Object), so only calls with a String-typed
	 * argument get the fallback. A stored null also triggers the next lookup.
	 */
	public Object get(String key){
		Object v = super.get(key);
		if(v == null){
			v = super.get(StringUtilities.parseObjectName(key));
			if(v == null){
				v = super.get(StringUtilities.parseClassName(key));
				return v;
			}
			return v;
		}
		
		return v;
	}
	
	@Override
	public Object remove(Object key){
		String key1 = StringUtilities.parseObjectName((String)key);
		if(this.containsKey(key1)){
			return super.remove(key1);
		}
		
		String key2 = StringUtilities.parseClassName((String)key);
		if(this.containsKey(key2)){
			return super.remove(key2);
		}
		
		return null;
	}

	@SuppressWarnings("rawtypes")
	public static MetaData mapToMetaData(Map<String, Object> map){
		MetaData data = new MetaData();
		for(String key : map.keySet()){
			data.put(key.toUpperCase(), map.get(key));
		}
		return data;
	}
	
	/**
	 * 初始化赋值，不记录为已修改字段
	 */
	public Object initPut(String key, Object value){
		return super.put(key, value);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Object put(Object key, Object value){
		// The key must be non-null. It is recorded lower-cased, the form the SQL builders compare
		// against.
		this.getModifiedFields().add(key.toString().toLowerCase());
		return super.put(key, value);
	}
	
}
