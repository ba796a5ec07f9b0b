/*
 * Data access for two SQLite tables created by Dbhelper: cource_table, with one row per course,
 * and studyrecord, whose rows point to a course row through parentid. Every method synchronizes on
 * the static Lock, opens the database through dbhelper and closes it before releasing the lock, so
 * calls from different threads run one at a time. Every write runs in a transaction that commits
 * only when no SQLException is thrown; such exceptions are printed and swallowed, so callers get
 * no sign that a write failed. getCourcetableMaxId gives the next _id for insertCourceRecord.
 */
package com.lanravo.cug.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanravo.cug.model.CourceRecord;
import com.lanravo.cug.model.StudyRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据访问层
 */
public class Dao {
	/**
	 * Static, so all Dao instances share one lock.
	 */
	public static String Lock = "dblock";//防止多线程操作数据库时候出现错误

	private Dbhelper dbhelper;

	public Dao(Context context) {
		dbhelper = new Dbhelper(context);
	}


	/**
	 * 保存学习记录信息
	 */
	public void insertStudyRecord(List<StudyRecord> tempList, int parentId) {
		synchronized (Lock) {
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			db.beginTransaction();// 手动设置开始事务

			try {

				// A null or empty list still commits, as an empty transaction.
				if (tempList != null && tempList.size() > 0) {

					for (int i = 0; i < tempList.size(); i++) {
						StudyRecord studyRecord = tempList.get(i);

						String sql = "insert into studyrecord(identifier,title,time,chapter,resoures,ctype,starttime,courseid,parentid) values(?,?,?,?,?,?,?,?,?)";
						Object[] bindArgs = { studyRecord.getIdentifier(),
								studyRecord.getTitle(),
								studyRecord.getTime(),
								studyRecord.getChapter(),
								studyRecord.getResoures(),
								studyRecord.getCtype(),
								studyRecord.getStarttime(),
								studyRecord.getCourseid(),
								parentId};
						// All rows of one call share a transaction. If one insert throws,
						// setTransactionSuccessful is skipped and endTransaction rolls back every
						// row of this call.
						db.execSQL(sql, bindArgs);
					}
				}
				db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			}catch (SQLException e) {
				e.printStackTrace();
			}finally {
				db.endTransaction();
			}

			db.close();
		}
	}

	public int getCourcetableMaxId() {
		int maxid = 0;
		synchronized (Lock) {
			SQLiteDatabase db = dbhelper.getReadableDatabase();
			String sql = "select max(_id) from cource_table";
			Cursor cursor = db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				maxid = cursor.getInt(0);
			}

			cursor.close();
			db.close(); // 关闭连接

		}
		// The next free id is one above the highest; for example, a highest _id of 5 gives 6.
		return maxid+1;
	 }

	/**
	 * 保存课程信息
	 */
	public void insertCourceRecord(CourceRecord courceRecord ,int id) {
		synchronized (Lock) {
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			db.beginTransaction();// 手动设置开始事务

			try {
						// _id comes from the caller; reusing an existing _id breaks the PRIMARY
						// KEY, so the SQLException is printed and no row is added.
						String sql = "insert into cource_table(_id,courseid,coursename,userid,ctype) values(?,?,?,?,?)";
						Object[] bindArgs = {id,
								courceRecord.getCourseid(),
								courceRecord.getCoursename(),
								courceRecord.getUserid(),
								courceRecord.getCtype() };
						db.execSQL(sql, bindArgs);
				db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			}catch (SQLException e) {
				e.printStackTrace();
			}finally {
				db.endTransaction();
			}
			db.close();
		}
	}

	/**
	 * 删除学习记录
	 * @param parentid
	 */
	public void delStudyRecord(int parentid){
		synchronized (Lock){
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			db.beginTransaction();// 手动设置开始事务
			try {
				// Removes every study record of one course row. delCource_table does not remove
				// them, so deleting a course needs both calls with the same id.
				String sql = "delete from studyrecord where parentid=?";
				String[] bindArgs={String.valueOf(parentid)};
				db.execSQL(sql,bindArgs);
				db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			}catch (SQLException e) {
				e.printStackTrace();
			}finally {
				db.endTransaction();
			}
			db.close();
		}
	}
	/**
	 * 删除课程信息
	 * @param id 课程记录的_id
	 */
	public void delCource_table(int id){
		synchronized (Lock){
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			db.beginTransaction();// 手动设置开始事务
			try {
				String sql = "delete from cource_table where _id=?";
				String[] bindArgs={String.valueOf(id)};
				db.execSQL(sql,bindArgs);
				db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			}catch (SQLException e) {
				e.printStackTrace();
			}finally {
				db.endTransaction();
			}
			db.close();
		}
	}


	/**
	 * 查找指定parentid的学习记录信息
	 * @return
	 */
	public List<StudyRecord> getRecordList(String parentid){
		List<StudyRecord> list=new ArrayList<>();
		synchronized (Lock) {
			SQLiteDatabase db=dbhelper.getReadableDatabase();
			// parentid is bound as a String and compared with the integer column; _id and parentid
			// are not read back into StudyRecord.
			String sql="select identifier,title,time,chapter,resoures,ctype,starttime,courseid from studyrecord where parentid=?";
			String[] arg={parentid};
			Cursor cursor=db.rawQuery(sql,arg);
			while (cursor.moveToNext()){
				StudyRecord sItem=new StudyRecord();
				sItem.setIdentifier(cursor.getString(0));
				sItem.setTitle(cursor.getString(1));
				sItem.setTime(cursor.getString(2));
				sItem.setChapter(cursor.getString(3));
				sItem.setResoures(cursor.getString(4));
				sItem.setCtype(cursor.getString(5));
				sItem.setStarttime(cursor.getString(6));
				sItem.setCourseid(cursor.getString(7));
				list.add(sItem);
			}
			cursor.close();
			db.close();
		}
		return list;
	}


	/**
	 * 查找全部课程信息
	 * @return
	 */
	public List<CourceRecord> getcource_table(){
		List<CourceRecord> list=new ArrayList<>();
		synchronized (Lock) {
			SQLiteDatabase db = dbhelper.getReadableDatabase();
			// Returns the courses of every user; nothing filters by userid.
			String sql = "select courseid,coursename,userid,ctype,_id from cource_table";
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				CourceRecord sItem = new CourceRecord();
				sItem.setCourseid(cursor.getString(0));
				sItem.setCoursename(cursor.getString(1));
				sItem.setUserid(cursor.getString(2));
				sItem.setCtype(cursor.getString(3));
				sItem.setId(cursor.getInt(4));
				list.add(sItem);
			}
			cursor.close();
			db.close();
			return list;
		}
	}
}
