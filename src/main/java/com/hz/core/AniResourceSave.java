/*
 * Brings local animation files up to the server's version and manages the folder that holds them.
 * doGetNewAniResource reads the local version from version.txt, asks request 10535 for a list of
 * package ids, and requests each id with 10534. It writes the returned files under strAniFilePath,
 * accepting only relative names. The download runs at most once per run once it completes; any
 * early return leaves the flag false, so a later call retries. The FileConnection helpers empty a
 * directory recursively and create the animation folder under the first file-system root.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.MsgHandler;
import com.hz.net.Message;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public class AniResourceSave
{
	/** 存放动画资源路径 */
	public final static String ANIRESOURCESAVE_ANI_PATH = "sjolani/";

	/**
	 * Prefix joined directly to each file name, so it is expected to end with a separator.
	 */
	public static String strAniFilePath = "";// 当前获取路径位置
	public static boolean isHasGetNewAniResource = false;// 是否已经获取新动画资源
	public static boolean isJavaSupport = false;// 是否支持Java接口

	public static void doGetNewAniResource()
	{
		if(isHasGetNewAniResource) return;
		strAniFilePath = com.lori.common.Tool.doCheckHasFold(false);// 判断游戏存档路径是否已经创建
		// 获取当前版本信息
		int aniResourceVersion = doGetAniResourceVersion(null, "version.txt");
		Message msg = new Message(10535);
		msg.putInt(aniResourceVersion);
		if(!MsgHandler.waitForRequest(msg)) return;
		Message retmsg = MsgHandler.getReceiveMsg();
		if(retmsg == null) return;
		// The count of package ids arrives as a single byte.
		byte length = retmsg.getByte();
		Vector senddatalist = new Vector();
		for(int i = 0; i < length; i++)
		{
			senddatalist.addElement(new Integer(retmsg.getInt()));
		}
		for(int j = 0; j < senddatalist.size(); j++)
		{
			Object obj = senddatalist.elementAt(j);
			if(obj != null)
			{
				int obji = ((Integer)obj).intValue();
				Message s = new Message(10534);
				s.putInt(aniResourceVersion);
				s.putInt(obji);
				if(!MsgHandler.waitForRequest(s)) return;
				Message resultmsg = MsgHandler.getReceiveMsg();
				if(resultmsg == null) return;
				boolean isok = resultmsg.getBoolean();
				if(isok)
				{
					// Only when the first id succeeds is the folder path obtained again with true,
					// before any of its files are written.
					if(j == 0) strAniFilePath = com.lori.common.Tool.doCheckHasFold(true);// 判断是否已经创建路径
					short filecount = resultmsg.getShort();
					for(int k = 0; k < filecount; k++)
					{
						String filename = resultmsg.getString();
						byte[] bytefiledata = resultmsg.getBytes();
						// A rejected name is skipped after its bytes have already been read, so
						// the stream stays aligned for the next file.
						if(!isRelativeFileName(filename)) continue;
						com.lori.common.Tool.doSavedataFile(strAniFilePath + filename, bytefiledata);
					}
				}
			}
		}
		isHasGetNewAniResource = true;
	}

	/** 文件名须为动画目录下的相对路径 */
	private static boolean isRelativeFileName(String name)
	{
		if(name == null || name.length() == 0) return false;
		char first = name.charAt(0);
		if(first == '/' || first == '\\' || name.indexOf(':') >= 0) return false;
		int start = 0;
		for(int i = 0; i <= name.length(); i++)
		{
			if(i == name.length() || name.charAt(i) == '/' || name.charAt(i) == '\\')
			{
				if(name.substring(start, i).equals("..")) return false;
				start = i + 1;
			}
		}
		return true;
	}

	/** 读取当前版本信息 */
	public static int doGetAniResourceVersion(FileConnection filecon, String filename)
	{
		if(Tool.isNullText(filename)) return 0;
		byte[] data = com.lori.common.Tool.doGetDataFromFile(strAniFilePath, filename);
		if(data == null) return 0;
		String stringversion = new String(data, 0, data.length);
		int commaindex = stringversion.indexOf(",");
		if(commaindex >= 0) stringversion = stringversion.substring(0, commaindex);
		int versionnum = 0;
		if(!Tool.isNullText(stringversion)) versionnum = Integer.parseInt(stringversion);
		return versionnum;
	}

	/**
	 * Opens in read-write mode (3) and recurses by appending each listed name to the path. Files
	 * are deleted, but directories are only walked, so the folder tree itself remains.
	 */
	public static void doDelDirFiles(String spath)
	{
		if(Tool.isNullText(spath)) return;
		FileConnection s = null;
		try
		{
			s = (FileConnection)Connector.open(spath, 3);
			if(s.exists())
			{
				if(!s.canWrite())
				{
					s.setWritable(true);
				}
				if(s.isDirectory())
				{
					Enumeration en = s.list();
					while(en.hasMoreElements())
					{
						doDelDirFiles(spath + en.nextElement());
					}
				}
				else
				{
					s.delete();
				}
			}
			s.close();
		}
		catch(IOException e)
		{
			if(s != null && s.isOpen())
			{
				try
				{
					s.close();
				}
				catch(IOException ass)
				{}
			}
		}
		finally
		{
			if(s != null && s.isOpen())
			{
				try
				{
					s.close();
				}
				catch(IOException eable)
				{}
			}
		}
	}

	/**
	 * Builds a file URL from the first root and the animation folder, emptying the folder first
	 * when isDelDir is set. It creates the folder if it is missing, then stores the URL as
	 * strAniFilePath. An IOException leaves the old path unchanged.
	 */
	public static void doCheckHasFold(final boolean isDelDir)
	{
		String root = (String)FileSystemRegistry.listRoots().nextElement();
		if(Tool.isNullText(root)) return;
		String spathname = "file:///" + root + ANIRESOURCESAVE_ANI_PATH;
		FileConnection s = null;
		try
		{
			s = (FileConnection)Connector.open(spathname, 3);
			if(isDelDir)
			{
				if(s.exists()) doDelDirFiles(spathname);
			}
			if(!s.exists())
			{
				s.mkdir();
			}
			strAniFilePath = spathname;
			s.close();
		}
		catch(IOException e)
		{
			if(s != null && s.isOpen())
			{
				try
				{
					s.close();
				}
				catch(IOException ass)
				{}
			}
		}
		finally
		{
			if(s != null && s.isOpen())
			{
				try
				{
					s.close();
				}
				catch(IOException eable)
				{}
			}
		}
	}

	/** 获取动画数据流 */
	public static byte[] doGetAniResourceFromBytes(final String filename)
	{
		if(Tool.isNullText(strAniFilePath) || Tool.isNullText(filename)) return null;
		return com.lori.common.Tool.doGetDataFromFile(strAniFilePath, filename);
	}

	public static void doSetFileData(FileConnection file, final String filename, final byte[] filedata)
	{
		if(Tool.isNullText(filename)) return;
	}
}
