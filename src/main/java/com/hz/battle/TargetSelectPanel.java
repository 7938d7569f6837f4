/*
 * Drives target selection in battle: keys or pointer taps move a cursor over battle positions,
 * initCursor asks Battle which positions the cursor covers for the current order type, and
 * isCursorEnable decides whether that area holds at least one usable target. The cursor and its
 * enabled flag live on the parent BattlePanel, while this object keeps the covered positions and a
 * finish flag. Choosing the cursor that is already selected sets the finish flag, but only when it
 * is enabled; choosing any other position moves the cursor there first. The item or skill should
 * be set before init, since the enable check reads them.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Item;
import com.hz.core.Skill;

public class TargetSelectPanel  {
    private static final int MOVE_UP     = 0;
    private static final int MOVE_DOWN   = 1;
    private static final int MOVE_LEFT   = 2;
    private static final int MOVE_RIGHT  = 3;
    /**
     * Slots per row on each side; a position number is start + row * 2 + offset, with offset 0 or
     * 1.
     */
    private static final int MAX_SIDE_ROW= 2;
    /**
     * Result codes returned by initCursor.
     */
    private static final int INIT_FAIL   = -1; 
    private static final int INIT_SUCCESS= 1;
    BattleAniEngine  aniEngnie;
    BattlePanel    parentBattlePanel;
    Battle         battle;
    /**
     * Set once a confirmed, enabled cursor is chosen; read by the owner through isFinshSelect.
     */
    private boolean isFinshSelect;
    //
    Item  selectItem;  //如果是使用物品，则不为空
    Skill selectSkill;  //如果是使用技能，则不为空
    //
    private byte[] targetPos;
    private byte   areaType; 
    
    /**
     * type is the order type passed to every initCursor call; a null panel leaves aniEngnie and
     * battle null.
     */
    public TargetSelectPanel(BattlePanel _battlePanel,byte type){
    	parentBattlePanel = _battlePanel;
    	if(_battlePanel != null){
    		aniEngnie = _battlePanel.battleAni;
    		battle     = _battlePanel.battle;
    	}
        areaType   = type;
    }
    /**
     * Counts positions in posSet holding a player this order may target, and returns true if the
     * count is above zero. For example, under item order 3 with posSet {3,5}, a living player at 3
     * and nobody at 5, the count is 1.
     */
    private final boolean isCursorEnable(byte[] posSet){
        //
        if(posSet == null){
            return false;
        }
        byte orderIndex = parentBattlePanel.getOrderIndex();
        int  size  = 0;
        //
        for(int i = 0; i < posSet.length;i++){
            byte pos  = posSet[i];
            Player  p = battle.getPlayerByPos(pos);
            if (p == null) {
                continue;
            }
            if(selectItem != null && orderIndex == 3){   //是使用物品
                if (p.isDead()) {
                    if (selectItem.isRebornItem()) {
                        size++;
                    }
                }else{
                    size++;
                }
            }else if(selectSkill != null && orderIndex == 2){   //是使用技能
                // If the actor cannot use the skill, no position counts, so the whole area is
                // disabled.
                if(Skill.isCanUse(parentBattlePanel.getOrderPlayer(),selectSkill,null)){
                    if(p.isBattleStatus(1)){
                        continue;
                    }else if(p.isDead() && !selectSkill.isRebornSkill()){
                        continue;
                    }else{
                        size++;
                    }
                }
            }else{
            	if(orderIndex == 1){ //布阵时
            		if(battle.isValidBattlePlayer(p)){
            			
            			Player oldPlayer = parentBattlePanel.getOrderPlayer();
            			
            			// During order 1 the acting player's own position is never counted.
            			if(oldPlayer!=null && p.position == oldPlayer.position){
            				continue;
            			}
            			else{
            				size++;
            				continue;
            			}
            		}
            		continue;
            	}else if (orderIndex == 5 && !battle.isValidBattlePlayer(p)) { //出战宠物
                    continue;
                }
            	
            	size++;
            }
        }
        return size > 0 ? true : false;
    }
    //把方向键移动和具体光标处理分开
    private final void moveKeyCursor(int direction) {
        byte cursor = parentBattlePanel.getCursor();
        int side   = Battle.getPositionSide(cursor);
        //
        int row    = 0;
        int column = 0;
        int start  = 0;
        if (side == 1) {
            start = 0;
            // column holds the row count of the cursor's side and is used for vertical wrapping.
            column = battle.rowLeft;
        } else {
            start = 20;
            column = battle.rowRight;
        }
        row    = (cursor - start) / 2;
        int offset = (cursor - start) % 2;
        //-----------------------------------------------------------------------
        //移动按键
        switch (direction) {
            case  MOVE_UP:      
                row--;
                if (row < 0) {
                    // Moving up from the top row wraps to the last row of the same side.
                    row = column - 1;
                } 
                break;
            case  MOVE_DOWN:    
                row++;
                if (row >= column) {
                    row = 0;
                }
                break;
            case  MOVE_LEFT:
                offset--;
                // Stepping past either end of a row switches to the other side, so left and right
                // both wrap across sides.
                if (offset < 0){
                    offset = MAX_SIDE_ROW - 1;
                    if (side == 1) {
                        start = 20;
                        // The other side may have fewer rows, so the row is clamped to its last
                        // row.
                        if(row >= battle.rowRight){
                            row = battle.rowRight - 1;
                        }
                    } else {    
                        start = 0;
                        if(row >= battle.rowLeft){
                            row = battle.rowLeft - 1;
                        }
                    }
                }
                break;
            case  MOVE_RIGHT:
                offset++;
                if (offset >= MAX_SIDE_ROW) {
                    offset = 0;
                    if (side == 1) { //从左向右
                        start = 20;
                        if(row >= battle.rowRight){
                            row = battle.rowRight - 1;
                        }
                    } else { //从右向左
                        start = 0;
                        if(row >= battle.rowLeft){
                            row = battle.rowLeft - 1;
                        }
                    }
                }
                break;
        }
        //-----------------------------------------------------------------------
        dealCursorLogic(offset + row * 2 + start);
    }
    
    /**
     * Confirms when the same position is chosen twice; otherwise moves the cursor with keep false,
     * so the move happens even onto a disabled area.
     */
    public void dealCursorLogic(int cursor){
    	if(parentBattlePanel.getCursor() == cursor){
    		if(parentBattlePanel.isCursorEnable()){
    			setFinshSelect(true);
    		}
    	}else{
    		initCursor(cursor, areaType, false);
    	}
    	
    }
    
    public byte[] getTargetPos() {
        return targetPos;
    }
    
    /**
     * Key -7 goes back to the pop menu (clearing the selection) when animation tag 2048 is set, or
     * else to the battle menu; key 53 confirms the current cursor.
     */
    public void handleKey(int key){
    	switch(key){
    	case -7:
    		if(aniEngnie!=null && aniEngnie.isTag(2048)){
    			parentBattlePanel.cleanTargetSelect();
    			parentBattlePanel.gotoPopMenu();
    		}else{
    			parentBattlePanel.gotoBattleMenu();
    		}
    		break;
    	case 35:
    		{
    			parentBattlePanel.doBattleChat();
    		}
    		break;
    	case 50:
    		{
         	   moveKeyCursor(MOVE_UP);
         	   break;
    		}
    	case 56:
    		{
         	   moveKeyCursor(MOVE_DOWN);
         	   break;
    		}
    	case 52:
    		{
         	   moveKeyCursor(MOVE_LEFT);
         	   break;
    		}
    	case 54:
    		{
         	   moveKeyCursor(MOVE_RIGHT);
         	   break;
    		}
    	case 53:
    		{
    			dealCursorLogic(parentBattlePanel.getCursor());
          	   break;
    		}
    	}
    	
    }
    
    /**
     * Returns without action when either coordinate is -1.
     */
    public void handlerMouse(int x, int y) {
		if(x == -1 || y == -1)return;
		else{
			// Checks positions 0 to 33 and takes the first whose box holds the point. Each box is
			// the side's width plus 30, centred on the position's x and extending height above its
			// y. For example, centre (100,200), width 60 and height 80 span x 70 to 130 and y 120
			// to 200.
			for(byte i = 0;i < 34 ;i++){
				short centerX = aniEngnie.getPosition(i, 0);
				short centerY = aniEngnie.getPosition(i, 1);
				int width   = 0;
				int height  = 0;
				if(Battle.isLeftSide(i)){
					width  = aniEngnie.getPosData(2) + 30;
					height = aniEngnie.getPosData(0);
				}else{
					width  = aniEngnie.getPosData(3) + 30;
					height = aniEngnie.getPosData(1);
				}
				if(Tool.rectIn (centerX -width/2, centerY - height, width, height, x, y)){
					dealCursorLogic(i);
					break;
				}
			}
		}
	}
    
    public void init(){
    	// The current cursor is kept only if its area is enabled; otherwise Battle's suggested
    	// cursor is forced, or 0 when no suggestion could be asked for.
    	if(initCursor(parentBattlePanel.getCursor(),areaType,true) != INIT_SUCCESS){
        	Player player = parentBattlePanel.getOrderPlayer();
        	int cursorPos = 0;
        	if(parentBattlePanel != null && player != null && battle != null){
        		cursorPos  = battle.searchAICursor(player,areaType);//智能选择光标，
        	}
        	initCursor(cursorPos,areaType, false);
        }
    }
    /**
     * Returns INIT_FAIL when there is no acting player, or when keep is true and the area is
     * disabled; the panel's cursor is then left unchanged.
     */
    public int  initCursor(int pos,byte orderType,boolean keep){
    	int result = INIT_FAIL;
        Player  player = parentBattlePanel.getOrderPlayer();
        if(player == null ){
            return result;
        }
        byte[] posSet  = null;
        if(battle != null){
            // Order type 35 targets only the acting player's pet owner; a negative owner position
            // leaves posSet null, and the cursor is disabled.
            if(orderType == 35){
                int cursor = Battle.getPetOwnerPos(player);
                if (cursor >= 0) {
                    posSet  = new byte[1];
                    posSet[0] = (byte) cursor;
                }
            }else{
                posSet  = battle.getSelectArea(player.position, pos, orderType);
            }
        }
        boolean enable = isCursorEnable(posSet);
        if(!keep || enable){
            parentBattlePanel.setCursorEnable(enable);
        	parentBattlePanel.setCursor((byte)pos);
        	setTargetPos(posSet);
            result = INIT_SUCCESS;
        }
        return result;
    }
    
   
    public boolean isFinshSelect() {
        return isFinshSelect;
    }
    
    /**
     * Empty; selection reacts only to key and pointer input.
     */
    public void logic(){
        
    }
    public void setFinshSelect(boolean isFinshSelect) {
        this.isFinshSelect = isFinshSelect;
    }

   
  
    
    public void setSelectItem(Item selectItem) {
        this.selectItem = selectItem;
    }

    public void setSelectSkill(Skill selectSkill) {
        this.selectSkill = selectSkill;
    }
    
    public void setTargetPos(byte[] targetPos) {
        this.targetPos = targetPos;
    }
    
    
}
