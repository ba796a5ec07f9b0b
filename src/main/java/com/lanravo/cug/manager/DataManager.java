/*
 * Stores users as JSON strings in the private preferences file "PATH_USER". Each record is keyed
 * by its trimmed stuNo. Two pointer keys, KEY_CURRENT_USER_ID and KEY_LAST_USER_ID, hold the stuNo
 * of the current and previous user, and getCurrentUser and getLastUser resolve them through
 * getUser. The setters load the current user (or a new User when none exists), change one field
 * and write the record back under its stuNo.
 */
package com.lanravo.cug.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.model.User;

import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.StringUtil;

/**存储本地用户数据单例类
 */
public class DataManager {
	private final String TAG = "DataManager";

	private static DataManager instance;
	public static DataManager getInstance() {
		if (instance == null) {
			synchronized (DataManager.class) {
				if (instance == null) {
					// The instance is tied to the application object, so it does not hold any
					// activity.
					instance = new DataManager(ZhjxCugApplication.getInstance());
				}
			}
		}
		return instance;
	}

	private String PATH_USER = "PATH_USER";
	public final String KEY_USER = "KEY_USER";
	public final String KEY_USER_ID = "KEY_USER_ID";
	public final String KEY_USER_NAME = "KEY_USER_NAME";
	public final String KEY_USER_PHONE = "KEY_USER_PHONE";
	public final String KEY_CURRENT_USER_ID = "KEY_CURRENT_USER_ID";
	public final String KEY_LAST_USER_ID = "KEY_LAST_USER_ID";//下次登录时显示

	private Context context;
	private DataManager(Context context) {
		this.context = context;
	}

	/**判断是否为当前用户
	 * @return
	 */
	public boolean isCurrentUser(String phone) {
		// An empty current stuNo counts as no current user. For example, with current "" the call
		// returns false even for phone "".
		return !getCurrentUserPhone().isEmpty() && phone.equals(getCurrentUserPhone());
	}

	/**获取当前用户的订单号
	 * @return
	 */
	public String getOrderNo() {
		User user = getCurrentUser();
		return user == null ? "" : user.getOrderno();

	}
	/**获取当前手机号
	 * @return
	 */
	public String getCurrentUserPhone() {
		User user = getCurrentUser();
		// Returns stuNo, the same value used as the record's storage key and the current-user
		// pointer.
		return user == null ? "" : user.getStuNo();

	}

	/**获取当前登录用户
	 * @return
	 */
	public User getCurrentUser() {
		SharedPreferences sdf = context.getSharedPreferences(PATH_USER, Context.MODE_PRIVATE);
		// Two lookups: the pointer key gives a stuNo, then getUser reads the record stored under
		// it.
		return sdf != null ? getUser(sdf.getString(KEY_CURRENT_USER_ID, null)) : null;
	}

	/**获取上次登录用户手机号
	 * @return
	 */
	public String getLastUserPhone(){
		User user = getLastUser();
		return user == null ? "" : user.getStuNo();
	}

	/**获取上次登录用户
	 * @return
	 */
	public User getLastUser() {
		SharedPreferences sdf = context.getSharedPreferences(PATH_USER, Context.MODE_PRIVATE);
		return sdf != null ? getUser(sdf.getString(KEY_LAST_USER_ID, null)) : null;
	}

	/**根据userId获取User
	 * @param userId
	 * @return
	 */
	public User getUser(String userId) {
		User user = null;
		SharedPreferences sdf = context.getSharedPreferences(PATH_USER, Context.MODE_PRIVATE);
		if (sdf == null) {
			Log.e(TAG, "get sdf == null >> "
					+ " return;");
		}
		else {
			Log.i(TAG, "getUser  userId = " + userId);
			// The id is trimmed the same way saveUser trims its key, so " 123" and "123" reach the
			// same record.
			user = JSON.parseObject(sdf.getString(StringUtil.getTrimedString(userId), null), User.class);
		}

		return user;
	}

	/**设置当前登录用户
	 * @param user
	 */
	public void saveCurrentUser(User user) {
		SharedPreferences sdf = context.getSharedPreferences(PATH_USER, Context.MODE_PRIVATE);
		if (sdf == null) {
			Log.e(TAG, "saveUser sdf == null  >> return;");
		}
		else {
			if (user == null) {
				Log.w(TAG, "saveUser  user == null >>  user = new User();");
				// A null user is replaced by an empty User, so the current pointer is still
				// rewritten, to that User's stuNo.
				user = new User();
			}
			SharedPreferences.Editor editor = sdf.edit();
			// The previous current stuNo must be copied into the last-user key before the current
			// key is overwritten. With current "A", saving user "B" leaves last "A" and current
			// "B". Reversing the two lines would make both "B".
			editor.remove(KEY_LAST_USER_ID).putString(KEY_LAST_USER_ID, getCurrentUserPhone());
			editor.remove(KEY_CURRENT_USER_ID).putString(KEY_CURRENT_USER_ID, user.getStuNo());
			editor.commit();
			// The record is written in a second commit, after the pointers have been committed.
			saveUser(sdf, user);
		}

	}


	/**保存User
	 * @param user
	 **/
	public void saveUser(User user) {
		saveUser(context.getSharedPreferences(PATH_USER, Context.MODE_PRIVATE), user);
	}

	/**保存User
	 * @param sdf
	 * @param user
	 */
	public void saveUser(SharedPreferences sdf, final User user) {
		if (sdf == null || user == null) {
			Log.e(TAG, "saveUser sdf == null || user == null >> return;");
		} else {
			String key = StringUtil.getTrimedString(user.getStuNo());
			Log.i(TAG, "saveUser  key = user.getId() = " + user.getStuNo());
			// The record is replaced whole under its trimmed stuNo, so saving twice overwrites
			// rather than duplicates.
			sdf.edit().remove(key).putString(key, JSON.toJSONString(user)).commit();
		}

	}

	/**删除User
	 * @param sdf
	 * @param userId
	 */
	public void removeUser(SharedPreferences sdf, String userId) {
		if (sdf == null) {
			Log.e(TAG, "removeUser sdf == null  >> return;");
		} else {
			// Only the record is deleted. A pointer key still holding this id then resolves to no
			// stored record.
			sdf.edit().remove(StringUtil.getTrimedString(userId)).commit();
		}
	}

	/**设置当前登录用户phone
	 * @param phone
	 */
	public void setCurrentUserPhone(String phone) {
		User user = getCurrentUser();
		if (user == null) {
			user = new User();
		}
		user.setStuNo(phone);
		saveUser(user);
		// 记录已存到新学号下，当前用户也要指向它
		context.getSharedPreferences(PATH_USER, Context.MODE_PRIVATE).edit().putString(KEY_CURRENT_USER_ID, phone).commit();
	}

	/**设置当前登录用户name
	 * @param name
	 */
	public void setCurrentUserName(String name) {
		User user = getCurrentUser();
		if (user == null) {
			user = new User();
		}
		user.setStuName(name);
		// The record is written back under its current stuNo, so the current pointer still finds
		// it.
		saveUser(user);
	}

	/**设置当前登录用户orderno
	 * @param orderno
	 */
	public void setOrderNo(String orderno) {
		User user = getCurrentUser();
		if (user == null) {
			user = new User();
		}
		user.setOrderno(orderno);
		// getOrderNo reads this field back through the current-user pointer.
		saveUser(user);
	}
}
