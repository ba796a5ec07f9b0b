/*
 * Lists UserExam results, one row per course, with the course name and code, the regular, exam and
 * total scores, and the semester name. getView inflates the row layout only when no recycled row
 * is given. It keeps the six text views in a HolderView stored as the row's tag and rebinds every
 * one of them for the current position.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.UserExam;

import java.util.List;

public class UserExamAdapter extends BaseAdapter {
	/**
	 * Held by reference, and getCount reads its size directly, so the list must not be null.
	 */
	private List<UserExam> data;
	public Activity context;

	public UserExamAdapter(Activity context, List<UserExam> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// The row count follows the list's current size, so items added to it appear after
		// notifyDataSetChanged.
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		HolderView holderView;
		if (convertView == null) {
			// A new row inflates item_exam and looks up all six views once; later binds of a
			// recycled row read them back from the tag.
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_exam, null);
			holderView.tvname = (TextView) convertView.findViewById(R.id.tv_name);
			holderView.tvcode = (TextView) convertView.findViewById(R.id.tv_code);
			holderView.tvusualScore = (TextView) convertView.findViewById(R.id.tv_usualScore);
			holderView.tvexamScore = (TextView) convertView.findViewById(R.id.tv_examScore);
			holderView.tvtotalScore = (TextView) convertView.findViewById(R.id.tv_totalScore);
			holderView.tvsename=(TextView) convertView.findViewById(R.id.tv_sename);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.tvname.setText(data.get(position).getCourseName());
		// Each score and the code are shown after a fixed label, and a null value becomes the text
		// "null" through string concatenation.
		holderView.tvcode.setText("课程编号:" + data.get(position).getCode());
		holderView.tvusualScore.setText("平时成绩:" + data.get(position).getUsualScore());
		holderView.tvexamScore.setText("考试成绩:" + data.get(position).getExamScore());
		holderView.tvtotalScore.setText("总成绩:" + data.get(position).getTotalScore());
		// The semester name is shown with no label.
		holderView.tvsename.setText(data.get(position).getSename());
		return convertView;
	}

	public class HolderView {
		private TextView tvname, tvcode, tvusualScore, tvexamScore, tvtotalScore,tvsename;
	}

}
