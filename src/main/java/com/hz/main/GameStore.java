/*
 * Persists login details and settings as one record at index 0 of the RMS store "sjol". readSystem
 * reads the fields in exactly the order saveSystem writes them, so the two must change together.
 * loadRecord and saveRecord convert zero-based indexes to RMS record IDs, which start at 1.
 * gameSetting and guideSetting are bit masks read through Tool.isBit.
 */
package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.net.HttpConnector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class GameStore {		
	private static final String RECORD_STORE = "sjol";

	private static final byte REC_SYSTEM = 0;
	
	public static String newGameIP = "";
	
	private static int gameSetting;
	public static final int GUIDE_INTO_CITY = 1;
	public static final int GUIDE_PLAYER = 2;
	
	public static final int GUIDE_CARD_SCREENSHOT = 4;
	
	private static int guideSetting;
	
	public static boolean isFirstInstance;
	
	public static void setGameSetting(int setting) {
		gameSetting = setting;
	}
	
	public static int getGameSetting() {		
		return gameSetting;
	}
	
	public static int getLoginSetting() {
		int ret = 0;
		int val = 0;
		// keep only setting bits 18..30
		for (int i = 18; i <= 30; i++) {
			val = 1<<i;
			// For example, if bits 2 and 20 are set in gameSetting, only bit 20 is returned.
			if (Tool.isBit(val, gameSetting)) {
				ret |= val;
			}
		}
		return ret;
	}
	
	public static boolean isGameSetting(int set) {
		return Tool.isBit(set, gameSetting);
	}
	
	public static boolean isGuideSetting(int set) {
		return Tool.isBit(set, guideSetting);
	}
	
	public static void setGuideSetting(boolean isSet, int val) {
		guideSetting = Tool.setBit(isSet, val, guideSetting);
	}
	
	/**
	 * The store is created if missing; an index past the last record, or any exception, returns
	 * null, and index 0 maps to record ID 1.
	 */
	public static byte[] loadRecord(String recName, int index) {
		RecordStore rs = null;
		byte[] data = null;		
		try {
			rs = RecordStore.openRecordStore(recName, true);
			int len = rs.getNumRecords();
			if (len != 0 && index < len) {
				data = rs.getRecord(index+1);
			}			
		} catch (Exception e) {
			data = null;
		} finally {
			safeCloseRecord(rs);
		}
		return data;
	}		
	
	private static final void safeCloseRecord(RecordStore rs) {
		if (rs != null) {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * The store is opened without create, so if it does not exist yet the exception is swallowed
	 * and nothing is saved; loadRecord is the call that creates the store.
	 */
	public static void saveRecord(String recName, int index, byte[] data) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(recName, false);
			int len = rs.getNumRecords();
			// For example, with 1 record and index 3, empty records are added while len is 1 and
			// 2, then the data is added as record ID 4, which is index+1.
			if (len <= index) {
				// pad with empty records up to the index, then append
				while (true) {
					if (len >= index) {
						rs.addRecord(data, 0, data.length);
						break;
					} else {
						rs.addRecord(null, 0, 0);
					}
					len++;
				}
			} else {
				rs.setRecord(index+1, data, 0, data.length);
			}
		} catch (Exception e) {
		} finally {
			safeCloseRecord(rs);
		}		
	}
	
	/**
	 * If reading fails partway, the fields read before the failure keep their new values and the
	 * rest keep their old ones.
	 */
	public static void readSystem() {
		ByteArrayInputStream bais = null;			
		DataInputStream dis = null;
		try {
			byte[] temp = loadRecord(RECORD_STORE, REC_SYSTEM);
			if (temp != null) {
				bais = new ByteArrayInputStream(temp);
				dis = new DataInputStream(bais);
				GameWorld.username = dis.readUTF();
				GameWorld.isSave = dis.readBoolean();	
				GameWorld.password = dis.readUTF();
				GameWorld.tempUsername = GameWorld.username;
				GameWorld.tempPassword = GameWorld.password;
				ServerInfo.loadRMS(dis);
				HttpConnector.proxy = dis.readBoolean();
				GameWorld.lastPlayerID = dis.readInt();
				gameSetting = dis.readInt();
				guideSetting = dis.readInt();
				newGameIP = dis.readUTF();
				isFirstInstance = dis.readBoolean();						
			}
		} catch (Exception e) {
		} finally {
			Tool.safeCloseInputStream(dis);
			Tool.safeCloseInputStream(bais);
		}
	}
	
	public static void saveSystem() {		
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {			
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			dos.writeUTF(GameWorld.username.trim());
			dos.writeBoolean(GameWorld.isSave);
			// An empty string is written when the password is not saved, so readSystem always
			// finds the same field count.
			if (GameWorld.isSave) {
				dos.writeUTF(GameWorld.password.trim());
			}
			else {
				dos.writeUTF("");
			}			
			ServerInfo.saveRMS(dos);
			dos.writeBoolean(HttpConnector.proxy);
			dos.writeInt(GameWorld.lastPlayerID);
			dos.writeInt(gameSetting);
			dos.writeInt(guideSetting);			
			dos.writeUTF(newGameIP);
			dos.writeBoolean(isFirstInstance);
			saveRecord(RECORD_STORE, REC_SYSTEM, baos.toByteArray());
		} catch (Exception e) {			
		} finally {
			Tool.safeCloseOutputStream(dos);
			Tool.safeCloseOutputStream(baos);
		}
	}
	
	/**
	 * Copies the player's setting into gameSetting and then writes the whole system record;
	 * nothing happens when there is no player.
	 */
	public static void saveSetting() {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer != null) {
			gameSetting = myPlayer.getSetting();
			saveSystem();
		}		
	}	
}
