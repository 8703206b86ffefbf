/*
 * Counts, copies and deletes files and directory trees on the local file system using
 * java.io.File. Both counting methods share one selector: 0 returns directories, 1 returns plain
 * files, 2 returns both, and any other value returns 0. fCopyPathFile and fDeleteDirectory walk a
 * tree by calling themselves for each subdirectory. fDeleteDirFile hands a path to fDeleteFile or
 * fDeleteDirectory depending on whether it is a plain file. Copy and delete progress is printed to
 * standard output.
 */
package com.bririren.client_config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CFileFunction {
    
    /**
     * Get the file Count
     * 1 -- Get File Count (Not the folder count in this directory)
     * 0 -- Get Folder Count (Not the file count in this directory)
     */
    public int fFileCount(String sPath,int iType)throws Exception 
    {
        int iFileCount=0;
        int iDirectoryCount=0;
        File f = new File(sPath);
        
        // When sPath names a plain file, nothing is listed, so every selector returns 0.
        if (f.isFile())
        {
        }
        else
        {
            // Only the immediate entries are counted, and anything that is not a plain file, such
            // as a subdirectory, adds to iDirectoryCount.
            File[] ff = f.listFiles();
            int iCount=ff==null ? 0 : ff.length;
            
            for (int i=0;i<iCount;i++)
            {
                if (ff[i].isFile())
                {
                    iFileCount++;
                }
                else
                {
                    iDirectoryCount++;
                }
            }
         
        }
        
        // For a folder holding 3 files and 2 subfolders, selectors 0, 1 and 2 give 2, 3 and 5.
        if (iType==0)
        {
            return iDirectoryCount;    
        }
        else if (iType==1)
        {
            return iFileCount;
        }
        else if (iType==2)
        {
            return iFileCount+iDirectoryCount;
        }
        else
        {
            return 0;
        }
    }
    
    /**
     * Recursive form of fFileCount that counts every file and directory below sPath at any depth,
     * using the same 0/1/2 selector.
     */
    public int fFileAllCount(String sPath,int iType)throws Exception 
    {
        int iFileCount=0;
        int iDirectoryCount=0;
        File f = new File(sPath);
        
        if (f.isFile())
        {
        }
        else
        {
            File[] ff = f.listFiles();
            int iCount=ff==null ? 0 : ff.length;
            
            for (int i=0;i<iCount;i++)
            {
                if (ff[i].isFile())
                {
                    iFileCount++;
                }
                else
                {
                    // Each subdirectory counts once itself, and then its subtree is walked twice,
                    // once for directories and once for files. For example, a folder whose single
                    // subfolder holds 2 files and 1 empty folder gives type 0 = 1 + 1 = 2 and type
                    // 1 = 0 + 2 = 2, so type 2 gives 4.
                    iDirectoryCount++;
                    iDirectoryCount+=fFileAllCount(ff[i].getAbsolutePath(),0);
                    iFileCount+=fFileAllCount(ff[i].getAbsolutePath(),1);
                }
            }
        }
        
         if (iType==0)
        {
            return iDirectoryCount;    
        }
        else if (iType==1)
        {
            return iFileCount;
        }
        else if (iType==2)
        {
            return iFileCount+iDirectoryCount;
        }
        else
        {
            return 0;
        }
    }
    
    /**
     * Copies the last-modified time of sFileFrom onto sFileTo. Any exception is logged through
     * CLog rather than thrown, so the copy that calls this carries on.
     */
    public static void fSetModifyTime(String sFileFrom,String sFileTo)
    {
        try
        {
            File fileFrom = new File(sFileFrom);
            File fileTo = new File(sFileTo);
            long lModifyTime = fileFrom.lastModified();
            fileTo.setLastModified(lModifyTime);
        }
        catch(Exception ex)
        {
            CLog.fLog("fSetModifyTime() "+ex.toString());
        }
    }
    
    /**
     * Copies the contents of sPathFrom into sPathTo, creating sPathTo and any missing parents
     * first. Each file is copied byte for byte and then given the source's modified time. Each
     * subdirectory is copied by a recursive call, and a false result from one stops the walk. An
     * IOException from opening, reading or writing a file goes to the caller.
     */
    public boolean fCopyPathFile(String sPathFrom,String sPathTo) throws IOException 
    {
        new File(sPathTo).mkdirs();
        
        String sFileFrom=sPathFrom;
        String sFileTo=sPathTo;
        // Gives the target directory the source directory's modified time, and again once its
        // files are written into it.
        fSetModifyTime(sFileFrom,sFileTo);

        File[] file = (new File(sPathFrom)).listFiles();
        for (int i = 0; i < file.length; i++) 
        {
            if (file[i].isFile()) 
            {
                try (FileInputStream input = new FileInputStream(file[i]);
                        FileOutputStream output = new FileOutputStream(sPathTo + "/"+ file[i].getName()))
                {
                    // The buffer holds 5120 bytes. read returns how many bytes it filled, and -1 at
                    // end of stream ends the loop. Both streams are closed on every path.
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = input.read(b)) != -1) 
                    {
                        output.write(b, 0, len);
                    }
                    output.flush();
                }
                
                // The timestamp is copied only after both streams are closed, once no further
                // writes will touch the file.
                sFileFrom=sPathFrom + "/"+ file[i].getName();
                sFileTo=sPathTo + "/"+ file[i].getName();
                fSetModifyTime(sFileFrom,sFileTo);
                
                System.out.println("Copy "+sFileFrom + " to "+sFileTo);
            }
            if (file[i].isDirectory()) 
            {
                if (fCopyPathFile(sPathFrom + "/" + file[i].getName(),sPathTo + "/" + file[i].getName())==false)
                {
                   return false;
                }
            }
        }
        fSetModifyTime(sPathFrom,sPathTo);
        return true;
    }
    
    /**
     * Deletes a path of either kind: plain files go to fDeleteFile and anything else goes to
     * fDeleteDirectory. A path that does not exist gives false with a message.
     */
    public boolean fDeleteDirFile(String sfileName)
    {
        boolean flag = false;
        File file = new File(sfileName);
        if (!file.exists())
        {
            System.out.println("Delete file fail："+sfileName+" don't exist");
            return false;
        }
        if (file.isFile())
        {
            flag=fDeleteFile(sfileName);
        } 
        else
        {
            flag=fDeleteDirectory(sfileName);
        }
        return flag;
    }
    /**
     * Returns whether an existing plain file was deleted, and false for a directory or a missing
     * path.
     */
    public boolean fDeleteFile(String fileName)
    {
        File file = new File(fileName);
        if (file.isFile() && file.exists()) 
        {
            System.out.println("Deleting "+fileName);
            return file.delete();
        } 
        else
        {
            System.out.println("delete "+fileName+" fail！");
            return false;
        }
    }
    
    /**
     * Removes a directory tree depth first, deleting every child file or subdirectory before the
     * directory itself, because File.delete only removes empty directories. The first child that
     * fails stops the loop and false is returned, and entries already deleted stay gone.
     */
    public boolean fDeleteDirectory(String sDir)
    {
        if (!sDir.endsWith(File.separator)) 
        {
            sDir = sDir + File.separator;
        }
        File dirFile = new File(sDir);
        if ((!dirFile.exists()) || (!dirFile.isDirectory()))
        {
            System.out.println("delete directory fail "+sDir+" don't exist！");
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) 
        {
            if (files[i].isFile()) 
            {
                flag = fDeleteFile(files[i].getAbsolutePath());
                if (!flag)
                {
                    break;
                }
            } 
            else 
            {
                flag = fDeleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                {
                    break;
                }
            }
        }
        if (!flag)
        {
            return false;
        }
        // Reached only when every child was removed. The final delete then decides the result.
        if (dirFile.delete()) 
        {
            return true;
        } 
        else 
        {
            return false;
        }
    }    

    //Test
    public static void main(String[] temp)
    {
        // Prints the three selector results of fFileCount and then of fFileAllCount for one fixed
        // folder. Any exception is printed as a stack trace.
        CFileFunction book=new CFileFunction();
        try
        {
            String sGames="E:\\Games";
            int iCount=0;
            iCount=book.fFileCount(sGames,0);
            System.out.println("iCount ="+iCount);
            iCount=book.fFileCount(sGames,1);
            System.out.println("iCount ="+iCount);
            iCount=book.fFileCount(sGames,2);
            System.out.println("iCount ="+iCount);
            
            iCount=book.fFileAllCount(sGames,0);
            System.out.println("iCount ="+iCount);
            iCount=book.fFileAllCount(sGames,1);
            System.out.println("iCount ="+iCount);
            iCount=book.fFileAllCount(sGames,2);
            System.out.println("iCount ="+iCount);
        }
        catch ( Exception ex ) 
        {
            ex.printStackTrace();
        }
    }
}
