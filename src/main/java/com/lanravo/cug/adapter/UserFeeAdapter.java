/*
 * Feeds a list view with one row per UserFee, read from the list given to the constructor. getView
 * inflates item_fee only for a new row and keeps its four text views in a HolderView tag for
 * reuse. It shows the amount, payment date and payxuenian as they are, and turns the flag field
 * into a status text.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.model.UserFee;

import java.util.List;

public class UserFeeAdapter extends BaseAdapter {
	    
	    public Activity context;
	    /**
	     * Stored as given and read on every getCount and getView call; a null list makes getCount
	     * throw.
	     */
	    private List<UserFee> data;

	    public UserFeeAdapter(Activity context,List<UserFee> data) {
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
	        // Only a fresh row needs inflating; a recycled one already carries its HolderView tag.
	        if (convertView == null) {
	            holderView = new HolderView();
	            convertView = LayoutInflater.from(context).inflate(R.layout.item_fee, null);
	            holderView.feeAmount = (TextView) convertView.findViewById(R.id.tv_feeAmount);
	            holderView.paydate = (TextView) convertView.findViewById(R.id.tv_paydate);
	            holderView.payxuenian = (TextView) convertView.findViewById(R.id.tv_payxuenian);
	            holderView.flag = (TextView) convertView.findViewById(R.id.tv_flag);
	            convertView.setTag(holderView);
	        } else {
	            holderView = (HolderView) convertView.getTag();
	        }
	        holderView.feeAmount.setText(data.get(position).getFeeAmount());
	        holderView.paydate.setText(data.get(position).getPaydate());
	        holderView.payxuenian.setText(data.get(position).getPayxuenian());
	        // The status comes from comparing the flag with three fixed ids. getFlag() must not be
	        // null or this throws. Any other flag leaves the status text blank.
	        if(data.get(position).getFlag().equals("40208d8c3d0a622a013d0a68d2710002")){//已到账
	            holderView.flag.setText("已到账");
	        }else if(data.get(position).getFlag().equals("40208d8c3d0a622a013d0a75c9980005")) {//未到账
	        	holderView.flag.setText("未到账");
	        }else if(data.get(position).getFlag().equals("40208d8c3d0a622a013d0a68d2710003")) {//撤销
	        	holderView.flag.setText("撤销");
	        	
	        }else{
	        	// Clearing the text here matters for recycled rows, which would otherwise keep the
	        	// status of the item they last showed.
	        	holderView.flag.setText("");
	        }
	      
	        return convertView;
	    }

	    /**
	     * Holds a row's views, so the lookups run once per inflated row.
	     */
	    public class HolderView {
	        private TextView feeAmount, paydate, payxuenian,flag;
	    }
}
