/*
 * Shows a list of ObjectStory items as rows, each with a numbered title, its description text, a
 * fixed avatar image and a read marker. The read marker is hidden when VarData reports the item as
 * read. That check uses a key built from the item's table name, ID and getLoai value. Count, item
 * and ID lookups all use the list passed to the constructor, which the base ArrayAdapter also
 * holds, so items added through the adapter show up here.
 */
package com.mivazo.funny.all.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.funny.all.R;
import com.mivazo.funny.all.object.ObjectStory;
import com.mivazo.funny.all.object.VarData;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class AdapterData extends ArrayAdapter<ObjectStory> {

	Context context;
	int layoutId;
	ArrayList<ObjectStory> objectStories;


	public AdapterData(Activity context, int layoutId, ArrayList<ObjectStory> item) {

		super(context, layoutId, item);
		this.context = context;
		this.layoutId = layoutId;
		this.objectStories = item;
	}
	
	public int getCount() {
		return objectStories.size();
	}

	public ObjectStory getItem(int position) {
		return objectStories.get(position);
	}

	/**
	 * The row ID comes from the item's hashCode, so it is not guaranteed to be unique across
	 * positions.
	 */
	public long getItemId(int position) {
		return objectStories.get(position).hashCode();
	}


	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView logo = null;
		ImageView logo_read = null;
		TextView tv_decrep = null;
		TextView tv_name = null;
		LinearLayout layout = null;


		View viewItem = null;

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (viewItem == null) {
			viewItem = inflater.inflate(R.layout.item_story_menu, null);
			tv_name = (TextView) viewItem.findViewById(R.id.lName);
			layout = (LinearLayout) viewItem.findViewById(R.id.bg_menu);

			tv_decrep = (TextView) viewItem.findViewById(R.id.tv_catalogy);
			logo = (ImageView) viewItem.findViewById(R.id.img_thumbnail);
			logo_read = (ImageView) viewItem.findViewById(R.id.img_checkread);

			// Positions start at zero, so the row at position 0 reads "1. " followed by its title.
			tv_name.setText((position + 1) + ". "
					+ objectStories.get(position).getTitle());
			tv_decrep.setText(objectStories.get(position).getDecription());
			// Key for the read flag is the table name, ID and getLoai joined with no separator;
			// table "t", ID "5" and getLoai "-4" give "t5-4", which VarData looks up in a file
			// named "check" plus this key.
			String nameData = objectStories.get(position).getTablename()
					+ objectStories.get(position).getID()
					+ objectStories.get(position).getLoai();
			boolean ischeck = VarData.getCheckRead(context, nameData);
			// Each call inflates a new row, so the marker only ever needs hiding here, never
			// making visible again.
			if (ischeck) {
				logo_read.setVisibility(View.GONE);
			}
			logo.setImageResource(R.drawable.avatar_talk);

		}

		return viewItem;
	}

}
