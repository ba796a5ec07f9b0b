/*
 * Shows a grid of PhotoModel images, one item_groupimg cell per entry, loading each from its
 * original path. getView reuses a recycled cell through its HolderView tag. A tap on any cell
 * opens PhotoPreviewActivity with the whole list and the tapped index.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;
import com.lanravo.cug.R;

import java.util.ArrayList;

import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;

/**
 * GroupImg 适配器
 */
public class GroupImgAdapter extends BaseAdapter {
	public  Activity  context;
	private ArrayList<PhotoModel> data;

	/**
	 * GroupAdapter and HotTopicAdapter build a new instance for every bound row, so this list
	 * holds the images of a single post.
	 */
	public GroupImgAdapter(Activity context, ArrayList<PhotoModel> data) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_groupimg, null);
			holderView.ivpic = (ImageView) convertView
					.findViewById(R.id.img_pic);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		ImageLoaderUtil.loadImage(holderView.ivpic, data.get(position).getOriginalPath(), 0);
		// The click listener is set on every bind so it carries the current position. The preview
		// receives that position under "position" and the list under "photos".
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, PhotoPreviewActivity.class);
			    Bundle bundle=new Bundle();
			    bundle.putSerializable("photos", data);
			    bundle.putInt("position", position);
			    intent.putExtras(bundle);
				CommonUtil.toActivity(context,intent);

			}
		});

		return convertView;
	}

	public class HolderView {
	  private ImageView ivpic;
	}

}
