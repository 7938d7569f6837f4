package com.hz.core;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Country
{
	public int id;

	public String name;

	public String unionName;

	public Hashtable assignModelList;

	public Vector myUnionList;

	public Vector missionPublicList;

	public Vector idPublicList;

	Vector resourseText;

	Vector resourseObj;

	Vector donateText;

	Vector donateObj;

	public Vector storeItemList;

	public byte searchBuildingLevel;

	public byte scale;

	public int money1;

	public int money2;

	public int money3;

	public int wood;

	public int stone;

	public int iron;

	public int freeLand;

	public int prosperity;

	public int numStore;

	byte status;

	public boolean isAttack;

	public String fightCountry;

	public byte fightType;

	public int fightMoney1;

	public int fightMoney3;

	public String countryName1;

	public String countryName2;

	public String countryFightTime;

	public WarBuild[] buildList;

	public Vector soldierList;

	private int intValue1;

	/**
	 * Members match by getId(), not by reference; null values in the table are skipped.
	 */
	public boolean isAssignMem(Model m)
	{
		boolean result;
		if (m == null)
		{
			result = false;
		}
		else if (assignModelList == null)
		{
			result = false;
		}
		else
		{
			result = false;
			Model mem;
			Integer key;
			Enumeration elements = assignModelList.keys();
			while (elements.hasMoreElements())
			{
				key = (Integer) elements.nextElement();
				mem = (Model) assignModelList.get(key);
				if (mem != null && mem.getId() == m.getId())
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public boolean isAssignMission(Player p)
	{
		boolean result;
		if (p == null)
		{
			result = false;
		}
		else if (p.getCountryId() != id)
		{
			result = false;
		}
		else
		{
			int rank = p.getCountryRank();
			if (rank == 1 || rank == 2 || rank == 3 || rank == 4)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	/**
	 * Ranks 1-4 qualify; unlike isAssignMission, the player's country is not checked.
	 */
	public boolean isDealApply(Player w)
	{
		boolean result;
		if (w != null)
		{
			int rank = w.getCountryRank();
			if (rank == 1 || rank == 2 || rank == 3 || rank == 4)
			{
				result = true;
				return result;
			}
		}
		result = false;
		return result;
	}

	/**
	 * Ranks 1-3 qualify, with no country check.
	 */
	public boolean isChangeNotice(Player w)
	{
		boolean result;
		if (w != null)
		{
			int rank = w.getCountryRank();
			if (rank == 1 || rank == 2 || rank == 3)
			{
				result = true;
				return result;
			}
		}
		result = false;
		return result;
	}

	/**
	 * Only ranks 1 and 2 of this country may create buildings.
	 */
	public boolean isCreateBuild(Player w)
	{
		boolean result;
		if (w == null)
		{
			result = false;
		}
		else if (w.getCountryId() != id)
		{
			result = false;
		}
		else
		{
			int rank = w.getCountryRank();
			if (rank == 1 || rank == 2)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	public boolean isPublishMission(Player p)
	{
		boolean result;
		if (p == null)
		{
			result = false;
		}
		else if (p.getCountryId() != id)
		{
			result = false;
		}
		else
		{
			int rank = p.getCountryRank();
			if (rank == 1 || rank == 2)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	/**
	 * Only rank 1 of this country may remove buildings.
	 */
	public boolean isRemoveBuild(Player w)
	{
		boolean result;
		if (w == null)
		{
			result = false;
		}
		else if (w.getCountryId() != id)
		{
			result = false;
		}
		else if (w.getCountryRank() == 1)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	public void saveIdPublicList()
	{
		idPublicList = getIdPublicList();
	}

	/**
	 * A null current or saved list counts as unchanged. Otherwise the lists must be the same size
	 * and every saved id must appear somewhere in the current list; order is ignored and null
	 * entries are skipped.
	 */
	public boolean isSameIdPublicList()
	{
		boolean result;
		Vector list = getIdPublicList();
		if (list == null || idPublicList == null)
		{
			result = true;
		}
		else if (list.size() != idPublicList.size())
		{
			result = false;
		}
		else
		{
			result = false;
			for (int i = 0; i < idPublicList.size(); i++)
			{
				if (idPublicList.elementAt(i) != null)
				{
					int id = ((Integer) idPublicList.elementAt(i)).intValue();
					for (int j = 0; j < list.size(); j++)
					{
						if (list.elementAt(j) != null)
						{
							if (((Integer) list.elementAt(j)).intValue() == id)
							{
								break;
							}
							else if (j == list.size() - 1)
							{
								return false;
							}
						}
					}
				}
			}
			return true;
		}
		return result;
	}

	/**
	 * Collects the ids of public missions in status 1. missionPublicList must not be null, since
	 * its size is read directly.
	 */
	public Vector getIdPublicList()
	{
		Vector result = new Vector();
		for (int i = 0; i < missionPublicList.size(); i++)
		{
			ObjectData data = (ObjectData) missionPublicList.elementAt(i);
			if (data != null && data.isStatus(1))
			{
				result.addElement(new Integer(data.getCountryMission().getId()));
			}
		}
		return result;
	}

	public Model getSoldier(int classType)
	{
		Model result;
		if (soldierList == null)
		{
			result = null;
		}
		else if (soldierList.isEmpty())
		{
			result = null;
		}
		else if (Tool.isArrayIndexOutOfBounds(classType, soldierList))
		{
			result = null;
		}
		else
		{
			result = (Model) soldierList.elementAt(classType);
		}
		return result;
	}

	/**
	 * intValue1 holds load and state flags as bits: 32 marks a system store, 4096 marks donate
	 * data as loaded, 4194304 (bit 22) marks a union application and 8388608 (bit 23) marks union
	 * ownership.
	 */
	public boolean isLoad(int flags)
	{
		return Tool.isBit(flags, intValue1);
	}

	public void setLoadStatus(boolean isTrue, int flags)
	{
		intValue1 = Tool.setBit(isTrue, flags, intValue1);
	}

	public boolean isSystemStore()
	{
		return isLoad(32);
	}

	public boolean isMyCountry(Model m)
	{
		boolean result;
		if (m == null)
		{
			result = false;
		}
		else if (id != m.getCountryId())
		{
			result = false;
		}
		else
		{
			result = true;
		}
		return result;
	}

	public boolean isKing(Model m)
	{
		boolean result;
		if (m == null)
		{
			result = false;
		}
		else if (m.getCountryId() != id)
		{
			result = false;
		}
		else if (m.getCountryRank() == 1)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	/**
	 * numStore -1 means no limit. Otherwise valid slots run from 0 to numStore-1, e.g. numStore 5
	 * allows 0..4.
	 */
	public boolean isValidStoragePos(int pos)
	{
		boolean result = true;
		if (numStore != -1)
		{
			if (pos < 0 || pos > numStore - 1)
			{
				result = false;
			}
		}
		return result;
	}

	/**
	 * A negative id marks a temporary country.
	 */
	public boolean isTemp()
	{
		boolean result;
		if (id < 0)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	/**
	 * countryName1 is always listed as the attacker and countryName2 as the defender. Status 2 is
	 * an official war and 3 a drill; the stake line is added only for status 2.
	 */
	public String getWarFightInfo2()
	{
		String result = "";
		if (status == 2)
		{
			result = new StringBuilder(String.valueOf(result)).append("Hình thức quốc chiến: Chính thức\n").toString();
		}
		else if (status == 3)
		{
			result = new StringBuilder(String.valueOf(result)).append(" Hình thức quốc chiến: Diễn tập\n").toString();
		}
		result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n", new String[] { countryName1, countryName2 })).toString();
		result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("Thời gian: %U\n", countryFightTime)).toString();
		if (status == 2)
		{
			result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("Tiền quốc chiến: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U", new String[] { new StringBuilder("KNB").append(fightMoney1).toString(), new StringBuilder("Bạc").append(fightMoney3).toString(), getWarTypeText(fightType) })).toString();
		}
		return result;
	}

	public String getWarFightInfo()
	{
		String result = "";
		// Statuses 0, 1 and 4 give fixed texts; any status not listed gives an empty string.
		switch (status)
		{
		case 0:
			result = "Và không tham gia quốc chiến nào ";
			break;
		case 4:
			result = "Quốc gia này trong trạng thái đang yêu cầu ";
			break;
		case 1:
			result = "Trong quốc chiến bị đánh bại, ở vào trạng thái hệ thống bảo vệ, tạm không bị tấn công.";
			break;
		case 2:
		case 3:
			if (status == 2)
			{
				result = new StringBuilder(String.valueOf(result)).append("Hình thức quốc chiến: Chính thức\n").toString();
			}
			else if (status == 3)
			{
				result = new StringBuilder(String.valueOf(result)).append(" Hình thức quốc chiến: Diễn tập\n").toString();
			}
			// The attacking side is always listed first, so the order depends on isAttack.
			if (isAttack)
			{
				result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n", new String[] { name, fightCountry })).toString();
			}
			else
			{
				result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n", new String[] { fightCountry, name })).toString();
			}
			result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("Thời gian: %U\n", countryFightTime)).toString();
			if (status == 2)
			{
				result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("Tiền đặt cọc: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U", new String[] { new StringBuilder("KNB").append(fightMoney1).toString(), new StringBuilder("Bạc").append(fightMoney3).toString(), getWarTypeText(fightType) })).toString();
			}
			break;
		}
		return result;
	}

	public WarBuild getWarBuild(int id)
	{
		WarBuild result;
		if (buildList == null)
		{
			result = null;
		}
		else if (id < 0 || id >= buildList.length)
		{
			result = null;
		}
		else
		{
			result = buildList[id];
		}
		return result;
	}

	/**
	 * Blocks on the request. Each call appends three more groups to resourseText and resourseObj
	 * without clearing them, so a second call doubles the entries.
	 */
	public void getLoadResourseData()
	{
		Message msg = MsgHandler.createCountryExchargeData();
		if (MsgHandler.waitForRequest(msg))
		{
			msg = MsgHandler.getReceiveMsg();
			if (msg != null)
			{
				// three groups; each row holds five shorts, fields 1-2 and 3-4 describe two resources
				for (int i = 0; i < 3; i++)
				{
					// The row count is a signed byte; a negative value makes the array allocation
					// throw.
					byte size = msg.getByte();
					int[][] item = new int[size][5];
					String[][] textItem = new String[size][2];
					for (int j = 0; j < item.length; j++)
					{
						for (int k = 0; k < item[j].length; k++)
						{
							item[j][k] = msg.getShort();
						}
						// Field 0 of each row is kept in resourseObj but never turned into text.
						textItem[j][0] = Define.getResourseText(item[j][1], item[j][2]);
						textItem[j][1] = Define.getResourseText(item[j][3], item[j][4]);
					}
					resourseText.addElement(textItem);
					resourseObj.addElement(item);
				}
			}
		}
	}

	/**
	 * Load flag 4096 makes this fill the lists only once. Texts and values are added in the same
	 * order so index i in donateText matches index i in donateObj.
	 */
	public void getLoadDonateData()
	{
		if (!isLoad(4096))
		{
			setLoadStatus(true, 4096);
			donateText.addElement(Define.DONATE_MONEY3);
			donateText.addElement(Define.DONATE_MONEY1);
			donateText.addElement(Define.DONATE_WOOD);
			donateText.addElement(Define.DONATE_STONE);
			donateText.addElement(Define.DONATE_IRON);
			donateObj.addElement(Define.DONATE_MONEY3_VALUE);
			donateObj.addElement(Define.DONATE_MONEY1_VALUE);
			donateObj.addElement(Define.DONATE_WOOD_VALUE);
			donateObj.addElement(Define.DONATE_STONE_VALUE);
			donateObj.addElement(Define.DONATE_IRON_VALUE);
		}
	}

	public boolean isUnionOwner()
	{
		return isLoad(8388608);
	}

	public boolean isApplyUnion()
	{
		return isLoad(4194304);
	}

	/**
	 * Returns the first member flagged as union owner, or null if none is flagged.
	 */
	public Country getUnionOwer()
	{
		Country result;
		if (myUnionList == null)
		{
			result = null;
		}
		else if (myUnionList.isEmpty())
		{
			result = null;
		}
		else
		{
			result = null;
			for (int i = 0; i < myUnionList.size(); i++)
			{
				Country obj = (Country) myUnionList.elementAt(i);
				if (obj != null)
				{
					if (obj.isUnionOwner())
					{
						result = obj;
						break;
					}
				}
			}
		}
		return result;
	}

	public String getUnionName()
	{
		String result;
		if (Tool.isNullText(unionName))
		{
			result = "Không";
		}
		else
		{
			result = unionName;
		}
		return result;
	}

	public String getUnionStatus()
	{
		String result;
		// The application flag is checked before the owner flag, so a country with both set shows
		// as applying.
		if (isApplyUnion())
		{
			result = "Đang yêu cầu";
		}
		else if (isUnionOwner())
		{
			result = "Minh chủ";
		}
		else
		{
			result = "Đồng minh";
		}
		return result;
	}

	public String getUnionInfo1()
	{
		return new StringBuilder(String.valueOf(name)).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(getScale())).toString())).append(")").toString();
	}

	public String getUnionInfo2()
	{
		int n = 0;
		// A null union list is shown as a count of 0.
		if (myUnionList != null)
		{
			n = myUnionList.size();
		}
		return new StringBuilder("【").append(n).append("】").append(name).toString();
	}

	public String getUnionInfo3()
	{
		return new StringBuilder(String.valueOf(name)).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(getScale())).toString())).append(getUnionStatus()).append(")").toString();
	}

	public String getIron()
	{
		return Tool.getMoneyText(iron, 1);
	}

	public String getStone()
	{
		return Tool.getMoneyText(stone, 1);
	}

	public String getWood()
	{
		return Tool.getMoneyText(wood, 1);
	}

	public String getMoney1()
	{
		return Tool.getMoneyText(money1, 1);
	}

	public String getMoney2()
	{
		return Tool.getMoneyText(money2, 1);
	}

	public String getMoney3()
	{
		return Tool.getMoneyText(money3, 1);
	}

	/**
	 * scale is stored zero-based, so a stored 0 is shown as scale 1.
	 */
	public int getScale()
	{
		return scale + 1;
	}

	/**
	 * Returns true whenever the list exists, even if the item was not in it.
	 */
	public boolean removeStoreItem(Item item)
	{
		boolean result;
		if (storeItemList != null)
		{
			storeItemList.removeElement(item);
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	public Item getStoreItem(int pos)
	{
		Item result;
		if (Tool.isArrayIndexOutOfBounds(pos, storeItemList))
		{
			result = null;
		}
		else
		{
			result = (Item) storeItemList.elementAt(pos);
		}
		return result;
	}

	public byte getStatus()
	{
		return status;
	}

	/**
	 * An id of 0 or below gives the same value as getScale(); any positive id gives
	 * searchBuildingLevel.
	 */
	public byte getStatusLevel(int id)
	{
		byte result;
		if (id <= 0)
		{
			result = (byte) (scale + 1);
		}
		else
		{
			result = searchBuildingLevel;
		}
		return result;
	}

	/**
	 * Subtracts attribute entries 2-7 and 9; entry 8 is not charged. No lower bound is applied, so
	 * the resources can go negative. A null attribute array leaves everything unchanged.
	 */
	public void updateBuildingUpgadeCost(int id)
	{
		int[] data = getBuildingAttr(id);
		if (data != null)
		{
			money1 -= data[2];
			money3 -= data[3];
			wood -= data[4];
			stone -= data[5];
			iron -= data[6];
			freeLand -= data[7];
			prosperity -= data[9];
		}
	}

}
