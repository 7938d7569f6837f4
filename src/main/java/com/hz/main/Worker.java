/*
 * Runs one background thread that builds game sprites a step at a time, so loading is spread over
 * many short passes. Callers post work bits through addWork, which queues pet or player model ids,
 * ORs the bits into a pending mask under the worker's lock and wakes the thread. Each loop pass
 * moves pending bits into the active mask, rebuilding the battle-monster and NPC queues when those
 * bits arrive, then lets doWork advance the first unfinished task by one item before pausing 10 or
 * 30 ms. A task's bit is cleared only once its step reports done.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.core.Advertisement;
import com.hz.map.GameMap;
import com.hz.map.PlayerLayer;
import com.hz.sprite.GameSprite;

import java.util.Vector;

public class Worker implements Runnable {
    /**
     * Bits posted from other threads; read and cleared only while holding the worker's lock, then
     * merged into workFlag by checkAddWork.
     */
    int addWorkFlag;
    Vector battleMonsterList;
    public static final int WORK_ALL_DONE = 0;
    /**
     * Each work constant is a distinct single bit, so several tasks can be posted in one value.
     */
    public static final int WORK_CREATE_BATTLE_SPRITE = 8;
    public static final int WORK_CREATE_GAME_AD = 256;
    public static final int WORK_CREATE_LOGIN_AD = 128;
    public static final int WORK_CREATE_MAP_SPRITE = 16;
    public static final int WORK_CREATE_NPC_SPRITE = 4;
    public static final int WORK_CREATE_PET_SPRITE = 64;
    public static final int WORK_CREATE_PLAYER_SPRITE = 32;
    /**
     * The single shared instance created by the static initializer; addWork and closeWorker do
     * nothing while it is null.
     */
    public static Worker worker;

    private boolean isRunning;
    Vector mapNPCList;
    /**
     * True only while the thread is parked in wait(), so notifyMe skips notify when the thread is
     * busy.
     */
    private boolean sleeping;
    /**
     * Active task bits, read and changed only on the worker thread by checkAddWork and doWork; a
     * bit stays set until its step finishes.
     */
    int workFlag;
    /**
     * Model ids waiting for a player sprite refresh, consumed front to back.
     */
    Vector worldModeIDList;
    Vector worldPetModeIDList;

    public Worker() {
        super();
        this.workFlag = 0;
        this.addWorkFlag = 0;
        this.isRunning = true;
        this.sleeping = false;
        this.battleMonsterList = new Vector();
        this.mapNPCList = new Vector();
        this.worldModeIDList = new Vector();
        this.worldPetModeIDList = new Vector();
        // The thread starts at once and blocks in run until work is posted.
        new Thread(this).start();
    }

    private final void addCreatePetSprite(Model model) {
        if (model != null) {
            worldPetModeIDList.addElement(new Integer(model.getId()));
        }
    }

    private final void addCreatePlayerSprite(Model model) {
        if (model != null) {
            worldModeIDList.addElement(new Integer(model.getId()));
        }

    }

    /**
     * The pet bit wins over the player bit: for work 64|32 the model id goes only to the pet list,
     * though both bits are still set. For other bits obj is ignored.
     */
    public static void addWork(int work, Object obj) {
        if (worker != null) {
            if ((work & WORK_CREATE_PET_SPRITE) != 0) {
                worker.addCreatePetSprite((Model) obj);
            } else if ((work & WORK_CREATE_PLAYER_SPRITE) != 0) {
                worker.addCreatePlayerSprite((Model) obj);
            }
            // The lock keeps this OR from racing with checkAddWork's read-and-clear.
            synchronized (worker) {
                worker.addWorkFlag |= work;
            }
            worker.notifyMe();
        }
    }


    private final void checkAddWork() {
        // Unlocked fast-path check; a bit missed here stays pending for the next pass.
        if (this.addWorkFlag != 0) {
            int work;
            synchronized (this) {
                work = this.addWorkFlag;
                this.addWorkFlag ^= work;
            }
            // If both bits arrive in the same snapshot, both lists are rebuilt here.
            if ((work & WORK_CREATE_BATTLE_SPRITE) != 0) {
                // Rebuilding empties the queue first, so posting battle work again restarts that
                // queue from scratch.
                this.initCreateBattleMonsterSprite();
            }
            if ((work & WORK_CREATE_NPC_SPRITE) != 0) {
                this.initCreateNpcSprite();
            }
            this.workFlag |= work;
        }
    }

    /**
     * If the thread is busy rather than waiting, the loop ends the next time it checks isRunning.
     */
    public static void closeWorker() {
        if (worker != null) {
            worker.isRunning = false;
            worker.notifyMe();
        }
    }

    /**
     * Pops one queued player per call and returns true only when the queue is empty afterward. A
     * new sprite takes over the old one's battle status while keeping its own simple-sprite flag;
     * if creation returns null, the old sprite stays.
     */
    private final boolean doCreateBattleMonsterSprites() {
        if (this.battleMonsterList.size() <= 0) {
            return true;
        }
        Player player = (Player) this.battleMonsterList.elementAt(0);
        this.battleMonsterList.removeElementAt(0);
        if (player == null) {
            return false;
        }
        GameSprite oldSprite = player.battleSprite;
        GameSprite newSprite = GameSprite.createWorkerSprite(player.getIcon1(), true);
        if (newSprite != null) {
            boolean isSimpleSprite = newSprite.isSimpleSprite();
            newSprite.updateBattleSpriteStatus(oldSprite);
            newSprite.setSimpleSprite(isSimpleSprite);
            player.battleSprite = newSprite;
        }
        if (this.battleMonsterList.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Scans from the start for the first slot with a positive id, no sprite and a server sprite,
     * fills it and sets the id to -1 so it is not retried. Example: ids {5, 0, 7}, no sprites,
     * both server sprites: pass one fills slot 0, pass two fills slot 2, pass three returns true.
     */
    private final boolean doCreateMapSprites() {
        int i = 0;
        GameMap map = GameWorld.gameMap;
        if (map == null) {
            return true;
        }
        PlayerLayer mapLayer = map.getPlayerLayer();
        if (mapLayer == null) {
            return true;
        }
        short[] loadingSpriteIDList = mapLayer.mapSpriteIDList;
        GameSprite[] mapSprites = mapLayer.mapSprites;
        // Missing or mismatched arrays count as done so the bit is cleared instead of retried
        // forever.
        if (loadingSpriteIDList == null || loadingSpriteIDList.length <= 0 || mapSprites == null || mapSprites.length != loadingSpriteIDList.length) {
            return true;
        }
        while (i < loadingSpriteIDList.length) {
            short animateID = loadingSpriteIDList[i];
            if (animateID <= 0 || mapSprites[i] != null || !FragmentData.isServerSpr(animateID)) {
                i++;
            } else {
                mapSprites[i] = GameSprite.createWorkerSprite(animateID, false);
                loadingSpriteIDList[i] = -1;
                return false;
            }
        }
        return true;
    }

    /**
     * Pops one NPC per call, gives it a new sprite and reapplies its current visibility and
     * direction-based animation.
     */
    private final boolean doCreateNpcSprites() {
        if (this.mapNPCList.size() <= 0) {
            return true;
        }
        NPC npc = (NPC) this.mapNPCList.elementAt(0);
        this.mapNPCList.removeElementAt(0);
        if (npc == null) {
            return false;
        }
        npc.setPlayerSprite(GameSprite.createWorkerSprite(npc.getIcon1(), false));
        npc.setVisible(npc.isVisible());
        npc.setAnimationByDir(false);
        npc.setTabStatus(false, 65536);
        if (this.mapNPCList.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Pops one id; a missing model or pet returns false so the next pass continues with the rest.
     * A pet that already has a sprite is left as is.
     */
    private final boolean doCreatePetSprites() {
        int id = -1;
        if (this.worldPetModeIDList.size() <= 0) {
            return true;
        }
        Integer integer = (Integer) this.worldPetModeIDList.elementAt(0);
        this.worldPetModeIDList.removeElementAt(0);
        if (integer != null) {
            // A null entry leaves id at -1 for the lookup.
            id = integer.intValue();
        }
        Model model = GameWorld.getModel(id);

        if (model == null) {
            return false;
        }
        if (model.getPet() == null) {
            return false;
        }
        Model pet = model.getPet();
        if (pet.getPlayerSprite() == null) {
            pet.setPlayerSprite(pet.createSprite(false));
            pet.setSpriteRotateByDir();

        }
        if (this.worldPetModeIDList.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Pops one id and refreshes the model's world sprite and those of each non-null model in its
     * mer list.
     */
    private final boolean doCreatePlayerSprites() {
        int id = -1;
        if (this.worldModeIDList.size() <= 0) {
            return true;
        }
        Integer integer = (Integer) this.worldModeIDList.elementAt(0);
        if (integer != null) {
            id = integer.intValue();
        }

        this.worldModeIDList.removeElementAt(0);
        Model model = GameWorld.getModel(id);


        if (model == null) {
            return false;
        }
        model.refreshWorldSprite();
        Model[] mers = model.getMerList();
        if (mers != null) {
            for (int i = 0; i < mers.length; i++) {
                if (mers[i] != null) {
                    mers[i].refreshWorldSprite();
                }
            }
        }
        if (this.worldModeIDList.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Tasks run in priority order: ad sends, battle, NPC, map, pet, player. The first task that is
     * not finished returns its bit and later tasks wait for a later pass; 0 means every active
     * task that ran has finished.
     */
    private final int doWork() {
        boolean workOK;
        int result;
        result = 0;
        if ((this.workFlag & 128) != 0) {
            // Bit 128 sends with 0 and bit 256 with 1; each is cleared right after one send.
            Advertisement.doAdvertisementSendData((byte) 0);
            this.workFlag ^= 128;
        }
        if ((this.workFlag & 256) != 0) {
            Advertisement.doAdvertisementSendData((byte) 1);
            this.workFlag ^= 256;
        }
        if ((this.workFlag & WORK_CREATE_BATTLE_SPRITE) != 0) {
            workOK = this.doCreateBattleMonsterSprites();
            if (workOK) {
                this.workFlag ^= WORK_CREATE_BATTLE_SPRITE;
            } else {
                return WORK_CREATE_BATTLE_SPRITE;
            }
        }
        if ((this.workFlag & WORK_CREATE_NPC_SPRITE) != 0) {
            workOK = this.doCreateNpcSprites();
            if (workOK) {
                this.workFlag ^= WORK_CREATE_NPC_SPRITE;
            } else {
                return WORK_CREATE_NPC_SPRITE;
            }
        }
        if ((this.workFlag & WORK_CREATE_MAP_SPRITE) != 0) {
            workOK = this.doCreateMapSprites();
            if (workOK) {
                this.workFlag ^= WORK_CREATE_MAP_SPRITE;
            } else {
                return WORK_CREATE_MAP_SPRITE;
            }
        }
        if ((this.workFlag & WORK_CREATE_PET_SPRITE) != 0) {
            workOK = this.doCreatePetSprites();
            if (workOK) {
                this.workFlag ^= WORK_CREATE_PET_SPRITE;
            } else {
                return WORK_CREATE_PET_SPRITE;
            }
        }
        if ((this.workFlag & WORK_CREATE_PLAYER_SPRITE) == 0) {
            return result;
        }
        workOK = this.doCreatePlayerSprites();
        if (workOK == false) {
            result = WORK_CREATE_PLAYER_SPRITE;
        } else {
            this.workFlag ^= WORK_CREATE_PLAYER_SPRITE;
        }
        return result;
    }

    /**
     * Queues players of type 2 whose icon is a server sprite and whose battle sprite is missing or
     * has name id 1232.
     */
    private final boolean initCreateBattleMonsterSprite() {
        this.battleMonsterList.removeAllElements();
        Battle battle = GameCanvas.battle;
        if (battle == null) {
            return false;
        }
        Player[] list = battle.playerList;
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.length; i++) {
            Player player = list[i];
            if (player != null && FragmentData.isServerSpr(player.getIcon1())) {
                int type = player.getType();
                if (type == 2) {
                    GameSprite battleSprite = player.battleSprite;
                    if (battleSprite == null || battleSprite.getnameID() == 1232) {
                        this.battleMonsterList.addElement(player);
                    }
                }
            }
        }
        if (this.battleMonsterList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Queues every non-null NPC that reports it must load its icon from the server.
     */
    private final boolean initCreateNpcSprite() {
        this.mapNPCList.removeAllElements();
        NPC[] list = GameWorld.getNPCList();
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.length; i++) {
            NPC npc = list[i];
            if (npc != null && npc.isNeedLoadFromServer(npc.getIcon1())) {
                this.mapNPCList.addElement(npc);
            }
        }
        if (this.mapNPCList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Interruption is swallowed; the pause may simply end early.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception ignored) {
        }
    }

    /**
     * Holding the same lock as run's wait loop, so a thread about to wait has already rechecked
     * both masks and a posted bit is not lost.
     */
    public void notifyMe() {
        synchronized (this) {
            if (this.sleeping) {
                this.notify();
            }
        }
    }

    @Override
    public void run() {
        while (this.isRunning) {
            // Block until work is queued; stop the thread if closed while waiting.
            synchronized (this) {
                // Looping on the masks guards against spurious wakeups and against notifies that
                // came before the wait began.
                while (this.workFlag == 0 && this.addWorkFlag == 0) {
                    try {
                        this.sleeping = true;
                        this.wait();
                        this.sleeping = false;
                    } catch (Exception e) {
                    }
                    if (!this.isRunning) {
                        return;
                    }
                }
            }
            if (this.workFlag != 0 || this.addWorkFlag != 0) {
                checkAddWork();
                // NPC work pauses 10 ms between steps; every other result pauses 30 ms.
                if (doWork() == WORK_CREATE_NPC_SPRITE) {
                    sleep(10);
                } else {
                    sleep(30);
                }
            }
        }
    }

    static {
        // Creating the instance here starts the thread as soon as the class is loaded.
        Worker.worker = new Worker();
    }
}
