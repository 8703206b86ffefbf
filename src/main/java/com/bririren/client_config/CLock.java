/*
 * Holds an exclusive lock on the file named by m_File through a FileChannel, so that a second
 * holder is refused. fLock opens the channel and tries the lock; fUnLock releases it, closes the
 * channel and the file, and must follow a successful fLock.
 */
package com.bririren.client_config;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class CLock {

	private RandomAccessFile f=null;
	private FileChannel fc=null;
	private FileLock fl=null;
	public String m_File="";
    /**
     * Creates the file and its immediate parent folder if they are missing. It returns false
     * rather than throwing on any failure, including a lock that can't be taken.
     */
    public boolean fLock()
    {
    	String sMessage = "";
		try
		{							
			File temp = new File(m_File);
			File tempFolder = temp.getParentFile(); 
			if (tempFolder != null && !tempFolder.exists())
			{
				tempFolder.mkdir();
			}	
			if ( temp == null ||!temp.exists())
			{
				temp.createNewFile();	
			}
			// rwd mode writes each change to the file's content through to the device.
			f=new RandomAccessFile(m_File,"rwd");
			fc=this.f.getChannel();
			fl=fc.tryLock();
			if(fl.isValid()){
				return true;
			}else{
				sMessage = "fLock(): " + m_File +  " Locked.";
				return false;
			}
		}
		catch(Exception ex) 
		{
			sMessage = "fLock(): " + m_File +  " Locked.\r\n" +ex;
			return false;
		}	 
    }
    
    public boolean fUnLock()
    {
    	String sMessage = "";
		try
		{							
			fl.release();
			fc.close();
			f.close(); 
			return true;
		}
		catch(Exception ex) 
		{
			sMessage = "fUnLock(): " + m_File +  "\r\n" +ex; 
			return false;
		}	 
    }   
    
	public static void main(String[] args)
	{
		try
		{ 
			CLock ctestFileLock=null;		
			ctestFileLock=new CLock();
			ctestFileLock.m_File = "c:\\lock" + ".txt";		
			
			
			CLock clock = new CLock();
			clock.m_File = "c:\\lock" + ".txt";
			System.out.println("11111111");		
			ctestFileLock.fLock();
			clock.fLock();
			System.out.println("2222222222222222");
			ctestFileLock.fLock();
			System.out.println("3333333333333333333");
			ctestFileLock.fUnLock();
			System.out.println("444444444444");
			ctestFileLock.fLock();		
			ctestFileLock.fLock();
			System.out.println("55555555555");
			System.out.println("66666666666666");		 
		}		
		catch (Exception ex)
		{
			System.out.println(ex);
		}
	}	
}
