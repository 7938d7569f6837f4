/*
 * Represents one scripted action, such as a map jump, a per-cell or per-pixel move, an auto-walk,
 * a stage change, or a battle step. Factory methods load the type's parameters into the same
 * generic slots (byte0..byte2, int0, int1, counter, datas), and each slot means something
 * different per type. The execute() method is called repeatedly and dispatches on type. A control
 * marks itself done by setting status bit 2 (FLAG_FINISH), and bit 4 (FLAG_INIT) records that
 * one-time setup has run. Battle types 31 to 34 round-trip through toBytes and fromBytes as a type
 * byte followed by a type-specific body.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.battle.Battle;
import com.hz.common.Tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class Control {
	public static final int AUTO_MOVE_END_STEP = 1;
	public static final byte BCONTROL_HAS_ANIME2 = 4;
	public static final byte BCONTROL_HAS_AREA_LIST = 1;
	public static final byte BCONTROL_HAS_NAME = 2;
	public static final byte DEFAULT_MOVE_SPEED = 6;
	public static final int FLAG_FINISH = 2;
	public static final int FLAG_INIT = 4;
	/**
	 * A single byte of value 0, which reads back as a TYPE_NONE control with no body. It is
	 * written in place of a null subcontrol and returned when toBytes fails.
	 */
	private static final byte[] noneControlData = new byte[1];
	public static final short TYPE_BATTLE_ESCAPE = 32;
	public static final short TYPE_BATTLE_SELF_EFFECT = 34;
	public static final short TYPE_BATTLE_SKILL = 31;
	public static final short TYPE_BATTLE_TARGET_EFFECT = 33;
	public static final short TYPE_CHANGE_STAGE = 81;
	public static final short TYPE_JUMP_MAP = 1;
	public static final short TYPE_MOVE = 15;
	public static final short TYPE_MOVE_TO = 14;
	public static final short TYPE_NONE = 0;
	public static final short TYPE_PIXEL_MOVE = 80;
	/**
	 * For jump and move-to, byte0 and byte1 are cell x and y. For move they are direction and
	 * speed, and for pixel move they are the pixel deltas. Battle types use byte0 for the actor or
	 * animation id.
	 */
	public byte byte0;
	public byte byte1;
	byte byte2;
	public int controlStage;
	/**
	 * Types 33 and 34 reuse this as the effect flag word. executeMoveTo uses 0 and 1 to mark
	 * whether its path has been built.
	 */
	public int counter; // 経過したフレーム数
	public byte[] datas;
	public int int0;
	/**
	 * Holds the end-step flag for move-to, the mercenary slot for pixel move, and the hp value for
	 * battle effects.
	 */
	public int int1;
	/**
	 * Number of calls one cell takes, computed as 24 / speed. At DEFAULT_MOVE_SPEED 6 that is 4.
	 */
	int maxCounter;
	Model model; // 移動させるマップ上のオブジェクト
	private int spriteStatusFlag;
	/**
	 * Position of the subcontrol currently running. It advances when that subcontrol finishes or
	 * is null.
	 */
	int subControlIndex;
	public Control[] subControls;
	public int type; // コントロール データのタイプ

	public Control(int type) {
		controlStage = 0;
		this.type = type;
	}

	public static Control createBattleEscape(int id, byte result) {
		Control control = new Control(32);
		control.byte0 = (byte) id;
		control.byte1 = result;
		return control;
	}

	public static Control createBattleTargetEffect(int animationId, int targetId, int flag, int hp) {
		return createBattleTargetEffect(false, animationId, targetId, flag, hp);
	}

	/**
	 * Types 33 and 34 share one byte layout, and selfEffect only changes the type code. The flag
	 * argument is stored in counter, and toBytesBattleEffect later ORs size bits into it.
	 */
	public static Control createBattleTargetEffect(boolean selfEffect, int animationId, int targetId, int flag, int hp) {
		Control control = new Control(33);
		if (selfEffect) {
			control.type = 34;
		}
		control.byte0 = (byte) animationId;
		control.counter = flag;
		control.int0 = targetId;
		control.int1 = hp;
		return control;
	}

	public static Control createBattleUseSkillControl(int id, int delay, byte dir, // スキル実行後の戦闘者の向き
																					// 255=未設定
			byte pos, // 行動ポジション
			int skillId, int newhp, int lineSkillId, String commandLabel) {
		DataOutputStream dos;
		// The datas layout is: delay, attr flags, optional dir, pos, skillId, newhp as a short,
		// optional lineSkillId as a short, and optional UTF label. Each optional field is written
		// only when its attr flag is set. If writing fails, the method returns null.
		Control control = new Control(31);
		control.byte0 = (byte) id;
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		dos = new DataOutputStream(bais);
		try {
			dos.writeByte(delay);
			short attr = 0;
			// A dir of 255 arrives here as the signed byte -1, so no dir byte is written and flag
			// 1 stays clear.
			if (dir >= 0) {
				attr = (short) Tool.setBit(true, 1, attr);
			}
			if (lineSkillId > 0) {
				attr = (short) Tool.setBit(true, 4, attr);
			}
			if (commandLabel != null) {
				attr = (short) Tool.setBit(true, 2, attr);
			}
			// attr is built as a short but written as a single byte.
			dos.writeByte(attr);
			if (Tool.isBit(1, attr)) {
				dos.writeByte(dir);
			}
			dos.writeByte(pos);
			dos.writeByte(skillId);
			dos.writeShort(newhp);
			if (Tool.isBit(4, attr)) {
				dos.writeShort(lineSkillId);
			}
			if (Tool.isBit(2, attr)) {
				dos.writeUTF(commandLabel);
			}
			control.datas = bais.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			Tool.safeCloseOutputStream(bais);
			Tool.safeCloseOutputStream(dos);
		}
		return control;
	}

	public static Control createChangeStage(int stageId) {
		Control control = new Control(81);
		control.int0 = stageId;
		return control;
	}

	public static Control createJumpMap(int mapId, int x, int y) {
		Control control = new Control(1);
		control.int0 = mapId;
		// Coordinates are truncated to a byte, so values above 127 come back negative.
		control.byte0 = (byte) x;
		control.byte1 = (byte) y;
		return control;
	}

	/**
	 * targetKind picks how getMoveModel looks up the model, for example 1 for an NPC and 3 for a
	 * model.
	 */
	public static Control createMove(int targetId, byte dir, byte speed, byte targetKind) {
		Control control = new Control(15);
		control.byte1 = speed;
		control.byte0 = dir;
		control.byte2 = targetKind;
		control.int0 = targetId;
		return control;
	}

	public static Control createMoveTo(int targetId, int x, int y) {
		Control control = new Control(14);
		control.byte0 = (byte) x;
		control.byte1 = (byte) y;
		control.int0 = targetId;
		return control;
	}

	public static Control createPixelMove(int mid, int speedX, int speedY, byte targetKind) {
		return createPixelMove(mid, speedX, speedY, targetKind, 0);
	}

	public static Control createPixelMove(int id, int x, int y, byte targetKind, int slot) {
		Control control = new Control(80);
		control.byte0 = (byte) x;
		control.byte1 = (byte) y;
		control.byte2 = targetKind;
		control.int0 = id;
		control.int1 = slot;
		return control;
	}

	/**
	 * Finishes at once and exposes the stage id through controlStage.
	 */
	private void executeChangeStage() {
		setStatus(2, true);
		controlStage = int0;
	}

	private void executeJumpMap() {
		int mapID = int0;
		byte x = this.byte0;
		byte y = this.byte1;
		// The finish bit is set before delegating to GameWorld, so this control acts only once.
		setStatus(2, true);
		GameWorld.doJumpMap(mapID, x, y);
	}

	private void executeMove() {
		// Setup runs on the first call only. It resolves the model, turns it to face the move
		// direction, starts its walking animation and computes maxCounter.
		if (!isStatus(4)) { // 初期化されていない場合には、
							// 座標移動のための構造体を設定する
			model = getMoveModel(int0, byte2);
			// If there is no target, the control finishes so the parent's subcontrol sequence can
			// advance.
			if (model == null) {
				setStatus(2, true);
				return;
			}

			byte dir = (byte) byte0; // 移動方向
			byte speed = (byte) byte1; // 移動スピード

			maxCounter = 24 / speed; // １セルの移動に要する回数（コマ数）
			if (model.getDir() != dir) { // 動ベクトルと現在の方向が異なれば、
				model.setDir(dir); // 向きを移動ベクトルと同一にする
			}
			model.setAnimationByDir(true); // 移動アニメーションに変更
			setStatus(4, true); // 初期化完了にセット
		}

		// Runs every call, including the first. After maxCounter calls (4 at speed 6), the tab
		// status is set and the control finishes.
		model.move(byte0, byte1); // 走路処理

		counter++;
		if (counter >= maxCounter) {
			model.setTabStatus(true, 1);
			setStatus(2, true); // 移動終了
		}
	}

	private void executeMoveTo() {
		// ; 指定したオブジェクトを自動歩行で移動させる
		byte x = byte0; // 移動先の座標
		byte y = byte1;
		int id = int0; // 対象のモデルのID
		int model_type = 3; // 対象のモデルのタイプ

		// The target is always looked up as kind 3. If it is missing, the method returns with
		// counter still 0, so the next call retries the lookup and the control stays unfinished.
		if (counter == 0) { // 初回の呼び出し時には、経路検索を行う
			model = getMoveModel(id, (byte) model_type);
			if (model == null) {
				return;
			}

			if (model.isMember()) { // 移動対象がパーティメンバーの場合
				setStatus(2, true);
				return;
			}

			// On stage 31 the model is placed at the destination at once instead of walking.
			if (GameCanvas.gStage == 31) {
				model.setTabStatus(true, 1);
				model.setPosition(x, y);
				setStatus(2, true);
				return;
			}

			Vector v_path; // 移動経路ベクトル
				// 経路検索
			v_path = GameWorld.searchPath(model.getGx(), model.getGy(), x, y, false);
			int len = v_path.size(); // 経路の長さ

			// With the end-step flag set, the last path step is dropped so the model stops beside
			// the destination. For example, a 3-step path yields 2 moves, and a 1-step path yields
			// 0 moves and ends immediately.
			int ai = len;
			if (isAutoMoveEndStep()) {
				ai = ai - 1;
			}
			if (ai <= 0) { // 既に目的座標にいるまたは経路が存在しない場合、即終了
				model.setTabStatus(true, 1);
				// # もし目的座標にNPCが存在すれば、実行する
				if (isAutoMoveEndStep()) {
					NPC npc = GameWorld.getNPC(x, y);
					if (npc != null) {
						NPC.doNpc(npc);
					}
				} else {
					model.setPosition(x, y);
				}
				setStatus(2, true);
				return;
			}

			subControls = new Control[ai]; // 経路の各ステップを移動コントロールにする
			for (int i = 0; i < ai; i++) {
				// Each path element is a Byte direction. Each step becomes a move at speed 6 that
				// looks up the same id using the model's own type.
				Control control = createMove(id, (Byte) v_path.elementAt(i), DEFAULT_MOVE_SPEED, model.getType());
				subControls[i] = control;
			}

			// Marks the path as built, so later calls only step the subcontrols.
			counter = 1;
		}

		// サブコントロールを順に実行
		if (executeSubControls()) {
			setStatus(2, true);
			if (isAutoMoveEndStep()) { // 移動先にNPCが存在すれば、実行する
				NPC npc = GameWorld.getNPC(x, y);
				if (npc != null) {
					NPC.doNpc(npc);
				}
			}
		}
	}

	private void executePixelMove() {
		// ; 指定したオブジェクトをpx単位のスピードで移動させる
		byte speed_x = byte0; // 移動スピード
		byte speed_y = byte1;
		byte targetKind = this.byte2; // 対象のモデルのタイプ
		int id = int0; // 対象のモデルのID
		int slot = int1; // 傭兵のID

		// This control is a one-frame action, so it is marked finished before doing the work. The
		// facing direction is derived from the pixel deltas.
		setStatus(2, true);

		model = getMoveModel(id, slot, targetKind);
		if (model != null) {
			byte dir = WorldPanel.getDirByMovePixels(speed_x, speed_y, false);
			if (model.getDir() != dir) {
				model.setDir(dir);
			}
			model.setAnimationByDir(true);
			model.move((int) speed_x, (int) speed_y);
			model.setTabStatus(true, 1);
		}
	}

	/**
	 * The first byte chooses the type and the rest is parsed by type. Any read failure returns
	 * null.
	 */
	public static Control fromBytes(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);

		DataInputStream dis = new DataInputStream(bais);

		Control control;
		try {
			control = new Control(dis.readByte());
			control.fromBytes(dis);
		} catch (Exception e) {
			return null;
		} finally {
			Tool.safeCloseInputStream(bais);
			Tool.safeCloseInputStream(dis);
		}
		return control;
	}

	/**
	 * Types other than 31 to 34 have no body after the type byte.
	 */
	private void fromBytes(DataInputStream dis) throws Exception {
		switch (type) {
		case 31:
			fromBytesBattleSkill(dis);
			return;
		case 32:
			fromBytesBattleEscape(dis);
			return;
		case 33:
		case 34:
			fromBytesBattleEffect(dis);
			return;
		default:
			return;
		}
	}

	/**
	 * Mirrors toBytesBattleEffect. Size flag 8192 means int0 takes 4 bytes, 4096 means 2 bytes and
	 * 2048 means 1 byte. Flag 1024 means an hp short follows.
	 */
	private final void fromBytesBattleEffect(DataInputStream dis) throws Exception {
		byte0 = dis.readByte();
		counter = dis.readShort();
		if (Battle.isEffectStatus(counter, 8192)) {
			int0 = dis.readInt();
		} else if (Battle.isEffectStatus(counter, 4096)) {
			int0 = dis.readShort();
		} else if (Battle.isEffectStatus(counter, 2048)) {
			int0 = dis.readByte();
		}
		if (Battle.isEffectStatus(counter, 1024)) {
			// The mask reads hp as unsigned, in the range 0 to 65535.
			int1 = dis.readShort() & 65535;
		}
	}

	private final void fromBytesBattleEscape(DataInputStream dis) throws Exception {
		byte0 = dis.readByte();
		byte1 = dis.readByte();
	}

	/**
	 * Reads byte0, then a short length and that many datas bytes (none if the length is 0 or
	 * less). Next comes a byte count of nested controls, each parsed recursively from its own type
	 * byte.
	 */
	private final void fromBytesBattleSkill(DataInputStream dis) throws Exception {
		byte0 = dis.readByte();
		int iLen = dis.readShort();
		if (iLen > 0) {
			datas = new byte[iLen];
			dis.readFully(datas);
		}

		iLen = dis.readByte();
		if (iLen > 0) {
			subControls = new Control[iLen];
			for (int i = 0; i < iLen; i++) {
				Control control = new Control(dis.readByte());
				control.fromBytes(dis);
				subControls[i] = control;
			}
		}
	}

	private Model getMoveModel(int id, byte targetKind) {
		return getMoveModel(id, 0, targetKind);
	}

	/**
	 * Kind 1 is an NPC by id and kind 3 is a model by id. Kind 4 is the pet of model id, and kind
	 * 5 is that model's mercenary in the given slot. Kind 2, unknown kinds, and a missing owner
	 * all yield null.
	 */
	private Model getMoveModel(int id, int slot, byte targetKind) {
		Model retModel = null;
		switch (targetKind) {
		case 1: // NPC
			retModel = GameWorld.getNpcByID(id, false);
			return retModel;

		case 3: // モデル
			return GameWorld.getModel(id);
		case 2:
			break;
		case 4: // ペット
			Model owner = GameWorld.getModel(id);
			if (owner == null) {
				break;
			}
			return owner.getPet();
		case 5: // 傭兵
			Model ownerh = GameWorld.getModel(id);
			if (ownerh == null) {
				break;
			}
			return ownerh.getMercenaryById(slot);
		default:
		}
		return retModel;
	}

	public static void removeControlByType(Vector controlList, int type) {
		if (controlList != null) {
			int len = controlList.size();
			if (len != 0) {
				int j = len - 1;
				// Walking backwards keeps indices not yet visited valid after a removal.
				for (int i = j; i >= 0; i--) {
					Control control = (Control) controlList.elementAt(i);
					if (control != null && control.type == type) {
						controlList.removeElement(control);
					}
				}
			}
		}
	}

	private final void toBytesBattleEffect(DataOutputStream dos) throws Exception {
		// Picks the smallest width that fits int0. For example, 50 sets 0x800 (1 byte), 500 sets
		// 0x1000 (2 bytes) and 40000 sets 0x2000 (4 bytes). The bits are ORed into counter itself.
		if (int0 <= 30000 && int0 >= -30000) { // int0 のサイズ判定
			if (int0 <= 120 && int0 >= -120) { // (1バイト)
				counter |= 0x800;
			} else { // (2バイト)
				counter |= 0x1000;
			}
		} else {// (4バイト)
			counter |= 0x2000;
		}
		// A zero int1 is omitted from the output and reads back as 0.
		if (int1 != 0) {
			counter |= 0x400;
		}
		dos.writeByte(byte0);
		dos.writeShort(counter);
		if (Battle.isEffectStatus(counter, 8192)) {
			dos.writeInt(int0);
		} else if (Battle.isEffectStatus(counter, 4096)) {
			dos.writeShort(int0);
		} else if (Battle.isEffectStatus(counter, 2048)) {
			dos.writeByte(int0);
		}
		if (Battle.isEffectStatus(counter, 1024)) {
			dos.writeShort(int1);
		}
	}

	private final void toBytesBattleEscape(DataOutputStream dos) throws Exception {
		dos.writeByte(byte0);
		dos.writeByte(byte1);
	}

	private final void toBytesBattleSkill(DataOutputStream dos) throws Exception {
		dos.writeByte(byte0);

		// A null datas is written as length 0, which fromBytesBattleSkill reads back as null.
		int len = datas == null ? 0 : datas.length;
		dos.writeShort(len);
		if (datas != null) {
			dos.write(datas);
		}

		len = subControls == null ? 0 : subControls.length;
		dos.writeByte(len);
		if (subControls != null) {
			for (int i = 0; i < subControls.length; i++) {
				Control control = subControls[i];
				// A null entry is written as noneControlData, so the reader rebuilds it as a
				// TYPE_NONE control.
				if (control == null) {
					dos.write(noneControlData);
				} else {
					dos.write(control.toBytes());
				}
			}
		}
	}

	/**
	 * Types with no case here, including the battle types and TYPE_NONE, do nothing.
	 */
	public void execute() {
		switch (type) {
		case 1:// [ジャンプ] Start --------------------------------------------
			executeJumpMap();
			break;
		case 14:// [自動歩行] Start ----------------------------------------------
			executeMoveTo();
			break;
		case 15:// [通常移動] Start ----------------------------------------------
			executeMove();
			break;
		case 80:// [PIXEL MOVE] Start --------------------------------------------
			executePixelMove();
			break;
		case 81:// [CHANGE STAGE] Start --------------------------------------------
			executeChangeStage();
			break;
		}
	}

	/**
	 * Advances at most one subcontrol per call. A null list or an index past the end counts as
	 * done, and a null entry is skipped at the cost of one call.
	 */
	public boolean executeSubControls() {
		if (subControls == null || subControlIndex < 0 || subControlIndex >= subControls.length) {
			return true;
		}
		if (subControls[subControlIndex] == null) {
			subControlIndex++;
			return false;
		}

		subControls[subControlIndex].execute();

		if (subControls[subControlIndex].isStatus(2)) {
			subControlIndex++;
		}
		return false;
	}

	public boolean isAutoMoveEndStep() {
		return int1 == 1;
	}

	public boolean isStatus(int status) {
		return (spriteStatusFlag & status) != 0;
	}

	public void setAutoMoveEndStep() {
		int1 = 1;
	}

	/**
	 * Clears the given bits first, so a mask of several bits can be switched off or on together.
	 */
	public void setStatus(int status, boolean enable) {
		spriteStatusFlag &= ~status;
		if (enable) {
			spriteStatusFlag |= status;
		}
	}

	public void setSubControlList(Control[] list) {
		subControls = list;
	}

	/**
	 * If serialization fails, the shared noneControlData array is returned, which reads back as a
	 * TYPE_NONE control.
	 */
	public byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte((byte) type);

			switch (type) {
			case 31:
				toBytesBattleSkill(dos);
				return baos.toByteArray();
			case 32:
				toBytesBattleEscape(dos);
				return baos.toByteArray();
			case 33:
			case 34:
				toBytesBattleEffect(dos);
				return baos.toByteArray();
			default:
				return baos.toByteArray();
			}
		} catch (Exception e) {
			return noneControlData;
		} finally {
			Tool.safeCloseOutputStream(baos);

			Tool.safeCloseOutputStream(dos);
		}
	}

}
