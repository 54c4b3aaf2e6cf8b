-- Sample metadata: one database, one group, one object (customer) with a key, a text, an integer
-- and a date property, and the customer table itself. Shared by the tests and example/Example.java.
insert into MOD_BIZDB (WID, ENAME, CNAME, DESCRIPTION, IPADDR, DBNAME, DBUSER, DBPASS)
	values ('db1', 'sample', '示例', 'sample database', 'localhost', 'sample', 'sa', '');

insert into MOD_BIZOBJGRP (WID, ENAME, CNAME, DESCRIPTION) values ('g1', 'sales', '销售', 'sales objects');

insert into MOD_BIZOBJ (WID, BOG_WID, ENAME, CNAME, DESCRIPTION) values ('o1', 'g1', 'customer', '客户', 'customers');

insert into MOD_DBDATATYPE (WID, TYPENAME, CTYPENAMENAME, EDITTYPE, DB2TYPE, SQLSERVERTYPE, ORACLETYPE)
	values ('t1', 'String', '文本', 'text', 'VARCHAR', 'varchar', 'VARCHAR2');
insert into MOD_DBDATATYPE (WID, TYPENAME, CTYPENAMENAME, EDITTYPE, DB2TYPE, SQLSERVERTYPE, ORACLETYPE)
	values ('t2', 'Integer', '整数', 'number', 'INTEGER', 'int', 'NUMBER');
insert into MOD_DBDATATYPE (WID, TYPENAME, CTYPENAMENAME, EDITTYPE, DB2TYPE, SQLSERVERTYPE, ORACLETYPE)
	values ('t3', 'Date', '日期', 'date', 'DATE', 'datetime', 'DATE');

insert into MOD_BIZOBJPRPTY (WID, BO_WID, DT_WID, ENAME, CNAME, DT_LENGTH, SORTINDEX, ISPK, ISNULLABLE, ISUNIQUE)
	values ('p1', 'o1', 't1', 'customerid', '编号', 64, 1, 1, 0, 1);
insert into MOD_BIZOBJPRPTY (WID, BO_WID, DT_WID, ENAME, CNAME, DT_LENGTH, SORTINDEX, ISNULLABLE, READONLY)
	values ('p2', 'o1', 't1', 'name', '名称', 100, 2, 1, 0);
insert into MOD_BIZOBJPRPTY (WID, BO_WID, DT_WID, ENAME, CNAME, MINVALUE, MAXVALUE, SORTINDEX, ISNULLABLE, DISABLED)
	values ('p3', 'o1', 't2', 'age', '年龄', 0, 150, 3, 1, 0);
insert into MOD_BIZOBJPRPTY (WID, BO_WID, DT_WID, ENAME, CNAME, FORMAT, SORTINDEX, ISNULLABLE, READONLY)
	values ('p4', 'o1', 't3', 'birthday', '生日', 'yyyy-MM-dd', 4, 1, 1);

create table customer (
	customerid varchar(64) primary key,
	name varchar(100),
	age integer,
	birthday date
);
