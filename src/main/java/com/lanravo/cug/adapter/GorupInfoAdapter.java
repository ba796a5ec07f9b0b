/*
 * Renders a list of PinLun entries as item_groupinfo rows, one per entry. getView reuses a
 * recycled row via its HolderView tag and fills in the name, content and date. A null content
 * hides the content view, while non-null content makes it visible again before its text is set.
 */
package com.lanravo.cug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.PinLun;

import java.util.List;

public class GorupInfoAdapter extends BaseAdapter {

	private Context context;
	private List<PinLun> data;

	/**
	 * Keeps the caller's list itself, so getCount and getView read whatever it holds at draw time.
	 */
	public GorupInfoAdapter(Context context, List<PinLun> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_groupinfo, null);
			holderView.ivpic = (ImageView) convertView
					.findViewById(R.id.img_pic);
			holderView.tvname = (TextView) convertView
					.findViewById(R.id.tv_name);
			holderView.tvcontent = (TextView) convertView
					.findViewById(R.id.tv_content);
			holderView.tvtime = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
	
		holderView.tvname.setText(data.get(position).getName());
		if(data.get(position).getContent()==null){
			holderView.tvcontent.setVisibility(View.GONE);
		}else {
			// recycled views may have been hidden before
			holderView.tvcontent.setVisibility(View.VISIBLE);
			holderView.tvcontent.setText(data.get(position).getContent());
		}
		
		// getCdate is shown as given, with no date formatting.
		holderView.tvtime.setText(data.get(position).getCdate());
		

		return convertView;
	}

	/**
	 * Cache for one row's child views, kept as the row's tag so a recycled row avoids another
	 * findViewById pass.
	 */
	public class HolderView {
		private ImageView ivpic;
		private TextView tvname;
		private TextView tvcontent;
		private TextView tvtime;
	}

}
