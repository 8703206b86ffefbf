/*
 * Opens JDBC connections and runs single SQL update statements, taking a PostgreSQL path when
 * CGlobal.m_DB_TYPE is 0 and an Oracle path for any other value. Every connection opened here has
 * auto-commit turned off, so the caller owns the transaction and must commit or roll back itself.
 * The PostgreSQL execute methods wrap each statement in a savepoint, so a failed statement is
 * undone on its own without losing earlier work in the same transaction; the Oracle methods use no
 * savepoint. On failure, the methods ending in EX rethrow the exception and the others return -1.
 * In both cases the error text is left in the shared sMessage field, so one instance should not be
 * shared between threads.
 */
package com.bririren.client_config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Savepoint;
import java.sql.Statement;

public class CDatabase
{
    public CDatabase()
    {
    }

    /**
     * Holds the error text of the most recent call on this instance and stays empty after a
     * success. Each execute method clears it on entry, directly or through the method it delegates
     * to, so the caller must read it before making another call.
     */
    public String sMessage="";

    /**
     * sHome_Name is used as the database name on the PostgreSQL path but as the login user on the
     * Oracle path. The catch only rethrows, so connection exceptions reach the caller unchanged.
     */
    public  Connection fGetConnect(String sHome_Name) throws Exception
    {
        try
        {
            if (CGlobal.m_DB_TYPE==0){
                return fGetConnectPostgresql(sHome_Name);
            }
            else{
                return fGetConnectOracle(sHome_Name);
            }
        }
        catch(Exception ex)
        {
            throw ex;
        }
    }

    public  Connection fGetConnectPostgresql(String sHome_Name) throws Exception
    {
        Connection Conn = null;
        String sDriver="org.postgresql.Driver";
        String sURL="jdbc:postgresql://localhost:5432/" + sHome_Name;
        String sUser="EPB";
        String sPassword="<DB_PASSWORD>";

        // The driver class is loaded outside the try, so a missing driver throws at once instead
        // of triggering the second connection attempt.
        Class.forName(sDriver);
        try
        {
            Conn = DriverManager.getConnection(sURL,sUser,sPassword);
            // With auto-commit off, nothing written through this connection persists until the
            // caller commits.
            Conn.setAutoCommit(false);
            return Conn;
        }
        catch(Exception ex)
        {
            // retry through the loopback address
            sURL="jdbc:postgresql://127.0.0.1:5432/" + sHome_Name;
            // If this second attempt also fails, its exception propagates and the first one is
            // discarded.
            Conn = DriverManager.getConnection(sURL,sUser,sPassword);
            Conn.setAutoCommit(false);
            return Conn;
        }
    }

    public  Connection fGetConnectOracle(String sHome_Name) throws Exception
    {
        try
        {
            Connection Conn = null;
            String sDriver="oracle.jdbc.OracleDriver";
            // The host, port and SID are fixed, so every home connects to the same instance; only
            // the login user changes, and in Oracle that user also names the schema.
            String sURL="jdbc:oracle:thin:@localhost:1523:XE";
            String sUser=sHome_Name;
            String sPassword="<ORACLE_DB_PASSWORD>";
    
            Class.forName(sDriver);
            Conn = DriverManager.getConnection(sURL,sUser,sPassword);
            Conn.setAutoCommit(false);
            return Conn;
        }            
        catch(Exception ex)
        {   
            throw ex;
        }
    }

    /**
     * Throwing variant: it picks the database path, returns the update count and lets exceptions
     * from that path reach the caller.
     */
    public int fExcuteSQLEX(Connection Conn,String sSQL) throws Exception
    {
        try{
            if (CGlobal.m_DB_TYPE==0){
                return fExcuteSQLEXPostgresql(Conn,sSQL);
            }
            else{
                return fExcuteSQLEXOracle(Conn,sSQL);
            }
        }
        catch(Exception ex)
        {
            throw ex;
        } 
    }

    public int fExcuteSQLEXPostgresql(Connection Conn,String sSQL) throws Exception
    {
        // The field is cleared first, so a stale error from an earlier call is not mistaken for
        // this one.
        sMessage = "";
        Statement stmt = null;
        Savepoint savePoint = null;
        try
        {
            // The savepoint is taken before the statement so a failure can be rolled back alone.
            // In PostgreSQL, an error otherwise leaves the open transaction aborted, and later
            // statements fail until a rollback.
            savePoint = Conn.setSavepoint();                                        
            stmt = Conn.createStatement();
            int iCount;
            iCount = stmt.executeUpdate(sSQL);
            return iCount;
        }
        catch(Exception ex)
        {
            // Rollback errors are swallowed so that the statement's own exception is the one
            // logged and rethrown.
            try{
                if (savePoint != null) 
                    Conn.rollback(savePoint);
            }
            catch(Exception exx){}
            sMessage = "CDatabase.fExcuteSQL() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
            CLog.fLogDebug(sMessage);
            throw ex;
        }
        finally
        {
            try
            {
                if (stmt!=null)
                {
                    stmt.close();
                    stmt=null;
                }

                // This block runs on both success and failure. Any error raised while closing or
                // releasing is ignored, so it cannot replace the return value or the rethrown
                // exception.
                if (savePoint!=null)
                {
                    Conn.releaseSavepoint(savePoint);
                    savePoint=null;
                }                
            }    
            catch(Exception ex)
            {
            }
        }
    }

    /**
     * Oracle throwing variant: with no savepoint, a failed statement is logged and rethrown
     * without anything being undone, and the caller decides whether to roll back.
     */
    public int fExcuteSQLEXOracle(Connection Conn,String sSQL) throws Exception
    {
        sMessage = "";
        Statement stmt = null;
        try
        {
            stmt = Conn.createStatement();
            int iCount;
            iCount = stmt.executeUpdate(sSQL);
            return iCount;
        }
        catch(Exception ex)
        {
            sMessage = "CDatabase.fExcuteSQL() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
            CLog.fLogDebug(sMessage);
            throw ex;
        }
        finally
        {
            try
            {
                if (stmt!=null)
                {
                    stmt.close();
                    stmt=null;
                }
            }    
            catch(Exception ex)
            {
            }
        }
    }

    /**
     * Runs one statement with no savepoint whatever the database type. It logs failures through
     * CLog.fLog rather than fLogDebug and then rethrows them.
     */
    public int fExcuteSQLEx_NOSavePoint(Connection Conn,String sSQL) throws Exception
    {
        Statement stmt = null;
        try
        {
            sMessage = "";
            stmt = Conn.createStatement();
            int iCount;
            iCount = stmt.executeUpdate(sSQL);
            return iCount;
        }
        catch(Exception ex)
        {
            sMessage = "CDatabase.fExcuteSQLEx_NOSavePoint() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
            CLog.fLog(sMessage);
            throw ex;
        }
        finally
        {
            try
            {
                if (stmt!=null)
                {
                    stmt.close();
                    stmt=null;
                }
            }    
            catch(Exception ex)
            {
            }
        }       
    }

    /**
     * Non-throwing variant that runs on the caller's Statement: it returns the update count, or -1
     * with sMessage set. The Statement stays open for the caller to reuse and close.
     */
    public int fExcuteSQL(Connection Conn,Statement stmt,String sSQL)
    {
        if (CGlobal.m_DB_TYPE==0){
            return fExcuteSQLPostgresql(Conn,stmt,sSQL);
        }
        else{
            return fExcuteSQLOracle(Conn,stmt,sSQL);
        }
    }

    /**
     * Non-throwing variant that creates and closes its own Statement.
     */
    public int fExcuteSQL(Connection Conn,String sSQL)
    {
        if (CGlobal.m_DB_TYPE==0){
            return fExcuteSQLPostgresql(Conn,sSQL);
        }
        else{
            return fExcuteSQLOracle(Conn,sSQL);
        }
    }

    public int fExcuteSQLPostgresql(Connection Conn,String sSQL)
    {
        sMessage = "";
        Statement stmt = null;
        Savepoint savePoint = null;
        try
        {
            savePoint = Conn.setSavepoint();                                        
            stmt = Conn.createStatement();
            int iCount;
            iCount = stmt.executeUpdate(sSQL);
            return iCount;
        }
        catch(Exception ex)
        {
            try{
                if (savePoint != null) 
                    Conn.rollback(savePoint);
            }
            catch(Exception exx){}

            sMessage = "CDatabase.fExcuteSQL() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
            // -1 marks failure. A result of 0 means the statement ran but matched no rows, and the
            // insert/update helpers treat both the same way.
            return -1;
        }
        finally
        {
            try
            {
                if (stmt!=null)
                {
                    stmt.close();
                    stmt=null;
                }

                if (savePoint!=null)
                {
                    Conn.releaseSavepoint(savePoint);
                    savePoint=null;
                }                
            }    
            catch(Exception ex)
            {
            }
        }
    }

    public int fExcuteSQLOracle(Connection Conn,String sSQL)
    {
        sMessage = "";
        Statement stmt = null;
        try
        {
            stmt = Conn.createStatement();
            int iCount;
            iCount = stmt.executeUpdate(sSQL);
            return iCount;
        }
        catch(Exception ex)
        {
            sMessage = "CDatabase.fExcuteSQL() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
            return -1;
        }
        finally
        {
            try
            {
                if (stmt!=null)
                {
                    stmt.close();
                    stmt=null;
                }
            }    
            catch(Exception ex)
            {
            }
        }
    }


    /**
     * Only the savepoint is released in the finally block; stmt belongs to the caller and is left
     * open.
     */
    public int fExcuteSQLPostgresql(Connection Conn,Statement stmt,String sSQL)
    {
        sMessage = "";
        Savepoint savePoint = null;
        try
        {
            savePoint = Conn.setSavepoint();                                        
            int iCount;
            iCount = stmt.executeUpdate(sSQL);
            return iCount;
        }
        catch(Exception ex)
        {
            try{
                if (savePoint != null) 
                    Conn.rollback(savePoint);
            }
            catch(Exception exx){}

            sMessage = "CDatabase.fExcuteSQL() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
            return -1;
        }
        finally
        {
            try
            {
                if (savePoint!=null)
                {
                    Conn.releaseSavepoint(savePoint);
                    savePoint=null;
                }                
            }    
            catch(Exception ex)
            {
            }
        }
    }

    /**
     * There is no finally block here, because neither a savepoint nor a Statement is created.
     */
    public int fExcuteSQLOracle(Connection Conn,Statement stmt,String sSQL)
    {
        sMessage = "";
        try
        {
            int iCount;
            iCount = stmt.executeUpdate(sSQL);
            return iCount;
        }
        catch(Exception ex)
        {
            sMessage = "CDatabase.fExcuteSQL() Exception \r\nSQL=" + sSQL + "\r\n" + ex.toString();
            return -1;
        }
    }

    /**
     * Tries the insert first and falls back to the update when the insert fails or affects no
     * rows, returning the count from whichever statement ran last. Example: an insert that fails
     * on a duplicate key gives -1; the update then changes 1 row, so 1 is returned and sMessage is
     * empty, because the update call cleared it.
     */
    public int fExcuteInsertUpdate(Connection Conn,Statement stmt,String sInsert,String sUpdate)
    {
        try
        {
            sMessage = "";
            int iCount=0;
            String sMessage_Insert = "",sMessage_Update = "";
            iCount = fExcuteSQL(Conn,stmt,sInsert);
            // A result of <=0 covers both an error (-1) and a statement that touched no rows (0).
            if (iCount<=0)
            {
                sMessage_Insert = sMessage;                
                // On PostgreSQL the failed insert has already been rolled back to its savepoint,
                // so the update can still run in the same transaction.
                iCount = fExcuteSQL(Conn,stmt,sUpdate);
                if (iCount<=0)
                {
                    sMessage_Update = sMessage;
                    if (sMessage_Update.equals(""))
                    {
                        sMessage_Update = "Run SQL Return <=0\r\n" + "SQL=" + sUpdate;
                    }
                    // When both statements give <=0, the update's text comes first, followed by
                    // the insert's. If the update raised no error but matched nothing, a fixed
                    // note naming the update SQL is used instead.
                    sMessage = sMessage_Update + "\r\n" + sMessage_Insert;
                }
            }
            return iCount;
        }
        catch(Exception ex)
        {
            sMessage = "CDatabase.fExcuteInsertUpdate() Exception \r\n" + "Update=" + sInsert
                        + "\r\n" + "Insert=" + sUpdate + "\r\n" + ex.toString();
            CLog.fLog(sMessage);
            return -1;
        }          
    }    



    /**
     * Runs the update first, so a result of 0 (no matching row) or an error leads to the insert.
     * When both give <=0, the combined message puts the insert's text first and the update's text
     * or fixed note second.
     */
    public int fExcuteUpdateInsert(Connection Conn,Statement stmt,String sInsert,String sUpdate)
    {
        try{
            sMessage = "";
            int iCount=0;
            String sMessage_Insert = "",sMessage_Update = "";
            
            iCount = fExcuteSQL(Conn,stmt,sUpdate);
            if(iCount<=0){
                sMessage_Update = sMessage;
                
                iCount = fExcuteSQL(Conn,stmt,sInsert);
                if (iCount<=0){                
                    sMessage_Insert = sMessage;
                    
                    if (sMessage_Update.equals("")){                    
                        sMessage_Update="Run SQL Return <=0\r\n" + "SQL=" + sUpdate;
                    }                
                    
                    sMessage = sMessage_Insert + "\r\n" + sMessage_Update;
                }
            }
            return iCount;
            
        }catch(Exception ex){
            sMessage = "CDatabase.fExcuteUpdateInsert() Exception \r\n" + "Update=" + sUpdate
                       + "\r\n" + "Insert=" + sInsert + "\r\n" + ex.toString();
            CLog.fLog(sMessage);
            return -1;
        }          
    }    

    

    /**
     * Manual entry point that opens a connection to the EPBROWSER home and logs any exception
     * through CLog.fLog.
     */
    public static void main(String[] args)
    {
        try
        {
            CDatabase dd = new CDatabase();
            dd.fGetConnect("EPBROWSER");
            
            String sSQL="insert into EP_COUNTRY (REC_KEY,TIME_STAMP,COUNTRY_ID,NAME,REMARK,CREATE_DATE,CREATE_USER_ID,LASTUPDATE,LASTUPDATE_USER_ID)"
            +" values (3900443,'17:20090416 02:25:09','','','','2009-04-16 02:23:41','Admin','2009-04-16 02:23:41','Admin')";            
        }
        catch (Exception ex)
        {
            String sMessage = ex.toString();
            CLog.fLog(sMessage);
        }
    }

}
