/*
 * Filesystem helpers for counting entries directly or through a whole tree, copying a folder tree
 * while carrying each source's last-modified time over to its copy, deleting a file or folder
 * tree, and hiding a file. The copy stamps the target folder, then each copied file, then the
 * folder again once its contents are done, and recurses into subfolders. fDeleteDirFile hands a
 * path to fDeleteFile or to the recursive fDeleteDirectory.
 */
package com.bririren.client_config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CFileFunction {

	/**
	 * Counts only the direct entries of sPath. iType 0 gives directories, 1 gives files, 2 gives
	 * both, and any other value gives 0. A path that is a file or can't be listed counts as empty.
	 */
	public int fFileCount(String sPath, int iType) throws Exception {
		int iFileCount = 0;
		int iDirectoryCount = 0;
		File f = new File(sPath);
		if (!f.isFile()) {
			File[] ff = f.listFiles();
			int iCount = ff == null ? 0 : ff.length;
			for (int i = 0; i < iCount; i++) {
				if (ff[i].isFile()) {
					iFileCount++;
				} else {
					iDirectoryCount++;
				}
			}
		}
		if (iType == 0) {
			return iDirectoryCount;
		} else if (iType == 1) {
			return iFileCount;
		} else if (iType == 2) {
			return (iFileCount + iDirectoryCount);
		} else {
			return 0;
		}
	}

	/**
	 * Counts like fFileCount but through the whole tree: each subfolder adds itself, then its
	 * subtree is walked twice, once for folders (type 0) and once for files (type 1). For a root
	 * with file y and folder a, where a holds file x and empty folder b, types 0, 1 and 2 give 2,
	 * 2 and 4.
	 */
	public int fFileAllCount(String sPath, int iType) throws Exception {
		int iFileCount = 0;
		int iDirectoryCount = 0;
		File f = new File(sPath);
		if (!f.isFile()) {
			File[] ff = f.listFiles();
			int iCount = ff == null ? 0 : ff.length;
			for (int i = 0; i < iCount; i++) {
				if (ff[i].isFile()) {
					iFileCount++;
				} else {
					iDirectoryCount++;
					iDirectoryCount += fFileAllCount(ff[i].getAbsolutePath(), 0);
					iFileCount += fFileAllCount(ff[i].getAbsolutePath(), 1);
				}
			}
		}
		if (iType == 0) {
			return iDirectoryCount;
		} else if (iType == 1) {
			return iFileCount;
		} else if (iType == 2) {
			return (iFileCount + iDirectoryCount);
		} else {
			return 0;
		}
	}

	/**
	 * Copies the last-modified time of sFileFrom onto sFileTo with up to three tries, one second
	 * apart, and only logs a third failure. It returns true unless it throws, and any exception is
	 * logged and rethrown.
	 */
	public static boolean fSetModifyTime(String sFileFrom, String sFileTo) throws Exception {
		try {
			File fileFrom = new File(sFileFrom);
			File fileTo = new File(sFileTo);
			long lModifyTime = fileFrom.lastModified();
			boolean bReturn = fileTo.setLastModified(lModifyTime);
			if (!bReturn) {
				Thread.sleep(1000);
				bReturn = fileTo.setLastModified(lModifyTime);
				if (!bReturn)
				{
					Thread.sleep(1000);
					bReturn = fileTo.setLastModified(lModifyTime);
					if (!bReturn) {
						Thread.sleep(1000);
						CLog.fLog("fSetModifyTime() setLastModified() error " + sFileTo + " lModifyTime= " + lModifyTime);
					}
				}
			}
			// Execute and write are granted to the owner; read, with ownerOnly false, to every user.
			fileTo.setExecutable(true, true);
			fileTo.setWritable(true, true);
			fileTo.setReadable(true, false);
			return true;

		} catch (Exception ex) {
			CLog.fLog("fSetModifyTime() " + ex.toString());
			throw ex;
		}
	}

	/**
	 * @param sPathFrom
	 *            下载的文件地址
	 * @param sPathTo
	 *            覆盖的文件地址
	 * @throws Exception
	 */
	public boolean fCopyPathFile(String sPathFrom, String sPathTo) throws Exception // 复制文件夹
	{
		File filePathTo = new File(sPathTo);
		// The target folder must exist before its timestamp can be set below; it is set again once
		// its files are written.
		filePathTo.mkdirs();

		String sFileFrom = sPathFrom;
		String sFileTo = sPathTo;
		if (!fSetModifyTime(sFileFrom, sFileTo))
			return false;

		// A false from any step returns at once, leaving later entries uncopied.
		File[] file = (new File(sPathFrom)).listFiles();
		for (int i = 0; i < file.length; i++) {
			if (file[i].isFile()) {
				// An existing target file is truncated and overwritten. Both streams are closed on
				// every path.
				try (FileInputStream input = new FileInputStream(file[i]);
						FileOutputStream output = new FileOutputStream(sPathTo + "/" + (file[i].getName()))) {
					// Copies in 5 KB chunks; only len bytes of each chunk are written, and -1
					// marks the end of input.
					byte[] b = new byte[1024 * 5];
					int len;
					while ((len = input.read(b)) != -1) {
						output.write(b, 0, len);
					}
					output.flush();
				}

				// Stamped after the streams close, since writing gives the copy the current time.
				sFileFrom = sPathFrom + "/" + (file[i].getName());
				sFileTo = sPathTo + "/" + (file[i].getName());
				if (!fSetModifyTime(sFileFrom, sFileTo))
					return false;

				System.out.println("Copy " + sFileFrom + " to " + sFileTo);

			}

			if (file[i].isDirectory()) {
				if (fCopyPathFile(sPathFrom + "/" + file[i].getName(), sPathTo + "/" + file[i].getName()) == false)
					return false;
			}

		}
		return fSetModifyTime(sPathFrom, sPathTo);
	}

	/**
	 * 删除文件，可以是单个文件或文件夹
	 * 
	 * @param sfileName
	 *            待删除的文件名
	 * @return 文件删除成功返回true,否则返回false
	 */
	public boolean fDeleteDirFile(String sfileName) {
		File file = new File(sfileName);
		if (!file.exists()) {
			System.out.println("Delete file fail：" + sfileName + " don't exist");
			return false;
		} else {
			if (file.isFile())
				return fDeleteFile(sfileName);
			else
				return fDeleteDirectory(sfileName);
		}
	}

	/**
	 * Only an existing regular file is deleted; a folder or a missing path prints a message and
	 * returns false.
	 */
	public boolean fDeleteFile(String fileName) {
		File file = new File(fileName);
		if (file.isFile() && file.exists()) {
			System.out.println("Deleting " + fileName);
			return file.delete();
		} else {
			System.out.println("delete " + fileName + " fail！");
			return false;
		}
	}

	/**
	 * Deletes depth first, so each folder is emptied before its own delete; the first failure
	 * stops the walk and returns false, with the rest left in place.
	 */
	public boolean fDeleteDirectory(String sDir) {
		// 如果sDir不以文件分隔符结尾，自动添加文件分隔符
		if (!sDir.endsWith(File.separator)) {
			sDir = sDir + File.separator;
		}
		File dirFile = new File(sDir);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
			System.out.println("delete directory fail " + sDir + " don't exist！");
			return false;
		}
		boolean flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = fDeleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} // 删除子目录
			else {
				flag = fDeleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag) {
			return false;
		}
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs attrib +H through CRunCMD.fRunAppWait only when CGlobal.m_OS_TYPE is 0, and does
	 * nothing otherwise; the quotes keep a name with spaces as one argument, and exceptions are
	 * printed and swallowed.
	 */
	public void fSetHidden(String sFileName) {
		try {
			String sCommand = "";
			sCommand = "attrib +H " + "\"" + sFileName + "\"";
			switch (CGlobal.m_OS_TYPE) {
			case 0:
				CRunCMD.fRunAppWait(sCommand);
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	public static void main(String[] temp) {
		CFileFunction book = new CFileFunction();
		int iCount = 0;
		try {
			String sGames = "E:\\Games";
			iCount = book.fFileCount(sGames, 0);
			System.out.println("iCount =" + iCount);
			iCount = book.fFileCount(sGames, 1);
			System.out.println("iCount =" + iCount);
			iCount = book.fFileCount(sGames, 2);
			System.out.println("iCount =" + iCount);

			iCount = book.fFileAllCount(sGames, 0);
			System.out.println("iCount =" + iCount);
			iCount = book.fFileAllCount(sGames, 1);
			System.out.println("iCount =" + iCount);
			iCount = book.fFileAllCount(sGames, 2);
			System.out.println("iCount =" + iCount);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
