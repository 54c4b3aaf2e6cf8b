/*
 * Data-access contract over MetaData maps. It covers key-based insert, update, delete and get by
 * entity name, and lookups by entity name or by caller SQL with positional arguments. It also
 * covers raw SQL execution with single-value query helpers.
 */
package com.daltenia.generator.rich;

import java.util.List;

public interface IDbSupport {

	public int insert(MetaData data);

	public MetaData insertMetaData(MetaData data);
	
	public int update(MetaData data);
	
	public int delete(String metaName, String id);
	
	public MetaData get(String metaName, String id);
	
	public List<MetaData> find(String metaName);
	
	public MetaData queryOne(String sql);
	
	public List<MetaData> find(String sql, Object[] arguments, String metaName);
	
	public MetaData findOne(String sql, Object[] arguments, String metaName);
	
	public void execute(String sql);
	
	public Integer queryForInt(String sql);
	
	public String queryForString(String sql);
	
	public List<MetaData> query(String sql);
	
}
