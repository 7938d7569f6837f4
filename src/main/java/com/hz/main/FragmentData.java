/*
 * Caches sprite and fragment byte data sent by the server in two static hashtables keyed by
 * Integer ID, and builds requests for IDs that are still missing. The battle, NPC and map scans
 * gather uncached server sprite IDs (4000 and up) into a Hashtable, and doSpriteRequest sends them
 * along with every fragment ID already held. Replies come back through fromNormalData, which reads
 * a gzipped sprite block and then a fragment block, or through fromSimpleData; both then queue
 * Worker jobs. checkCache empties both tables once their combined size reaches the limit.
 */
package com.hz.main;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.map.GameMap;
import com.hz.map.PlayerLayer;
import com.hz.net.GZIP;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class FragmentData {
	/**
	 * A battle sprite with this name ID is treated the same as a missing one, so that monster's
	 * real sprite is still requested.
	 */
	public static final int BATTLE_DEFAUT_MONSTER_ID = 1232;	
	public static final byte TYPE_FR = 0;	
	public static final byte TYPE_SPR = 1;	
	public static final byte TYPE_SIMPLE_SPR = 2;	
	/**
	 * Threshold for the sum that Tool.countByteArrayHashSize returns for the two caches together.
	 */
	private static final int MAX_DATA_CACHE = 50000;
	/**
	 * isServerFragment uses this bound and isServerSpr uses the one below; for example, ID 5000 is
	 * a server sprite but not a fragment, while 25000 is both.
	 */
	private static final int SPR_FR_START = 20000;	
	private static final int SPR_SERVER_START = 4000;	

	/**
	 * fromFr keeps this default, fromSpr sets TYPE_SPR and fromSimpleData sets TYPE_SIMPLE_SPR.
	 */
	public byte type = TYPE_FR;
	public byte[] data;
	/**
	 * Only fromFr fills this field, so sprite entries leave it null.
	 */
	public byte[] pngData;	

	/**
	 * Created lazily by fromSpr or fromSimpleData, so it stays null until the first reply; every
	 * lookup here checks for null first.
	 */
	private static Hashtable sprHash;	
	/**
	 * Filled by fromFr; its keys are sent with every sprite request.
	 */
	private static Hashtable frDataHash;	
	
	/**
	 * Eviction is all or nothing: both tables are cleared together rather than trimmed.
	 */
	public static void checkCache() {
		int size = Tool.countByteArrayHashSize(sprHash) + Tool.countByteArrayHashSize(frDataHash);
		if (size >= MAX_DATA_CACHE) {
			if (sprHash != null) {
				sprHash.clear();				
			}
			if (frDataHash != null) {
				frDataHash.clear();				
			}
		}
	}		
	
	public static void doBattleSpriteRequest() {
		Battle battle = GameCanvas.battle;
		if (battle != null) {
			Player[] array = battle.playerList;
			if (array != null) {
				Hashtable hash = new Hashtable();
				if (array != null) {
					for (int i = 0; i < array.length; i++) {
						Player monster = array[i];
						// Only players whose getType() is 2 are checked, and only if their battle
						// sprite is missing or still the default placeholder.
						if (monster != null && monster.getType() == 2) {
							int id = monster.getIcon1();
							if (isServerSpr(id)) {
								GameSprite sprite = monster.battleSprite;
								if (sprite == null || sprite.getnameID() == BATTLE_DEFAUT_MONSTER_ID) {
									Integer key = new Integer(id);
									if (sprHash == null || sprHash.get(key) == null) {
										// Using the ID as the key means monsters that share an
										// icon produce one request entry.
										hash.put(key, key);
									}
								}
							}				
						}
					}				
				}
				if (hash.size() > 0) {
					doSpriteRequest(hash, false);
				}				
			}
		}
	}	
	
	/**
	 * Fills empty map sprite slots: local IDs are built directly, cached server IDs are built with
	 * createWorkerSprite and their ID entry is overwritten with -1, and uncached server IDs are
	 * added to hash.
	 */
	private static final void doMapSpriteRequest(Hashtable hash) {
		if (hash != null) {
			GameMap map = GameWorld.gameMap;
			if (map != null) {				
							PlayerLayer playerLayer = map.getPlayerLayer();
							if (playerLayer != null) {
								short[] mapSpriteId = playerLayer.mapSpriteIDList;
								GameSprite[] mapSprites = playerLayer.mapSprites;
								if (mapSpriteId != null && mapSpriteId.length > 0) {
									// The two arrays are walked in parallel, so nothing is done
									// when their lengths differ.
									if (mapSprites == null || mapSprites.length != mapSpriteId.length) return; 
									for (int j = 0; j < mapSpriteId.length; j++) {
										short id = mapSpriteId[j];
										if (mapSprites[j] == null) {
											if (!isServerSpr(id)) {
												mapSprites[j] =  GameSprite.createSprite(id);
											} else {
												Integer key = new Integer(id);
												if (sprHash == null || sprHash.get(key) == null) {
													hash.put(key, key);
												} else {
														mapSprites[j] =  GameSprite.createWorkerSprite(id, false);
														mapSpriteId[j] = -1;														
												}
											}
										}
									}
								}								
							}
			}
		}		
	}
	
	/**
	 * isGetSprite adds the map sprites to the scan, and isWait picks a blocking request over a
	 * fire-and-forget one.
	 */
	public static void doMapSpriteRequest(boolean isWait, boolean isGetSprite) {
		boolean isEquipRequest = false;
		Hashtable hash = new Hashtable();		
		NPC[] npcList = GameWorld.getNPCList();
		if (npcList != null) {			
			for (int i = 0; i < npcList.length; i++) {
				NPC npc = npcList[i];
				if (npc != null) {
					int id = npc.getIcon1();		
					if (npc.isNeedLoadFromServer(id)) {
						isEquipRequest = true;
						Integer key = new Integer(id);
						if (sprHash == null || sprHash.get(key) == null) {
							hash.put(key, key);
						}						
					}
				}				
			}
		}
		
		// Every NPC needing server data was already cached, so Worker job 4 is queued directly and
		// no request is made.
		if (hash.size() <= 0 && isEquipRequest) {
			Worker.addWork(4, null);
		} 
		if (isGetSprite) {
			doMapSpriteRequest(hash);
		}		
		if (hash.size() > 0) {			
			doSpriteRequest(hash, isWait);
		}
	}
	
	/**
	 * The Integer values are narrowed to short for the message, and fId stays null until the
	 * fragment cache exists.
	 */
	private static final void doSpriteRequest(Hashtable hash, boolean isWait) {
		short[] id = new short[hash.size()];
		int i = 0;
		Enumeration enmu = hash.elements();
		while (enmu.hasMoreElements()) {
			id[i++] = ((Integer)enmu.nextElement()).shortValue();
		}
		
		short[] fId = null;
		if (frDataHash != null) {
			fId = new short[frDataHash.size()];
			i = 0;
			enmu = frDataHash.keys();
			while (enmu.hasMoreElements()) {
				fId[i++] = ((Integer)enmu.nextElement()).shortValue();
			}
		}
		
		Message msg = MsgHandler.createGetSpriteMessage(id, fId);
		// A blocking request shows the loading text while waitForRequest runs; otherwise the
		// message is only sent.
		if (isWait) {
			MsgHandler.loadingText = "Tải dữ liệu...";
			MsgHandler.waitForRequest(msg);
		} else {
			MsgHandler.sendRequest(msg);
		}
	}
	
	/**
	 * The block is an unsigned count byte (at most 255 entries), then for each entry a short ID, a
	 * data array and a PNG array; a repeated ID replaces the earlier entry.
	 */
	private static final void fromFr(DataInputStream dis) throws Exception {		
		int size = dis.readByte() & 0xff;
		if (size > 0) {
			if (frDataHash == null) {
				frDataHash = new Hashtable();
			}			
			for (int j = 0; j < size; j++) {
				short id = dis.readShort();
				FragmentData data = new FragmentData();
				data.data = getArrayData(dis);
				data.pngData = getArrayData(dis);
				Integer key = new Integer(id);
				frDataHash.put(key, data);					
			}
		}
	}	
	
	public static void fromNormalData(Message msg) {
		byte[] data = msg.getBytes();
		if (data != null && data.length > 0) {
			ByteArrayInputStream bais = null;
			DataInputStream dis = null;
			try {
				// If inflation fails, the method returns without changing either cache and without
				// queuing work.
				data = GZIP.inflate(data);
			} catch (Exception e) {
				return;
			}
			bais = new ByteArrayInputStream(data);
			dis = new DataInputStream(bais);
			try {
				// The sprite block comes first in the stream, so the two reads must stay in this
				// order; a parse error keeps whatever entries were already stored.
				fromSpr(dis);
				fromFr(dis);			
			} catch (Exception e) {
			} finally {
				Tool.safeCloseInputStream(bais);
				Tool.safeCloseInputStream(dis);
			}
			Worker.addWork(16, null);
			Worker.addWork(4, null);
			// Worker job 8 is queued at most once per battleAni, because tag 256 is set right
			// after it.
			if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isTag(256)) {
				Worker.addWork(8, null);
				GameCanvas.battleAni.setTag(256, true);
			}
		}				
	}
	
	/**
	 * Entries are read straight from the message as an unsigned count, then a short ID and a byte
	 * array each; a count of 0 stores nothing and queues no work.
	 */
	public static void fromSimpleData(Message msg) {
		int size = msg.getByte() & 0xff;
		if (size > 0) {
			if (sprHash == null) {
				sprHash = new Hashtable();
			}
			for (int i = 0; i < size; i++) {
				short id = msg.getShort();
				byte[] data = msg.getBytes();
				FragmentData fData = new FragmentData();
				fData.type = TYPE_SIMPLE_SPR;
				fData.data = data;
				Integer key = new Integer(id);
				sprHash.put(key, fData);
			}
			Worker.addWork(16, null);
			Worker.addWork(4, null);	
			if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isTag(256)) {
				Worker.addWork(8, null);
				GameCanvas.battleAni.setTag(256, true);
			}
		}
	}
	
	private static final void fromSpr(DataInputStream dis) throws Exception {
		int size = dis.readByte() & 0xff;
		if (size > 0) {
			if (sprHash == null) {
				sprHash = new Hashtable();
			}
			for (int i = 0; i < size; i++) {
				short id = dis.readShort();
				byte[] data = getArrayData(dis);
				// An empty array is skipped, so that ID stays uncached and is requested again
				// later.
				if (data == null) continue;
				Integer key = new Integer(id);
				FragmentData fData = new FragmentData();
				fData.type = TYPE_SPR;
				fData.data = data;
				sprHash.put(key, fData);
			}
		}
	}
	
	/**
	 * A short length prefix is followed by that many bytes; for example, a prefix of 3 reads 3
	 * bytes, while 0 or a negative prefix returns null after reading only the prefix.
	 */
	private static final byte[] getArrayData(DataInputStream dis) throws Exception {
		byte[] data = null;
		short length = dis.readShort();
		if (length > 0) {
			data = new byte[length];
			for (int i = 0; i < length; i++) {
				data[i] = dis.readByte();
			}					
		}
		return data;
	}
	
	public static FragmentData getFrDataByID(int id) {
		return frDataHash == null ? null : (FragmentData)frDataHash.get(new Integer(id));		
	}
	
	public static FragmentData getSprByID(int id) {
		return sprHash == null ? null : (FragmentData)sprHash.get(new Integer(id));
	}	
	
	public static boolean isServerFragment(int spriteID) {
		return spriteID >= SPR_FR_START;
	}
	
	public static boolean isServerSpr(int spriteID) {
		return spriteID >= SPR_SERVER_START;
	}

}
