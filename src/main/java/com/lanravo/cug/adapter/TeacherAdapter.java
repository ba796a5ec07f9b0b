/*
 * Shows Teacher entries as rows with a photo, a name, and labelled degree and title fields. Rows
 * are not clickable here. getView inflates a row only when none is recycled, keeps its four views
 * in the HolderView tag, and chooses between the default portrait and a loaded image for each
 * position.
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
import com.lanravo.cug.http.Constant;
import com.lanravo.cug.model.Teacher;

import java.util.List;

import zuo.biao.library.util.ImageLoaderUtil;

public class TeacherAdapter extends BaseAdapter{
	/**
	 * Held by reference from the constructor, and getCount reads its size with no null check.
	 */
	private List<Teacher> data;
	private Context context;
	public TeacherAdapter(Context context,List<Teacher> data){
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
			// A recycled row skips this inflation and gets its four views back from the tag.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_teacher, null);
			holderView.ivpic=(ImageView) convertView.findViewById(R.id.img_pic);
			holderView.tvname=(TextView) convertView.findViewById(R.id.tv_name);
			holderView.tvxueli=(TextView) convertView.findViewById(R.id.tv_xueli);
			holderView.tvzhicheng=(TextView) convertView.findViewById(R.id.tv_zhicheng);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		// Setting the default image when there is no path keeps a recycled row from still showing
		// the photo of the teacher bound to it before.
		if(data.get(position).getImgurl()==null){
			holderView.ivpic.setImageDrawable(context.getResources().getDrawable(R.drawable.default_touxiang));
		}else{
			// The photo address is Constant.IMAGE_BASE_URL followed by the teacher's image path.
			ImageLoaderUtil.loadImage(holderView.ivpic, Constant.IMAGE_BASE_URL+data.get(position).getImgurl(), 0);
		}
		holderView.tvname.setText(data.get(position).getName());
		// Degree and title get label prefixes, and a null value prints as the text "null" through
		// string concatenation.
		holderView.tvxueli.setText("学历:"+data.get(position).getXueli());
		holderView.tvzhicheng.setText("职称:"+data.get(position).getZhicheng());
		return convertView;
	}
	public class HolderView {
		private ImageView ivpic;
		private TextView tvname,tvxueli,tvzhicheng;
	}

}
