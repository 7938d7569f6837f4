/*
 * Stand-in for the game's server: the records its replies carry, each in the order of the client
 * reader named on it, and the map file of its maps (a floor of map image 1 with a player layer;
 * the maps themselves are StubWorld's).
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

final class StubRecords {

	static final int MAP_ID = 1;

	static final String MAP_NAME = "Bản đồ thử";

	/** Map image id of the floor tile: /map/1.pn and /map/1.pd of the client's resources. */
	static final short FLOOR_IMAGE_ID = 1;

	static final int MAP_COLUMNS = 30;

	static final int MAP_ROWS = 30;

	static final byte START_GX = 10;

	static final byte START_GY = 10;

	/** Data block bits (MsgHandler.processDataBlockFlagMsg). */
	static final int PLAYER = 2, MISSION_STATE = 4, MISSIONS = 8, ITEMS = 16, SKILLS = 32, AROUND = 64,
			MAP = 256, NPCS = 1024, MONSTER_GROUPS = 2048, MONSTERS = 4096, MAP_IMAGES = 8192, FORMATION = 0x100000,
			TURN_CARD = 0x400000;

	/** Reply 2: the player, missions, bag, skills, the players around, the map and the formations. */
	static final int ENTER_FLAG = PLAYER | MISSION_STATE | MISSIONS | ITEMS | SKILLS | AROUND | MAP | FORMATION;

	/** What a 10503 reply may carry: never the map (it would send the client back to loading). */
	static final int WORLD_DATA_BITS = PLAYER | MISSION_STATE | MISSIONS | ITEMS | SKILLS | AROUND
			| NPCS | MONSTER_GROUPS | MONSTERS | MAP_IMAGES | FORMATION | TURN_CARD;

	private static final byte NO_POWER = (byte) 255;

	private StubRecords() {
	}

	/** MsgHandler.getMessagePlayer (character list 10001, create 10002). */
	static void putListPlayer(Message m, StubGame.Actor p) {
		m.putInt(p.id);
		m.putString(p.name);
		m.putByte(p.sex);
		m.putByte(p.race);
		m.putByte(p.job);
		m.putByte(p.level);
		m.putByte((byte) 0); // vipLevel2
		m.putString(StubWorld.mapName(p.mapId));
		m.putInt(p.icon1);
		m.putInt(p.icon2);
		m.putInt(p.icon3);
		m.putInt(p.status);
		if ((p.status & StubGame.STATUS_DELETING) != 0) {
			long left = p.deleteAt - System.currentTimeMillis();
			m.putShort((short) Math.max(0, (left + 59999) / 60000));
		}
	}

	/** MsgHandler.processDataBlockFlagMsg: sections in ascending bit order. */
	static void putDataBlock(Message m, StubGame.Actor p, int flag, List<StubGame.Actor> others) {
		m.putInt(p.mapId); // an ordinary map id: no mirror map id follows
		m.putByte(p.gx);
		m.putByte(p.gy);
		m.putInt(flag);
		for (int i = 0; i < 32; i++) {
			switch (flag & (1 << i)) {
			case PLAYER:
				putPlayer(m, p);
				StubPets.putPet(m, p);
				StubPets.putFighting(m, p);
				m.putBoolean(false); // no party
				break;
			case MISSION_STATE:
				m.putBytes(StubWorld.missionStatus(p));
				break;
			case MISSIONS:
				StubWorld.putMissions(m, p);
				break;
			case ITEMS:
				StubItems.putBag(m, p);
				break;
			case SKILLS:
				StubItems.putSkills(m, p);
				break;
			case AROUND:
				m.putShort((short) others.size());
				for (StubGame.Actor o : others) {
					putOtherPlayer(m, o);
				}
				m.putShort((short) 0); // no teams
				break;
			case MAP:
				m.putBytes(gzip(mapFile(StubWorld.mapName(p.mapId))));
				m.putString(StubWorld.mapName(p.mapId));
				m.putString(""); // tip text
				m.putByte((byte) 0); // weather: none
				break;
			case NPCS:
				m.putBytes(gzip(StubWorld.npcList(p)));
				break;
			case MONSTER_GROUPS:
				StubBattle.putMonsterGroups(m);
				break;
			case MONSTERS:
				StubBattle.putMonsters(m);
				break;
			case MAP_IMAGES:
				m.putByte((byte) 0);
				break;
			case FORMATION:
				StubItems.putFormations(m, p);
				m.putBoolean(false); // none in use: a formation works in a team
				break;
			case TURN_CARD:
				m.putBoolean(false);
				break;
			}
		}
	}

	/** The experience that takes a character from this level to the next: a small table, ten levels a step. */
	static int expMax(int level) {
		return 5 * ((level + 9) / 10);
	}

	/** Player.fromBytes. */
	static void putPlayer(Message m, StubGame.Actor p) {
		m.putInt(p.id);
		m.putString(p.name);
		m.putString(""); // info
		m.putString(""); // title
		m.putByte(p.sex);
		m.putByte(p.race);
		m.putByte(p.job);
		m.putByte(p.level);
		m.putByte((byte) 0); // level2
		m.putInt(0); // exp2
		m.putInt(0); // expMax2
		m.putInt(p.icon1);
		m.putInt(p.icon2);
		m.putInt(p.icon3);
		m.putInt(0); // setting
		m.putInt(0); // status
		m.putByte((byte) 0); // mode: normal
		StubCountry.putCountry(m, p);
		m.putInt(p.exp);
		m.putInt(expMax(p.level));
		m.putInt(100); // hp
		m.putInt(50); // mp
		m.putShort(StubItems.cp(p));
		m.putInt(StubItems.sp(p));
		for (int i = 0; i < 5; i++) {
			m.putShort(StubItems.attr(p, i)); // str, con, agi, ilt, wis
		}
		m.putInt(StubItems.money(p, 11));
		m.putInt(StubItems.money(p, 12));
		m.putInt(StubItems.money(p, 13));
		m.putByte((byte) 1); // numBag
		m.putByte(StubItems.STORE_SIZE); // numStore
		m.putInt(0); // countryHonor
		m.putInt(p.id); // cityId: each character holds its own city
		m.putInt(0); // killCount
		m.putInt(0); // pk wins
		m.putInt(0); // pk losses
		m.putByte((byte) 0); // masterFlag
		m.putInt(-1); // no partner
		m.putString(""); // helpCountry
		m.putString(""); // lovePlayer
		for (int i = 0; i < 10; i++) {
			m.putInt(0); // integral, arena, sky arena, combat points; the six ignore values
		}
		m.putByte((byte) 0); // vipLevel
		m.putByte((byte) 0); // vipLevel2
		m.putByte((byte) 0); // superQqLevel
		StubItems.putAutoSkills(m, p);
		m.putByte((byte) 0); // no item sets
		m.putByte(NO_POWER);
		m.putShort((short) 0);
		m.putByte(NO_POWER); // title power 1
		m.putShort((short) 0);
		m.putByte(NO_POWER); // title power 2
		m.putShort((short) 0);
		m.putByte((byte) 0); // countryPowerValue
		m.putInt(StubItems.of(p).enchant); // enchantValue: the points absorbing gave
	}

	/** MsgHandler.processDataPlayerListBase: Model.fromBytes, pet, mercenaries, extras. */
	/** Model.mode of a player: shop (1) while its stall is open, else normal (0). */
	static final byte MODE_SHOP = 1;

	static byte mode(StubGame.Actor p) {
		return StubShop.stallName(p) == null ? 0 : MODE_SHOP;
	}

	static void putOtherPlayer(Message m, StubGame.Actor p) {
		m.putByte((byte) 0); // vipLevel2
		m.putInt(p.id);
		m.putString(p.name);
		m.putString(""); // info
		m.putString(""); // title
		m.putByte(p.level);
		m.putByte((byte) 0); // level2
		m.putInt(p.icon1);
		m.putInt(p.icon2);
		m.putInt(p.icon3);
		m.putInt(0); // setting
		m.putInt(StubPhotoServer.hasPhotos(p.id) ? com.hz.actor.Model.STATUS_IS_PHOTO : 0); // status
		// a player whose stall is open is in shop mode, with its stall's name and kind (1 enchant)
		m.putByte(mode(p));
		if (mode(p) == MODE_SHOP) {
			m.putString(StubShop.stallName(p));
			m.putByte(StubShop.stallKind(p));
		}
		StubCountry.putCountry(m, p);
		m.putByte(p.gx);
		m.putByte(p.gy);
		m.putByte((byte) 0); // vipLevel
		m.putByte((byte) -1); // no pet
		m.putByte((byte) 0); // no mercenaries
		m.putString(""); // remark
		m.putInt(0); // enchantValue
		m.putShort((short) 0); // iconPet1
	}

	/**
	 * The map file as GameMap.fromBytes reads it: a floor of image FLOOR_IMAGE_ID in a tile layer,
	 * everywhere passable, and a player layer (no sprites or objects of its own) that draws the
	 * player, NPCs and other players.
	 */
	static byte[] mapFile(String name) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeUTF(name);
			out.writeByte(MAP_COLUMNS);
			out.writeByte(MAP_ROWS);
			out.writeByte(1); // images
			out.writeShort(FLOOR_IMAGE_ID);
			out.writeByte(0); // no palette
			out.writeByte(1); // tiles in the tile set
			out.writeByte(1); // tile set entries: image 0, untransformed, 1 x 1 tile
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(1);
			out.writeByte(0); // no blocked cells
			out.writeByte(2); // layers
			out.writeByte(2); // tile layer: tile 0 in every cell
			out.write(new byte[MAP_COLUMNS * MAP_ROWS]);
			out.writeByte(4); // player layer
			out.writeByte(0);
			out.writeShort(0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	private static byte[] gzip(byte[] data) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			GZIPOutputStream out = new GZIPOutputStream(bytes);
			out.write(data);
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}
}
