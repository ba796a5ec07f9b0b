/*
 * Feeds a list view with one row per UserExamPlane, read from the list given to the constructor.
 * getView inflates item_examplane only for a new row and keeps its seven text views in a
 * HolderView stored as the row's tag. On every call it fills those views from the item at the
 * given position, putting a fixed label before each value except the course name.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.UserExamPlane;

import java.util.List;

public class UserExamPlaneAdapter extends BaseAdapter {
    
    public Activity context;
    /**
     * Stored as given, so the adapter reads the caller's list directly. It must not be null,
     * because getCount calls size() on it.
     */
    private List<UserExamPlane> data;

    public UserExamPlaneAdapter(Activity context,List<UserExamPlane> data) {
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
    public long getItemId(int arg0) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; later calls reuse them through the tag.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_examplane, null);
            holderView.tvname = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.tvcode = (TextView) convertView.findViewById(R.id.tv_code);
            holderView.tvexamDate = (TextView) convertView.findViewById(R.id.tv_usualScore);
            holderView.tvexamTime = (TextView) convertView.findViewById(R.id.tv_examScore);
            holderView.tvdeskNo = (TextView) convertView.findViewById(R.id.tv_totalScore);
            holderView.tvexamRoom = (TextView) convertView.findViewById(R.id.tv_sename);
            holderView.tvaddr = (TextView) convertView.findViewById(R.id.tv_addr);
            convertView.setTag(holderView);
        } else {
            // Recycled rows come from this adapter's own inflation branch, so their tag is the
            // HolderView set there.
            holderView = (HolderView) convertView.getTag();
        }
        // Every field is set on each call because a recycled row still shows the previous item's
        // text. View ids do not match what they show: tv_usualScore holds the exam date.
        holderView.tvname.setText(data.get(position).getCourseName());
        holderView.tvcode.setText("课程编号:"+data.get(position).getCode());
        holderView.tvexamDate.setText("考试日期:"+data.get(position).getExamDate());
        holderView.tvexamTime.setText("考试时间:"+data.get(position).getExamTime());
        holderView.tvdeskNo.setText("座位号:"+data.get(position).getDeskNo());
        holderView.tvexamRoom.setText("考场:"+data.get(position).getExamRoom());
        holderView.tvaddr.setText("考场地址:"+data.get(position).getExamAddress());
      
        return convertView;
    }

    /**
     * Caches a row's text views, so findViewById runs only when a row is first inflated.
     */
    public class HolderView {
        private TextView tvname, tvcode, tvexamDate,tvexamTime,tvdeskNo,tvexamRoom,tvaddr;
    }
}
