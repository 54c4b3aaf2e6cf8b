-- 元数据表: the columns that MetaManager.initMetas reads
create table MOD_BIZDB (
	WID varchar(64) primary key,
	ENAME varchar(100),
	CNAME varchar(100),
	DESCRIPTION varchar(500),
	IPADDR varchar(100),
	DBNAME varchar(100),
	DBUSER varchar(100),
	DBPASS varchar(100)
);

create table MOD_BIZOBJGRP (
	WID varchar(64) primary key,
	ENAME varchar(100),
	CNAME varchar(100),
	DESCRIPTION varchar(500)
);

create table MOD_BIZOBJ (
	WID varchar(64) primary key,
	BOG_WID varchar(64),
	ENAME varchar(100),
	CNAME varchar(100),
	DESCRIPTION varchar(500)
);

create table MOD_DBDATATYPE (
	WID varchar(64) primary key,
	TYPENAME varchar(100),
	CTYPENAMENAME varchar(100),
	SUBTYPENAME varchar(100),
	CSUBTYPENAME varchar(100),
	EDITTYPE varchar(100),
	EDITSUBTYPE varchar(100),
	DB2TYPE varchar(100),
	SQLSERVERTYPE varchar(100),
	ORACLETYPE varchar(100)
);

create table MOD_BIZOBJPRPTY (
	WID varchar(64) primary key,
	BO_WID varchar(64),
	DT_WID varchar(64),
	ENAME varchar(100),
	CNAME varchar(100),
	DESCRIPTION varchar(500),
	DEFAULTVALUE varchar(200),
	DT_LENGTH integer,
	MINVALUE integer,
	MAXVALUE integer,
	CHARMASK varchar(200),
	ERRORMESSAGE varchar(500),
	FORMAT varchar(100),
	SORTINDEX integer,
	ISPK integer,
	ISNULLABLE integer,
	ISUNIQUE integer,
	DISABLED integer,
	BROWSABLE integer,
	READONLY integer,
	HIDE integer
);
