/*
 * Produces the same rows as NoteAdapter but with images, by setting showImage in the constructor.
 */
package com.lanravo.cug.adapter;

import android.app.Activity;

import com.lanravo.cug.model.Note;

import java.util.List;

/**
 * 基本信息列表适配器，每行显示资讯图片和标题
 */
public class ZsjzAdapter extends NoteAdapter {

	public ZsjzAdapter(Activity context, List<Note> data) {
		super(context, data);
		showImage = true;
	}

}
