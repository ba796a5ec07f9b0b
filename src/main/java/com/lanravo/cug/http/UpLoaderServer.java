/*
 * Uploads locally stored study records when the service is created. onCreate walks the stored
 * course rows, attaches each row's pending study records, fills in the current user's details for
 * rows that user owns, and posts the row as JSON with its row id as requestCode. A status "1"
 * answer then deletes that course row and its study records, so unconfirmed rows stay stored.
 */
package com.lanravo.cug.http;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.db.Dao;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.CourceRecord;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.StudyRecord;
import com.lanravo.cug.model.User;

import java.util.List;

public class UpLoaderServer extends Service implements OnHttpResponseListener{

	private Dao dao;
	private Context context;
	private Intent intent;
	private int id;
	public UpLoaderServer() {
		dao=new Dao(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		this.intent=intent;
		return null;
	}
	@Override
	public void onCreate() {
		List<CourceRecord> courceList = dao.getcource_table();
		if(courceList == null || courceList.size()<=0){
			return;
		}
		for(int i=0;i<courceList.size();i++){
			CourceRecord courceRecord = courceList.get(i);
			Log.i("getCourseid===", courceRecord.getCourseid()+"  "); 
			// id is a field overwritten for each row; being an int, its value is copied into each
			// call, so every request keeps its own row id.
			id=courceRecord.getId();
			List<StudyRecord> item = dao.getRecordList(id +"");
			if(item != null && item.size()>0){
				//有数据待上传
				courceRecord.setItem(item);
				User user = ZhjxCugApplication.getInstance().getCurrentUser();
				// Rows are skipped, not removed, while there is no current user or grade, so they
				// wait for a later start.
				if(user==null || user.getGradeId()==null){
					continue;
				}
				if(ZhjxCugApplication.isCurrentUser(courceRecord.getUserid())){
					courceRecord.setGadeid(user.getGradeId());
					courceRecord.setMajorid(user.getMajorId());
					courceRecord.setSiteid(user.getSiteId());
					courceRecord.setStuname(user.getStuName());
					String message = JSON.toJSONString(courceRecord);
					// Each upload's requestCode is its course row's id. This service is its own listener.
					HttpRequest.upLoderRecoder(message,id, new OnHttpResponseListenerImpl(this));
				}
			}
		}
	}

	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
		JsonData jd = JSON.parseObject(resultData, JsonData.class);
		// An empty answer deletes nothing, so the rows are sent again next time.
		if (jd == null) {
			return;
		}
		if(jd.getError() != null){
			Log.i("上传学习记录====onFailure",jd.getMsg());
			return;
		}
		// Any other status leaves both tables untouched.
		if(jd.getStatus().equals("1")){
			Log.i("上传学习记录====onSuccess",resultData);
			//清空当前Course
			dao.delCource_table(requestCode);
			//清空当前studyRecord
			dao.delStudyRecord(requestCode);

		}
	}

	@Override
	public void onHttpError(int errorNo, Exception e) {
			Log.i("上传学习记录====onFailure",String.valueOf(e.getMessage()));
	}
}
