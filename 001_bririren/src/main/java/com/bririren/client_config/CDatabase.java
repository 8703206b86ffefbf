/*
 * Wraps JDBC access to the local PostgreSQL server. fGetConnect opens a connection with
 * auto-commit off, and each execute method runs one SQL update on it and records any error text in
 * the public sMessage field. The savepoint variants roll back only the failing statement so the
 * caller's open transaction stays usable, which lets fExcuteInsertUpdate and fExcuteUpdateInsert
 * try one statement and fall back to the other. Commit, rollback and closing the connection are
 * left to the caller.
 */
package com.bririren.client_config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Savepoint;
import java.sql.Statement;

public class CDatabase {
	/**
	 * Sample run that inserts one fixed EP_COUNTRY row into EPBROWSER. The commit is required
	 * because fGetConnect turns auto-commit off, and errors are only logged.
	 */
	public static void main(String [] arg)
	{
		try  {
	       	CDatabase dd = new  CDatabase();
	       	Connection conn1 = dd.fGetConnect("EPBROWSER");
	       	String sSQL = "insert into EP_COUNTRY (REC_KEY,TIME_STAMP,COUNTRY_ID,NAME,REMARK,CREATE_DATE,CREATE_USER_ID,LASTUPDATE,LASTUPDATE_USER_ID) values (3900443,'17:20090416 02:25:09','','','','2009-04-16 02:23:41','Admin','2009-04-16 02:23:41','Admin')";
	       	int iCount = dd.fExcuteSQLEx(conn1, sSQL);
	       	System.out.println("iCount = "+iCount);
	       	conn1.commit();
	       	conn1.close();
		}   
		catch(Exception ex) {
			String sMessage = ex.toString();
			CLog.fLog(sMessage);
		}
	}
	
    /**
     * Error text of the latest execute call on this instance. Each execute method clears it on
     * entry, so it only ever describes the last call.
     */
    public String sMessage = "";
	/***********************************************************************
   	'Function Name	: fGetConnect
   	'Function Desc	: Connect to the local PostgreSQL database, retrying via 127.0.0.1
   	'***********************************************************************/
    public Connection fGetConnect(String sHome_Name) throws Exception{
    	
    	Connection Conn = null;
    	String sDriver = "org.postgresql.Driver";
        String sURL = "jdbc:postgresql://localhost:5432/" + sHome_Name;
        String sUser = "EPB";
        String sPassword = "<DB_PASSWORD>";
    	 
        Class.forName(sDriver);
        try  {
        	Conn = DriverManager.getConnection(sURL, sUser, sPassword);
        	Conn.setAutoCommit(false);
        	return Conn;
        }
        catch(Exception ex)  {
            sURL = "jdbc:postgresql://127.0.0.1:5432/" + sHome_Name;
            Conn = DriverManager.getConnection(sURL, sUser, sPassword);
            Conn.setAutoCommit(false);
            return Conn;
        }
    }   
	
	/* ***********************************************************************
	 * Function Name	: fExcuteSQLEx
	 * ***********************************************************************/	
	public int fExcuteSQLEx(Connection Conn, String sSQL) throws Exception {
		Statement				stmt						= null;
		Savepoint               savePoint                   = null;
		try {
			sMessage = "";
			// In PostgreSQL a failed statement aborts the whole transaction; rolling back to this
			// savepoint undoes only this statement and keeps earlier uncommitted work usable.
			savePoint = Conn.setSavepoint();
			stmt = Conn.createStatement();
			
			//Run SQL
			int iCount = stmt.executeUpdate(sSQL);
			return iCount;
		}
		catch(Exception ex) {
			try  {
			if (savePoint != null)  {
					Conn.rollback(savePoint);
				}
			}
			catch(Exception exx)  {
			
			}
			sMessage = "CDatabase.fExcuteSQLEx() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
			CLog.fLog(sMessage); 
			// Unlike fExcuteSQL, this method rethrows the error after logging it.
			throw ex;
		}
		finally {
			try {
				if (stmt != null) {
					stmt.close();
					stmt = null;            
				}
				// The savepoint is released on both success and failure, and errors from closing
				// or releasing are ignored so they cannot replace the result or the original
				// exception.
				if (savePoint != null)  {
					Conn.releaseSavepoint(savePoint);
					savePoint                   = null;
				}  
			}
			catch(Exception ex) {
			}   
		}  
	}
	
	/* ***********************************************************************
	 * Function Name	: fExcuteSQLEx_NOSavePoint
	 * ***********************************************************************/	
	public int fExcuteSQLEx_NOSavePoint(Connection Conn, String sSQL) throws Exception {
		Statement				stmt						= null;
		try {
			sMessage = "";
			// No savepoint is set here, so this can run with auto-commit on, which is how CConfig
			// runs CREATE and DROP DATABASE.
			stmt = Conn.createStatement();
			
			//Run SQL
			int iCount = stmt.executeUpdate(sSQL);
			return iCount;
		}
		catch(Exception ex) {
			sMessage = "CDatabase.fExcuteSQLEx_NOSavePoint() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
			CLog.fLog(sMessage); 
			throw ex;
		}
		finally {
			try {
				if (stmt != null) {
					stmt.close();
					stmt = null;            
				}
			}
			catch(Exception ex) {
			}   
		}  
	}
	
	/* ***********************************************************************
	 * Function Name	: fExcuteSQL
	 * ***********************************************************************/	
	public int fExcuteSQL(Connection Conn, Statement stmt, String sSQL) {
		// Runs on a Statement the caller owns and keeps open. It never throws: it returns -1 on
		// error with details in sMessage, otherwise the update count, which is 0 when no row
		// matched.
		Savepoint               savePoint                   = null;
		try {
			sMessage = "";
			savePoint = Conn.setSavepoint();
			
			//Run SQL
			int iCount = stmt.executeUpdate(sSQL);
			return iCount;
		}
		catch(Exception ex) {
			try  {
			if (savePoint != null)  {
					Conn.rollback(savePoint);
				}
			}
			catch(Exception exx)  {
			
			}
			sMessage = "CDatabase.fExcuteSQL() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
			CLog.fLog(sMessage); 
			return -1;
		}
		finally {
			try {
				if (savePoint != null)  {
					Conn.releaseSavepoint(savePoint);
					savePoint                   = null;
				}  
			}
			catch(Exception exx) {
			
			}
		}  
	}
	
	/* ***********************************************************************
	 * Function Name	: fExcuteInsertUpdate
	 * Function Desc	: Excute INSERT, then UPDATE if INSERT affects no row --> return affected row count, -1 on error
	 * ***********************************************************************/	
	public int fExcuteInsertUpdate(Connection Conn, Statement stmt, String sInsert, String sUpdate) {
		try {
			sMessage = "";
			
			//Run SQL
			int iCount = 0;
			String sMessage_Insert = "";
			String sMessage_Update = "";
			// Example: an insert that hits an existing key returns -1 after its savepoint
			// rollback. The update then changes 1 row, so 1 is returned, and that update's own
			// call has cleared sMessage.
			iCount = fExcuteSQL(Conn, stmt, sInsert);
			if (iCount <= 0) {
				sMessage_Insert = sMessage;
				iCount = fExcuteSQL(Conn, stmt, sUpdate);
				if (iCount <= 0) {
					sMessage_Update = sMessage;
					// An update that ran without error but matched no row leaves sMessage empty,
					// so a message naming the update is built instead; the final text lists the
					// update's message before the insert's.
					if (sMessage_Update.equals("")){
						sMessage_Update = "Run SQL Return <=0" + "\r\n" +  "SQL=" + sUpdate;
					}
					sMessage = sMessage_Update + "\r\n" + sMessage_Insert;
				}
			}
			return iCount;
		}
		catch(Exception ex) {
			sMessage = "CDatabase.fExcuteInsertUpdate() Exception \r\n" + "Update=" + sInsert + "\r\n" + "Insert=" + sUpdate +
						"\r\n" +  ex.toString();
			CLog.fLog(sMessage); 
			return -1;
		}
	}
	
	/* ***********************************************************************
	 * Function Name	: fExcuteUpdateInsert
	 * Function Desc	: Excute UPDATE, then INSERT if UPDATE affects no row --> return affected row count, -1 on error
	 * ***********************************************************************/	
	public int fExcuteUpdateInsert(Connection Conn, Statement stmt, String sInsert, String sUpdate) {
		try {
			sMessage = "";
			
			//Run SQL
			int iCount = 0;
			String sMessage_Insert = "";
			String sMessage_Update = "";
			// Same fallback in the other order: the insert runs only when the update returns 0 or
			// -1, for example when no row has the key yet.
			iCount = fExcuteSQL(Conn, stmt, sUpdate);
			if (iCount <= 0) {
				sMessage_Update = sMessage;
				iCount = fExcuteSQL(Conn, stmt, sInsert);
				if (iCount <= 0) {
					sMessage_Insert = sMessage;
					// The placeholder text is built only when the update left no error, and here
					// the final message puts the insert's text first.
					if (sMessage_Update.equals("")){
						sMessage_Update = "Run SQL Return <=0" + "\r\n" +  "SQL=" + sUpdate;
					}
					sMessage = sMessage_Insert + "\r\n" + sMessage_Update;
				}
			}
			return iCount;
		}
		catch(Exception ex) {
			sMessage = "CDatabase.fExcuteUpdateInsert() Exception \r\n" + "Update=" + sUpdate + "\r\n" + "Insert=" + sInsert +
						"\r\n" +  ex.toString();
			CLog.fLog(sMessage); 
			return -1;
		}
	}
}
