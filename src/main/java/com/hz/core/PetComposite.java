/*
 * Runs the client side of pet composing against the server. doGetPetCompositeShopData loads shop
 * entries for the current shop. Each entry holds a preview pet and a nested holder whose
 * vcompositeList lists compose options. doPetCompositeSelectPetData loads the material pets for
 * one option, and the instance methods read their ischoice flags to build texts and the slot
 * array. doPetCompositeEnSure sends the chosen slots and applies the reply.
 * doPetCompositeImmediately lets the server pick the slots and then reuses doPetCompositeEnSure.
 * Every request uses the same steps: MsgHandler.waitForRequest, then MsgHandler.getReceiveMsg,
 * with GameWorld.shopID and GameWorld.myPlayer as shared state.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * Data and operations for pet compose (Pet hợp thành).
 */
public class PetComposite {

	/**
	 * Set on material entries only; getSelectInfo, getEnSureSelectInfo, getSelectslotposArray and
	 * isFullFit count or collect the entries where it is true.
	 */
	public boolean ischoice;
	/**
	 * On a shop entry this holds a separate PetComposite used only as a container; its
	 * vcompositeList carries the entry's compose options.
	 */
	public PetComposite petcomposite; 
	public int petid;
	public String petname;
	public short pettype;
	public byte petgrade;
	public byte petlevel;

	/**
	 * Number of material pets an option needs; it sizes the slot array and is the exact target in
	 * isFullFit.
	 */
	public byte petneednum;
	public int petneedmoney1;
	public int petneedmoney2;
	public int petneedmoney3;
	public String petneedinfo;
	/**
	 * Its contents depend on the level: in a shop entry's nested holder it holds options, and in
	 * the object returned by doPetCompositeSelectPetData it holds material pets.
	 */
	public Vector vcompositeList;//PetComposite
	public MyPet petcompositepet;

	public byte petbackicon;
	public byte petneegrade;
	/**
	 * Bag slot of a material pet; it is sent in the compose request and matched in
	 * updateVcompositeList.
	 */
	public short petslotpos;
	/**
	 * Requests the pet compose shop data.
	 * @return PetComposite vector
	 */
	public static Vector doGetPetCompositeShopData() {
		// The reply is read in order: a status byte, a byte entry count, then per entry the pet
		// info, its name, an icon byte, an int option count and the options.
		Message msg = new Message(11509);
		msg.putShort(GameWorld.shopID);
		
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		Message rMsg = MsgHandler.getReceiveMsg();
		if (rMsg == null) {
			return null;
		} else {
			
			Vector petcompositelst = new Vector();
			// A negative status means a text reason follows; it is shown and null is returned,
			// which is the same result as a failed request. A zero count yields an empty vector.
			if(rMsg.getByte() >= 0)
			{
				byte lst = rMsg.getByte();
				for (int n = 0; n < lst; n++) {
					PetComposite petcomposite = new PetComposite();
					// The holder is created before its options are read so that
					// doPetCompositeSelectMenu and getPetCompositeNeedInfo can reach
					// petcomposite.petcomposite.vcompositeList.
					petcomposite.petcomposite =new PetComposite();
					petcomposite.petcompositepet = MyPet.fromBytesInfo(rMsg, GameWorld.myPlayer);
					petcomposite.petcompositepet.setName(rMsg.getString());
					petcomposite.petbackicon = rMsg.getByte();
					int len1 = rMsg.getInt();
					petcomposite.petcomposite.vcompositeList=new Vector();
					for (int n1 = 0; n1 < len1; n1++) {
						PetComposite petcompsite =getPetCompositefrombytes(rMsg);
						// getPetCompositefrombytes returns null only for a null message, so with a
						// received reply every option is kept.
						if(petcompsite!=null)
						{
							petcomposite.petcomposite.vcompositeList.addElement(petcompsite);
						}
					}
					petcompositelst.addElement(petcomposite);
				}
			}else
			{
				String Msg = rMsg.getString();
		        UIHandler.alertMessage(Msg);
		        return null;
			}		
			
			return petcompositelst;
		}
	}
	/**
	 * Confirm the compose with the selected pets.
	 * @param slotpossrc slot positions of the selected pets
	 * @return boolean result
	 */
	public static boolean doPetCompositeEnSure(short pettype,byte petgrade,short[] slotpossrc,String selectinfo,int money1,int money2,int money3,int Needid) {
		Player player = GameWorld.myPlayer;
		if(player==null)
		{
			return false;
		}
		PlayerBag bag=player.bag;
		if(bag==null)
		{
			return false;
		}
		// The checks run in order: player and bag, safe lock, a confirmation dialog that must
		// return 10, and the money check. Any failure returns false before anything is sent.
		if(!SafeLock.doSafeLockVerify())
		{
			return false;
		}
		if(UIHandler.waitForTwiceSureUI(GameText.getText(15),selectinfo, 3) != 10)
		{
			return false;
		}
		
		if(!Model.checkEnoughMoney(money1, money2, money3))
        	return false;
		Message msg = new Message(11512);
		msg.putShort(pettype);
		msg.putByte(petgrade);
		msg.putShort(GameWorld.shopID);
		// The slot count goes first, as a byte, followed by each slot as a short, so the server
		// can read exactly that many slots.
		msg.putByte((byte)slotpossrc.length);
		for(int i=0;i<slotpossrc.length;i++)
		{
			msg.putShort(slotpossrc[i]);
		}
		msg.putInt(money1);
		msg.putInt(money2);
		msg.putInt(money3);
		msg.putInt(Needid);
		//send the compose request
		if (!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		//compose ack from server
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}

		//process
		String Message = MsgHandler.processAddItemMsg(msg, 2);
		
		int money11=msg.getInt();
		int money22=msg.getInt();
		int money33=msg.getInt();
		// The server's totals replace the local money values instead of being subtracted locally.
		player.money1 = money11;
        player.money2 = money22;
        player.money3 = money33;
        int lenth=msg.getInt();
      
        // The server lists the slots of the consumed material pets, and each listed slot is
        // removed from the bag.
        for(int i=0;i<lenth;i++)
        {
        	short slotpos=msg.getShort();
          bag.removeItem(slotpos);
        }
        UIHandler.alertMessage(Message);
        
        UIHandler.updateWorldPlayerInfoUI();

        // The money display is refreshed only when a UI of type 201 with 4 is open.
        UIHandler ui = UIHandler.getUIByType(201, 4);
        if (ui != null) {
			UIHandler.updateDataToPlayerMoney(ui, player);
		}
		return true;
	}
	/**
	 * Requests an immediate compose for the pet and confirms it.
	 */
	public static void doPetCompositeImmediately(UIHandler ui, MyPet myPet)
	{
		// The server picks the materials here. On success the slots and costs it returns are
		// passed to doPetCompositeEnSure, with the server text as the dialog body, so the safe
		// lock, dialog and money checks still apply.
		if(myPet==null)
		{
			return;
		}
		
		Message msg = new Message(11513);
		msg.putShort(myPet.pettype);
		msg.putByte(myPet.grade);
		msg.putShort(GameWorld.shopID);
		msg.putInt(myPet.petneedid);
		if (!MsgHandler.waitForRequest(msg))
		{
			return;
		}
		Message rMsg = MsgHandler.getReceiveMsg();
		if (rMsg != null) 
		{
			boolean result = rMsg.getBoolean();
			String Message = rMsg.getString();
			if(result)
			{
				byte lenth=rMsg.getByte();
				short[] slotpossrc=new short[lenth];
				for(int i=0;i<lenth;i++)
				{
					short pos=rMsg.getShort();
					slotpossrc[i]=pos;
				}
				int money1=rMsg.getInt();
				int money2=rMsg.getInt();
				int money3=rMsg.getInt();
				doPetCompositeEnSure(myPet.pettype,myPet.grade,slotpossrc,Message,money1,money2,money3,myPet.petneedid);
			}
			else
			{
				UIHandler.alertMessage(Message);
				return;
			}
		}else
		{
			return;
		}
	}
	/**
	 *  Examine the details of the composed pet.
	 */
	public static void doPetCompositeSelect(UIHandler ui, PetComposite petcomposite) {
		// Fetches a detailed preview pet for one option and opens the pet info UI with it.
		if(ui==null||petcomposite==null)
		{
			return ;
		}
		Message msg = new Message(11511);
		msg.putShort(petcomposite.pettype);
		msg.putByte(petcomposite.petgrade);
		msg.putShort(GameWorld.shopID);
		msg.putInt(petcomposite.petid);
		if (!MsgHandler.waitForRequest(msg)) {
			return ;
		}
		Message rMsg = MsgHandler.getReceiveMsg();
		if (rMsg == null) {
			return;
		} else {
			// The new pet has a null owner; type and grade are read only after the detail block,
			// so this read order must be kept.
			petcomposite.petcompositepet=new MyPet(null);
    		MyPet.fromBytesDetail(rMsg, petcomposite.petcompositepet);
    		short pettype=rMsg.getShort();
    		byte petgrade=rMsg.getByte();
    		if(petcomposite.petcompositepet!=null){
    			petcomposite.petcompositepet.pettype=pettype;
    			// The option grade is stored in petmaxage. petid is copied into petneedid because
    			// doPetCompositeImmediately and doPetCompositeSelectPetData both send petneedid.
    			petcomposite.petcompositepet.petmaxage=petgrade;
    			petcomposite.petcompositepet.petneedid=petcomposite.petid;
    			petcomposite.petcompositepet.refreshWorldSprite();
    			UIHandler.createPetInfoUI(petcomposite.petcompositepet,ui,(byte)4);
    		}
		}
	}
	/**Shows the compose options menu.
	 * @param ui UIHandler
	 * @param petcomposite composited pets
	 */
	public static void doPetCompositeSelectMenu(UIHandler ui, PetComposite petcomposite) {
		// Check there are compose options
		if(ui==null||petcomposite==null||petcomposite.petcomposite.vcompositeList==null||petcomposite.petcomposite.vcompositeList.size()<=0)
		{
			return ;
		}
		//Create Menu str & key list
		Vector menu = new Vector();
		Vector keys = new Vector();
		// The first menu entry uses text 4 with key -1, followed by one entry per non-null option
		// keyed by the option object, so keys stay aligned index by index with menu.
		Tool.addChoiceMenu(
				menu,GameText.getText(4), keys, 
				-1);
		for (int i = 0; i < petcomposite.petcomposite.vcompositeList.size(); i++) {
			PetComposite vPetComposite = (PetComposite) petcomposite.petcomposite.vcompositeList.elementAt(i);
			// if there is pet item, get info str
			if (vPetComposite != null) {
				menu.addElement("Hợp thành"+Define.getGradeString(vPetComposite.petgrade, true));
				keys.addElement(vPetComposite);
			}
		}
		//Create Menu UI
		UIHandler.createAreaMessageWin(petcomposite.getPetCompositeNeedInfo(), Tool.getStringArrayByVector(menu), keys, 
				UIAction.getUIActionInstance(), (byte)55, ui);
	}
	/**
	 *  Get select data by pet id.
	 * 
	 */
	public static PetComposite doPetCompositeSelectPetData(MyPet selectPet) {
		// Returns null only for a null pet, a failed request or a missing reply. When the result
		// flag is false, the text is shown and an object with default fields and a null
		// vcompositeList is returned.
		if(selectPet==null)
		{
			return null;
		}
		
		Message msg = new Message(11510);
		msg.putShort(selectPet.pettype);
		msg.putByte(selectPet.grade);
		msg.putShort(GameWorld.shopID);
		msg.putInt(selectPet.petneedid);
		if (!MsgHandler.waitForRequest(msg))
		{
			return null;
		}
		Message rMsg = MsgHandler.getReceiveMsg();
		PetComposite petcomposite=null;
		if (rMsg != null) 
		{
			petcomposite=new PetComposite();
			boolean result = rMsg.getBoolean();
					
			if(result)
			{
				// The option id comes from the selected pet's petneedid, not from the reply.
				petcomposite.petid=selectPet.petneedid;
				petcomposite.petneednum=rMsg.getByte();
			    petcomposite.pettype=rMsg.getShort();//pettype
			    petcomposite.petgrade=rMsg.getByte();
			    petcomposite.vcompositeList = new Vector();
				byte lenth=rMsg.getByte();
				for(int i=0;i<lenth;i++)
				{
					PetComposite petcomposite1=new PetComposite();
					// Each material entry is read as: a chosen flag preset by the server, then
					// slot, name, level and grade.
					petcomposite1.ischoice=rMsg.getBoolean();
					short slotpos=rMsg.getShort();
					petcomposite1.petslotpos=slotpos;
					String name=rMsg.getString();//name
					petcomposite1.petname=name;
					byte level=rMsg.getByte();//level
					petcomposite1.petlevel=level;
					byte grade=rMsg.getByte();//grade
					petcomposite1.petgrade=grade;
					if(petcomposite1!=null)
					{
						petcomposite.vcompositeList.addElement(petcomposite1);
					}
				}
				// The costs and petneedinfo follow the list; getEnSureSelectInfo later appends
				// petneedinfo to the confirmation text.
				petcomposite.petneedmoney1=rMsg.getInt();
				petcomposite.petneedmoney2=rMsg.getInt();
				petcomposite.petneedmoney3=rMsg.getInt();
				petcomposite.petneedinfo=rMsg.getString();
			}else
			{
				String Message = rMsg.getString();
		        UIHandler.alertMessage(Message);
			}
		}
		return petcomposite;
	}
	/**
	 * Builds the requirement line of one compose option.
	 */
	private String getPetCompositeInfo() {
		// Builds one requirement line from grade text, the name coloured by petneegrade, "X" plus
		// the count, and each positive cost with its label. Example: petneednum 3, money1 0,
		// money3 500 gives "…X3 Bạc500".
		if (GameWorld.myPlayer == null) {
			return "";
		}
		String prisonerInfo = Define.getGradeString(petgrade,true);
		prisonerInfo += " : "+ PowerString.makeColorString(petname,Define.getGradeColor((byte)petneegrade))
					+ (petneednum > 0 ? ("X" + petneednum) : "");
		prisonerInfo += (petneedmoney1 > 0 ? (" KNB" + petneedmoney1) : "");
		prisonerInfo += (petneedmoney2 > 0 ? (" Lá" + petneedmoney2) : "");
		prisonerInfo += (petneedmoney3 > 0 ? (" Bạc" + petneedmoney3) : "");
		return prisonerInfo;
	}

	private String getPetCompositeNeedInfo() {

		// Called on a shop entry; it needs petcompositepet and the nested holder, which
		// doGetPetCompositeShopData sets. It adds one line per option.
		String msg = Utilities.manageString("Hợp thành %U phẩm chất khác nhau cần những tài liệu：", petcompositepet.getName());
		for (int i = 0; i < petcomposite.vcompositeList.size(); i++) {
			PetComposite vPetComposite = (PetComposite) petcomposite.vcompositeList.elementAt(i);
			if (vPetComposite != null) {
				msg+="\n"+vPetComposite.getPetCompositeInfo();
			}
		}
		return msg;
	}
	public static PetComposite getPetCompositefrombytes(Message msg)
	{
		if(msg==null)
		{
			return null;
		}
		PetComposite petcompsite=new PetComposite();
		// The field order must match the server's option layout exactly, because Message is read
		// sequentially.
		petcompsite.petid=msg.getInt();
		petcompsite.petname=msg.getString();
		petcompsite.pettype=msg.getShort();
		petcompsite.petgrade=msg.getByte();
		petcompsite.petneednum=msg.getByte();
		petcompsite.petneedmoney1=msg.getInt();
		petcompsite.petneedmoney2=msg.getInt();
		petcompsite.petneedmoney3=msg.getInt();
		petcompsite.petneegrade=msg.getByte();
		return petcompsite;
	}
	
	public String getEnSureSelectInfo() {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return "";
		}
		// Cost lines come first, coloured by getMoneyStr; chosen pets are grouped after them.
		String selectInfo = "";
		if(petneedmoney1>0)
		{
			selectInfo += "KNB"+getMoneyStr(player.money1,petneedmoney1,11)+"\n";
		}
		if(petneedmoney2>0)
		{
			selectInfo +=  "Lá"+ getMoneyStr(player.money2,petneedmoney2,12)+"\n";
		}
		if(petneedmoney3>0)
		{
			selectInfo += "Bạc" +getMoneyStr(player.money3,petneedmoney3,13)+"\n";
		}
		
		//Count the diff types
		// Check there are selectable pets
		if(vcompositeList==null||vcompositeList.size()<=0)
		{
			// With no material list, only the cost lines and petneedinfo are shown.
			return Utilities.manageString("Chọn dùng: \n%U\n\nSau khi hợp thành trân thú tài liệu sẽ biến mất, không trả lại.", new String[]{selectInfo, petneedinfo});
		}
		Vector names = new Vector();
		int[] nums = new int[vcompositeList.size()];
		int selectNum = 0;
		for (int i = 0; i < vcompositeList.size(); i++) {
			PetComposite vPetComposite = (PetComposite) vcompositeList.elementAt(i);
			// if there is pet item, get info str
			if (vPetComposite != null && vPetComposite.ischoice) {
				// The grouping key is the colour code plus name plus level text, so pets that
				// differ only in slot share one line.
				String itemName = "/c"+Integer.toHexString(Define.getGradeColor(vPetComposite.petgrade))+vPetComposite.petname
										+ "/p  "
										+ Utilities.manageString(GameText.getText(177), 
																	"" + vPetComposite.petlevel);
				// Example: two chosen pets with the same name, grade and level plus one other give
				// the lines "…× 2" and "…× 1". lastIndexOf finds the single match because names
				// never holds duplicates.
				if (!names.contains(itemName)) {
					names.addElement(itemName);
					nums[selectNum++] = 1;
				} else {
					nums[names.lastIndexOf(itemName)]++;
				}
			}
		}
		
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			selectInfo += name + " × " + nums[i] +"\n";
		}
		selectInfo = Utilities.manageString("Chọn dùng: \n%U\n\nSau khi hợp thành trân thú tài liệu sẽ biến mất, không trả lại.", new String[]{selectInfo, petneedinfo});
		return selectInfo;
	}
	public String getMoneyStr(int money,int needmoney,int type)
	{
		String typestr="";
		// Default colour, the same value as 0xFF0000, used when money is below the needed amount
		// or the type is not 11 to 13. Example: money 100, need 200 keeps this colour.
		int num=16711680;
	     if(money >= needmoney)
	     {
	    	 switch (type) {
			case 11:
			{
				num=0xFFFF00;
			}
				break;
			case 12:
			{
				num=0x9ACAFF; 
			}
				break;
			case 13:
			{
				num=0xC45712;
			}
				break;
			default:
				break;
			}
	     }
		
		typestr=PowerString.makeColorString(needmoney+"",num);
		return typestr;
	}
	public String getSelectInfo() {
		// Example: need 3 with 2 chosen gives " × 3 (2)" with the 2 in 0xFF0000; with 3 chosen the
		// 3 is in 0x00FF00. With no pets chosen the bracket is omitted.
		String selectInfo = " × " + petneednum;
		// Check there are selectable pets
		if(vcompositeList==null||vcompositeList.size()<=0)
		{
			return Utilities.manageString("Chọn tài liệu hợp thành %U", selectInfo);
		}
		int selectNum = 0;
		for (int i = 0; i < vcompositeList.size(); i++) {
			PetComposite vPetComposite = (PetComposite) vcompositeList.elementAt(i);
			// if there is pet item, get info str
			if (vPetComposite != null && vPetComposite.ischoice) {
					selectNum++;
				}
			}
		
		if(selectNum > 0)
		{
			selectInfo += " (" + PowerString.makeColorString(""+selectNum, 
					(selectNum == petneednum)?0x00FF00:0xFF0000)
							+ ")";
		}
		selectInfo = Utilities.manageString("Chọn tài liệu hợp thành %U", selectInfo);
		return selectInfo;
	}
	
	/**
	 * @return slot positions of the chosen pets, at most petneednum
	 */
	public short[] getSelectslotposArray() 
	{
		if(vcompositeList==null||vcompositeList.size()<=0)
		{
			return null;
		}
		// The array length is always petneednum. Collecting stops once it is full, and if fewer
		// pets are chosen the later entries keep 0.
		short[] slotpossrc=new short[petneednum];
		int selectNum = 0;
		for (int i = 0; i < vcompositeList.size(); i++) {
			PetComposite vPetComposite = (PetComposite) vcompositeList.elementAt(i);
			// if there is pet item, get info str
			if (vPetComposite != null && vPetComposite.ischoice) 
			{
					if(selectNum>petneednum-1)
					{
						return slotpossrc;
					}
					slotpossrc[selectNum]=vPetComposite.petslotpos;
					selectNum++;
				}
			}
		return slotpossrc;
	}
	
	public boolean isFullFit() 
	{
		// No requirement counts as fitting; otherwise the chosen count must equal petneednum
		// exactly, so choosing more also fails.
		if(petneednum<=0)
		{
			return true;
		}
		if(vcompositeList==null||vcompositeList.size()<=0)
		{
			return false;
		}
		int selectNum = 0;
		for (int i = 0; i < vcompositeList.size(); i++) {
			PetComposite vPetComposite = (PetComposite) vcompositeList.elementAt(i);
			// if there is pet item, get info str
			if (vPetComposite != null && vPetComposite.ischoice == true) 
			{
				selectNum++;
			}
		}
		return  (selectNum == petneednum);
	}
	public void updateVcompositeList(PetComposite petcomposite) {
		if(vcompositeList==null||vcompositeList.size()<=0)
		{
			return;
		}
		
		// Every entry whose slot matches the argument is replaced by it; the argument must be
		// non-null when the list has entries.
		for (int i = 0; i < vcompositeList.size(); i++) {
			PetComposite vPetComposite = (PetComposite) vcompositeList.elementAt(i);
			 if (vPetComposite != null && vPetComposite.petslotpos == petcomposite.petslotpos) 
			 {
				 vcompositeList.setElementAt(petcomposite, i);
			 }
		}
	}
}
