/*
 * Lists StudyProces records, one row per course, showing the course name and code, the semester,
 * the four assignment grades, the combined and online grades, the regular grade and the study
 * times done and needed. The adapter starts with no data, and content arrives only through
 * refresh, which copies the list and asks the view to redraw. getView inflates a row once, keeps
 * its twelve text views in a HolderView stored as the tag, and rebinds them all for the current
 * position.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.StudyProces;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseAdapter;

/**
 * Extends the library's generic BaseAdapter, whose refresh method this class overrides.
 */
public class StudyProcesAdapter extends BaseAdapter<StudyProces> {

	/**
	 * Null until refresh is called, and getCount treats null as an empty list.
	 */
	public List<StudyProces> data;
	public Activity context;
	
	/**
	 * No list is passed here; data arrives only through refresh.
	 */
	public StudyProcesAdapter(Activity context) {
		super(context);
		this.context = context;
	}
	
	public List<StudyProces> getData() {
		return data;
	}
	
	@Override
	public synchronized void refresh(List<StudyProces> list){
		// A copy is stored, so edits to the caller's list are not seen until the next refresh. A
		// null argument empties the view.
		data = list == null ? null :  new ArrayList<StudyProces>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public StudyProces getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			// Only a new row inflates the layout and looks up its twelve views; a recycled row
			// reuses the holder from its tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_studyproces, null);
			holderView.tvcoursename = (TextView) convertView.findViewById(R.id.tv_coursename);
			holderView.tvcoursecode = (TextView) convertView.findViewById(R.id.tv_coursecode);
			holderView.tvsem = (TextView) convertView.findViewById(R.id.tv_sem);
			holderView.tvwork1 = (TextView) convertView.findViewById(R.id.tv_work1);
			holderView.tvwork2 = (TextView) convertView.findViewById(R.id.tv_work2);
			holderView.tvwork3 = (TextView) convertView.findViewById(R.id.tv_work3);
			holderView.tvwork4 = (TextView) convertView.findViewById(R.id.tv_work4);
			holderView.tvworkscroe = (TextView) convertView.findViewById(R.id.tv_workscroe);
			holderView.tvlinescroe = (TextView) convertView.findViewById(R.id.tv_linescroe);
			holderView.tvpinscroe = (TextView) convertView.findViewById(R.id.tv_pinscroe);
			holderView.tvstudytime = (TextView) convertView.findViewById(R.id.tv_studytime);
			holderView.tvneedtime = (TextView) convertView.findViewById(R.id.tv_needtime);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.tvcoursename.setText(data.get(position).getCOURSE_NAME());
		// The course id is shown after a course-code label.
		holderView.tvcoursecode.setText("课程编号:" + data.get(position).getCOURSE_ID());
		// The four assignment grades and the study time are left blank when null, so a recycled row
		// keeps no text of the earlier course.
		if (data.get(position).getFIRST_JOB_GRADE() != null) {
			holderView.tvwork1.setText("作业一:" + data.get(position).getFIRST_JOB_GRADE());
		} else {
			holderView.tvwork1.setText("");
		}
		if (data.get(position).getSECOND_JOB_GRADE() != null) {
			holderView.tvwork2.setText("作业二:" + data.get(position).getSECOND_JOB_GRADE());
		} else {
			holderView.tvwork2.setText("");
		}
		if (data.get(position).getTHIRD_JOB_GRADE() != null){
			holderView.tvwork3.setText("作业三:" + data.get(position).getTHIRD_JOB_GRADE());
		} else {
			holderView.tvwork3.setText("");
		}
		if (data.get(position).getFOURTH_JOB_GRADE() != null){
			holderView.tvwork4.setText("作业四:" + data.get(position).getFOURTH_JOB_GRADE());
		} else {
			holderView.tvwork4.setText("");
		}
		// These three fields, like the needed time below, are written without a null check, and
		// string concatenation turns a null into the text "null".
		holderView.tvworkscroe.setText("作业成绩:" + data.get(position).getJOB_GRADE());
		holderView.tvlinescroe.setText("网上学习成绩:" + data.get(position).getLEARNCRADE());
		holderView.tvpinscroe.setText("平时成绩:" + data.get(position).getSum());
		if (data.get(position).getCAL_LEARN_TIME() != null) {
			holderView.tvstudytime.setText("学习时长:" + data.get(position).getCAL_LEARN_TIME());
		} else {
			holderView.tvstudytime.setText("");
		}
		holderView.tvneedtime.setText("需要学习时长:" + data.get(position).getNEED_LEARN_TIME());
		// The semester name is set without a prefix.
		holderView.tvsem.setText(data.get(position).getSEM_NAME());
		return convertView;
	}

	public class HolderView {
		private TextView tvcoursename, tvcoursecode, tvsem, tvwork1, tvwork2, tvwork3, tvwork4, tvworkscroe, tvlinescroe, tvpinscroe, tvstudytime, tvneedtime;
	}

	
}
