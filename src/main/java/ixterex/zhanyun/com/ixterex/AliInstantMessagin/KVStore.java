/*
 * Reads and writes the sound and vibration notification settings as int preferences, with keys
 * scoped to the logged-in IM user.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin;

import com.alibaba.wxlib.util.SimpleKVStore;

public class KVStore {

	/**
	 * This is a key suffix placed after the user id, so user "u1" reads "u1need_sound".
	 */
	private static String soundKey = "need_sound";
	private static String vibrationKey = "need_vibration";
	
	public static int getNeedSound(){
		
		// Returns 1 when this user has no stored value.
		return	SimpleKVStore.getIntPrefs(getLoginUserId() + soundKey, 1);
				
	}
	public static int getNeedVibration(){
		return SimpleKVStore.getIntPrefs(getLoginUserId() + vibrationKey, 1);
				
	}

	public static void setNeedSound(int needSound){
		SimpleKVStore.setIntPrefs(getLoginUserId() + soundKey, needSound);
	}

	public static void setNeedVibration(int needVibration){
		SimpleKVStore.setIntPrefs(getLoginUserId() + vibrationKey, needVibration);
	}
	
	/**
	 * The id is read on every call, so the keys follow whichever account the IM core reports at
	 * that moment.
	 */
	private static String getLoginUserId() {
		return AliInitHelper.getInstance().getIMKit().getIMCore().getLongLoginUserId();
	}
}
