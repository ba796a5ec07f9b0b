/*
 * Shows a list of Teacher entries as rows with a picture and a name, and a tap on a row opens
 * ActivityTeacherInfo with that teacher's id. getView inflates a row only when no recycled one is
 * given, keeps its views in a HolderView stored as the row's tag, and rebinds image, name and
 * click handler each time.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.home.ActivityTeacherInfo;
import com.lanravo.cug.http.Constant;
import com.lanravo.cug.model.Teacher;

import java.util.List;

import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;

public class MsfcAdapter extends BaseAdapter{
	private Activity context;
	/**
	 * Held by reference, and getCount reads its size directly, so the list passed in must not be
	 * null.
	 */
	private List<Teacher> data;
	public MsfcAdapter(Activity context,List<Teacher> data){
		this.context=context;
		this.data=data;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if(convertView==null){
			holderView=new HolderView();
			// A recycled row skips this inflation and the lookups below, and takes its holder from
			// the tag instead.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_msfc, null);
			holderView.ivpic=(ImageView) convertView.findViewById(R.id.img_pic);
			holderView.tvname=(TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		// The image address is Constant.IMAGE_BASE_URL followed by the teacher's image path.
		ImageLoaderUtil.loadImage(holderView.ivpic, Constant.IMAGE_BASE_URL+data.get(position).getImgurl(), 0);
		holderView.tvname.setText(data.get(position).getName());
		// The listener is set again on each bind, so a reused row opens the teacher now shown in
		// it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.toActivity(context, ActivityTeacherInfo.createIntent(context, data.get(position).getId()));
			}
		});
		return convertView;
	}
	public class HolderView {
		private ImageView ivpic;
		private TextView tvname;
	}
}
