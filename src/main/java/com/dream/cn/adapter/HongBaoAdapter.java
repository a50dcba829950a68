/*
 * List adapter over maps; each row is one TextView showing the map's toString().
 */
package com.dream.cn.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;
import java.util.Map;

public class HongBaoAdapter extends ArrayAdapter<Map<String, Object>> {

	public HongBaoAdapter(List<Map<String, Object>> data, Context context) {
		super(context, android.R.layout.simple_list_item_1, data);
	}
}
