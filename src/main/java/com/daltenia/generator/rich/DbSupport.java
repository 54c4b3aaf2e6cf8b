/*
 * Spring JDBC data access for MetaData maps. Writes take their SQL text and positional arguments
 * from the shared MetaManager, which reads entity definitions, and then run them through the
 * JdbcTemplate. Reads turn each result row into a MetaData through getMetaData. Inserts fill in a
 * random UUID key when none is set. Updates append the key value last to match the trailing where
 * clause. Row conversion lower-cases column names and formats dates as text. Null columns become
 * defaultValue, or are left out when isShowNull is false.
 */
package com.daltenia.generator.rich;

import com.daltenia.erp.model.Entity;
import com.daltenia.generator.util.StringUtilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class DbSupport extends JdbcDaoSupport implements IDbSupport{

	// 是否显示空值的属性
	private boolean isShowNull = true;
	// 显示空值时使用的默认值，默认值为空串
	private String defaultValue = "";
	@Override
	public int insert(MetaData data) {
		// The insert SQL is built before the key is filled in. This still lines up because
		// getInsertSql lists the key field whether or not it was modified.
		String sql = MetaManager.getMetaManager().getInsertSql(data, data.getMetaName());
		Entity entity = MetaManager.getMetaManager().getEntity(data.getMetaName());
		
		// A null or empty id gets a random UUID. initPut stores it without marking it modified;
		// createArgs still binds it because it includes the key field by name.
		if(data.getId() == null || data.getId().equals("")){
			String id = UUID.randomUUID().toString();
			if(entity.getPkName() != null){
				data.initPut(entity.getPkName(), id);
			}else{
				data.initPut(StringUtilities.parseObjectName(entity.getName()) + "Id", id);
			}			
		}

		List<Object> as = MetaManager.getMetaManager().createArgs(data);
		// Returns the JDBC update count.
		return getJdbcTemplate().update(sql, as.toArray());
	}
	
	@Override
	public MetaData insertMetaData(MetaData data) {
		String sql = MetaManager.getMetaManager().getInsertSql(data, data.getMetaName());
		Entity entity = MetaManager.getMetaManager().getEntity(data.getMetaName());
		
		if(data.getId() == null || data.getId().equals("")){
			String id = UUID.randomUUID().toString();
			if(entity.getPkName() != null){
				data.initPut(entity.getPkName(), id);
			}else{
				data.initPut(StringUtilities.parseObjectName(entity.getName()) + "Id", id);
			}			
		}

		List<Object> as = MetaManager.getMetaManager().createArgs(data);
		int status = getJdbcTemplate().update(sql, as.toArray());
		// Returns the same map only when exactly one row was affected. Any other count gives null.
		if(status == 1){
			return data;
		}
		return null;
	}

	@Override
	public int update(MetaData data) {
		String sql = MetaManager.getMetaManager().getUpdateSql(data, data.getMetaName());
		Entity entity = MetaManager.getMetaManager().getEntity(data.getMetaName());
		// These arguments follow the entity's property order for modified fields, matching the set
		// clause from getUpdateSql. The key value goes last for the single where placeholder.
		List<Object> as = MetaManager.getMetaManager().createUpdateArgs(data);
		
		if(entity.getPkName() != null){
			as.add(data.get(entity.getPkName()));
		}else{
			// Without a pkName the key is read as the entity name plus Id. MetaData.get also tries
			// the parseObjectName and parseClassName forms of that key.
			as.add(data.get(entity.getName() + "Id"));
		}
		
		return getJdbcTemplate().update(sql, as.toArray());
	}

	@Override
	public MetaData get(String metaName, String id) {
		// getGetSql selects by the entity's pkName with one placeholder. Only the first returned
		// row is mapped.
		String sql = MetaManager.getMetaManager().getGetSql(metaName);
		SqlRowSet set = getJdbcTemplate().queryForRowSet(sql, new Object[]{id});
		if (set == null){
			return null;
		}
		if (set.next()){
			return getMetaData(metaName, set);
		}
		return null;
	}

	@Override
	public int delete(String metaName, String id) {
		String sql = MetaManager.getMetaManager().getDeleteSql(metaName);
		return getJdbcTemplate().update(sql, new Object[]{id});
	}
	
	@Override
	public void execute(String sql){
		getJdbcTemplate().execute(sql);
	}
	
	@Override
	public Integer queryForInt(String sql){
		return getJdbcTemplate().queryForObject(sql, Integer.class);
	}

	@Override
	public String queryForString(String sql){
		// Returns the value of the first key met in HashMap iteration order. For several columns,
		// which one wins is not defined. The value is cast, so it must be a String; a null column
		// comes back as defaultValue when isShowNull is true.
		MetaData data = this.queryOne(sql);
		if (data == null){
			return null;
		}
		for(Object key : data.keySet()){
			if (key.equals("metaName")){
				continue;
			}
			return (String)data.get(key);
		}
		return null;
	}
	
	@Override
	public List<MetaData> query(String sql) {
		// Rows are mapped without a metaName, so the maps carry no entity name.
		SqlRowSet set = getJdbcTemplate().queryForRowSet(sql);
		if (set == null){
			return null;
		}
		List<MetaData> datas = new ArrayList<MetaData>();
		MetaData data;
		while (set.next()){
			data = getMetaData(null, set);
			datas.add(data);
		}
		return datas;
	}
	
	@Override
	public List<MetaData> find(String metaName) {
		String sql = MetaManager.getMetaManager().getFindSql(metaName);
		SqlRowSet set = getJdbcTemplate().queryForRowSet(sql);
		if (set == null){
			return null;
		}
		// Rows are tagged with metaName so the maps can be passed back to insert or update.
		Entity entity = MetaManager.getMetaManager().getEntity(metaName);
		if (entity == null){
			return null;
		}
		List<MetaData> datas = new ArrayList<MetaData>();
		MetaData data;
		while (set.next()){
			data = getMetaData(metaName, set);
			datas.add(data);
		}
		return datas;
	}
	
	@Override
	public MetaData queryOne(String sql){
		// Returns the first row of whatever the query yields, or null for an empty result.
		List<MetaData>  datas = this.query(sql);
		if (datas.size() > 0){
			return datas.get(0);
		}
		
		return null;
	}

	@Override
	public List<MetaData> find(String sql, Object[] arguments, String metaName) {
		// Arguments bind positionally to the placeholders in sql.
		SqlRowSet set = getJdbcTemplate().queryForRowSet(sql, arguments);
		if (set == null){
			return null;
		}
		List<MetaData> datas = new ArrayList<MetaData>();
		MetaData data;
		while (set.next()){
			data = getMetaData(metaName, set);
			datas.add(data);
		}
		return datas;
	}
	
	@Override
	public MetaData findOne(String sql, Object[] arguments, String metaName) {
		SqlRowSet set = getJdbcTemplate().queryForRowSet(sql, arguments);
		if (set == null){
			return null;
		}

		if (set.next()){
			return getMetaData(metaName, set);
		}
		return null;
	}
	
	/**
	 * Maps the current row without moving the cursor. metaName goes in through put and is recorded
	 * as modified, but every column goes in through initPut. So a freshly read map has no modified
	 * columns, and a later update sets only fields put afterward.
	 */
	public MetaData getMetaData(String metaName, SqlRowSet set){
		MetaData data = new MetaData();
		if (metaName != null){
			data.put("metaName", metaName);
		}
		// Keys are lower-cased column names: a column named WID is stored as wid.
		String[] names = set.getMetaData().getColumnNames();
		Object value;
		for (String n : names){
			value = set.getObject(n);
			// Dates are converted first; a null column stays null here, so the null checks below
			// still apply.
			value = filterDateToString(value);
			if (!isShowNull && value == null){
				continue;
			}
			
			if (value == null){
				value = this.defaultValue;
			}
			
			data.initPut(n.toLowerCase(), value);
		}
		
		return data;
		
	}

	/**
	 * Formats java.util.Date values, including its JDBC subclasses, as yyyy-MM-dd HH:mm:ss. A
	 * value at exactly midnight keeps only the first ten characters, the date part. Other values
	 * are returned unchanged.
	 */
	public Object filterDateToString(Object data){
		
		if (data instanceof Date){
			String value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date)data);
			if (value.endsWith("00:00:00")){
				return value.substring(0, 10);
			}
			return value;
		}
		return data;
	}

	
	public boolean isShowNull() {
		return isShowNull;
	}

	public void setShowNull(boolean isShowNull) {
		this.isShowNull = isShowNull;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
