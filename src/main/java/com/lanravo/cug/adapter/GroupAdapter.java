/*
 * Renders Group posts as item_group rows and lets the user like a post or open its detail screen.
 * getView reuses a recycled row through its HolderView tag. It fills in the name, content, like
 * and comment counts and date, and gives the row's GridView a fresh GroupImgAdapter built from the
 * post's comma-separated image paths. Tapping the like icon sends HttpRequest.DianGroup through an
 * OnHttpResponseListenerImpl that wraps this adapter, so the reply comes back to onHttpSuccess. On
 * code "202" that method asks FragmentGroup to update the like for the request code, then toasts
 * the server message.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.photoselector.model.PhotoModel;
import com.lanravo.cug.R;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.group.ActivityGroupInfo;
import com.lanravo.cug.group.FragmentGroup;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.Group;
import com.lanravo.cug.model.JsonData;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseAdapter;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.SettingUtil;

/**
 * Group 适配器
 */
public class GroupAdapter extends BaseAdapter<Group> implements OnHttpResponseListener {

	/**
	 * Kept as an Activity rather than a Context because the login branch calls
	 * overridePendingTransition on it.
	 */
	private Activity context;
	private List<Group> data;

	public GroupAdapter(Activity context, List<Group> data) {
		super(context);
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Group getItem(int position) {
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
					R.layout.item_group, null);
			holderView.ivzan = (ImageView) convertView
					.findViewById(R.id.img_zan);
			holderView.tvname = (TextView) convertView
					.findViewById(R.id.tv_name);
			holderView.tvcontent = (TextView) convertView
					.findViewById(R.id.tv_content);
			holderView.tvdianz = (TextView) convertView
					.findViewById(R.id.tv_dianz);
			holderView.tvmoment = (TextView) convertView
					.findViewById(R.id.tv_moment);
			holderView.tvtime = (TextView) convertView.findViewById(R.id.tv_time);
			holderView.gridView = (GridView) convertView.findViewById(R.id.my_gridview);


			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
	
		holderView.tvname.setText(data.get(position).getName());
		holderView.tvcontent.setText(data.get(position).getContent());
		// tnum and cnum are appended to fixed labels; for example, a tnum of 5 shows "5点赞".
		holderView.tvdianz.setText(data.get(position).getTnum()+"点赞");
		holderView.tvmoment.setText(data.get(position).getCnum()+"条评论");
		holderView.tvtime.setText(data.get(position).getRdate());
		
		
	
		// A new image adapter is set in both branches, so a recycled row never keeps the previous
		// post's pictures; a null image string gets an empty grid.
		if (data.get(position).getImage() != null) {
			// For "a.jpg,b.jpg", each part becomes a PhotoModel with the path server address +
			// "cugapp/a.jpg", and so on. An empty string still yields one entry holding only the
			// base path.
			String[] imageurl = data.get(position).getImage().split(",");
			ArrayList<PhotoModel> list = new ArrayList<PhotoModel>();
			String URL_BASE = SettingUtil.getCurrentServerAddress()
					+ "cugapp/";
			// 设置图片路径
			for (String url : imageurl) {
				PhotoModel pm = new PhotoModel();
				pm.setOriginalPath(URL_BASE + url);
				list.add(pm);
			}

			GroupImgAdapter gridViewAdapter = new GroupImgAdapter(context, list);
			holderView.gridView.setAdapter(gridViewAdapter);
			gridViewAdapter.notifyDataSetChanged();

		} else {
			ArrayList<PhotoModel> list = new ArrayList<PhotoModel>();

			GroupImgAdapter gridViewAdapter = new GroupImgAdapter(context, list);
			holderView.gridView.setAdapter(gridViewAdapter);
			gridViewAdapter.notifyDataSetChanged();
		}
		
		
		// Listeners are set again on every bind because they capture this call's position; a
		// recycled row would otherwise act on the post it showed before.
		holderView.ivzan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ZhjxCugApplication.isLoggedIn()) {
					HttpRequest.DianGroup(data.get(position).getRecordid(), position, new OnHttpResponseListenerImpl(GroupAdapter.this));
				} else {
					// Without a login no like request is sent; a toast asks the user to log in,
					// and the login screen opens with the bottom_push_in and hold animations.
					showShortToast("请先登录");
					toActivity(LoginActivity.createIntent(context));
					context.overridePendingTransition(R.anim.bottom_push_in,
							R.anim.hold);
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonUtil.toActivity(context, ActivityGroupInfo.createIntent(context,data.get(position).getRecordid()));
			}
		});

		return convertView;
	}

	public class HolderView {
		public ImageView ivzan;
		private TextView tvname;
		private TextView tvcontent;
		public TextView tvdianz;
		private TextView tvmoment;
		private TextView tvtime;
		private GridView gridView;
	}

	/**
	 * A reply that does not parse to JsonData is dropped without a toast. Any other reply shows
	 * its msg, whether or not the code is "202".
	 */
	@Override
	public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
	    JsonData jd=JSON.parseObject(resultData, JsonData.class);
		if (jd == null) {
			return;
		}
		if(jd.getCode().equals("202")){
			FragmentGroup.updateZan(requestCode);
		}
		Toast.makeText(context	, jd.getMsg(), Toast.LENGTH_SHORT).show();
		
	}

	/**
	 * Errors produce no toast and no change to the list.
	 */
	@Override
	public void onHttpError(int requestCode, Exception e) {
		
	}

}
