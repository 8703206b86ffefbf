-- Tables of a new home. The patches CLIENT_PATCH<n>.SQL follow from ep_version's number.
CREATE TABLE ep_version (
  EP_VER_NUM integer NOT NULL
);
INSERT INTO ep_version (EP_VER_NUM) VALUES (0);

CREATE SEQUENCE seq_trn_key;

CREATE TABLE SYS_SITE (
  SITE_NUM numeric PRIMARY KEY,
  MAC_KEY varchar(200),
  INSTALL_DATE timestamp,
  INIT_FLG char(1),
  STATUS_FLG char(1),
  INSTALL_USER_ID varchar(50)
);

CREATE TABLE SYS_TRANS_UP_TASK_BUF (
  TASK_KEY numeric PRIMARY KEY,
  APP_CODE varchar(50),
  REC_TABLE_REF varchar(100),
  REC_KEY_REF numeric,
  ORG_ID varchar(50),
  LOC_ID varchar(50),
  SHOP_ID varchar(50),
  POS_NO varchar(50),
  USER_ID varchar(50),
  CMD_TYPE varchar(50),
  DEL_AFT_TRANS char(1)
);

CREATE TABLE SYS_TRANS_UP_GROUP_BUF (
  TASK_KEY numeric NOT NULL,
  GROUP_KEY numeric NOT NULL,
  RECORD_NUM integer,
  PRIMARY KEY (TASK_KEY, GROUP_KEY)
);

CREATE TABLE SYS_TRANS_UP_RECORD_BUF (
  TASK_KEY numeric NOT NULL,
  GROUP_KEY numeric NOT NULL,
  TASK_ID numeric NOT NULL,
  TYPE char(1),
  REC_TABLE varchar(100),
  REC_KEY numeric,
  UNQ_COL varchar(200),
  CONTENT text,
  PRIMARY KEY (TASK_KEY, GROUP_KEY, TASK_ID)
);
